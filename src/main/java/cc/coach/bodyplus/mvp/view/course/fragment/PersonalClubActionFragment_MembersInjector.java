/*
 * Sets the presenter field of a PersonalClubActionFragment from a Provider. Build it with the
 * constructor or create(); injectMembers then null-checks the fragment and stores provider.get().
 * The static injectPresenter does the same write without the check.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalClubActionFragment_MembersInjector
    implements MembersInjector<PersonalClubActionFragment> {
  private final Provider<PersonalActionTypePersonterImpl> presenterProvider;

  public PersonalClubActionFragment_MembersInjector(
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at its first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalClubActionFragment> create(
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    return new PersonalClubActionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalClubActionFragment instance) {
    // Rejects a null fragment with an explicit message before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment receives whatever instance the provider returns on this call.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalClubActionFragment instance,
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
