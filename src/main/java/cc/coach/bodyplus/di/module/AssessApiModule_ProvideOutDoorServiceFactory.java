/*
 * Adapts AssessApiModule.provideOutDoorService to a Provider. Each get fetches Retrofit from the
 * supplied provider and calls the module method again, keeping no cached result.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AssessApiModule_ProvideOutDoorServiceFactory implements Factory<AssessApiService> {
  private final AssessApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AssessApiModule_ProvideOutDoorServiceFactory(
      AssessApiModule module, Provider<Retrofit> retrofitProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument surfaces
    // later, as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssessApiService get() {
    // A null from the module fails fast here with this message, because the binding is not marked
    // Nullable.
    return Preconditions.checkNotNull(
        module.provideOutDoorService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssessApiService> create(
      AssessApiModule module, Provider<Retrofit> retrofitProvider) {
    return new AssessApiModule_ProvideOutDoorServiceFactory(module, retrofitProvider);
  }
}
