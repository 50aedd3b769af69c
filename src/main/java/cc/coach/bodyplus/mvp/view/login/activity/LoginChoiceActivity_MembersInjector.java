/*
 * Supplies LoginChoiceActivity with its login API and login presenter. create wraps the two
 * providers in an injector, and injectMembers, given a non-null activity, takes one value from
 * each provider and writes it into the matching field.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl;
import cc.coach.bodyplus.net.service.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginChoiceActivity_MembersInjector implements MembersInjector<LoginChoiceActivity> {
  private final Provider<LoginApi> loginApiProvider;

  private final Provider<LoginPresenterImpl> mLoginPresenterProvider;

  public LoginChoiceActivity_MembersInjector(
      Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider surfaces as an
    // exception inside injectMembers.
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
    assert mLoginPresenterProvider != null;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
  }

  public static MembersInjector<LoginChoiceActivity> create(
      Provider<LoginApi> loginApiProvider, Provider<LoginPresenterImpl> mLoginPresenterProvider) {
    return new LoginChoiceActivity_MembersInjector(loginApiProvider, mLoginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginChoiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginApi = loginApiProvider.get();
    instance.mLoginPresenter = mLoginPresenterProvider.get();
  }
}
