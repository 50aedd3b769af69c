/*
 * Dagger Factory for SportsCoursePresenterImpl. get() builds a new presenter from the provider's
 * SportsCourseInteractorImpl and runs the members injector on it before returning it. The static
 * create() builds the factory from the same two arguments.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.SportsCourseInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SportsCoursePresenterImpl_Factory implements Factory<SportsCoursePresenterImpl> {
  private final MembersInjector<SportsCoursePresenterImpl> sportsCoursePresenterImplMembersInjector;

  private final Provider<SportsCourseInteractorImpl> sportsCourseInteractorProvider;

  public SportsCoursePresenterImpl_Factory(
      MembersInjector<SportsCoursePresenterImpl> sportsCoursePresenterImplMembersInjector,
      Provider<SportsCourseInteractorImpl> sportsCourseInteractorProvider) {
    // These checks are asserts, so they take effect only when assertions are enabled.
    assert sportsCoursePresenterImplMembersInjector != null;
    this.sportsCoursePresenterImplMembersInjector = sportsCoursePresenterImplMembersInjector;
    assert sportsCourseInteractorProvider != null;
    this.sportsCourseInteractorProvider = sportsCourseInteractorProvider;
  }

  @Override
  public SportsCoursePresenterImpl get() {
    // No instance is cached, so each get() returns a new presenter.
    return MembersInjectors.injectMembers(
        sportsCoursePresenterImplMembersInjector,
        new SportsCoursePresenterImpl(sportsCourseInteractorProvider.get()));
  }

  public static Factory<SportsCoursePresenterImpl> create(
      MembersInjector<SportsCoursePresenterImpl> sportsCoursePresenterImplMembersInjector,
      Provider<SportsCourseInteractorImpl> sportsCourseInteractorProvider) {
    return new SportsCoursePresenterImpl_Factory(
        sportsCoursePresenterImplMembersInjector, sportsCourseInteractorProvider);
  }
}
