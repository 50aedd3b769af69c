/*
 * Wires the subject and course screens. A Retrofit taken from a BaseApiComponent becomes one
 * SubjectApiService per component, and presenter factories are bound to the members injectors of
 * activities, fragments and upload helpers. The builder must receive a BaseApiComponent before
 * build(). The constructor then runs initialize once, which fills every provider and injector
 * field in dependency order. Most inject methods only hand the target to an injector prepared in
 * advance, so repeated calls do no extra setup. The two plus methods create inner subcomponents
 * that reuse the parent's providers, so fragments, helpers and the file service see the same API
 * service instance as the activities.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.component.base.ServiceComponent;
import cc.coach.bodyplus.di.module.SubjectApiModule;
import cc.coach.bodyplus.di.module.SubjectApiModule_ProvideApiServiceFactory;
import cc.coach.bodyplus.di.module.SubjectFragModule;
import cc.coach.bodyplus.di.module.base.ServiceModule;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.GoToClassInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.StartAttendClassInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.subject.impl.TimeTableInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.GoToClassPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.GoToClassPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.StartAttendClassPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.StartAttendClassPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.SubmitFreeTrainPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.SubmitFreeTrainPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeSettingPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeSettingPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeTablePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeTablePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.subject.impl.UploadSportDataHelper;
import cc.coach.bodyplus.mvp.presenter.subject.impl.UploadSportDataHelper_MembersInjector;
import cc.coach.bodyplus.mvp.presenter.subject.impl.UploadSportFreeDataHelper;
import cc.coach.bodyplus.mvp.presenter.subject.impl.UploadSportFreeDataHelper_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainAutoSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainAutoSportActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.VideoReportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.VideoReportActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalReportFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalReportFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.home.AttendClassFragment;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.activity.BindDeviceActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.OpenLessonActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.OpenLessonActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.activity.TimeSettingActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.TimeSettingActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.activity.TrainSportActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.TrainSportActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassDayFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassDayFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassWeekFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassWeekFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.fragment.GiveClassFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.GiveClassFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.fragment.NoLessonFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.NoLessonFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReserveNoTeachingFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReserveNoTeachingFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.service.CheckFileService;
import cc.coach.bodyplus.net.service.SubjectApiService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Fields are assigned only inside initialize and are not reassigned afterwards, so a component is
 * ready for every inject and getApiService call as soon as build() returns.
 */
public final class DaggerSubjectComponent implements SubjectComponent {
  /**
   * Asks the BaseApiComponent for its Retrofit on every get(); nothing is cached at this level,
   * and caching happens one step later in provideApiServiceProvider.
   */
  private Provider<Retrofit> getRetrofitProvider;
  /**
   * Wrapped in ScopedProvider, so the first get() builds the SubjectApiService and every later
   * call returns that same object, whether it comes from this component, a subcomponent or an
   * upload helper.
   */
  private Provider<SubjectApiService> provideApiServiceProvider;
  private MembersInjector<StudentListActivity> studentListActivityMembersInjector;
  private MembersInjector<OpenLessonActivity> openLessonActivityMembersInjector;
  private MembersInjector<TimeSettingActivity> timeSettingActivityMembersInjector;
  private MembersInjector<TrainSportActivity> trainSportActivityMembersInjector;
  private MembersInjector<PersonalTrainSportActivity>
      personalTrainSportActivityMembersInjector;
  private MembersInjector<PersonalTrainAutoSportActivity>
      personalTrainAutoSportActivityMembersInjector;
  private MembersInjector<PersonalReportActivity> personalReportActivityMembersInjector;
  private MembersInjector<VideoReportActivity> videoReportActivityMembersInjector;
  private MembersInjector<SubjectCourseActivity> subjectCourseActivityMembersInjector;
  /**
   * Presenter providers are unscoped: each get(), and so each injection, builds a separate
   * presenter instance.
   */
  private Provider<StudentPresenterImpl> studentPresenterImplProvider;
  /**
   * Also feeds three fragment injectors in SubjectFragComponentImpl, besides OpenLessonActivity.
   */
  private Provider<SendPresenterImpl> sendPresenterImplProvider;
  private Provider<TimeSettingPresenterImpl> timeSettingPresenterImplProvider;
  /**
   * Feeds TrainSportActivity, VideoReportActivity and, through the fragment subcomponent,
   * PersonalReportFragment; each receives its own presenter.
   */
  private Provider<TrainReportPresenterImpl> trainReportPresenterImplProvider;
  /**
   * Shared by the PersonalTrainSportActivity and PersonalReportActivity injectors, though each
   * injection still gets a new presenter.
   */
  private Provider<GoToClassPersenterImpl> goToClassPersenterImplProvider;
  private Provider<SubmitFreeTrainPersenterImpl> submitFreeTrainPersenterImplProvider;
  private Provider<StartAttendClassPresenterImpl> startAttendClassPresenterImplProvider;

