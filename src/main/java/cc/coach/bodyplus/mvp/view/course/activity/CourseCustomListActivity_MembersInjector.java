/*
 * Dagger members injector for CourseCustomListActivity that sets its sportsCoursePresenter field
 * from a stored Provider. The activity's onCreate uses that field right after super.onCreate, so
 * the field must already be set by then.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.SportsCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCustomListActivity_MembersInjector
    implements MembersInjector<CourseCustomListActivity> {
  private final Provider<SportsCoursePresenterImpl> sportsCoursePresenterProvider;

  public CourseCustomListActivity_MembersInjector(
      Provider<SportsCoursePresenterImpl> sportsCoursePresenterProvider) {
    assert sportsCoursePresenterProvider != null;
    this.sportsCoursePresenterProvider = sportsCoursePresenterProvider;
  }

  public static MembersInjector<CourseCustomListActivity> create(
      Provider<SportsCoursePresenterImpl> sportsCoursePresenterProvider) {
    return new CourseCustomListActivity_MembersInjector(sportsCoursePresenterProvider);
  }

  @Override
  public void injectMembers(CourseCustomListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sportsCoursePresenter = sportsCoursePresenterProvider.get();
  }

  /**
   * Static variant that injects only this field from a Provider passed on each call, without the
   * null check done by injectMembers; a null instance fails at the assignment.
   */
  public static void injectSportsCoursePresenter(
      CourseCustomListActivity instance,
      Provider<SportsCoursePresenterImpl> sportsCoursePresenterProvider) {
    instance.sportsCoursePresenter = sportsCoursePresenterProvider.get();
  }
}
