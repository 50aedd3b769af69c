/*
 * Builds PersonalActionTypePersonterImpl: get() takes a CoursePersonalTypeInteractorImpl from its
 * provider, passes it to the constructor, then runs the members injector on the new object before
 * returning it. Each get() call yields a fresh presenter, while the provider decides whether the
 * interactor is shared.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.interactor.impl.CoursePersonalTypeInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalActionTypePersonterImpl_Factory implements Factory<PersonalActionTypePersonterImpl> {
  private final MembersInjector<PersonalActionTypePersonterImpl>
      personalActionTypePersonterImplMembersInjector;

  private final Provider<CoursePersonalTypeInteractorImpl> courseInteractorProvider;

  public PersonalActionTypePersonterImpl_Factory(
      MembersInjector<PersonalActionTypePersonterImpl>
          personalActionTypePersonterImplMembersInjector,
      Provider<CoursePersonalTypeInteractorImpl> courseInteractorProvider) {
    // These asserts only run when assertions are enabled; otherwise a null argument is stored and
    // fails only when get() uses it.
    assert personalActionTypePersonterImplMembersInjector != null;
    this.personalActionTypePersonterImplMembersInjector =
        personalActionTypePersonterImplMembersInjector;
    assert courseInteractorProvider != null;
    this.courseInteractorProvider = courseInteractorProvider;
  }

  @Override
  public PersonalActionTypePersonterImpl get() {
    // Constructor injection happens first, so member injection sees an object that already holds
    // its interactor.
    return MembersInjectors.injectMembers(
        personalActionTypePersonterImplMembersInjector,
        new PersonalActionTypePersonterImpl(courseInteractorProvider.get()));
  }

  /**
   * Static entry point that simply wraps the constructor, with the same null checks on both
   * arguments.
   */
  public static Factory<PersonalActionTypePersonterImpl> create(
      MembersInjector<PersonalActionTypePersonterImpl>
          personalActionTypePersonterImplMembersInjector,
      Provider<CoursePersonalTypeInteractorImpl> courseInteractorProvider) {
    return new PersonalActionTypePersonterImpl_Factory(
        personalActionTypePersonterImplMembersInjector, courseInteractorProvider);
  }
}
