/*
 * Fills a splash activity's injected fields from two providers. create or the constructor stores
 * the providers, then injectMembers takes one value from each and assigns them to the activity's
 * login API and splash presenter fields.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl;
import cc.coach.bodyplus.net.service.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KtSplashActivity_MembersInjector implements MembersInjector<KtSplashActivity> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<LoginPresenterImpl> splashPresenterProvider;

  public KtSplashActivity_MembersInjector(
      Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> splashPresenterProvider) {
    // These asserts run only when JVM assertions are enabled, so with them off a null provider is
    // stored and fails later, at the get() call inside injectMembers.
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
    assert splashPresenterProvider != null;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<KtSplashActivity> create(
      Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> splashPresenterProvider) {
    return new KtSplashActivity_MembersInjector(loginApiProvider, splashPresenterProvider);
  }

  @Override
  public void injectMembers(KtSplashActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginApi = loginApiProvider.get();
    instance.splashPresenter = splashPresenterProvider.get();
  }
}
