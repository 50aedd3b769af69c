/*
 * Adapts MeApiModule.provideMeService to a Provider. Each get fetches Retrofit, calls the module
 * method and returns a fresh result, with no caching.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.MeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MeApiModule_ProvideMeServiceFactory implements Factory<MeApi> {
  private final MeApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MeApiModule_ProvideMeServiceFactory(
      MeApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    // Assertions may be disabled at runtime, so a null provider would only fail inside get.
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MeApi get() {
    // Turns a null module result into an immediate NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMeService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeApi> create(
      MeApiModule module, Provider<Retrofit> retrofitProvider) {
    return new MeApiModule_ProvideMeServiceFactory(module, retrofitProvider);
  }
}
