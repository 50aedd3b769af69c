/*
 * Fills the loginApi field of a LoginInputPhoneView from a Provider given at construction.
 * injectMembers rejects a null target, while the static injectLoginApi makes the same assignment
 * with a provider passed per call and has no null check.
 */
package cc.coach.bodyplus.widget.login;

import cc.coach.bodyplus.net.service.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginInputPhoneView_MembersInjector
    implements MembersInjector<LoginInputPhoneView> {
  private final Provider<LoginApi> loginApiProvider;

  public LoginInputPhoneView_MembersInjector(Provider<LoginApi> loginApiProvider) {
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
  }

  public static MembersInjector<LoginInputPhoneView> create(Provider<LoginApi> loginApiProvider) {
    return new LoginInputPhoneView_MembersInjector(loginApiProvider);
  }

  @Override
  public void injectMembers(LoginInputPhoneView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called once per injection, so whether two views share one LoginApi depends on how
    // the provider is scoped.
    instance.loginApi = loginApiProvider.get();
  }

  public static void injectLoginApi(
      LoginInputPhoneView instance, Provider<LoginApi> loginApiProvider) {
    instance.loginApi = loginApiProvider.get();
  }
}
