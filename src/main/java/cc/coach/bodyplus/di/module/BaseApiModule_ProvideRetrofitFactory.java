/*
 * Supplies Retrofit by passing the client from the injected provider to
 * BaseApiModule.provideRetrofit on each get(). The module and the provider are fixed when the
 * factory is built.
 */
package cc.coach.bodyplus.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BaseApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final BaseApiModule module;

  /**
   * Resolved only inside get(), not at construction, so the client is built no earlier than the
   * first Retrofit.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public BaseApiModule_ProvideRetrofitFactory(
      BaseApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    // These asserts check only when assertions are enabled. Otherwise null arguments surface as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  /**
   * Asks the client provider on each call, so a scoped provider hands the same client to every
   * Retrofit built here.
   */
  @Override
  public Retrofit get() {
    // A null Retrofit from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRetrofit(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      BaseApiModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new BaseApiModule_ProvideRetrofitFactory(module, okHttpClientProvider);
  }
}
