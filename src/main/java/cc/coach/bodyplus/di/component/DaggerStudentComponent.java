/*
 * Builds the student screens' dependency graph with Dagger and hands its pieces to those screens
 * on request. A Builder collects a required BaseApiComponent and an optional StudentApiModule, and
 * build() passes them to the private constructor. Its initialize step wires providers in
 * dependency order: a Retrofit source drawn from the base component, a cached StudentApiService
 * built from it, and one provider per presenter type. Each inject overload then fills a screen
 * through a members injector tied to one of those presenter providers, while getApiService exposes
 * the cached service. Several screens share one presenter provider, so changing a provider affects
 * every screen bound to it.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.StudentApiModule;
import cc.coach.bodyplus.di.module.StudentApiModule_ProvideApiServiceFactory;
import cc.coach.bodyplus.mvp.presenter.student.impl.AddFriendPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.AddFriendPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentAllReservePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentAllReservePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentCourseHistoryPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentCourseHistoryPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentDetailPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentDetailPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.home.StudentFragment;
import cc.coach.bodyplus.mvp.view.home.StudentFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAddActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAddActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAllReserveActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentBodyFunctionActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentBodyFunctionActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.StudentFmsListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentFmsListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.StudentPostureListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentPostureListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.activity.StudentPosturePhotoActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentPosturePhotoActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.frag.ReserveListFragment;
import cc.coach.bodyplus.mvp.view.student.frag.ReserveListFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.student.frag.StudentPersonalFragment;
import cc.coach.bodyplus.mvp.view.student.frag.StudentPersonalFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.activity.AddDayCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.AddDayCourseActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReserveNoTeachingFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReserveNoTeachingFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReservePersonalCourseFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReservePersonalCourseFragment_MembersInjector;
import cc.coach.bodyplus.net.service.StudentApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements StudentComponent by holding a members injector for each screen type plus the
 * providers those injectors pull presenters from; every field is assigned once in initialize and
 * never reassigned afterward.
 */
public final class DaggerStudentComponent implements StudentComponent {
  /**
   * Each injector field below is bound in initialize to exactly one presenter provider.
   */
  private MembersInjector<StudentDetailActivity> studentDetailActivityMembersInjector;

  private MembersInjector<ReservePersonCourseActivity> reservePersonCourseActivityMembersInjector;

  private MembersInjector<StudentFragment> studentFragmentMembersInjector;

  private MembersInjector<StudentAddActivity> studentAddActivityMembersInjector;

  private MembersInjector<StudentListActivity> studentListActivityMembersInjector;

  private MembersInjector<ReserveListFragment> reserveListFragmentMembersInjector;

  private MembersInjector<HomeActivity> homeActivityMembersInjector;

  private MembersInjector<StudentPersonalFragment> studentPersonalFragmentMembersInjector;

  private MembersInjector<AddDayCourseActivity> addDayCourseActivityMembersInjector;

  private MembersInjector<ReserveNoTeachingFragment> reserveNoTeachingFragmentMembersInjector;

  private MembersInjector<ReservePersonalCourseFragment> reservePersonalCourseFragmentMembersInjector;

  private MembersInjector<StudentBodyFunctionActivity>
      studentBodyFunctionActivityMembersInjector;

  private MembersInjector<StudentPostureListActivity>
      studentPostureListActivityMembersInjector;

  private MembersInjector<StudentFmsListActivity> studentFmsListActivityMembersInjector;

  private MembersInjector<StudentPosturePhotoActivity>
      studentPosturePhotoActivityMembersInjector;

  /**
   * Supplies the Retrofit from the base component with no caching of its own, so each get() asks
   * the base component again.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Wrapped in ScopedProvider, so the StudentApiService is built on the first get() and that same
   * instance is returned for the life of this component.
   */
  private Provider<StudentApiService> provideApiServiceProvider;

  private Provider<StudentDetailPresenterImpl> studentDetailPresenterImplProvider;

  /**
   * Shared by the injectors of ReservePersonCourseActivity, AddDayCourseActivity and
   * ReservePersonalCourseFragment.
   */
  private Provider<ReserveCoursePresenterImpl> reserveCoursePresenterImplProvider;

  /**
   * Shared by the injectors of StudentFragment, StudentListActivity and HomeActivity.
   */
  private Provider<StudentPresenterImpl> studentPresenterImplProvider;

  private Provider<AddFriendPresenterImpl> addFriendPresenterImplProvider;

  private Provider<StudentAllReservePresenterImpl> studentAllReservePresenterImplProvider;

  private Provider<StudentCourseHistoryPresenterImpl> studentCourseHistoryPresenterImplProvider;

  private Provider<SendPresenterImpl> sendPresenterImplProvider;

