/*
 * Sets PersonalTrainSportActivity's presenter field to a GoToClassPersenterImpl obtained from a
 * Dagger Provider. The provider is stored once, and injectMembers calls its get for every activity
 * passed in. injectMembers throws NullPointerException for a null activity. The static
 * injectPresenter does the same assignment without that check.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.GoToClassPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalTrainSportActivity_MembersInjector implements MembersInjector<PersonalTrainSportActivity> {
  private final Provider<GoToClassPersenterImpl> presenterProvider;

  public PersonalTrainSportActivity_MembersInjector(Provider<GoToClassPersenterImpl> presenterProvider) {  
    // This check only holds when assertions are enabled. Without them, a null provider surfaces at
    // get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalTrainSportActivity> create(Provider<GoToClassPersenterImpl> presenterProvider) {  
      return new PersonalTrainSportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalTrainSportActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's scope decides whether this is a fresh presenter or a shared one.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PersonalTrainSportActivity instance, Provider<GoToClassPersenterImpl> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
