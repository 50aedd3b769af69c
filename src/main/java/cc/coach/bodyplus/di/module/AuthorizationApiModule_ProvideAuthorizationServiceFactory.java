/*
 * Adapts AuthorizationApiModule.provideAuthorizationService to a Provider. Every get asks the
 * Retrofit provider for an instance and runs the module method on it, with no caching between
 * calls.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.AuthorizationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AuthorizationApiModule_ProvideAuthorizationServiceFactory
    implements Factory<AuthorizationService> {
  private final AuthorizationApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AuthorizationApiModule_ProvideAuthorizationServiceFactory(
      AuthorizationApiModule module, Provider<Retrofit> retrofitProvider) {
    // With assertions disabled, a null module or provider is stored as-is and only fails at the
    // first get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthorizationService get() {
    // Rejects a null service with a NullPointerException carrying this message, since the provider
    // method is not Nullable.
    return Preconditions.checkNotNull(
        module.provideAuthorizationService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that components use instead of the constructor.
   */
  public static Factory<AuthorizationService> create(
      AuthorizationApiModule module, Provider<Retrofit> retrofitProvider) {
    return new AuthorizationApiModule_ProvideAuthorizationServiceFactory(module, retrofitProvider);
  }
}
