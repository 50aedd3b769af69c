/*
 * Supplies PersonalApplianceTagActivity with its presenter from a Dagger provider of
 * ActionTagsPersenterImpl when injectMembers runs, and rejects a null activity with a
 * NullPointerException.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.ActionTagsPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalApplianceTagActivity_MembersInjector
    implements MembersInjector<PersonalApplianceTagActivity> {
  private final Provider<ActionTagsPersenterImpl> presenterProvider;

  public PersonalApplianceTagActivity_MembersInjector(
      Provider<ActionTagsPersenterImpl> presenterProvider) {
    // Only enforced with assertions enabled; otherwise a null provider is stored and fails at the
    // first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalApplianceTagActivity> create(
      Provider<ActionTagsPersenterImpl> presenterProvider) {
    return new PersonalApplianceTagActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalApplianceTagActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on every injection; sharing of presenters rests on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
