/*
 * Supplies StudentCoursePresenterImpl instances: get() fetches an interactor from the provider,
 * constructs the presenter with it, then applies the members injector before returning the new
 * object. Each call creates a separate presenter.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseCustomInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StudentCoursePresenterImpl_Factory implements Factory<StudentCoursePresenterImpl> {
  private final MembersInjector<StudentCoursePresenterImpl>
      studentCoursePresenterImplMembersInjector;

  private final Provider<CourseCustomInteractorImpl> interactorProvider;

  public StudentCoursePresenterImpl_Factory(
      MembersInjector<StudentCoursePresenterImpl> studentCoursePresenterImplMembersInjector,
      Provider<CourseCustomInteractorImpl> interactorProvider) {
    // These checks take effect only with assertions enabled; otherwise a null is stored and fails
    // when get() runs.
    assert studentCoursePresenterImplMembersInjector != null;
    this.studentCoursePresenterImplMembersInjector = studentCoursePresenterImplMembersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public StudentCoursePresenterImpl get() {
    // The interactor provider is still called on every get(), even though the constructor body
    // does not use the value.
    return MembersInjectors.injectMembers(
        studentCoursePresenterImplMembersInjector,
        new StudentCoursePresenterImpl(interactorProvider.get()));
  }

  /**
   * Static helper that just forwards both arguments to the constructor.
   */
  public static Factory<StudentCoursePresenterImpl> create(
      MembersInjector<StudentCoursePresenterImpl> studentCoursePresenterImplMembersInjector,
      Provider<CourseCustomInteractorImpl> interactorProvider) {
    return new StudentCoursePresenterImpl_Factory(
        studentCoursePresenterImplMembersInjector, interactorProvider);
  }
}
