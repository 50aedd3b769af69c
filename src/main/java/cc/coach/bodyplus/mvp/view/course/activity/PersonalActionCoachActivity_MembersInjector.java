/*
 * Sets the presenter field of a PersonalActionCoachActivity from a Dagger Provider. injectMembers
 * null-checks the activity before assigning, while the static injectPresenter assigns without that
 * check. Each call asks the provider again, so sharing depends on the provider's scope.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActionCoachActivity_MembersInjector implements MembersInjector<PersonalActionCoachActivity> {
  private final Provider<PersonalActionTypePersonterImpl> presenterProvider;

  public PersonalActionCoachActivity_MembersInjector(Provider<PersonalActionTypePersonterImpl> presenterProvider) {  
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalActionCoachActivity> create(Provider<PersonalActionTypePersonterImpl> presenterProvider) {
      return new PersonalActionCoachActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalActionCoachActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PersonalActionCoachActivity instance, Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
