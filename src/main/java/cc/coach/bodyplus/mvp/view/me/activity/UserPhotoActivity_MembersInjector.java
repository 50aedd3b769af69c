/*
 * Fills a UserPhotoActivity's presenter field from a Provider of UserPhotoPresenterImpl. This
 * happens either through injectMembers, which first rejects a null activity with
 * NullPointerException, or through the static injectPresenter, which skips that check.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPhotoActivity_MembersInjector implements MembersInjector<UserPhotoActivity> {
  private final Provider<UserPhotoPresenterImpl> presenterProvider;

  public UserPhotoActivity_MembersInjector(Provider<UserPhotoPresenterImpl> presenterProvider) {
    // The assert only runs when Java assertions are enabled; otherwise a null Provider is stored
    // and fails on the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserPhotoActivity> create(
      Provider<UserPhotoPresenterImpl> presenterProvider) {
    return new UserPhotoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserPhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UserPhotoActivity instance, Provider<UserPhotoPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
