/*
 * Injects a UserPhotoPresenterImpl into UserUpdateActivity's presenter field, taking a fresh
 * result from the stored Provider on each call. The experience and photo activities use the same
 * presenter type.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserUpdateActivity_MembersInjector implements MembersInjector<UserUpdateActivity> {
  private final Provider<UserPhotoPresenterImpl> presenterProvider;

  public UserUpdateActivity_MembersInjector(Provider<UserPhotoPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserUpdateActivity> create(
      Provider<UserPhotoPresenterImpl> presenterProvider) {
    return new UserUpdateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserUpdateActivity instance) {
    // A null activity is rejected with NullPointerException before the Provider is asked; the
    // static injectPresenter has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UserUpdateActivity instance, Provider<UserPhotoPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
