/*
 * Implements AuthorizationComponent with a three-step chain fixed at construction. Retrofit from
 * the required BaseApiComponent feeds the AuthorizationService provider, which in turn feeds the
 * single injector for AuthorizationManger. The inject and getRetrofit methods only delegate to
 * that chain, so the service is obtained when an AuthorizationManger is injected. No provider here
 * keeps its result.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.AuthorizationApiModule;
import cc.coach.bodyplus.di.module.AuthorizationApiModule_ProvideAuthorizationServiceFactory;
import cc.coach.bodyplus.net.AuthorizationManger;
import cc.coach.bodyplus.net.AuthorizationManger_MembersInjector;
import cc.coach.bodyplus.net.service.AuthorizationService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAuthorizationComponent implements AuthorizationComponent {
  private Provider<Retrofit> getRetrofitProvider;

  private Provider<AuthorizationService> provideAuthorizationServiceProvider;

  private MembersInjector<AuthorizationManger> authorizationMangerMembersInjector;

  private DaggerAuthorizationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Holds the base component captured at build time and asks it for Retrofit on every get,
    // throwing a NullPointerException with this message if it returns null.
    this.getRetrofitProvider = new Factory<Retrofit>() {
      private final BaseApiComponent baseApiComponent = builder.baseApiComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            baseApiComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must be assigned before the injector below, which receives this field's value when it is
    // created.
    this.provideAuthorizationServiceProvider =
        AuthorizationApiModule_ProvideAuthorizationServiceFactory.create(
            builder.authorizationApiModule, getRetrofitProvider);

    this.authorizationMangerMembersInjector =
        AuthorizationManger_MembersInjector.create(provideAuthorizationServiceProvider);
  }

  @Override
  public Retrofit getRetrofit() {
    return getRetrofitProvider.get();
  }

  @Override
  public void inject(AuthorizationManger authorizationManger) {
    authorizationMangerMembersInjector.injectMembers(authorizationManger);
  }

  public static final class Builder {
    private BaseApiComponent baseApiComponent;

    private AuthorizationApiModule authorizationApiModule;

    private Builder() {
    }

    /**
     * Falls back to a default AuthorizationApiModule when none was given, but fails with
     * IllegalStateException when no base component was supplied; build can be repeated and each
     * call gives a new component.
     */
    public AuthorizationComponent build() {
      if (authorizationApiModule == null) {
        this.authorizationApiModule = new AuthorizationApiModule();
      }
      if (baseApiComponent == null) {
        throw new IllegalStateException(BaseApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthorizationComponent(this);
    }

    public Builder authorizationApiModule(AuthorizationApiModule authorizationApiModule) {
      this.authorizationApiModule = Preconditions.checkNotNull(authorizationApiModule);
      return this;
    }

    public Builder baseApiComponent(BaseApiComponent baseApiComponent) {
      this.baseApiComponent = Preconditions.checkNotNull(baseApiComponent);
      return this;
    }
  }
}
