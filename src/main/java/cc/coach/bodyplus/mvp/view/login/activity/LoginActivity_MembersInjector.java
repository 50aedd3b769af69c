/*
 * Fills LoginActivity's loginApi and mLoginPresenter from providers. injectMembers checks for null
 * and then sets both fields, while each static inject method sets one field and does no null
 * check. Every call takes a fresh get() from the provider, so whether instances are shared depends
 * on that provider.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl;
import cc.coach.bodyplus.net.service.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<LoginPresenterImpl> mLoginPresenterProvider;

  public LoginActivity_MembersInjector(
      Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    return new LoginActivity_MembersInjector(loginApiProvider, mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected with an explicit message instead of failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginApi = loginApiProvider.get();
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }

  public static void injectLoginApi(LoginActivity instance, Provider<LoginApi> loginApiProvider) {
    instance.loginApi = loginApiProvider.get();
  }

  public static void injectMLoginPresenter(
      LoginActivity instance, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }
}
