/*
 * Fills the two @Inject fields of LoginPhoneActivity, the API service and the presenter, by taking
 * a value from each provider. injectMembers rejects a null activity and then sets both fields,
 * while each static helper sets one field. LoginPhoneActivity.initInject triggers this through its
 * component, and it must run before createPresenter reads mLoginPresenter.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl;
import cc.coach.bodyplus.net.service.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginPhoneActivity_MembersInjector implements MembersInjector<LoginPhoneActivity> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<LoginPresenterImpl> mLoginPresenterProvider;

  public LoginPhoneActivity_MembersInjector(Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // fails later, at get().
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<LoginPhoneActivity> create(Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    return new LoginPhoneActivity_MembersInjector(loginApiProvider, mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
    instance.loginApi = loginApiProvider.get();
    instance.mLoginPresenter = mLoginPresenterProvider.get();
    }
  }

  public static void injectLoginApi(LoginPhoneActivity instance, Provider<LoginApi> loginApiProvider) {
    instance.loginApi = loginApiProvider.get();
  }

  public static void injectMLoginPresenter(LoginPhoneActivity instance, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }
}
