/*
 * Fills the two injected fields of the forgot-password activity from Dagger providers. create
 * wraps the providers, and injectMembers takes one value from each on every call and writes it
 * into the activity. The static helpers set a single field on its own.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import cc.coach.bodyplus.mvp.presenter.login.impl.ForgotPWPresenterImpl;
import cc.coach.bodyplus.net.service.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginForgotPasswordActivity_MembersInjector
    implements MembersInjector<LoginForgotPasswordActivity> {
  private final Provider<ForgotPWPresenterImpl> forgotPWPresenterProvider;
  private final Provider<LoginApi> loginApiProvider;

  public LoginForgotPasswordActivity_MembersInjector(
      Provider<ForgotPWPresenterImpl> forgotPWPresenterProvider,
      Provider<LoginApi> loginApiProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert forgotPWPresenterProvider != null;
    this.forgotPWPresenterProvider = forgotPWPresenterProvider;
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
  }

  public static MembersInjector<LoginForgotPasswordActivity> create(
      Provider<ForgotPWPresenterImpl> forgotPWPresenterProvider,
      Provider<LoginApi> loginApiProvider) {
    return new LoginForgotPasswordActivity_MembersInjector(
        forgotPWPresenterProvider, loginApiProvider);
  }

  @Override
  public void injectMembers(LoginForgotPasswordActivity instance) {
    // A null activity fails at once with a clear message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called on every injection, so whether instances are shared depends on the
    // provider's scope.
    instance.forgotPWPresenter = forgotPWPresenterProvider.get();
    instance.loginApi = loginApiProvider.get();
  }

  /**
   * Sets only the presenter field and leaves loginApi untouched.
   */
  public static void injectForgotPWPresenter(
      LoginForgotPasswordActivity instance,
      Provider<ForgotPWPresenterImpl> forgotPWPresenterProvider) {
    instance.forgotPWPresenter = forgotPWPresenterProvider.get();
  }

  public static void injectLoginApi(
      LoginForgotPasswordActivity instance, Provider<LoginApi> loginApiProvider) {
    instance.loginApi = loginApiProvider.get();
  }
}
