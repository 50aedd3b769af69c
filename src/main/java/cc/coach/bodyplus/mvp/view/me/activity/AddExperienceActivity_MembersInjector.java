/*
 * Sets the presenter field of AddExperienceActivity from a Dagger provider, throwing on a null
 * activity. Each call asks the provider again, and the static helper does the same for an activity
 * and provider passed in.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.UserExperiencePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddExperienceActivity_MembersInjector implements MembersInjector<AddExperienceActivity> {
  private final Provider<UserExperiencePresenterImpl> presenterProvider;

  public AddExperienceActivity_MembersInjector(
      Provider<UserExperiencePresenterImpl> presenterProvider) {
    // Checked only when assertions are enabled, so a null provider otherwise fails at the first
    // get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddExperienceActivity> create(
      Provider<UserExperiencePresenterImpl> presenterProvider) {
    return new AddExperienceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddExperienceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter must be set here before the activity's initView binds it and setPresenter
    // registers it.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AddExperienceActivity instance, Provider<UserExperiencePresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
