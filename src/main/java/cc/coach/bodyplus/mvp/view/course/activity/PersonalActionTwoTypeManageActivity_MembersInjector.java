/*
 * Sets the activity's presenter field from a Dagger provider, either through an injector instance
 * or the static injectPresenter. injectMembers rejects a null activity with a
 * NullPointerException, while injectPresenter has no such check.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActionTwoTypeManageActivity_MembersInjector
    implements MembersInjector<PersonalActionTwoTypeManageActivity> {
  private final Provider<PersonalActionTypePersonterImpl> presenterProvider;

  public PersonalActionTwoTypeManageActivity_MembersInjector(
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider passes here
    // and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalActionTwoTypeManageActivity> create(
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    return new PersonalActionTwoTypeManageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalActionTwoTypeManageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share a presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalActionTwoTypeManageActivity instance,
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
