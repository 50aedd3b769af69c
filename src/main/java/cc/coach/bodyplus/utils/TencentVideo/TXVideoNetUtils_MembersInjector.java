/*
 * Sets the tencentVideoApi field of a TXVideoNetUtils from a Provider, through injectMembers or
 * the static helper; each call takes a new value from get(), so whether instances share one api
 * object depends on the provider's scope.
 */
package cc.coach.bodyplus.utils.TencentVideo;

import cc.coach.bodyplus.net.service.TXVideoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TXVideoNetUtils_MembersInjector
    implements MembersInjector<TXVideoNetUtils> {
  private final Provider<TXVideoApi> tencentVideoApiProvider;

  public TXVideoNetUtils_MembersInjector(Provider<TXVideoApi> tencentVideoApiProvider) {
    assert tencentVideoApiProvider != null;
    this.tencentVideoApiProvider = tencentVideoApiProvider;
  }

  public static MembersInjector<TXVideoNetUtils> create(
      Provider<TXVideoApi> tencentVideoApiProvider) {
    return new TXVideoNetUtils_MembersInjector(tencentVideoApiProvider);
  }

  @Override
  public void injectMembers(TXVideoNetUtils instance) {
    // Rejects a null target before the provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tencentVideoApi = tencentVideoApiProvider.get();
  }

  /**
   * Same assignment as injectMembers but without the null-instance check.
   */
  public static void injectTencentVideoApi(
      TXVideoNetUtils instance, Provider<TXVideoApi> tencentVideoApiProvider) {
    instance.tencentVideoApi = tencentVideoApiProvider.get();
  }
}
