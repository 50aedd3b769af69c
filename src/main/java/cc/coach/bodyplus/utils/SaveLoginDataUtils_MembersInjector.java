/*
 * Dagger members injector for SaveLoginDataUtils: it keeps a LoginApi provider and assigns a value
 * from it to the instance's loginApi field, which is why that field is package-visible.
 * injectMembers throws NullPointerException for a null instance, while the static injectLoginApi
 * does the same assignment without that check.
 */
package cc.coach.bodyplus.utils;

import cc.coach.bodyplus.net.service.LoginApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveLoginDataUtils_MembersInjector
    implements MembersInjector<SaveLoginDataUtils> {
  private final Provider<LoginApi> loginApiProvider;

  public SaveLoginDataUtils_MembersInjector(Provider<LoginApi> loginApiProvider) {
    // This check runs only when Java assertions are enabled.
    assert loginApiProvider != null;
    this.loginApiProvider = loginApiProvider;
  }

  public static MembersInjector<SaveLoginDataUtils> create(Provider<LoginApi> loginApiProvider) {
    return new SaveLoginDataUtils_MembersInjector(loginApiProvider);
  }

  @Override
  public void injectMembers(SaveLoginDataUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginApi = loginApiProvider.get();
  }

  public static void injectLoginApi(
      SaveLoginDataUtils instance, Provider<LoginApi> loginApiProvider) {
    instance.loginApi = loginApiProvider.get();
  }
}
