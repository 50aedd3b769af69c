/*
 * Supplies TXVideoApi by handing the Retrofit from the injected provider to
 * TXVideoApiModule.provideApiService on each get(). The module and the provider are fixed at
 * construction, and create() wraps the constructor.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.TXVideoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TXVideoApiModule_ProvideApiServiceFactory implements Factory<TXVideoApi> {
  private final TXVideoApiModule module;

  /**
   * Queried inside get() only, so the Retrofit is obtained at the moment a TXVideoApi is
   * requested.
   */
  private final Provider<Retrofit> retrofitProvider;

  public TXVideoApiModule_ProvideApiServiceFactory(
      TXVideoApiModule module, Provider<Retrofit> retrofitProvider) {
    // Active only with assertions enabled. Otherwise a null provider is kept and throws on the
    // first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Calls the module each time; a null service throws instead of being returned.
   */
  @Override
  public TXVideoApi get() {
    // The service comes from the module's own provideApiService with the current Retrofit.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TXVideoApi> create(
      TXVideoApiModule module, Provider<Retrofit> retrofitProvider) {
    return new TXVideoApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }
}
