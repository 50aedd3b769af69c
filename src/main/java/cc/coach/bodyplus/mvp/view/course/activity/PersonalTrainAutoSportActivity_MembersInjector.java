/*
 * Assigns a SubmitFreeTrainPersenterImpl from a Dagger Provider to
 * PersonalTrainAutoSportActivity's presenter field. The injector holds the provider from
 * construction and calls get on it each time injectMembers runs. A null activity is rejected with
 * a NullPointerException. The static injectPresenter skips that check and uses the provider it is
 * given.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.SubmitFreeTrainPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalTrainAutoSportActivity_MembersInjector implements MembersInjector<PersonalTrainAutoSportActivity> {
  private final Provider<SubmitFreeTrainPersenterImpl> presenterProvider;

  public PersonalTrainAutoSportActivity_MembersInjector(Provider<SubmitFreeTrainPersenterImpl> presenterProvider) {  
    // With assertions disabled, a null provider is accepted here and fails on the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalTrainAutoSportActivity> create(Provider<SubmitFreeTrainPersenterImpl> presenterProvider) {  
      return new PersonalTrainAutoSportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalTrainAutoSportActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so two activities share a presenter only if the
    // binding is scoped.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PersonalTrainAutoSportActivity instance, Provider<SubmitFreeTrainPersenterImpl> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
