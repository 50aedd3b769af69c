/*
 * Dagger members injector for CourseCreateStepActivity: the constructor keeps a Provider of
 * CourseCustomPresenterImpl, and injectMembers assigns one get() result to the activity's
 * presenter field.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.CourseCustomPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseCreateStepActivity_MembersInjector implements MembersInjector<CourseCreateStepActivity> {
  private final Provider<CourseCustomPresenterImpl> presenterProvider;

  public CourseCreateStepActivity_MembersInjector(
      Provider<CourseCustomPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CourseCreateStepActivity> create(
      Provider<CourseCustomPresenterImpl> presenterProvider) {
    return new CourseCreateStepActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CourseCreateStepActivity instance) {
    // Passing null throws a NullPointerException with a fixed message instead of failing later on
    // the field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
