/*
 * Implements AssessComponent by wiring its providers and members injectors once, at construction,
 * from a Builder that must carry a BaseApiComponent. Retrofit flows from the base component into
 * the AssessApiService provider. Each activity's injector pairs that provider with either the
 * assessment presenter provider or the FMS presenter provider. The inject methods only delegate to
 * these prepared injectors, so services and presenters are obtained during injection. No provider
 * here is wrapped for caching, so this class keeps no shared instance between gets.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.AssessApiModule;
import cc.coach.bodyplus.di.module.AssessApiModule_ProvideOutDoorServiceFactory;
import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.assess.FmsPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.assess.FmsPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessBodyFunctionActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSDescActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSDescActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSItemActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSItemActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFoundationActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFoundationActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessPostureActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessPostureActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRecoveryActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRecoveryActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRestingActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRestingActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRunActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRunActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRunFourActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRunFourActivity_MembersInjector;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerAssessComponent implements AssessComponent {
  /**
   * Delegates to the base component on every get; nothing is stored here.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Builds the AssessApiService from the module and the Retrofit provider; all eight activity
   * injectors below receive it.
   */
  private Provider<AssessApiService> provideOutDoorServiceProvider;

  /**
   * Used by the six non-FMS activity injectors; the two FMS screens use fmsPersenterImplProvider
   * instead.
   */
  private Provider<AssessPersenterImpl> assessPersenterImplProvider;

  private MembersInjector<AssessRecoveryActivity> assessRecoveryActivityMembersInjector;

  private MembersInjector<AssessRunActivity> assessRunActivityMembersInjector;

  private MembersInjector<AssessRunFourActivity> assessRunFourActivityMembersInjector;

  private MembersInjector<AssessRestingActivity> assessRestingActivityMembersInjector;

  private MembersInjector<AssessPostureActivity> assessPostureActivityMembersInjector;

  private MembersInjector<AssessFoundationActivity> assessFoundationActivityMembersInjector;

  private Provider<FmsPersenterImpl> fmsPersenterImplProvider;

  private MembersInjector<AssessFMSItemActivity> assessFMSItemActivityMembersInjector;

  private MembersInjector<AssessFMSDescActivity> assessFMSDescActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that a base
   * component is set; the assert runs only when assertions are enabled.
   */
  private DaggerAssessComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters: each provider field is assigned before any injector that reads it, because
   * create receives the field's current value and a later assignment would leave that injector
   * holding null. The raw MembersInjector casts are what the unchecked suppression covers; they
   * give both presenter factories an injector that does nothing to new presenters.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getRetrofitProvider = new Factory<Retrofit>() {
      // Captured once from the builder, so calling a Builder setter after build does not change
      // this component.
      private final BaseApiComponent baseApiComponent = builder.baseApiComponent;

      @Override
      public Retrofit get() {
        // A null Retrofit from the base component becomes a NullPointerException with this message
        // instead of reaching the service factory.
        return Preconditions.checkNotNull(
            baseApiComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideOutDoorServiceProvider =
        AssessApiModule_ProvideOutDoorServiceFactory.create(
            builder.assessApiModule, getRetrofitProvider);

    this.assessPersenterImplProvider =
        AssessPersenterImpl_Factory.create(
            (MembersInjector) MembersInjectors.noOp());

    this.assessRecoveryActivityMembersInjector =
        AssessRecoveryActivity_MembersInjector.create(
            provideOutDoorServiceProvider, assessPersenterImplProvider);

    this.assessRunActivityMembersInjector =
        AssessRunActivity_MembersInjector.create(
            provideOutDoorServiceProvider, assessPersenterImplProvider);

    this.assessRunFourActivityMembersInjector =
        AssessRunFourActivity_MembersInjector.create(
            provideOutDoorServiceProvider, assessPersenterImplProvider);

    this.assessRestingActivityMembersInjector =
        AssessRestingActivity_MembersInjector.create(
            provideOutDoorServiceProvider, assessPersenterImplProvider);

    this.assessPostureActivityMembersInjector =
        AssessPostureActivity_MembersInjector.create(
            provideOutDoorServiceProvider, assessPersenterImplProvider);

    this.assessFoundationActivityMembersInjector =
        AssessFoundationActivity_MembersInjector.create(
            provideOutDoorServiceProvider, assessPersenterImplProvider);

    // Assigned after the six non-FMS injectors but before the two FMS injectors that need it.
    this.fmsPersenterImplProvider =
        FmsPersenterImpl_Factory.create((MembersInjector) MembersInjectors.noOp());

    this.assessFMSItemActivityMembersInjector =
        AssessFMSItemActivity_MembersInjector.create(
            provideOutDoorServiceProvider, fmsPersenterImplProvider);

    this.assessFMSDescActivityMembersInjector =
        AssessFMSDescActivity_MembersInjector.create(
            provideOutDoorServiceProvider, fmsPersenterImplProvider);
  }

  @Override
  public Retrofit getRetrofit() {
    return getRetrofitProvider.get();
  }

  @Override
  public void inject(AssessRecoveryActivity recoveryActivity) {
    assessRecoveryActivityMembersInjector.injectMembers(recoveryActivity);
  }

  @Override
  public void inject(AssessRunActivity runActivity) {
    assessRunActivityMembersInjector.injectMembers(runActivity);
  }

  @Override
  public void inject(AssessRunFourActivity runFourActivity) {
    assessRunFourActivityMembersInjector.injectMembers(runFourActivity);
  }

  @Override
  public void inject(AssessRestingActivity restingActivity) {
    assessRestingActivityMembersInjector.injectMembers(restingActivity);
  }

  @Override
  public void inject(AssessPostureActivity postureActivity) {
    assessPostureActivityMembersInjector.injectMembers(postureActivity);
  }

  @Override
  public void inject(AssessFoundationActivity currencyActivity) {
    assessFoundationActivityMembersInjector.injectMembers(currencyActivity);
  }

  @Override
  public void inject(AssessFMSItemActivity fmsItemActivity) {
    assessFMSItemActivityMembersInjector.injectMembers(fmsItemActivity);
  }

  @Override
  public void inject(AssessFMSDescActivity fmsDescActivity) {
    assessFMSDescActivityMembersInjector.injectMembers(fmsDescActivity);
  }

  @Override
  public void inject(AssessBodyFunctionActivity bodyFunctionActivity) {
    // AssessBodyFunctionActivity has no prepared injector; the no-op injector leaves the activity
    // unchanged.
    MembersInjectors.<AssessBodyFunctionActivity>noOp().injectMembers(bodyFunctionActivity);
  }

  /**
   * Collects the base component and an optional module before build; one Builder can be built more
   * than once, each time giving a separate component that shares the same module instance.
   */
  public static final class Builder {
    private BaseApiComponent baseApiComponent;

    private AssessApiModule assessApiModule;

    private Builder() {
    }

    public AssessComponent build() {
      // The module is defaulted before the base-component check, so a build that throws still
      // leaves a fresh module set on the builder.
      if (assessApiModule == null) {
        this.assessApiModule = new AssessApiModule();
      }
      if (baseApiComponent == null) {
        // Unlike the module, the base component has no default, because the Retrofit provider
        // needs it to delegate to.
        throw new IllegalStateException(BaseApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssessComponent(this);
    }

    public Builder assessApiModule(AssessApiModule assessApiModule) {
      // A null argument fails at once with NullPointerException, so build's null check only
      // catches a setter that was never called.
      this.assessApiModule = Preconditions.checkNotNull(assessApiModule);
      return this;
    }

    public Builder baseApiComponent(BaseApiComponent baseApiComponent) {
      this.baseApiComponent = Preconditions.checkNotNull(baseApiComponent);
      return this;
    }
  }
}
