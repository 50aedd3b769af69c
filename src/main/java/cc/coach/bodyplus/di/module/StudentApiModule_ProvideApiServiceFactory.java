/*
 * Supplies StudentApiService by handing a Retrofit from the injected provider to
 * StudentApiModule.provideApiService on every get(). Both collaborators are set at construction,
 * and create() is the static way to build the factory.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.StudentApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class StudentApiModule_ProvideApiServiceFactory implements Factory<StudentApiService> {
  private final StudentApiModule module;

  /**
   * Read lazily, so Retrofit is requested only when a service is actually asked for.
   */
  private final Provider<Retrofit> retrofitProvider;

  public StudentApiModule_ProvideApiServiceFactory(
      StudentApiModule module, Provider<Retrofit> retrofitProvider) {
    // Skipped when assertions are disabled, in which case a null module fails in get() instead.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Creates a new service on each call; the component's ScopedProvider keeps the first one.
   */
  @Override
  public StudentApiService get() {
    // A null service from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StudentApiService> create(
      StudentApiModule module, Provider<Retrofit> retrofitProvider) {
    return new StudentApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }
}
