/*
 * Builds UserPhotoPresenterImpl instances for Dagger: get() takes an interactor from the provider,
 * constructs the presenter with it, then runs the members injector on the new object before
 * returning it. Every get() call yields a fresh presenter, and create() is a static shortcut to
 * the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.UserPhotoInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserPhotoPresenterImpl_Factory implements Factory<UserPhotoPresenterImpl> {
  private final MembersInjector<UserPhotoPresenterImpl> userPhotoPresenterImplMembersInjector;
  private final Provider<UserPhotoInteractorImpl> userInteractorProvider;

  public UserPhotoPresenterImpl_Factory(
      MembersInjector<UserPhotoPresenterImpl> userPhotoPresenterImplMembersInjector,
      Provider<UserPhotoInteractorImpl> userInteractorProvider) {
    // These checks fire only when the JVM runs with assertions enabled; otherwise a null argument
    // is stored and fails later, inside get().
    assert userPhotoPresenterImplMembersInjector != null;
    this.userPhotoPresenterImplMembersInjector = userPhotoPresenterImplMembersInjector;
    assert userInteractorProvider != null;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public UserPhotoPresenterImpl get() {
    // Constructor injection happens first and member injection second, so injected fields are set
    // on an already constructed presenter.
    return MembersInjectors.injectMembers(
        userPhotoPresenterImplMembersInjector,
        new UserPhotoPresenterImpl(userInteractorProvider.get()));
  }

  public static Factory<UserPhotoPresenterImpl> create(
      MembersInjector<UserPhotoPresenterImpl> userPhotoPresenterImplMembersInjector,
      Provider<UserPhotoInteractorImpl> userInteractorProvider) {
    return new UserPhotoPresenterImpl_Factory(
        userPhotoPresenterImplMembersInjector, userInteractorProvider);
  }
}
