/*
 * Dagger members injector that fills the activity's presenter field from a provider. create builds
 * the injector. injectMembers rejects a null activity and then assigns the field. The static
 * injectPresenter makes the same assignment with no null check.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalTagsPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActionTagsActivity_MembersInjector implements MembersInjector<PersonalActionTagsActivity> {
  private final Provider<PersonalTagsPersenterImpl> presenterProvider;

  public PersonalActionTagsActivity_MembersInjector(Provider<PersonalTagsPersenterImpl> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalActionTagsActivity> create(Provider<PersonalTagsPersenterImpl> presenterProvider) {  
      return new PersonalActionTagsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalActionTagsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PersonalActionTagsActivity instance, Provider<PersonalTagsPersenterImpl> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
