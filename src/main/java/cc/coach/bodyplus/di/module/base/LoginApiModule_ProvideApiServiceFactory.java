/*
 * Supplies LoginApi by giving the Retrofit from the injected provider to
 * LoginApiModule.provideApiService on each get(). The module and the provider are stored at
 * construction, and create() is a static shortcut to the constructor.
 */
package cc.coach.bodyplus.di.module.base;

import cc.coach.bodyplus.net.service.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginApiModule_ProvideApiServiceFactory implements Factory<LoginApi> {
  private final LoginApiModule module;

  /**
   * Consulted only in get(), so no Retrofit is fetched while the factory is being wired.
   */
  private final Provider<Retrofit> retrofitProvider;

  public LoginApiModule_ProvideApiServiceFactory(
      LoginApiModule module, Provider<Retrofit> retrofitProvider) {
    // Checked only with assertions on. Otherwise a null module waits until get() to fail.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Creates a new LoginApi per call; DaggerLoginComponent caches the first through ScopedProvider.
   */
  @Override
  public LoginApi get() {
    // checkNotNull turns a null LoginApi into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginApi> create(
      LoginApiModule module, Provider<Retrofit> retrofitProvider) {
    return new LoginApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }
}
