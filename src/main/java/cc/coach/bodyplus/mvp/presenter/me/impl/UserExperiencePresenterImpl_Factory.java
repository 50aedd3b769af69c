/*
 * Supplies UserExperiencePresenterImpl objects for Dagger. Each get() asks the provider for an
 * interactor and builds the presenter with it. It then runs the members injector on the new object
 * so injected fields are filled before it is returned. create() is a static shortcut to the
 * constructor that wires both dependencies in.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.UserExperienceInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserExperiencePresenterImpl_Factory implements Factory<UserExperiencePresenterImpl> {
  private final MembersInjector<UserExperiencePresenterImpl> userExperiencePresenterImplMembersInjector;
  private final Provider<UserExperienceInteractorImpl> userInteractorProvider;

  public UserExperiencePresenterImpl_Factory(
      MembersInjector<UserExperiencePresenterImpl> userExperiencePresenterImplMembersInjector,
      Provider<UserExperienceInteractorImpl> userInteractorProvider) {
    // These null checks run only when assertions are enabled. Otherwise a null argument is stored
    // here and causes trouble only when get() runs.
    assert userExperiencePresenterImplMembersInjector != null;
    this.userExperiencePresenterImplMembersInjector = userExperiencePresenterImplMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public UserExperiencePresenterImpl get() {
    // A new presenter is made on each call. Whether the interactor is shared between calls depends
    // on the provider.
    return MembersInjectors.injectMembers(
        userExperiencePresenterImplMembersInjector,
        new UserExperiencePresenterImpl(userInteractorProvider.get()));
  }

  public static Factory<UserExperiencePresenterImpl> create(
      MembersInjector<UserExperiencePresenterImpl> userExperiencePresenterImplMembersInjector,
      Provider<UserExperienceInteractorImpl> userInteractorProvider) {
    return new UserExperiencePresenterImpl_Factory(
        userExperiencePresenterImplMembersInjector, userInteractorProvider);
  }
}