  private DaggerSubjectComponent(Builder builder) {
    // Only Builder.build() calls this private constructor, so builder is non-null here; the assert
    // is checked only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Usage: set baseApiComponent, optionally subjectApiModule, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create() receives the current field value, so every provider must be
   * assigned before the injector or provider that takes it. Moving an injector above its provider
   * would hand it null.
   */
  private void initialize(final Builder builder) {
    this.getRetrofitProvider = new Factory<Retrofit>() {
      // Captured from the builder when this factory object is created, so a different
      // BaseApiComponent set on the builder afterwards does not affect this component.
      private final BaseApiComponent baseApiComponent = builder.baseApiComponent;

      @Override
      public Retrofit get() {
        // If the base component returns null, this throws NullPointerException with the given
        // message instead of passing null into SubjectApiModule.
        return Preconditions.checkNotNull(
            baseApiComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The Retrofit lookup and service creation happen only on the first get(). For example, two
    // calls to getApiService() return the same reference.
    this.provideApiServiceProvider =
        ScopedProvider.create(
            SubjectApiModule_ProvideApiServiceFactory.create(
                builder.subjectApiModule, getRetrofitProvider));
    // noOp() means no fields of the presenter are injected after it is constructed.
    this.studentPresenterImplProvider = StudentPresenterImpl_Factory.create(MembersInjectors.<StudentPresenterImpl>noOp());
    this.studentListActivityMembersInjector =
        StudentListActivity_MembersInjector.create(this.studentPresenterImplProvider);
    this.sendPresenterImplProvider = SendPresenterImpl_Factory.create(MembersInjectors.<SendPresenterImpl>noOp());
    this.openLessonActivityMembersInjector =
        OpenLessonActivity_MembersInjector.create(this.sendPresenterImplProvider);
    this.timeSettingPresenterImplProvider = TimeSettingPresenterImpl_Factory.create(MembersInjectors.<TimeSettingPresenterImpl>noOp());
    this.timeSettingActivityMembersInjector =
        TimeSettingActivity_MembersInjector.create(this.timeSettingPresenterImplProvider);
    // Each presenter this provider builds gets its interactor through
    // GoToClassInteractorImpl_Factory.
    this.trainReportPresenterImplProvider = TrainReportPresenterImpl_Factory.create(MembersInjectors.<TrainReportPresenterImpl>noOp(), GoToClassInteractorImpl_Factory.create());
    this.trainSportActivityMembersInjector =
        TrainSportActivity_MembersInjector.create(this.trainReportPresenterImplProvider);
    // A second GoToClassInteractorImpl factory is created here, separate from the one given to the
    // train report presenter.
    this.goToClassPersenterImplProvider = GoToClassPersenterImpl_Factory.create(MembersInjectors.<GoToClassPersenterImpl>noOp(), GoToClassInteractorImpl_Factory.create());
    this.personalTrainSportActivityMembersInjector =
        PersonalTrainSportActivity_MembersInjector.create(this.goToClassPersenterImplProvider);
    this.submitFreeTrainPersenterImplProvider = SubmitFreeTrainPersenterImpl_Factory.create(MembersInjectors.<SubmitFreeTrainPersenterImpl>noOp());
    this.personalTrainAutoSportActivityMembersInjector =
        PersonalTrainAutoSportActivity_MembersInjector.create(
            this.submitFreeTrainPersenterImplProvider);
    // Reuses goToClassPersenterImplProvider, so it must stay after that assignment.
    this.personalReportActivityMembersInjector =
        PersonalReportActivity_MembersInjector.create(this.goToClassPersenterImplProvider);
    // Reuses trainReportPresenterImplProvider, which is assigned above.
    this.videoReportActivityMembersInjector =
        VideoReportActivity_MembersInjector.create(this.trainReportPresenterImplProvider);
    // The interactor factory is passed in alongside the no-op injector, so the presenter gets its
    // interactor from StartAttendClassInteractorImpl_Factory.
    this.startAttendClassPresenterImplProvider = StartAttendClassPresenterImpl_Factory.create(MembersInjectors.<StartAttendClassPresenterImpl>noOp(), StartAttendClassInteractorImpl_Factory.create());
    this.subjectCourseActivityMembersInjector =
        SubjectCourseActivity_MembersInjector.create(this.startAttendClassPresenterImplProvider);
  }

  @Override
  public SubjectApiService getApiService() {
    // This is the same cached instance that the subcomponents and upload helpers receive.
    return provideApiServiceProvider.get();
  }

  @Override
  public void inject(StudentListActivity activity) {
    studentListActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BindDeviceActivity activity) {
    // The no-op injector leaves the activity untouched, so this call changes nothing on it.
    MembersInjectors.<BindDeviceActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(OpenLessonActivity activity) {
    openLessonActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TimeSettingActivity activity) {
    timeSettingActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrainSportActivity activity) {
    trainSportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalTrainSportActivity activity) {
    personalTrainSportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalTrainAutoSportActivity activity) {
    personalTrainAutoSportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PersonalReportActivity activity) {
    personalReportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(VideoReportActivity activity) {
    videoReportActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SubjectCourseActivity activity) {
    subjectCourseActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public SubjectFragComponent plus(SubjectFragModule subjectFragModule) {
    // Each call builds a fresh subcomponent with its own injectors and time table provider, while
    // the API service stays the parent's cached one. A null module throws NullPointerException.
    return new SubjectFragComponentImpl(subjectFragModule);
  }

  @Override
  public ServiceComponent plus(ServiceModule serviceModule) {
    // Returns a new service subcomponent on each call; a null module is rejected by checkNotNull.
    return new ServiceComponentImpl(serviceModule);
  }

  /**
   * Setters return the builder for chaining. build() can be called more than once, and each call
   * yields an independent component with its own cached API service.
   */
  public static final class Builder {
    private SubjectApiModule subjectApiModule;
    private BaseApiComponent baseApiComponent;

    private Builder() {
    }

    public SubjectComponent build() {
      // A missing module is replaced by a default one built with the no-argument constructor.
      if (subjectApiModule == null) {
        this.subjectApiModule = new SubjectApiModule();
      }
      // The Retrofit source has no default, so a missing BaseApiComponent fails here with
      // IllegalStateException rather than on first use.
      if (baseApiComponent == null) {
        throw new IllegalStateException(BaseApiComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSubjectComponent(this);
    }

    public Builder subjectApiModule(SubjectApiModule subjectApiModule) {
      // Null is rejected at once with NullPointerException, so null cannot be passed to fall back
      // to the default module.
      this.subjectApiModule = Preconditions.checkNotNull(subjectApiModule);
      return this;
    }

    public Builder baseApiComponent(BaseApiComponent baseApiComponent) {
      // Null throws NullPointerException here rather than at build time.
      this.baseApiComponent = Preconditions.checkNotNull(baseApiComponent);
      return this;
    }
  }

  /**
   * A non-static inner class: it reads the enclosing component's provider fields directly, and its
   * own injectors are built once in its constructor.
   */
  private final class SubjectFragComponentImpl implements SubjectFragComponent {
    private final SubjectFragModule subjectFragModule;
    private MembersInjector<GiveClassFragment> giveClassFragmentMembersInjector;
    private MembersInjector<NoLessonFragment> noLessonFragmentMembersInjector;
    private MembersInjector<PersonalReportFragment> personalReportFragmentMembersInjector;
    private MembersInjector<UploadSportDataHelper> uploadSportDataHelperMembersInjector;
    private MembersInjector<UploadSportFreeDataHelper> uploadSportFreeDataHelperMembersInjector;
    private Provider<TimeTablePresenterImpl> timeTablePresenterImplProvider;
    private MembersInjector<AttendClassWeekFragment> attendClassWeekFragmentMembersInjector;
    private MembersInjector<AttendClassDayFragment> attendClassDayFragmentMembersInjector;
    private MembersInjector<ReserveNoTeachingFragment>
        reserveNoTeachingFragmentMembersInjector;

    private SubjectFragComponentImpl(SubjectFragModule subjectFragModule) {
      // The null check runs before initialize, so a null module fails before any injector is
      // built.
      this.subjectFragModule = Preconditions.checkNotNull(subjectFragModule);
      initialize();
    }

    /**
     * Providers referenced without this. belong to the outer component and were already set by its
     * initialize. Only timeTablePresenterImplProvider is local and must precede the two
     * AttendClass injectors.
     */
    private void initialize() {
      this.giveClassFragmentMembersInjector =
          GiveClassFragment_MembersInjector.create(sendPresenterImplProvider);
      this.noLessonFragmentMembersInjector =
          NoLessonFragment_MembersInjector.create(sendPresenterImplProvider);
      this.personalReportFragmentMembersInjector =
          PersonalReportFragment_MembersInjector.create(trainReportPresenterImplProvider);
      // Both upload helpers receive the parent's scoped SubjectApiService provider rather than a
      // presenter.
      this.uploadSportDataHelperMembersInjector =
          UploadSportDataHelper_MembersInjector.create(provideApiServiceProvider);
      this.uploadSportFreeDataHelperMembersInjector =
          UploadSportFreeDataHelper_MembersInjector.create(provideApiServiceProvider);
      // A new provider is made per subcomponent; each get() builds a presenter with an interactor
      // from TimeTableInteractorImpl_Factory.
      this.timeTablePresenterImplProvider = TimeTablePresenterImpl_Factory.create(MembersInjectors.<TimeTablePresenterImpl>noOp(), TimeTableInteractorImpl_Factory.create());
      this.attendClassWeekFragmentMembersInjector =
          AttendClassWeekFragment_MembersInjector.create(timeTablePresenterImplProvider);
      this.attendClassDayFragmentMembersInjector =
          AttendClassDayFragment_MembersInjector.create(timeTablePresenterImplProvider);
      this.reserveNoTeachingFragmentMembersInjector =
          ReserveNoTeachingFragment_MembersInjector.create(sendPresenterImplProvider);
    }

    @Override
    public SubjectApiService getApiService() {
      // Returns the parent component's cached service, not a separate one.
      return provideApiServiceProvider.get();
    }

    @Override
    public void inject(GiveClassFragment fragment) {
      giveClassFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(NoLessonFragment fragment) {
      noLessonFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(PersonalReportFragment fragment) {
      personalReportFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(UploadSportDataHelper helper) {
      uploadSportDataHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(UploadSportFreeDataHelper helper) {
      uploadSportFreeDataHelperMembersInjector.injectMembers(helper);
    }

    @Override
    public void inject(AttendClassWeekFragment fragment) {
      attendClassWeekFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttendClassDayFragment fragment) {
      attendClassDayFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void inject(AttendClassFragment fragment) {
      // The no-op injector leaves AttendClassFragment untouched, so this call changes nothing on
      // it.
      MembersInjectors.<AttendClassFragment>noOp().injectMembers(fragment);
    }

    @Override
    public void inject(ReserveNoTeachingFragment fragment) {
      reserveNoTeachingFragmentMembersInjector.injectMembers(fragment);
    }
  }

  /**
   * Holds no injectors of its own: getApiService defers to the parent, and injecting
   * CheckFileService does nothing.
   */
  private final class ServiceComponentImpl implements ServiceComponent {
    private final ServiceModule serviceModule;

    private ServiceComponentImpl(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
    }

    @Override
    public SubjectApiService getApiService() {
      // Returns the same cached SubjectApiService as the parent component.
      return provideApiServiceProvider.get();
    }

    @Override
    public void inject(CheckFileService service) {
      MembersInjectors.<CheckFileService>noOp().injectMembers(service);
    }
  }
}
