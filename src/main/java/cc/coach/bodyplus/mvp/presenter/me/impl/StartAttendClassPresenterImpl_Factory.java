/*
 * Builds StartAttendClassPresenterImpl objects for Dagger. Each get() asks the provider for a
 * fresh interactor and passes it to the presenter's constructor. It then runs the members injector
 * on the new object, so injected fields are filled before the object is returned. The static
 * create method is the entry point that wires both dependencies into a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.StartAttendClassInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StartAttendClassPresenterImpl_Factory implements Factory<StartAttendClassPresenterImpl> {
  private final MembersInjector<StartAttendClassPresenterImpl> startAttendClassPresenterImplMembersInjector;
  private final Provider<StartAttendClassInteractorImpl> sportsCourseInteractorProvider;

  public StartAttendClassPresenterImpl_Factory(
      MembersInjector<StartAttendClassPresenterImpl> startAttendClassPresenterImplMembersInjector,
      Provider<StartAttendClassInteractorImpl> sportsCourseInteractorProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null argument is stored here, and a null provider shows up only when get() calls it.
    assert startAttendClassPresenterImplMembersInjector != null;
    this.startAttendClassPresenterImplMembersInjector = startAttendClassPresenterImplMembersInjector;
    assert sportsCourseInteractorProvider != null;
    this.sportsCourseInteractorProvider = sportsCourseInteractorProvider;
  }

  @Override
  public StartAttendClassPresenterImpl get() {
    // A new presenter is built on every call, and the interactor is fetched from the provider each
    // time.
    return MembersInjectors.injectMembers(
        startAttendClassPresenterImplMembersInjector,
        new StartAttendClassPresenterImpl(sportsCourseInteractorProvider.get()));
  }

  public static Factory<StartAttendClassPresenterImpl> create(
      MembersInjector<StartAttendClassPresenterImpl> startAttendClassPresenterImplMembersInjector,
      Provider<StartAttendClassInteractorImpl> sportsCourseInteractorProvider) {
    return new StartAttendClassPresenterImpl_Factory(
        startAttendClassPresenterImplMembersInjector, sportsCourseInteractorProvider);
  }
}
