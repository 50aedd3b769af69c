/*
 * Builds CoursePersonalPersenterImpl instances for dependency injection. get() takes a
 * CoursePersonalInteractorImpl from the provider, passes it to the constructor, then runs the
 * members injector on the new presenter and returns it. create() is a static shortcut to the
 * constructor with the same two arguments. The null asserts only take effect when Java assertions
 * are enabled.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.interactor.impl.CoursePersonalInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CoursePersonalPersenterImpl_Factory implements Factory<CoursePersonalPersenterImpl> {
  private final MembersInjector<CoursePersonalPersenterImpl>
      coursePersonalPersenterImplMembersInjector;

  private final Provider<CoursePersonalInteractorImpl> aboutInteractorProvider;

  public CoursePersonalPersenterImpl_Factory(
      MembersInjector<CoursePersonalPersenterImpl> coursePersonalPersenterImplMembersInjector,
      Provider<CoursePersonalInteractorImpl> aboutInteractorProvider) {
    assert coursePersonalPersenterImplMembersInjector != null;
    this.coursePersonalPersenterImplMembersInjector = coursePersonalPersenterImplMembersInjector;
    assert aboutInteractorProvider != null;
    this.aboutInteractorProvider = aboutInteractorProvider;
  }

  @Override
  public CoursePersonalPersenterImpl get() {
    // Constructor injection comes first and member injection runs on the finished object. Each
    // get() returns a new presenter, and whether the interactor is shared depends on the provider.
    return MembersInjectors.injectMembers(
        coursePersonalPersenterImplMembersInjector,
        new CoursePersonalPersenterImpl(aboutInteractorProvider.get()));
  }

  public static Factory<CoursePersonalPersenterImpl> create(
      MembersInjector<CoursePersonalPersenterImpl> coursePersonalPersenterImplMembersInjector,
      Provider<CoursePersonalInteractorImpl> aboutInteractorProvider) {
    return new CoursePersonalPersenterImpl_Factory(
        coursePersonalPersenterImplMembersInjector, aboutInteractorProvider);
  }
}
