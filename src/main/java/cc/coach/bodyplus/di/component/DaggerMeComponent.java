/*
 * Builds the dependency graph for the profile, course, find, team-training and messaging screens,
 * and fills their injected fields on request. A caller must set a BaseApiComponent on the Builder,
 * may set a MeApiModule, and then calls build(). The constructor runs initialize once, which
 * stores every provider and members injector in a field. Retrofit flows from the base component
 * into the MeApi factory, and MeApi plus the presenter providers flow into per-screen injectors.
 * After that, each inject overload only forwards its argument to the injector built for that type,
 * so the component must exist before a screen asks to be injected.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.di.module.MeApiModule_ProvideMeServiceFactory;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.CoursePersonalInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.CoursePersonalTypeInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.LogPersonalInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.PersonalActionInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.PersonalTagsInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.TeamTrainInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.find.interactor.impl.FindCourseInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.find.interactor.impl.FindInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.AboutInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.ActionInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseCustomInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseDetailsInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.EditorProfileInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.GoToClassInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.HistoryInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.MeInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.MessageInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.ModifyPasswordInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.OrderInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.SportsCourseInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.UserExperienceInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.UserPhotoInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.VideoDetailsInteractorImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.ActionTagsPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.ActionTagsPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.CMClubCoursePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.CMClubCoursePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.CMVideoPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.CMVideoPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.CoursePersonalPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.CoursePersonalPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.LogPersonalPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.LogPersonalPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalTagsPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalTagsPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.CollectionManger;
import cc.coach.bodyplus.mvp.presenter.me.CollectionManger_MembersInjector;
import cc.coach.bodyplus.mvp.presenter.me.impl.AboutPresenterimpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.AboutPresenterimpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseCustomPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseCustomPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseDetailsPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseDetailsPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.EditorProfilePresenterimpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.EditorProfilePresenterimpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.HistoryPresenterimpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.HistoryPresenterimpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.MePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.MePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.MessgePresenterimpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.MessgePresenterimpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.ModifyPasswordPresenterimpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.ModifyPasswordPresenterimpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.OrderPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.OrderPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.SportsCoursePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.SportsCoursePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserExperiencePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserExperiencePresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.me.impl.VideoDetailsPersenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.VideoDetailsPersenterImpl_Factory;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl_Factory;
import cc.coach.bodyplus.mvp.view.course.activity.ClubCourseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.ClubCourseActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoActivity;
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoDirListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoDirListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCreateStepActivity;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCreateStepActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCustomListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCustomListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.CoursePlanActivity;
import cc.coach.bodyplus.mvp.view.course.activity.CoursePlanActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionCoachActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionCoachActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionOneTypeManageActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionOneTypeManageActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTagsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTagsActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTwoTypeManageActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTwoTypeManageActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalAddMuscleActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalAddMuscleActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalApplianceTagActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalApplianceTagActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseCreateActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseCreateActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalHistoryCourseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalHistoryCourseActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalQueryActionActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalQueryActionActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.StudentCourseListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.StudentCourseListActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.TeamDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TeamDetailsActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.TeamTrainActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TeamTrainActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.TeamTrainCreateActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TeamTrainCreateActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.TrainTemplateActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TrainTemplateActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.activity.VideoDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.VideoDetailsActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.ClubCourseFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.ClubCourseFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.ClubVideoFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalClubActionFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalClubActionFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCoachFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCoachFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCourseFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCourseFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalLogFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalLogFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalReportFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalReportFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.StuCourseFragmnet;
import cc.coach.bodyplus.mvp.view.course.fragment.StuCourseFragmnet_MembersInjector;
import cc.coach.bodyplus.mvp.view.course.fragment.TeamTrainFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.TeamTrainFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.find.activity.FindCourseActivity;
import cc.coach.bodyplus.mvp.view.find.activity.FindCourseActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.find.activity.FindVideoActivity;
import cc.coach.bodyplus.mvp.view.find.activity.FindVideoActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.find.activity.TopicCourseActivity;
import cc.coach.bodyplus.mvp.view.find.activity.TopicCourseActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.find.activity.VideoQueryActivity;
import cc.coach.bodyplus.mvp.view.find.activity.VideoQueryActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.find.fragment.FindVideoFragment;
import cc.coach.bodyplus.mvp.view.find.fragment.FindVideoFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.home.AttendClassFragment;
import cc.coach.bodyplus.mvp.view.home.CourseFragment;
import cc.coach.bodyplus.mvp.view.home.FindFragment;
import cc.coach.bodyplus.mvp.view.home.FindFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.home.MeFragment;
import cc.coach.bodyplus.mvp.view.home.MeFragment_MembersInjector;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPerfectInfoDataActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPerfectInfoDataActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.AboutActivity;
import cc.coach.bodyplus.mvp.view.me.activity.AboutActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.ActionActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ActionActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.ActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ActionDetailsActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.ActionFragmentActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ActionFragmentActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.ActionSearchActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ActionSearchActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.AddExperienceActivity;
import cc.coach.bodyplus.mvp.view.me.activity.AddExperienceActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.AddPrizeActivity;
import cc.coach.bodyplus.mvp.view.me.activity.AddPrizeActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.AllOrderActivity;
import cc.coach.bodyplus.mvp.view.me.activity.AllOrderActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.EditorProfileActivity;
import cc.coach.bodyplus.mvp.view.me.activity.EditorProfileActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.MessageCommentActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MessageCommentActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.MessageStudentActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MessageStudentActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.MessageSystemActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MessageSystemActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.ModifyPasswordActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ModifyPasswordActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity;
import cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.SystemMessageActivity;
import cc.coach.bodyplus.mvp.view.me.activity.TrainCustomizedActivity;
import cc.coach.bodyplus.mvp.view.me.activity.TrainCustomizedActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.UserExperienceActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserExperienceActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.UserPhotoActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserPhotoActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.UserUpdateActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserUpdateActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.me.activity.VideoHistoryActivity;
import cc.coach.bodyplus.mvp.view.me.activity.VideoHistoryActivity_MembersInjector;
import cc.coach.bodyplus.mvp.view.subject.activity.TeamTrainlistActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.TeamTrainlistActivity_MembersInjector;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.UpdateNumDataUtils;
import cc.coach.bodyplus.utils.UpdateNumDataUtils_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Implements MeComponent with one Provider per presenter or service and one MembersInjector per
 * screen type. Several screens share the same presenter provider; for example, five activities
 * read actionPresenterImplProvider. No provider is wrapped in a caching layer here, so this class
 * keeps no presenter or MeApi instance between calls; whether an instance is reused depends
 * entirely on the factories behind each provider.
 */
