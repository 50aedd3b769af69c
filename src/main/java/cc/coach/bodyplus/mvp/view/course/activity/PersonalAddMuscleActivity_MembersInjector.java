/*
 * Sets the presenter of PersonalAddMuscleActivity from a Dagger provider of
 * ActionTagsPersenterImpl when injectMembers runs; a null activity raises a NullPointerException.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.ActionTagsPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalAddMuscleActivity_MembersInjector
    implements MembersInjector<PersonalAddMuscleActivity> {
  private final Provider<ActionTagsPersenterImpl> presenterProvider;

  public PersonalAddMuscleActivity_MembersInjector(
      Provider<ActionTagsPersenterImpl> presenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalAddMuscleActivity> create(
      Provider<ActionTagsPersenterImpl> presenterProvider) {
    return new PersonalAddMuscleActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalAddMuscleActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() again; whether instances are shared depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }
}