  /**
   * Shared by the injectors of the body-function, posture list, FMS list and posture photo
   * activities.
   */
  private Provider<StudentBodyFunctionPresenterImpl> studentBodyFunctionPresenterImplProvider;

  /**
   * Reachable only through Builder.build(), which has already checked that the base component is
   * set; the assert fires only when JVM assertions are enabled.
   */
  private DaggerStudentComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is passed as an argument to a later factory or injector, so
   * it must be assigned first or that factory would receive null. getRetrofitProvider comes first
   * because the API service factory takes it, and each presenter provider precedes every injector
   * that wraps it.
   */
  private void initialize(final Builder builder) {  
    this.getRetrofitProvider = new Factory<Retrofit>() {
      // The base component is read from the builder once, when this provider is created, so later
      // changes to the builder do not reach it.
      private final BaseApiComponent baseApiComponent = builder.baseApiComponent;

      @Override
      public Retrofit get() {  
        Retrofit provided = baseApiComponent.getRetrofit();
        // A null Retrofit from the base component is rejected here with NullPointerException
        // instead of flowing into the API service factory.
        if (provided == null) {
          throw new NullPointerException(
              "Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The factory is handed the Retrofit provider rather than a Retrofit, so the base component
    // lookup is deferred until the service is first requested through the scoped wrapper.
    this.provideApiServiceProvider =
        ScopedProvider.create(
            StudentApiModule_ProvideApiServiceFactory.create(
                builder.studentApiModule, getRetrofitProvider));

    // The no-op members injector means nothing extra is set on the presenter itself after the
    // factory creates it.
    this.studentDetailPresenterImplProvider =
        StudentDetailPresenterImpl_Factory.create(MembersInjectors.noOp());

    this.studentDetailActivityMembersInjector =
        StudentDetailActivity_MembersInjector.create(studentDetailPresenterImplProvider);

    this.reserveCoursePresenterImplProvider =
        ReserveCoursePresenterImpl_Factory.create(MembersInjectors.noOp());

    this.reservePersonCourseActivityMembersInjector =
        ReservePersonCourseActivity_MembersInjector.create(reserveCoursePresenterImplProvider);

    this.studentPresenterImplProvider =
        StudentPresenterImpl_Factory.create(MembersInjectors.noOp());

    this.studentFragmentMembersInjector =
        StudentFragment_MembersInjector.create(studentPresenterImplProvider);

    this.addFriendPresenterImplProvider =
        AddFriendPresenterImpl_Factory.create(MembersInjectors.noOp());

    this.studentAddActivityMembersInjector =
        StudentAddActivity_MembersInjector.create(addFriendPresenterImplProvider);

    // Reuses the StudentPresenterImpl provider created for StudentFragment.
    this.studentListActivityMembersInjector =
        StudentListActivity_MembersInjector.create(studentPresenterImplProvider);

    this.studentAllReservePresenterImplProvider =
        StudentAllReservePresenterImpl_Factory.create(MembersInjectors.noOp());

    this.reserveListFragmentMembersInjector =
        ReserveListFragment_MembersInjector.create(studentAllReservePresenterImplProvider);

    // HomeActivity also draws from the StudentPresenterImpl provider, making three screens bound
    // to it.
    this.homeActivityMembersInjector =
        HomeActivity_MembersInjector.create(studentPresenterImplProvider);

    this.studentCourseHistoryPresenterImplProvider =
        StudentCourseHistoryPresenterImpl_Factory.create(MembersInjectors.noOp());

    this.studentPersonalFragmentMembersInjector =
        StudentPersonalFragment_MembersInjector.create(studentCourseHistoryPresenterImplProvider);

    // Reuses the ReserveCoursePresenterImpl provider created for ReservePersonCourseActivity.
    this.addDayCourseActivityMembersInjector =
        AddDayCourseActivity_MembersInjector.create(reserveCoursePresenterImplProvider);

    this.sendPresenterImplProvider =
        SendPresenterImpl_Factory.create(MembersInjectors.noOp());

    this.reserveNoTeachingFragmentMembersInjector =
        ReserveNoTeachingFragment_MembersInjector.create(sendPresenterImplProvider);

    // Third screen bound to the ReserveCoursePresenterImpl provider.
    this.reservePersonalCourseFragmentMembersInjector =
        ReservePersonalCourseFragment_MembersInjector.create(reserveCoursePresenterImplProvider);

    this.studentBodyFunctionPresenterImplProvider =
        StudentBodyFunctionPresenterImpl_Factory.create(MembersInjectors.noOp());

    // This provider and the three injectors that follow all feed from the same
    // StudentBodyFunctionPresenterImpl provider.
    this.studentBodyFunctionActivityMembersInjector =
        StudentBodyFunctionActivity_MembersInjector.create(
            studentBodyFunctionPresenterImplProvider);

    this.studentPostureListActivityMembersInjector =
        StudentPostureListActivity_MembersInjector.create(
            studentBodyFunctionPresenterImplProvider);

    this.studentFmsListActivityMembersInjector =
        StudentFmsListActivity_MembersInjector.create(
            studentBodyFunctionPresenterImplProvider);

    this.studentPosturePhotoActivityMembersInjector =
        StudentPosturePhotoActivity_MembersInjector.create(
            studentBodyFunctionPresenterImplProvider);
  }

  @Override
  public StudentApiService getApiService() {  
    return provideApiServiceProvider.get();
  }

  @Override
  public void inject(StudentDetailActivity studentDetailActivity) {  
    studentDetailActivityMembersInjector.injectMembers(studentDetailActivity);
  }

  @Override
  public void inject(ReservePersonCourseActivity reservePersonCourseActivity) {  
    reservePersonCourseActivityMembersInjector.injectMembers(reservePersonCourseActivity);
  }

  @Override
  public void inject(StudentFragment studentFragment) {  
    studentFragmentMembersInjector.injectMembers(studentFragment);
  }

  @Override
  public void inject(StudentAddActivity studentAddActivity) {  
    studentAddActivityMembersInjector.injectMembers(studentAddActivity);
  }

  @Override
  public void inject(StudentAllReserveActivity studentReserveActivity) {  
    MembersInjectors.<StudentAllReserveActivity>noOp().injectMembers(studentReserveActivity);
  }

  @Override
  public void inject(StudentListActivity studentListActivity) {  
    studentListActivityMembersInjector.injectMembers(studentListActivity);
  }

  @Override
  public void inject(ReserveListFragment reserveListFragment) {  
    reserveListFragmentMembersInjector.injectMembers(reserveListFragment);
  }

  @Override
  public void inject(HomeActivity homeActivity) {  
    homeActivityMembersInjector.injectMembers(homeActivity);
  }

  @Override
  public void inject(StudentPersonalFragment studentPersonalFragment) {  
    studentPersonalFragmentMembersInjector.injectMembers(studentPersonalFragment);
  }

  @Override
  public void inject(AddDayCourseActivity addDayCourseActivity) {  
    addDayCourseActivityMembersInjector.injectMembers(addDayCourseActivity);
  }

  @Override
  public void inject(ReserveNoTeachingFragment reserveNoTeachingFragment) {  
    reserveNoTeachingFragmentMembersInjector.injectMembers(reserveNoTeachingFragment);
  }

  @Override
  public void inject(ReservePersonalCourseFragment reservePersonalCourseFragment) {  
    reservePersonalCourseFragmentMembersInjector.injectMembers(reservePersonalCourseFragment);
  }

  @Override
  public void inject(StudentBodyFunctionActivity studentBodyFunctionActivity) {  
    studentBodyFunctionActivityMembersInjector.injectMembers(studentBodyFunctionActivity);
  }

  @Override
  public void inject(StudentPostureListActivity studentPostureListActivity) {  
    studentPostureListActivityMembersInjector.injectMembers(studentPostureListActivity);
  }

  @Override
  public void inject(StudentFmsListActivity studentFmsListActivity) {  
    studentFmsListActivityMembersInjector.injectMembers(studentFmsListActivity);
  }

  @Override
  public void inject(StudentPosturePhotoActivity studentPosturePhotoActivity) {  
    studentPosturePhotoActivityMembersInjector.injectMembers(studentPosturePhotoActivity);
  }

  /**
   * Collects the two inputs for the component; only baseApiComponent must be supplied before
   * build().
   */
  public static final class Builder {
    private StudentApiModule studentApiModule;

    private BaseApiComponent baseApiComponent;

    private Builder() {  
    }

    /**
     * Creates a default StudentApiModule when none was given, then throws IllegalStateException
     * naming BaseApiComponent if the base component is missing. For example, builder().build()
     * with nothing set throws, while builder().baseApiComponent(base).build() succeeds with a
     * fresh module.
     */
    public StudentComponent build() {  
      if (studentApiModule == null) {
        this.studentApiModule = new StudentApiModule();
      }
      if (baseApiComponent == null) {
        throw new IllegalStateException(
            BaseApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStudentComponent(this);
    }

    /**
     * checkNotNull refuses null at once with NullPointerException, so the default module in
     * build() applies only when this setter is never called.
     */
    public Builder studentApiModule(StudentApiModule studentApiModule) {  
      this.studentApiModule = Preconditions.checkNotNull(studentApiModule);
      return this;
    }

    /**
     * The same null check applies; a null here fails immediately instead of at build().
     */
    public Builder baseApiComponent(BaseApiComponent baseApiComponent) {  
      this.baseApiComponent = Preconditions.checkNotNull(baseApiComponent);
      return this;
    }
  }
}
