/*
 * Builds one TXVideoApi per component from the Retrofit that a BaseApiComponent supplies, and
 * injects that service into TXVideoNetUtils and the two course file directory controls. The
 * builder needs a BaseApiComponent and falls back to a default module. initialize then sets the
 * Retrofit provider, the cached API provider and the three injectors, in that order. For a given
 * component, getApiService() and every injected object see the same TXVideoApi instance.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.TXVideoApiModule;
import cc.coach.bodyplus.di.module.TXVideoApiModule_ProvideApiServiceFactory;
import cc.coach.bodyplus.net.service.TXVideoApi;
import cc.coach.bodyplus.utils.TencentVideo.TXVideoNetUtils;
import cc.coach.bodyplus.utils.TencentVideo.TXVideoNetUtils_MembersInjector;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl_MembersInjector;
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl;
import cc.coach.bodyplus.utils.courseFile.StuCourseFileDirFragmentControl_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerTXVideoComponent implements TXVideoComponent {
  private Provider<Retrofit> getRetrofitProvider;
  /**
   * ScopedProvider keeps the first TXVideoApi built and returns it on every later get().
   */
  private Provider<TXVideoApi> provideApiServiceProvider;
  private MembersInjector<TXVideoNetUtils> tXVideoNetUtilsMembersInjector;
  private MembersInjector<CourseFileDirFragmentControl> courseFileDirFragmentControlMembersInjector;
  private MembersInjector<StuCourseFileDirFragmentControl>
      stuCourseFileDirFragmentControlMembersInjector;

  private DaggerTXVideoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.getRetrofitProvider = new Factory<Retrofit>() {
      // Read from the builder once, when initialize creates this factory; later builder changes
      // are not seen.
      private final BaseApiComponent baseApiComponent = builder.baseApiComponent;

      @Override
      public Retrofit get() {
        // A null Retrofit from the base component throws NullPointerException here, before it
        // reaches TXVideoApiModule.
        return Preconditions.checkNotNull(
            baseApiComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Must follow the getRetrofitProvider assignment, because create() receives that field's
    // current value.
    this.provideApiServiceProvider =
        ScopedProvider.create(
            TXVideoApiModule_ProvideApiServiceFactory.create(
                builder.tXVideoApiModule, getRetrofitProvider));
    // All three injectors share the cached provider, so the service is built at most once per
    // component however many objects are injected.
    this.tXVideoNetUtilsMembersInjector =
        TXVideoNetUtils_MembersInjector.create(provideApiServiceProvider);
    this.courseFileDirFragmentControlMembersInjector =
        CourseFileDirFragmentControl_MembersInjector.create(provideApiServiceProvider);
    this.stuCourseFileDirFragmentControlMembersInjector =
        StuCourseFileDirFragmentControl_MembersInjector.create(provideApiServiceProvider);
  }

  @Override
  public TXVideoApi getApiService() {
    return provideApiServiceProvider.get();
  }

  @Override
  public void inject(TXVideoNetUtils utils) {
    tXVideoNetUtilsMembersInjector.injectMembers(utils);
  }

  @Override
  public void inject(CourseFileDirFragmentControl course) {
    courseFileDirFragmentControlMembersInjector.injectMembers(course);
  }

  @Override
  public void inject(StuCourseFileDirFragmentControl stuCourse) {
    stuCourseFileDirFragmentControlMembersInjector.injectMembers(stuCourse);
  }

  public static final class Builder {
    private TXVideoApiModule tXVideoApiModule;
    private BaseApiComponent baseApiComponent;

    private Builder() {
    }

    public TXVideoComponent build() {
      // A missing module is replaced by one from the no-argument constructor.
      if (tXVideoApiModule == null) {
        this.tXVideoApiModule = new TXVideoApiModule();
      }
      // There is no default source of Retrofit, so build() fails with IllegalStateException when
      // it is absent.
      if (baseApiComponent == null) {
        throw new IllegalStateException(BaseApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTXVideoComponent(this);
    }

    public Builder tXVideoApiModule(TXVideoApiModule tXVideoApiModule) {
      this.tXVideoApiModule = Preconditions.checkNotNull(tXVideoApiModule);
      return this;
    }

    public Builder baseApiComponent(BaseApiComponent baseApiComponent) {
      this.baseApiComponent = Preconditions.checkNotNull(baseApiComponent);
      return this;
    }
  }
}
