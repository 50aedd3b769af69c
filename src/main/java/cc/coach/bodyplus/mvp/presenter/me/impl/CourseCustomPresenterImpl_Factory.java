/*
 * Builds CourseCustomPresenterImpl instances. Each get() obtains a CourseCustomInteractorImpl from
 * the provider and constructs a new presenter with it. It then applies the members injector before
 * returning, so callers receive a presenter with member injection already done.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseCustomInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CourseCustomPresenterImpl_Factory implements Factory<CourseCustomPresenterImpl> {
  private final MembersInjector<CourseCustomPresenterImpl> courseCustomPresenterImplMembersInjector;

  private final Provider<CourseCustomInteractorImpl> interactorProvider;

  public CourseCustomPresenterImpl_Factory(
      MembersInjector<CourseCustomPresenterImpl> courseCustomPresenterImplMembersInjector,
      Provider<CourseCustomInteractorImpl> interactorProvider) {
    // These asserts take effect only when Java assertions are enabled.
    assert courseCustomPresenterImplMembersInjector != null;
    this.courseCustomPresenterImplMembersInjector = courseCustomPresenterImplMembersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CourseCustomPresenterImpl get() {
    return MembersInjectors.injectMembers(
        courseCustomPresenterImplMembersInjector,
        new CourseCustomPresenterImpl(interactorProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same two dependencies in the same order.
   */
  public static Factory<CourseCustomPresenterImpl> create(
      MembersInjector<CourseCustomPresenterImpl> courseCustomPresenterImplMembersInjector,
      Provider<CourseCustomInteractorImpl> interactorProvider) {
    return new CourseCustomPresenterImpl_Factory(
        courseCustomPresenterImplMembersInjector, interactorProvider);
  }
}
