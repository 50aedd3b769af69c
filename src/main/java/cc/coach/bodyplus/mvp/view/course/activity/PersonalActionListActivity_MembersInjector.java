/*
 * Fills PersonalActionListActivity's presenter field from a Provider. It does so either through an
 * instance made by create and applied with injectMembers, or through the static injectPresenter.
 * injectMembers rejects a null activity with a NullPointerException; injectPresenter has no such
 * check. Each call asks the provider again.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalActionListActivity_MembersInjector implements MembersInjector<PersonalActionListActivity> {
  private final Provider<PersonalActionTypePersonterImpl> presenterProvider;

  /**
   * This null check on the provider runs only when assertions are enabled.
   */
  public PersonalActionListActivity_MembersInjector(Provider<PersonalActionTypePersonterImpl> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalActionListActivity> create(Provider<PersonalActionTypePersonterImpl> presenterProvider) {
      return new PersonalActionListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalActionListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PersonalActionListActivity instance, Provider<PersonalActionTypePersonterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
