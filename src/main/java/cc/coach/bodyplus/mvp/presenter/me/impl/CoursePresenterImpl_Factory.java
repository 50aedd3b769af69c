/*
 * Dagger factory for CoursePresenterImpl: each get() makes a new presenter from the interactor
 * provider and then applies the members injector to it.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CoursePresenterImpl_Factory implements Factory<CoursePresenterImpl> {
  private final MembersInjector<CoursePresenterImpl> coursePresenterImplMembersInjector;

  private final Provider<CourseInteractorImpl> courseInteractorProvider;

  public CoursePresenterImpl_Factory(
      MembersInjector<CoursePresenterImpl> coursePresenterImplMembersInjector,
      Provider<CourseInteractorImpl> courseInteractorProvider) {
    // The arguments are checked only when assertions are enabled in the JVM; otherwise a null is
    // stored as it is.
    assert coursePresenterImplMembersInjector != null;
    this.coursePresenterImplMembersInjector = coursePresenterImplMembersInjector;
    assert courseInteractorProvider != null;
    this.courseInteractorProvider = courseInteractorProvider;
  }

  @Override
  public CoursePresenterImpl get() {
    // The presenter is constructed first, because member injection needs the built object.
    return MembersInjectors.injectMembers(
        coursePresenterImplMembersInjector, new CoursePresenterImpl(courseInteractorProvider.get()));
  }

  /**
   * Creates the factory. No presenter is built until get().
   */
  public static Factory<CoursePresenterImpl> create(
      MembersInjector<CoursePresenterImpl> coursePresenterImplMembersInjector,
      Provider<CourseInteractorImpl> courseInteractorProvider) {
    return new CoursePresenterImpl_Factory(
        coursePresenterImplMembersInjector, courseInteractorProvider);
  }
}
