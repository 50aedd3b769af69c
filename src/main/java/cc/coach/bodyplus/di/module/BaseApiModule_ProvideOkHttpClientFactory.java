/*
 * Supplies the OkHttpClient by calling BaseApiModule.provideOkHttpClient on every get(). The
 * module is fixed at construction.
 */
package cc.coach.bodyplus.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class BaseApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseApiModule module;

  public BaseApiModule_ProvideOkHttpClientFactory(BaseApiModule module) {
    // A Java assert runs only when assertions are enabled. Otherwise a null module passes here and
    // fails in get().
    assert module != null;
    this.module = module;
  }

  /**
   * Builds a new client on every call; the component wraps this factory in a ScopedProvider.
   */
  @Override
  public OkHttpClient get() {
    // A null result becomes a NullPointerException carrying this message rather than a null
    // client.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(BaseApiModule module) {
    return new BaseApiModule_ProvideOkHttpClientFactory(module);
  }
}
