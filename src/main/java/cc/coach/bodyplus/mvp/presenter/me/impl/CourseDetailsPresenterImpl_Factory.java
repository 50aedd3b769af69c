/*
 * Dagger factory that builds a CourseDetailsPresenterImpl: get() constructs one with the
 * interactor from its provider and then runs the members injector on it.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseDetailsInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CourseDetailsPresenterImpl_Factory implements Factory<CourseDetailsPresenterImpl> {
  private final MembersInjector<CourseDetailsPresenterImpl> courseDetailsPresenterImplMembersInjector;

  private final Provider<CourseDetailsInteractorImpl> courseInteractorProvider;

  public CourseDetailsPresenterImpl_Factory(
      MembersInjector<CourseDetailsPresenterImpl> courseDetailsPresenterImplMembersInjector,
      Provider<CourseDetailsInteractorImpl> courseInteractorProvider) {
    // These null checks run only when the JVM has assertions enabled.
    assert courseDetailsPresenterImplMembersInjector != null;
    this.courseDetailsPresenterImplMembersInjector = courseDetailsPresenterImplMembersInjector;
    assert courseInteractorProvider != null;
    this.courseInteractorProvider = courseInteractorProvider;
  }

  @Override
  public CourseDetailsPresenterImpl get() {
    // Each call builds a new presenter. Whether the interactor is new or shared depends on the
    // provider's binding. Member injection runs on the already constructed object.
    return MembersInjectors.injectMembers(
        courseDetailsPresenterImplMembersInjector,
        new CourseDetailsPresenterImpl(courseInteractorProvider.get()));
  }

  /**
   * Static entry point that wraps the two dependencies without building a presenter yet.
   */
  public static Factory<CourseDetailsPresenterImpl> create(
      MembersInjector<CourseDetailsPresenterImpl> courseDetailsPresenterImplMembersInjector,
      Provider<CourseDetailsInteractorImpl> courseInteractorProvider) {
    return new CourseDetailsPresenterImpl_Factory(
        courseDetailsPresenterImplMembersInjector, courseInteractorProvider);
  }
}
