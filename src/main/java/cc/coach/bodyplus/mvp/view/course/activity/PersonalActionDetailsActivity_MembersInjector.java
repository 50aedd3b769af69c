/*
 * Sets the presenter field of a PersonalActionDetailsActivity from a Dagger Provider.
 * injectMembers null-checks the activity before assigning, while the static injectPresenter
 * assigns without that check. Each call asks the provider again, so sharing depends on the
 * provider's scope.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActionDetailsActivity_MembersInjector implements MembersInjector<PersonalActionDetailsActivity> {
  private final Provider<PersonalActionPersenterImpl> presenterProvider;

  public PersonalActionDetailsActivity_MembersInjector(Provider<PersonalActionPersenterImpl> presenterProvider) {  
    // The assert runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalActionDetailsActivity> create(Provider<PersonalActionPersenterImpl> presenterProvider) {
      return new PersonalActionDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalActionDetailsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PersonalActionDetailsActivity instance, Provider<PersonalActionPersenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
