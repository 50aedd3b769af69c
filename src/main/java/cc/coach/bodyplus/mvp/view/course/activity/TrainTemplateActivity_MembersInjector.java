/*
 * Sets the presenter field of a TrainTemplateActivity from a Provider of
 * StudentCoursePresenterImpl. create builds the injector, and injectMembers throws
 * NullPointerException on a null activity before calling get.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainTemplateActivity_MembersInjector implements MembersInjector<TrainTemplateActivity> {
  private final Provider<StudentCoursePresenterImpl> presenterProvider;

  public TrainTemplateActivity_MembersInjector(
      Provider<StudentCoursePresenterImpl> presenterProvider) {
    // This assert is active only when assertions are enabled; otherwise a null provider fails
    // later, at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainTemplateActivity> create(
      Provider<StudentCoursePresenterImpl> presenterProvider) {
    return new TrainTemplateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainTemplateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
