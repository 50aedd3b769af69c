/*
 * Supplies SubjectApiService by passing the Retrofit from the injected provider to
 * SubjectApiModule.provideApiService on each get(). The module and the provider are stored at
 * construction, and create() builds the factory with the same two arguments.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.SubjectApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SubjectApiModule_ProvideApiServiceFactory implements Factory<SubjectApiService> {
  private final SubjectApiModule module;

  /**
   * Asked for Retrofit only when get() runs, so building this factory creates no Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SubjectApiModule_ProvideApiServiceFactory(
      SubjectApiModule module, Provider<Retrofit> retrofitProvider) {
    // Only enforced with assertions enabled. Without them a null argument is stored and breaks the
    // first get().
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Unscoped by itself; caching comes from the ScopedProvider the component wraps around it.
   */
  @Override
  public SubjectApiService get() {
    // A null service is not passed on: checkNotNull throws with this message.
    return Preconditions.checkNotNull(
        module.provideApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubjectApiService> create(
      SubjectApiModule module, Provider<Retrofit> retrofitProvider) {
    return new SubjectApiModule_ProvideApiServiceFactory(module, retrofitProvider);
  }
}