public final class DaggerMeComponent implements MeComponent {
  /**
   * Hands out the Retrofit held by the base component. It is assigned first in initialize because
   * provideMeServiceProvider captures it when created.
   */
  private Provider<Retrofit> getRetrofitProvider;

  /**
   * Feeds getApiService and the five injectors that take MeApi directly:
   * LoginPerfectInfoDataActivity, ActionDetailsActivity, ActionSearchActivity, CollectionManger
   * and UpdateNumDataUtils.
   */
  private Provider<MeApi> provideMeServiceProvider;

  /**
   * Read only by meFragmentMembersInjector; its presenter factory receives a MeInteractorImpl
   * factory.
   */
  private Provider<MePresenterImpl> mePresenterImplProvider;

  private MembersInjector<MeFragment> meFragmentMembersInjector;

  /**
   * Shared by LoginPerfectInfoDataActivity and EditorProfileActivity, so both screens draw the
   * same kind of editor presenter.
   */
  private Provider<EditorProfilePresenterimpl> editorProfilePresenterimplProvider;

  private MembersInjector<LoginPerfectInfoDataActivity> loginPerfectInfoDataActivityMembersInjector;

  /**
   * Shared by ActionActivity, ActionDetailsActivity, ActionSearchActivity, TrainCustomizedActivity
   * and ActionFragmentActivity.
   */
  private Provider<ActionPresenterImpl> actionPresenterImplProvider;

  private MembersInjector<ActionActivity> actionActivityMembersInjector;

  private MembersInjector<ActionDetailsActivity> actionDetailsActivityMembersInjector;

  private MembersInjector<ActionSearchActivity> actionSearchActivityMembersInjector;

  private MembersInjector<TrainCustomizedActivity> trainCustomizedActivityMembersInjector;

  private MembersInjector<EditorProfileActivity> editorProfileActivityMembersInjector;

  /**
   * Read only by modifyPasswordActivityMembersInjector.
   */
  private Provider<ModifyPasswordPresenterimpl> modifyPasswordPresenterimplProvider;

  private MembersInjector<ModifyPasswordActivity> modifyPasswordActivityMembersInjector;

  /**
   * Read only by aboutActivityMembersInjector.
   */
  private Provider<AboutPresenterimpl> aboutPresenterimplProvider;

  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  /**
   * Shared by UserExperienceActivity, UserUpdateActivity and UserPhotoActivity.
   */
  private Provider<UserPhotoPresenterImpl> userPhotoPresenterImplProvider;

  private MembersInjector<UserExperienceActivity> userExperienceActivityMembersInjector;

  private MembersInjector<UserUpdateActivity> userUpdateActivityMembersInjector;

  /**
   * Shared by AddPrizeActivity and AddExperienceActivity.
   */
  private Provider<UserExperiencePresenterImpl> userExperiencePresenterImplProvider;

  private MembersInjector<AddPrizeActivity> addPrizeActivityMembersInjector;

  private MembersInjector<AddExperienceActivity> addExperienceActivityMembersInjector;

  private MembersInjector<UserPhotoActivity> userPhotoActivityMembersInjector;

  /**
   * Read only by allOrderActivityMembersInjector.
   */
  private Provider<OrderPresenterImpl> orderPresenterImplProvider;

  private MembersInjector<AllOrderActivity> allOrderActivityMembersInjector;

  /**
   * Takes only the MeApi provider; no presenter reaches CollectionManger.
   */
  private MembersInjector<CollectionManger> collectionMangerMembersInjector;

  private MembersInjector<ActionFragmentActivity> actionFragmentActivityMembersInjector;

  /**
   * Shared by PersonalCourseFragment, PersonalCourseListActivity and
   * PersonalHistoryCourseActivity.
   */
  private Provider<CoursePersonalPersenterImpl> coursePersonalPersenterImplProvider;

  private MembersInjector<PersonalCourseFragment> personalCourseFragmentMembersInjector;

  /**
   * Shared by PersonalCourseCreateActivity and CourseCreateStepActivity.
   */
  private Provider<CourseCustomPresenterImpl> courseCustomPresenterImplProvider;

  private MembersInjector<PersonalCourseCreateActivity> personalCourseCreateActivityMembersInjector;

  /**
   * Shared by PersonalCourseDetailsActivity and CoursePlanActivity.
   */
  private Provider<CourseDetailsPresenterImpl> courseDetailsPresenterImplProvider;

  private MembersInjector<PersonalCourseDetailsActivity> personalCourseDetailsActivityMembersInjector;

  private MembersInjector<CoursePlanActivity> coursePlanActivityMembersInjector;

  /**
   * Shared by PersonalQueryActionActivity, PersonalActionDetailsActivity, PersonalFragment and
   * PersonalCoachFragment.
   */
  private Provider<PersonalActionPersenterImpl> personalActionPersenterImplProvider;

  private MembersInjector<PersonalQueryActionActivity> personalQueryActionActivityMembersInjector;

  /**
   * Built without an interactor factory and shared by PersonalApplianceTagActivity and
   * PersonalAddMuscleActivity.
   */
  private Provider<ActionTagsPersenterImpl> actionTagsPersenterImplProvider;

  private MembersInjector<PersonalApplianceTagActivity> personalApplianceTagActivityMembersInjector;

  private MembersInjector<PersonalCourseListActivity> personalCourseListActivityMembersInjector;

  /**
   * Shared by VideoHistoryActivity and PersonalHistoryActivity.
   */
  private Provider<HistoryPresenterimpl> historyPresenterimplProvider;

  private MembersInjector<VideoHistoryActivity> videoHistoryActivityMembersInjector;

  private MembersInjector<PersonalHistoryActivity> personalHistoryActivityMembersInjector;

  /**
   * Read only by courseCustomListActivityMembersInjector.
   */
  private Provider<SportsCoursePresenterImpl> sportsCoursePresenterImplProvider;

  private MembersInjector<CourseCustomListActivity> courseCustomListActivityMembersInjector;

  /**
   * Its presenter factory is paired with a GoToClassInteractorImpl factory; only
   * PersonalReportFragment reads it.
   */
  private Provider<TrainReportPresenterImpl> trainReportPresenterImplProvider;

