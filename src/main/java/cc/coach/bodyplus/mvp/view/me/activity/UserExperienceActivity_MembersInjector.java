/*
 * Gives UserExperienceActivity its presenter: the Dagger MembersInjector keeps a Provider of
 * UserPhotoPresenterImpl and, on each injection, writes the Provider's result into the activity's
 * presenter field. The static injectPresenter does the same write without needing an injector
 * instance.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.UserPhotoPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserExperienceActivity_MembersInjector implements MembersInjector<UserExperienceActivity> {
  private final Provider<UserPhotoPresenterImpl> presenterProvider;

  public UserExperienceActivity_MembersInjector(Provider<UserPhotoPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserExperienceActivity> create(
      Provider<UserPhotoPresenterImpl> presenterProvider) {
    return new UserExperienceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserExperienceActivity instance) {
    // A null activity is rejected before the Provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the Provider again, so whether activities share one presenter depends on how
    // that Provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UserExperienceActivity instance, Provider<UserPhotoPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
