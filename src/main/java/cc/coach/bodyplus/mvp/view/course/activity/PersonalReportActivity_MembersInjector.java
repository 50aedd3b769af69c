/*
 * Fills PersonalReportActivity's classPresenter field from a Dagger Provider. The injector keeps
 * one provider and calls get on it for each activity it injects. injectMembers rejects a null
 * activity with a NullPointerException. The static injectClassPresenter has no null check and uses
 * whatever provider is passed in.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.GoToClassPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalReportActivity_MembersInjector implements MembersInjector<PersonalReportActivity> {
  private final Provider<GoToClassPersenterImpl> classPresenterProvider;

  public PersonalReportActivity_MembersInjector(Provider<GoToClassPersenterImpl> classPresenterProvider) {  
    // The assert only runs when assertions are enabled. Otherwise a null provider fails later, at
    // get.
    assert classPresenterProvider != null;
    this.classPresenterProvider = classPresenterProvider;
  }

  public static MembersInjector<PersonalReportActivity> create(Provider<GoToClassPersenterImpl> classPresenterProvider) {  
      return new PersonalReportActivity_MembersInjector(classPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalReportActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get returns a new presenter or a shared one depends on how the provider's binding is
    // scoped.
    instance.classPresenter = classPresenterProvider.get();
  }

  public static void injectClassPresenter(PersonalReportActivity instance, Provider<GoToClassPersenterImpl> classPresenterProvider) {  
    instance.classPresenter = classPresenterProvider.get();
  }
}