  private MembersInjector<PersonalReportFragment> personalReportFragmentMembersInjector;

  /**
   * Read only by personalLogFragmentMembersInjector.
   */
  private Provider<LogPersonalPersenterImpl> logPersonalPersenterImplProvider;

  private MembersInjector<PersonalLogFragment> personalLogFragmentMembersInjector;

  private MembersInjector<PersonalHistoryCourseActivity> personalHistoryCourseActivityMembersInjector;

  private MembersInjector<PersonalActionDetailsActivity> personalActionDetailsActivityMembersInjector;

  /**
   * Shared by five screens: PersonalActionListActivity, PersonalClubActionFragment,
   * PersonalActionCoachActivity, and the one-type and two-type manage activities.
   */
  private Provider<PersonalActionTypePersonterImpl> personalActionTypePersonterImplProvider;

  private MembersInjector<PersonalActionListActivity> personalActionListActivityMembersInjector;

  private MembersInjector<PersonalFragment> personalFragmentMembersInjector;

  private MembersInjector<PersonalCoachFragment> personalCoachFragmentMembersInjector;

  private MembersInjector<PersonalClubActionFragment> personalClubActionFragmentMembersInjector;

  private MembersInjector<PersonalActionCoachActivity> personalActionCoachActivityMembersInjector;

  private MembersInjector<PersonalActionOneTypeManageActivity>
      personalActionOneTypeManageActivityMembersInjector;

  private MembersInjector<PersonalActionTwoTypeManageActivity>
      personalActionTwoTypeManageActivityMembersInjector;

  /**
   * Read only by personalActionTagsActivityMembersInjector.
   */
  private Provider<PersonalTagsPersenterImpl> personalTagsPersenterImplProvider;

  private MembersInjector<PersonalActionTagsActivity> personalActionTagsActivityMembersInjector;

  private MembersInjector<PersonalAddMuscleActivity> personalAddMuscleActivityMembersInjector;

  private MembersInjector<CourseCreateStepActivity> courseCreateStepActivityMembersInjector;

  /**
   * Built without an interactor factory; shared by ClubCourseFragment and ClubCourseActivity.
   */
  private Provider<CMClubCoursePresenterImpl> cMClubCoursePresenterImplProvider;

  private MembersInjector<ClubCourseFragment> clubCourseFragmentMembersInjector;

  /**
   * Shared by TrainTemplateActivity, StudentCourseListActivity and StuCourseFragmnet.
   */
  private Provider<StudentCoursePresenterImpl> studentCoursePresenterImplProvider;

  private MembersInjector<TrainTemplateActivity> trainTemplateActivityMembersInjector;

  /**
   * Shared by FindFragment, FindCourseActivity and TopicCourseActivity.
   */
  private Provider<FindPresenterImpl> findPresenterImplProvider;

  private MembersInjector<FindFragment> findFragmentMembersInjector;

  private MembersInjector<FindCourseActivity> findCourseActivityMembersInjector;

  /**
   * Shared by FindVideoActivity, FindVideoFragment and VideoQueryActivity.
   */
  private Provider<FindCoursePersenterImpl> findCoursePersenterImplProvider;

  private MembersInjector<FindVideoActivity> findVideoActivityMembersInjector;

  private MembersInjector<FindVideoFragment> findVideoFragmentMembersInjector;

  private MembersInjector<VideoQueryActivity> videoQueryActivityMembersInjector;

  /**
   * Shared by five screens: TeamTrainActivity, TeamTrainFragment, TeamTrainCreateActivity,
   * TeamTrainlistActivity and TeamDetailsActivity.
   */
  private Provider<TeamTrainPersenterImpl> teamTrainPersenterImplProvider;

  private MembersInjector<TeamTrainActivity> teamTrainActivityMembersInjector;

  private MembersInjector<TeamTrainFragment> teamTrainFragmentMembersInjector;

  private MembersInjector<TeamTrainCreateActivity> teamTrainCreateActivityMembersInjector;

  private MembersInjector<TeamTrainlistActivity> teamTrainlistActivityMembersInjector;

  /**
   * Shared by MessageStudentActivity, MessageCommentActivity and MessageSystemActivity.
   */
  private Provider<MessgePresenterimpl> messgePresenterimplProvider;

  private MembersInjector<MessageStudentActivity> messageStudentActivityMembersInjector;

  private MembersInjector<MessageCommentActivity> messageCommentActivityMembersInjector;

  private MembersInjector<MessageSystemActivity> messageSystemActivityMembersInjector;

  private MembersInjector<TopicCourseActivity> topicCourseActivityMembersInjector;

  /**
   * Read only by videoDetailsActivityMembersInjector.
   */
  private Provider<VideoDetailsPersenterImpl> videoDetailsPersenterImplProvider;

  private MembersInjector<VideoDetailsActivity> videoDetailsActivityMembersInjector;

  /**
   * Takes only the MeApi provider, like collectionMangerMembersInjector.
   */
  private MembersInjector<UpdateNumDataUtils> updateNumDataUtilsMembersInjector;

  private MembersInjector<ClubCourseActivity> clubCourseActivityMembersInjector;

  /**
   * Built without an interactor factory; shared by ClubVideoActivity and ClubVideoDirListActivity.
   */
  private Provider<CMVideoPresenterImpl> cMVideoPresenterImplProvider;

  private MembersInjector<ClubVideoActivity> clubVideoActivityMembersInjector;

  private MembersInjector<StudentCourseListActivity> studentCourseListActivityMembersInjector;

  private MembersInjector<StuCourseFragmnet> stuCourseFragmnetMembersInjector;

  private MembersInjector<ClubVideoDirListActivity> clubVideoDirListActivityMembersInjector;

  private MembersInjector<TeamDetailsActivity> teamDetailsActivityMembersInjector;

