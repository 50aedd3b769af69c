/*
 * Fills the fragment's presenter field from a Dagger provider. injectMembers refuses a null
 * fragment, while the static injectPresenter assigns directly without that check.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCoachFragment_MembersInjector
  implements MembersInjector<PersonalCoachFragment>
{
  private final Provider<PersonalActionPersenterImpl> presenterProvider;

  public PersonalCoachFragment_MembersInjector(Provider<PersonalActionPersenterImpl> presenterProvider)
  {
    // The assert only runs when assertions are enabled, so otherwise a null provider passes here
    // and fails later at get().
    assert (presenterProvider != null);
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalCoachFragment> create(Provider<PersonalActionPersenterImpl> presenterProvider)
  {
    return new PersonalCoachFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalCoachFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether repeated injection yields the same presenter
    // depends on the provider's scope.
    instance.presenter = this.presenterProvider.get();
  }

  public static void injectPresenter(PersonalCoachFragment instance, Provider<PersonalActionPersenterImpl> presenterProvider)
  {
    instance.presenter = presenterProvider.get();
  }
}
