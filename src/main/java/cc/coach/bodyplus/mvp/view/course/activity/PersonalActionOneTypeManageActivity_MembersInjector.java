/*
 * Fills the activity's presenter field from a Provider. injectMembers rejects a null activity,
 * then assigns the value returned by get(). The static injectPresenter does the same assignment
 * without the null check. create is a factory equivalent to the constructor.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActionOneTypeManageActivity_MembersInjector implements MembersInjector<PersonalActionOneTypeManageActivity> {
  private final Provider<PersonalActionTypePersonterImpl> presenterProvider;

  public PersonalActionOneTypeManageActivity_MembersInjector(
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider fails at the
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalActionOneTypeManageActivity> create(
      Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    return new PersonalActionOneTypeManageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalActionOneTypeManageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from the provider, so whether the presenter is shared depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalActionOneTypeManageActivity instance, Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