  /**
   * Private, so Builder.build is the only caller, and it always passes itself. The assert only
   * runs when JVM assertions are enabled. Without it, a null builder would fail with a
   * NullPointerException when initialize reads builder.baseApiComponent.
   */
  private DaggerMeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder on each call. baseApiComponent must be set on it before build
   * succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the whole graph in one pass. Each create call receives the current value of a field, not
   * a reference to the field. A provider must therefore be assigned above every line that passes
   * it on; moving a line above the assignment it reads would hand null to that factory or
   * injector. The unchecked suppression covers the generic noOp calls.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // An inline Factory rather than a module method, because Retrofit comes from the parent
    // BaseApiComponent and not from a module in this component.
    this.getRetrofitProvider =
        new Factory<Retrofit>() {
          // Copies the base component out of the builder when this factory is constructed. Setter
          // calls made later on the same builder therefore do not change this component.
          private final BaseApiComponent baseApiComponent = builder.baseApiComponent;

          @Override
          public Retrofit get() {
            // Calls getRetrofit again on every get. If the base component returns null,
            // checkNotNull throws a NullPointerException with this message instead of passing null
            // on to the MeApi factory.
            return Preconditions.checkNotNull(
                baseApiComponent.getRetrofit(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // meApiModule is never null here, because build() installs a default MeApiModule when none was
    // set. The factory pulls Retrofit from getRetrofitProvider on demand, so Retrofit is not
    // requested during initialize itself.
    this.provideMeServiceProvider =
        MeApiModule_ProvideMeServiceFactory.create(builder.meApiModule, getRetrofitProvider);

    // The noOp members injector means nothing is field-injected into MePresenterImpl after its
    // factory builds it. The presenter's collaborator comes from the MeInteractorImpl factory
    // passed alongside.
    this.mePresenterImplProvider =
        MePresenterImpl_Factory.create(
            MembersInjectors.<MePresenterImpl>noOp(), MeInteractorImpl_Factory.create());

    // Captures mePresenterImplProvider, which is already assigned on the line above.
    this.meFragmentMembersInjector =
        MeFragment_MembersInjector.create(mePresenterImplProvider);

    // Same pattern as the Me presenter: no field injection, with an EditorProfileInteractorImpl
    // factory supplying the collaborator.
    this.editorProfilePresenterimplProvider =
        EditorProfilePresenterimpl_Factory.create(
            MembersInjectors.<EditorProfilePresenterimpl>noOp(),
            EditorProfileInteractorImpl_Factory.create());

    // The only injector here that takes both MeApi and a presenter from the profile-editing graph,
    // so both providers must already be assigned.
    this.loginPerfectInfoDataActivityMembersInjector =
        LoginPerfectInfoDataActivity_MembersInjector.create(
            provideMeServiceProvider, editorProfilePresenterimplProvider);

    // Built once and reused by five activity injectors below, including ActionFragmentActivity
    // further down.
    this.actionPresenterImplProvider =
        ActionPresenterImpl_Factory.create(
            MembersInjectors.<ActionPresenterImpl>noOp(), ActionInteractorImpl_Factory.create());

    this.actionActivityMembersInjector =
        ActionActivity_MembersInjector.create(actionPresenterImplProvider);

    // Receives the action presenter provider and the MeApi provider in the order the injector's
    // create method declares.
    this.actionDetailsActivityMembersInjector =
        ActionDetailsActivity_MembersInjector.create(
            actionPresenterImplProvider, provideMeServiceProvider);

    // Same two sources as the details screen, so search and details draw from identical providers.
    this.actionSearchActivityMembersInjector =
        ActionSearchActivity_MembersInjector.create(
            actionPresenterImplProvider, provideMeServiceProvider);

    // Reuses the action presenter provider; it does not use a presenter of its own.
    this.trainCustomizedActivityMembersInjector =
        TrainCustomizedActivity_MembersInjector.create(actionPresenterImplProvider);

    this.editorProfileActivityMembersInjector =
        EditorProfileActivity_MembersInjector.create(editorProfilePresenterimplProvider);

    // No field injection; a ModifyPasswordInteractorImpl factory supplies the presenter's
    // collaborator.
    this.modifyPasswordPresenterimplProvider =
        ModifyPasswordPresenterimpl_Factory.create(
            MembersInjectors.<ModifyPasswordPresenterimpl>noOp(),
            ModifyPasswordInteractorImpl_Factory.create());

    this.modifyPasswordActivityMembersInjector =
        ModifyPasswordActivity_MembersInjector.create(modifyPasswordPresenterimplProvider);

    // No field injection; an AboutInteractorImpl factory supplies the collaborator.
    this.aboutPresenterimplProvider =
        AboutPresenterimpl_Factory.create(
            MembersInjectors.<AboutPresenterimpl>noOp(), AboutInteractorImpl_Factory.create());

    this.aboutActivityMembersInjector =
        AboutActivity_MembersInjector.create(aboutPresenterimplProvider);

    // Assigned before the three user-profile injectors that read it.
    this.userPhotoPresenterImplProvider =
        UserPhotoPresenterImpl_Factory.create(
            MembersInjectors.<UserPhotoPresenterImpl>noOp(),
            UserPhotoInteractorImpl_Factory.create());

    // Reads userPhotoPresenterImplProvider, not the user-experience provider assigned a few lines
    // later. The order is valid because this line does not depend on that later field.
    this.userExperienceActivityMembersInjector =
        UserExperienceActivity_MembersInjector.create(userPhotoPresenterImplProvider);

    this.userUpdateActivityMembersInjector =
        UserUpdateActivity_MembersInjector.create(userPhotoPresenterImplProvider);

    // Needed only by the prize and experience injectors that follow.
    this.userExperiencePresenterImplProvider =
        UserExperiencePresenterImpl_Factory.create(
            MembersInjectors.<UserExperiencePresenterImpl>noOp(),
            UserExperienceInteractorImpl_Factory.create());

    this.addPrizeActivityMembersInjector =
        AddPrizeActivity_MembersInjector.create(userExperiencePresenterImplProvider);

    this.addExperienceActivityMembersInjector =
        AddExperienceActivity_MembersInjector.create(userExperiencePresenterImplProvider);

    this.userPhotoActivityMembersInjector =
        UserPhotoActivity_MembersInjector.create(userPhotoPresenterImplProvider);

    // No field injection; an OrderInteractorImpl factory supplies the collaborator.
    this.orderPresenterImplProvider =
        OrderPresenterImpl_Factory.create(
            MembersInjectors.<OrderPresenterImpl>noOp(), OrderInteractorImpl_Factory.create());

    this.allOrderActivityMembersInjector =
        AllOrderActivity_MembersInjector.create(orderPresenterImplProvider);

    // Depends only on provideMeServiceProvider, assigned near the top.
    this.collectionMangerMembersInjector =
        CollectionManger_MembersInjector.create(provideMeServiceProvider);

    // Assigned well after actionPresenterImplProvider, which it reads.
    this.actionFragmentActivityMembersInjector =
        ActionFragmentActivity_MembersInjector.create(actionPresenterImplProvider);

    // Reused later by the course-list and history-course injectors, so it must stay above both.
    this.coursePersonalPersenterImplProvider =
        CoursePersonalPersenterImpl_Factory.create(
            MembersInjectors.<CoursePersonalPersenterImpl>noOp(),
            CoursePersonalInteractorImpl_Factory.create());

    this.personalCourseFragmentMembersInjector =
        PersonalCourseFragment_MembersInjector.create(coursePersonalPersenterImplProvider);

    // Reused by CourseCreateStepActivity near the end of this method.
    this.courseCustomPresenterImplProvider =
        CourseCustomPresenterImpl_Factory.create(
            MembersInjectors.<CourseCustomPresenterImpl>noOp(),
            CourseCustomInteractorImpl_Factory.create());

    this.personalCourseCreateActivityMembersInjector =
        PersonalCourseCreateActivity_MembersInjector.create(courseCustomPresenterImplProvider);

    // Feeds both the course-details and course-plan injectors.
    this.courseDetailsPresenterImplProvider =
        CourseDetailsPresenterImpl_Factory.create(
            MembersInjectors.<CourseDetailsPresenterImpl>noOp(),
            CourseDetailsInteractorImpl_Factory.create());

    this.personalCourseDetailsActivityMembersInjector =
        PersonalCourseDetailsActivity_MembersInjector.create(courseDetailsPresenterImplProvider);

    this.coursePlanActivityMembersInjector =
        CoursePlanActivity_MembersInjector.create(courseDetailsPresenterImplProvider);

    // Reused by the details, personal and coach injectors further down.
    this.personalActionPersenterImplProvider =
        PersonalActionPersenterImpl_Factory.create(
            MembersInjectors.<PersonalActionPersenterImpl>noOp(),
            PersonalActionInteractorImpl_Factory.create());

    this.personalQueryActionActivityMembersInjector =
        PersonalQueryActionActivity_MembersInjector.create(personalActionPersenterImplProvider);

    // The only argument is the noOp injector, so this presenter's factory receives no interactor
    // factory.
    this.actionTagsPersenterImplProvider =
        ActionTagsPersenterImpl_Factory.create(
            MembersInjectors.<ActionTagsPersenterImpl>noOp());

    this.personalApplianceTagActivityMembersInjector =
        PersonalApplianceTagActivity_MembersInjector.create(actionTagsPersenterImplProvider);

    this.personalCourseListActivityMembersInjector =
        PersonalCourseListActivity_MembersInjector.create(coursePersonalPersenterImplProvider);

    // Feeds two history screens.
    this.historyPresenterimplProvider =
        HistoryPresenterimpl_Factory.create(
            MembersInjectors.<HistoryPresenterimpl>noOp(), HistoryInteractorImpl_Factory.create());

    this.videoHistoryActivityMembersInjector =
        VideoHistoryActivity_MembersInjector.create(historyPresenterimplProvider);

    this.personalHistoryActivityMembersInjector =
        PersonalHistoryActivity_MembersInjector.create(historyPresenterimplProvider);

    // Pairs the sports-course presenter with a SportsCourseInteractorImpl factory.
    this.sportsCoursePresenterImplProvider =
        SportsCoursePresenterImpl_Factory.create(
            MembersInjectors.<SportsCoursePresenterImpl>noOp(),
            SportsCourseInteractorImpl_Factory.create());

    this.courseCustomListActivityMembersInjector =
        CourseCustomListActivity_MembersInjector.create(sportsCoursePresenterImplProvider);

    // Pairs TrainReportPresenterImpl with a GoToClassInteractorImpl factory, not with an
    // interactor of a matching name.
    this.trainReportPresenterImplProvider =
        TrainReportPresenterImpl_Factory.create(
            MembersInjectors.<TrainReportPresenterImpl>noOp(),
            GoToClassInteractorImpl_Factory.create());

    this.personalReportFragmentMembersInjector =
        PersonalReportFragment_MembersInjector.create(trainReportPresenterImplProvider);

    // Pairs the log presenter with a LogPersonalInteractorImpl factory.
    this.logPersonalPersenterImplProvider =
        LogPersonalPersenterImpl_Factory.create(
            MembersInjectors.<LogPersonalPersenterImpl>noOp(),
            LogPersonalInteractorImpl_Factory.create());

    this.personalLogFragmentMembersInjector =
        PersonalLogFragment_MembersInjector.create(logPersonalPersenterImplProvider);

    // Reuses coursePersonalPersenterImplProvider from above.
    this.personalHistoryCourseActivityMembersInjector =
        PersonalHistoryCourseActivity_MembersInjector.create(coursePersonalPersenterImplProvider);

    this.personalActionDetailsActivityMembersInjector =
        PersonalActionDetailsActivity_MembersInjector.create(personalActionPersenterImplProvider);

    // Pairs PersonalActionTypePersonterImpl with a CoursePersonalTypeInteractorImpl factory. Five
    // injectors below read this provider.
    this.personalActionTypePersonterImplProvider =
        PersonalActionTypePersonterImpl_Factory.create(
            MembersInjectors.<PersonalActionTypePersonterImpl>noOp(),
            CoursePersonalTypeInteractorImpl_Factory.create());

    this.personalActionListActivityMembersInjector =
        PersonalActionListActivity_MembersInjector.create(personalActionTypePersonterImplProvider);

    this.personalFragmentMembersInjector =
        PersonalFragment_MembersInjector.create(personalActionPersenterImplProvider);

    this.personalCoachFragmentMembersInjector =
        PersonalCoachFragment_MembersInjector.create(personalActionPersenterImplProvider);

    this.personalClubActionFragmentMembersInjector =
        PersonalClubActionFragment_MembersInjector.create(personalActionTypePersonterImplProvider);

    this.personalActionCoachActivityMembersInjector =
        PersonalActionCoachActivity_MembersInjector.create(personalActionTypePersonterImplProvider);

    this.personalActionOneTypeManageActivityMembersInjector =
        PersonalActionOneTypeManageActivity_MembersInjector.create(
            personalActionTypePersonterImplProvider);

    this.personalActionTwoTypeManageActivityMembersInjector =
        PersonalActionTwoTypeManageActivity_MembersInjector.create(
            personalActionTypePersonterImplProvider);

    // Pairs the tags presenter with a PersonalTagsInteractorImpl factory.
    this.personalTagsPersenterImplProvider =
        PersonalTagsPersenterImpl_Factory.create(
            MembersInjectors.<PersonalTagsPersenterImpl>noOp(),
            PersonalTagsInteractorImpl_Factory.create());

    this.personalActionTagsActivityMembersInjector =
        PersonalActionTagsActivity_MembersInjector.create(personalTagsPersenterImplProvider);

    // Reuses actionTagsPersenterImplProvider rather than the personal tags provider assigned just
    // above.
    this.personalAddMuscleActivityMembersInjector =
        PersonalAddMuscleActivity_MembersInjector.create(actionTagsPersenterImplProvider);

    // Reuses courseCustomPresenterImplProvider, so course creation and its step screen share one
    // presenter source.
    this.courseCreateStepActivityMembersInjector =
        CourseCreateStepActivity_MembersInjector.create(courseCustomPresenterImplProvider);

    // The only argument is the noOp injector, so no interactor factory is passed.
    this.cMClubCoursePresenterImplProvider =
        CMClubCoursePresenterImpl_Factory.create(
            MembersInjectors.<CMClubCoursePresenterImpl>noOp());

    this.clubCourseFragmentMembersInjector =
        ClubCourseFragment_MembersInjector.create(cMClubCoursePresenterImplProvider);

    // Makes its own CourseCustomInteractorImpl factory call, separate from the one used for
    // CourseCustomPresenterImpl. Nothing is shared between the two at this level.
    this.studentCoursePresenterImplProvider =
        StudentCoursePresenterImpl_Factory.create(
            MembersInjectors.<StudentCoursePresenterImpl>noOp(),
            CourseCustomInteractorImpl_Factory.create());

    this.trainTemplateActivityMembersInjector =
        TrainTemplateActivity_MembersInjector.create(studentCoursePresenterImplProvider);

    // Feeds FindFragment, FindCourseActivity and, later on, TopicCourseActivity.
    this.findPresenterImplProvider =
        FindPresenterImpl_Factory.create(
            MembersInjectors.<FindPresenterImpl>noOp(), FindInteractorImpl_Factory.create());

    this.findFragmentMembersInjector =
        FindFragment_MembersInjector.create(findPresenterImplProvider);

    this.findCourseActivityMembersInjector =
        FindCourseActivity_MembersInjector.create(findPresenterImplProvider);

    // Feeds the two video screens and the video query screen below.
    this.findCoursePersenterImplProvider =
        FindCoursePersenterImpl_Factory.create(
            MembersInjectors.<FindCoursePersenterImpl>noOp(),
            FindCourseInteractorImpl_Factory.create());

    this.findVideoActivityMembersInjector =
        FindVideoActivity_MembersInjector.create(findCoursePersenterImplProvider);

    this.findVideoFragmentMembersInjector =
        FindVideoFragment_MembersInjector.create(findCoursePersenterImplProvider);

    this.videoQueryActivityMembersInjector =
        VideoQueryActivity_MembersInjector.create(findCoursePersenterImplProvider);

    // Assigned before the four team-training injectors that follow and the team-details injector
    // at the end.
    this.teamTrainPersenterImplProvider =
        TeamTrainPersenterImpl_Factory.create(
            MembersInjectors.<TeamTrainPersenterImpl>noOp(),
            TeamTrainInteractorImpl_Factory.create());

    this.teamTrainActivityMembersInjector =
        TeamTrainActivity_MembersInjector.create(teamTrainPersenterImplProvider);

    this.teamTrainFragmentMembersInjector =
        TeamTrainFragment_MembersInjector.create(teamTrainPersenterImplProvider);

    this.teamTrainCreateActivityMembersInjector =
        TeamTrainCreateActivity_MembersInjector.create(teamTrainPersenterImplProvider);

    this.teamTrainlistActivityMembersInjector =
        TeamTrainlistActivity_MembersInjector.create(teamTrainPersenterImplProvider);

    // Feeds all three message screens.
    this.messgePresenterimplProvider =
        MessgePresenterimpl_Factory.create(
            MembersInjectors.<MessgePresenterimpl>noOp(),
            MessageInteractorImpl_Factory.create());

    this.messageStudentActivityMembersInjector =
        MessageStudentActivity_MembersInjector.create(messgePresenterimplProvider);

    this.messageCommentActivityMembersInjector =
        MessageCommentActivity_MembersInjector.create(messgePresenterimplProvider);

    this.messageSystemActivityMembersInjector =
        MessageSystemActivity_MembersInjector.create(messgePresenterimplProvider);

    // Reads findPresenterImplProvider, which was assigned earlier, so it can sit here among
    // unrelated lines.
    this.topicCourseActivityMembersInjector =
        TopicCourseActivity_MembersInjector.create(findPresenterImplProvider);

    // Pairs the video-details presenter with a VideoDetailsInteractorImpl factory.
    this.videoDetailsPersenterImplProvider =
        VideoDetailsPersenterImpl_Factory.create(
            MembersInjectors.<VideoDetailsPersenterImpl>noOp(),
            VideoDetailsInteractorImpl_Factory.create());

    this.videoDetailsActivityMembersInjector =
        VideoDetailsActivity_MembersInjector.create(videoDetailsPersenterImplProvider);

    // Like CollectionManger, the only dependency is the MeApi provider.
    this.updateNumDataUtilsMembersInjector =
        UpdateNumDataUtils_MembersInjector.create(provideMeServiceProvider);

    // Reuses the club-course provider created for ClubCourseFragment.
    this.clubCourseActivityMembersInjector =
        ClubCourseActivity_MembersInjector.create(cMClubCoursePresenterImplProvider);

    // The only argument is the noOp injector, so no interactor factory is passed.
    this.cMVideoPresenterImplProvider =
        CMVideoPresenterImpl_Factory.create(MembersInjectors.<CMVideoPresenterImpl>noOp());

    this.clubVideoActivityMembersInjector =
        ClubVideoActivity_MembersInjector.create(cMVideoPresenterImplProvider);

    // Reuses studentCoursePresenterImplProvider, the same provider that TrainTemplateActivity
    // uses.
    this.studentCourseListActivityMembersInjector =
        StudentCourseListActivity_MembersInjector.create(studentCoursePresenterImplProvider);

    this.stuCourseFragmnetMembersInjector =
        StuCourseFragmnet_MembersInjector.create(studentCoursePresenterImplProvider);

    // Reuses cMVideoPresenterImplProvider, shared with ClubVideoActivity.
    this.clubVideoDirListActivityMembersInjector =
        ClubVideoDirListActivity_MembersInjector.create(cMVideoPresenterImplProvider);

    // Last assignment. It reads the team-train provider, so it must stay below that provider's
    // assignment.
    this.teamDetailsActivityMembersInjector =
        TeamDetailsActivity_MembersInjector.create(teamTrainPersenterImplProvider);
  }

  /**
   * Each call goes through provideMeServiceProvider to the module's factory, which pulls Retrofit
   * from the base component via getRetrofitProvider. This class stores no MeApi between calls.
   */
  @Override
  public MeApi getApiService() {
    return provideMeServiceProvider.get();
  }

  /**
   * Supplies MeFragment from mePresenterImplProvider, whose presenter is built with a
   * MeInteractorImpl factory.
   */
  @Override
  public void inject(MeFragment fragment) {
    meFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies both the MeApi and the editor-profile presenter providers through the one injector
   * built for this activity.
   */
  @Override
  public void inject(LoginPerfectInfoDataActivity loginPerfectInfoDataActivity) {
    loginPerfectInfoDataActivityMembersInjector.injectMembers(loginPerfectInfoDataActivity);
  }

  /**
   * Supplies the shared action presenter provider only.
   */
  @Override
  public void inject(ActionActivity activity) {
    actionActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action presenter together with MeApi.
   */
  @Override
  public void inject(ActionDetailsActivity activity) {
    actionDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Receives the same action presenter and MeApi sources as the details screen.
   */
  @Override
  public void inject(ActionSearchActivity activity) {
    actionSearchActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action presenter provider, the same one that ActionActivity uses.
   */
  @Override
  public void inject(TrainCustomizedActivity activity) {
    trainCustomizedActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the editor-profile presenter, which is also used by LoginPerfectInfoDataActivity.
   */
  @Override
  public void inject(EditorProfileActivity activity) {
    editorProfileActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the modify-password presenter built with its own interactor factory.
   */
  @Override
  public void inject(ModifyPasswordActivity activity) {
    modifyPasswordActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the about presenter built with an AboutInteractorImpl factory.
   */
  @Override
  public void inject(AboutActivity activity) {
    aboutActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the user-photo presenter provider, not the user-experience presenter.
   */
  @Override
  public void inject(UserExperienceActivity activity) {
    userExperienceActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same user-photo presenter provider as UserExperienceActivity.
   */
  @Override
  public void inject(UserUpdateActivity activity) {
    userUpdateActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the user-experience presenter provider.
   */
  @Override
  public void inject(AddPrizeActivity activity) {
    addPrizeActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same user-experience presenter provider as AddPrizeActivity.
   */
  @Override
  public void inject(AddExperienceActivity activity) {
    addExperienceActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the user-photo presenter provider.
   */
  @Override
  public void inject(UserPhotoActivity activity) {
    userPhotoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the order presenter provider.
   */
  @Override
  public void inject(AllOrderActivity activity) {
    allOrderActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The parameter is named activity, but the type is CollectionManger. Only MeApi reaches it
   * through this injector.
   */
  @Override
  public void inject(CollectionManger activity) {
    collectionMangerMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the shared action presenter provider.
   */
  @Override
  public void inject(ActionFragmentActivity activity) {
    actionFragmentActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses a noOp injector, so the call changes nothing on the fragment and no provider is
   * consulted. It exists to satisfy the MeComponent overload.
   */
  @Override
  public void inject(CourseFragment activity) {
    MembersInjectors.<CourseFragment>noOp().injectMembers(activity);
  }

  /**
   * Supplies the course-personal presenter provider.
   */
  @Override
  public void inject(PersonalCourseFragment activity) {
    personalCourseFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the course-custom presenter provider, shared with CourseCreateStepActivity.
   */
  @Override
  public void inject(PersonalCourseCreateActivity activity) {
    personalCourseCreateActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the course-details presenter provider.
   */
  @Override
  public void inject(PersonalCourseDetailsActivity activity) {
    personalCourseDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same course-details presenter provider as the details screen.
   */
  @Override
  public void inject(CoursePlanActivity activity) {
    coursePlanActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the personal-action presenter provider.
   */
  @Override
  public void inject(PersonalQueryActionActivity activity) {
    personalQueryActionActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action-tags presenter, whose factory receives no interactor.
   */
  @Override
  public void inject(PersonalApplianceTagActivity activity) {
    personalApplianceTagActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the course-personal presenter provider, shared with PersonalCourseFragment.
   */
  @Override
  public void inject(PersonalCourseListActivity activity) {
    personalCourseListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the history presenter provider.
   */
  @Override
  public void inject(VideoHistoryActivity activity) {
    videoHistoryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same history presenter provider as VideoHistoryActivity.
   */
  @Override
  public void inject(PersonalHistoryActivity activity) {
    personalHistoryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the sports-course presenter provider.
   */
  @Override
  public void inject(CourseCustomListActivity activity) {
    courseCustomListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies TrainReportPresenterImpl, built with the GoToClassInteractorImpl factory.
   */
  @Override
  public void inject(PersonalReportFragment activity) {
    personalReportFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the log presenter provider.
   */
  @Override
  public void inject(PersonalLogFragment activity) {
    personalLogFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the course-personal presenter provider once more.
   */
  @Override
  public void inject(PersonalHistoryCourseActivity activity) {
    personalHistoryCourseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the personal-action presenter provider.
   */
  @Override
  public void inject(PersonalActionDetailsActivity activity) {
    personalActionDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action-type presenter provider.
   */
  @Override
  public void inject(PersonalActionListActivity activity) {
    personalActionListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the personal-action presenter provider.
   */
  @Override
  public void inject(PersonalFragment activity) {
    personalFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same personal-action presenter provider as PersonalFragment.
   */
  @Override
  public void inject(PersonalCoachFragment activity) {
    personalCoachFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action-type presenter provider, not the personal-action one.
   */
  @Override
  public void inject(PersonalClubActionFragment activity) {
    personalClubActionFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action-type presenter provider.
   */
  @Override
  public void inject(PersonalActionCoachActivity activity) {
    personalActionCoachActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action-type presenter provider.
   */
  @Override
  public void inject(PersonalActionOneTypeManageActivity activity) {
    personalActionOneTypeManageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same action-type presenter provider as the one-type manage screen.
   */
  @Override
  public void inject(PersonalActionTwoTypeManageActivity activity) {
    personalActionTwoTypeManageActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the personal-tags presenter provider.
   */
  @Override
  public void inject(PersonalActionTagsActivity activity) {
    personalActionTagsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the action-tags presenter provider, shared with the appliance-tag screen.
   */
  @Override
  public void inject(PersonalAddMuscleActivity activity) {
    personalAddMuscleActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the course-custom presenter provider.
   */
  @Override
  public void inject(CourseCreateStepActivity activity) {
    courseCreateStepActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the club-course presenter provider.
   */
  @Override
  public void inject(ClubCourseFragment fragment) {
    clubCourseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the student-course presenter provider.
   */
  @Override
  public void inject(TrainTemplateActivity trainTemplateActivity) {
    trainTemplateActivityMembersInjector.injectMembers(trainTemplateActivity);
  }

  /**
   * Supplies the find presenter provider.
   */
  @Override
  public void inject(FindFragment activity) {
    findFragmentMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same find presenter provider as FindFragment.
   */
  @Override
  public void inject(FindCourseActivity activity) {
    findCourseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the find-course presenter provider.
   */
  @Override
  public void inject(FindVideoActivity activity) {
    findVideoActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same find-course presenter provider as FindVideoActivity.
   */
  @Override
  public void inject(FindVideoFragment findVideoFragment) {
    findVideoFragmentMembersInjector.injectMembers(findVideoFragment);
  }

  /**
   * Supplies the find-course presenter provider.
   */
  @Override
  public void inject(VideoQueryActivity activity) {
    videoQueryActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the team-train presenter provider.
   */
  @Override
  public void inject(TeamTrainActivity activity) {
    teamTrainActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same team-train presenter provider as TeamTrainActivity.
   */
  @Override
  public void inject(TeamTrainFragment fragment) {
    teamTrainFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Supplies the team-train presenter provider.
   */
  @Override
  public void inject(TeamTrainCreateActivity activity) {
    teamTrainCreateActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the team-train presenter provider.
   */
  @Override
  public void inject(TeamTrainlistActivity activity) {
    teamTrainlistActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses a noOp injector, so nothing is set on this activity. MessageSystemActivity, by contrast,
   * does receive the message presenter.
   */
  @Override
  public void inject(SystemMessageActivity activity) {
    MembersInjectors.<SystemMessageActivity>noOp().injectMembers(activity);
  }

  /**
   * Supplies the message presenter provider.
   */
  @Override
  public void inject(MessageStudentActivity activity) {
    messageStudentActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the message presenter provider.
   */
  @Override
  public void inject(MessageCommentActivity activity) {
    messageCommentActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the message presenter provider.
   */
  @Override
  public void inject(MessageSystemActivity activity) {
    messageSystemActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the find presenter provider rather than the find-course one.
   */
  @Override
  public void inject(TopicCourseActivity activity) {
    topicCourseActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the video-details presenter provider.
   */
  @Override
  public void inject(VideoDetailsActivity activity) {
    videoDetailsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Uses a noOp injector, so the fragment is left unchanged.
   */
  @Override
  public void inject(AttendClassFragment activity) {
    MembersInjectors.<AttendClassFragment>noOp().injectMembers(activity);
  }

  /**
   * Only MeApi reaches this object through its injector.
   */
  @Override
  public void inject(UpdateNumDataUtils utils) {
    updateNumDataUtilsMembersInjector.injectMembers(utils);
  }

  /**
   * Supplies the club-course presenter provider, shared with ClubCourseFragment.
   */
  @Override
  public void inject(ClubCourseActivity clubCourseActivity) {
    clubCourseActivityMembersInjector.injectMembers(clubCourseActivity);
  }

  /**
   * Supplies the club-video presenter provider.
   */
  @Override
  public void inject(ClubVideoActivity clubVideoActivity) {
    clubVideoActivityMembersInjector.injectMembers(clubVideoActivity);
  }

  /**
   * Uses a noOp injector, so no presenter reaches this fragment, unlike ClubVideoActivity.
   */
  @Override
  public void inject(ClubVideoFragment clubVideoFragment) {
    MembersInjectors.<ClubVideoFragment>noOp().injectMembers(clubVideoFragment);
  }

  /**
   * Supplies the student-course presenter provider.
   */
  @Override
  public void inject(StudentCourseListActivity activity) {
    studentCourseListActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Supplies the same student-course presenter provider as StudentCourseListActivity.
   */
  @Override
  public void inject(StuCourseFragmnet stuCourseFragmnet) {
    stuCourseFragmnetMembersInjector.injectMembers(stuCourseFragmnet);
  }

  /**
   * Supplies the club-video presenter provider.
   */
  @Override
  public void inject(ClubVideoDirListActivity clubVideoDirActivity) {
    clubVideoDirListActivityMembersInjector.injectMembers(clubVideoDirActivity);
  }

  /**
   * The parameter name reads clubVideoDirActivity, but the type is TeamDetailsActivity. It
   * receives the team-train presenter provider.
   */
  @Override
  public void inject(TeamDetailsActivity clubVideoDirActivity) {
    teamDetailsActivityMembersInjector.injectMembers(clubVideoDirActivity);
  }

  /**
   * Collects the module and parent component before construction. Fields stay set after build, so
   * calling build twice yields two components that share the same MeApiModule and BaseApiComponent
   * objects.
   */
  public static final class Builder {
    /**
     * Optional; build fills it with a new MeApiModule when left unset.
     */
    private MeApiModule meApiModule;

    /**
     * Required; build throws if it is still null.
     */
    private BaseApiComponent baseApiComponent;

    /**
     * Private, so builder() is the only way to obtain an instance.
     */
    private Builder() {}

    /**
     * Example: with only baseApiComponent set, meApiModule is null, so a default module is stored
     * on the builder and a component is returned. With baseApiComponent unset, build throws
     * IllegalStateException, whatever the module.
     */
    public MeComponent build() {
      // Fills the default before the required check. The default is then kept on the builder even
      // when the check below throws.
      if (meApiModule == null) {
        this.meApiModule = new MeApiModule();
      }
      // The message is the base component's canonical class name followed by "must be set".
      if (baseApiComponent == null) {
        throw new IllegalStateException(BaseApiComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize reads both fields from it.
      return new DaggerMeComponent(this);
    }

    /**
     * Rejects null with a NullPointerException from checkNotNull. It returns the same builder so
     * calls can be chained.
     */
    public Builder meApiModule(MeApiModule meApiModule) {
      // A later call replaces the module set earlier, but only until build runs.
      this.meApiModule = Preconditions.checkNotNull(meApiModule);
      return this;
    }

    /**
     * Rejects null with a NullPointerException. It returns the same builder for chaining.
     */
    public Builder baseApiComponent(BaseApiComponent baseApiComponent) {
      // Copied into the Retrofit factory during initialize, so a later replacement on this builder
      // does not affect components that are already built.
      this.baseApiComponent = Preconditions.checkNotNull(baseApiComponent);
      return this;
    }
  }
}
