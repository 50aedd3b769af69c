/*
 * Dagger members injector that sets PersonalFragment.presenter from a Provider of
 * PersonalActionPersenterImpl. injectMembers throws NullPointerException for a null fragment
 * before asking the provider; injectPresenter performs the same assignment without that check.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalFragment_MembersInjector implements MembersInjector<PersonalFragment> {
  private final Provider<PersonalActionPersenterImpl> presenterProvider;

  public PersonalFragment_MembersInjector(
      Provider<PersonalActionPersenterImpl> presenterProvider) {
    // Only checked when assertions are enabled; otherwise a null provider fails later, at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalFragment> create(
      Provider<PersonalActionPersenterImpl> presenterProvider) {
    return new PersonalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One provider call per injection; the provider's scope decides whether instances are shared.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalFragment instance, Provider<PersonalActionPersenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
