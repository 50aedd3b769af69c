/*
 * Concrete BaseApiComponent that wires BaseApiModule's factories together. The builder supplies a
 * module or defaults one. initialize wraps the OkHttpClient and Retrofit factories in caching
 * providers. getRetrofit pulls from the Retrofit provider, which pulls the client, so each is
 * built once per component instance and then reused.
 */
package cc.coach.bodyplus.di.component.base;

import cc.coach.bodyplus.di.module.BaseApiModule;
import cc.coach.bodyplus.di.module.BaseApiModule_ProvideOkHttpClientFactory;
import cc.coach.bodyplus.di.module.BaseApiModule_ProvideRetrofitFactory;
import cc.coach.bodyplus.di.module.base.ApplicationModule;

import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerBaseApiComponent implements BaseApiComponent {
  /**
   * Caches the client after its first creation, so Retrofit is built on that one instance.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerBaseApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static BaseApiComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // The client provider must be assigned before the Retrofit factory is created, because that
    // factory captures it; reversing the two steps would hand it null.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            BaseApiModule_ProvideOkHttpClientFactory.create(builder.baseApiModule));

    this.provideRetrofitProvider =
        ScopedProvider.create(
            BaseApiModule_ProvideRetrofitFactory.create(
                builder.baseApiModule, provideOkHttpClientProvider));
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  public static final class Builder {
    private BaseApiModule baseApiModule;

    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder baseApiModule(BaseApiModule baseApiModule) {
      this.baseApiModule = Preconditions.checkNotNull(baseApiModule);
      return this;
    }

    public BaseApiComponent build() {
      // Defaults the module when none was set, which is what lets create() build with no
      // configuration.
      if (baseApiModule == null) {
        this.baseApiModule = new BaseApiModule();
      }
      return new DaggerBaseApiComponent(this);
    }

    private Builder() {}
  }
}
