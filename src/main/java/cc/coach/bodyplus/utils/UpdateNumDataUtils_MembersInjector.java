/*
 * Assigns UpdateNumDataUtils.meApi from a Provider, through injectMembers or the static
 * injectMeApi; each assignment calls get() again.
 */
package cc.coach.bodyplus.utils;

import cc.coach.bodyplus.net.service.MeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNumDataUtils_MembersInjector
    implements MembersInjector<UpdateNumDataUtils> {
  private final Provider<MeApi> meApiProvider;

  public UpdateNumDataUtils_MembersInjector(Provider<MeApi> meApiProvider) {
    // Runs only when assertions are enabled; otherwise a null provider fails later at get().
    assert meApiProvider != null;
    this.meApiProvider = meApiProvider;
  }

  public static MembersInjector<UpdateNumDataUtils> create(Provider<MeApi> meApiProvider) {
    return new UpdateNumDataUtils_MembersInjector(meApiProvider);
  }

  @Override
  public void injectMembers(UpdateNumDataUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.meApi = meApiProvider.get();
  }

  /**
   * Skips the null-instance check that injectMembers makes.
   */
  public static void injectMeApi(UpdateNumDataUtils instance, Provider<MeApi> meApiProvider) {
    instance.meApi = meApiProvider.get();
  }
}
