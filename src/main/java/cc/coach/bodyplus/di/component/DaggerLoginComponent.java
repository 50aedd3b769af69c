/*
 * Implements LoginComponent for the login, home and splash activities plus SaveLoginDataUtils and
 * LoginInputPhoneView. Everything is wired once at construction from a Builder that must hold a
 * BaseApiComponent. Retrofit from the base component feeds a LoginApi provider wrapped in
 * ScopedProvider, so getApiService and every injector that takes it share one LoginApi per
 * component instance. Each per-class injector combines that service with the login,
 * forgot-password or student presenter provider, and each inject method just delegates to its
 * prepared injector.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.base.LoginApiModule;
import cc.coach.bodyplus.di.module.base.LoginApiModule_ProvideApiServiceFactory;
import cc.coach.bodyplus.mvp.presenter.login.impl.ForgotPWPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.login.impl.ForgotPWPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.login.initeractor.LoginInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.login.activity.AddClubActivity;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.login.activity.LoginActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.login.activity.LoginEmailActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginEmailActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.login.activity.LoginForgotPasswordActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginForgotPasswordActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity_MembersInjector;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.utils.SaveLoginDataUtils;
import cc.coach.bodyplus.utils.SaveLoginDataUtils_MembersInjector;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Reached only through the LoginApi factory; this component exposes the service, not Retrofit
   * itself.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Wrapped in ScopedProvider, so the first get builds the LoginApi and later gets return that
   * same instance to getApiService and to all eight injectors that receive this provider.
   */
  private Provider<LoginApi> provideApiServiceProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private MembersInjector<LoginPhoneActivity> loginPhoneActivityMembersInjector;

  private MembersInjector<LoginEmailActivity> loginEmailActivityMembersInjector;

  /**
   * Not wrapped in ScopedProvider, so unlike the LoginApi no instance is kept here; five injectors
   * use it.
   */
  private Provider<LoginPresenterImpl> loginPresenterImplProvider;

  private MembersInjector<LoginChoiceActivity> loginChoiceActivityMembersInjector;

  private Provider<ForgotPWPresenterImpl> forgotPWPresenterImplProvider;

  private MembersInjector<LoginForgotPasswordActivity> loginForgotPasswordActivityMembersInjector;

  private Provider<StudentPresenterImpl> studentPresenterImplProvider;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<KtSplashActivity> ktSplashActivityMembersInjector;

  private MembersInjector<SaveLoginDataUtils> saveLoginDataUtilsMembersInjector;

  private MembersInjector<LoginInputPhoneView> loginInputPhoneViewMembersInjector;

  private DaggerLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order, because each create call receives the current field
   * value; moving an injector above the provider it uses would hand it null. The presenter
   * factories receive a no-op members injector through a raw cast, and the unchecked suppression
   * covers those casts.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getRetrofitProvider = new Factory<Retrofit>() {
      private final BaseApiComponent baseApiComponent = builder.baseApiComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            baseApiComponent.getRetrofit(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideApiServiceProvider =
        ScopedProvider.create(
            LoginApiModule_ProvideApiServiceFactory.create(
                builder.loginApiModule, getRetrofitProvider));

    // The factory also receives a provider for the login interactor, so that dependency is
    // resolved by the factory rather than by a field of this class.
    this.loginPresenterImplProvider =
        LoginPresenterImpl_Factory.create(
            (MembersInjector) MembersInjectors.noOp(), LoginInteractorImpl_Factory.create());

    this.loginActivityMembersInjector =
        LoginActivity_MembersInjector.create(provideApiServiceProvider, loginPresenterImplProvider);

    this.loginPhoneActivityMembersInjector =
        LoginPhoneActivity_MembersInjector.create(
            provideApiServiceProvider, loginPresenterImplProvider);

    this.loginEmailActivityMembersInjector =
        LoginEmailActivity_MembersInjector.create(
            provideApiServiceProvider, loginPresenterImplProvider);

    this.loginChoiceActivityMembersInjector =
        LoginChoiceActivity_MembersInjector.create(
            provideApiServiceProvider, loginPresenterImplProvider);

    this.forgotPWPresenterImplProvider =
        ForgotPWPresenterImpl_Factory.create((MembersInjector) MembersInjectors.noOp());

    // Unlike the other login injectors, this one takes the presenter provider first and the
    // LoginApi provider second.
    this.loginForgotPasswordActivityMembersInjector =
        LoginForgotPasswordActivity_MembersInjector.create(
            forgotPWPresenterImplProvider, provideApiServiceProvider);

    this.studentPresenterImplProvider =
        StudentPresenterImpl_Factory.create((MembersInjector) MembersInjectors.noOp());

    // HomeActivity receives only the student presenter provider, not the LoginApi.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(studentPresenterImplProvider);

    this.ktSplashActivityMembersInjector =
        KtSplashActivity_MembersInjector.create(provideApiServiceProvider, loginPresenterImplProvider);

    this.saveLoginDataUtilsMembersInjector =
        SaveLoginDataUtils_MembersInjector.create(provideApiServiceProvider);

    this.loginInputPhoneViewMembersInjector =
        LoginInputPhoneView_MembersInjector.create(provideApiServiceProvider);
  }

  @Override
  public LoginApi getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(LoginPhoneActivity loginPhoneActivity) {
    loginPhoneActivityMembersInjector.injectMembers(loginPhoneActivity);
  }

  @Override
  public void inject(LoginEmailActivity loginEmailActivity) {
    loginEmailActivityMembersInjector.injectMembers(loginEmailActivity);
  }

  @Override
  public void inject(LoginChoiceActivity loginChoiceActivity) {
    loginChoiceActivityMembersInjector.injectMembers(loginChoiceActivity);
  }

  @Override
  public void inject(LoginForgotPasswordActivity loginChoiceActivity) {
    loginForgotPasswordActivityMembersInjector.injectMembers(loginChoiceActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(KtSplashActivity splashActivity) {
    ktSplashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public void inject(AddClubActivity addClubActivity) {
    // AddClubActivity has no prepared injector; the no-op injector leaves it unchanged.
    MembersInjectors.<AddClubActivity>noOp().injectMembers(addClubActivity);
  }

  @Override
  public void inject(SaveLoginDataUtils saveLoginDataUtils) {
    saveLoginDataUtilsMembersInjector.injectMembers(saveLoginDataUtils);
  }

  @Override
  public void inject(LoginInputPhoneView loginInputPhoneView) {
    loginInputPhoneViewMembersInjector.injectMembers(loginInputPhoneView);
  }

  public static final class Builder {
    private BaseApiComponent baseApiComponent;

    private LoginApiModule loginApiModule;

    private Builder() {
    }

    /**
     * Creates a default LoginApiModule if none was set. A missing base component fails here with
     * IllegalStateException, while a null passed to either setter fails earlier with
     * NullPointerException.
     */
    public LoginComponent build() {
      if (loginApiModule == null) {
        this.loginApiModule = new LoginApiModule();
      }
      if (baseApiComponent == null) {
        throw new IllegalStateException(BaseApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginApiModule(LoginApiModule loginApiModule) {
      this.loginApiModule = Preconditions.checkNotNull(loginApiModule);
      return this;
    }

    public Builder baseApiComponent(BaseApiComponent baseApiComponent) {
      this.baseApiComponent = Preconditions.checkNotNull(baseApiComponent);
      return this;
    }
  }
}
