/*
 * Fills the presenter field of AddPrizeActivity from a Dagger Provider. injectMembers rejects a
 * null activity. The static injectPresenter sets the same field without that check. Each call
 * takes a value from presenterProvider.get(), so the provider's scope decides whether activities
 * share one presenter.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.UserExperiencePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPrizeActivity_MembersInjector implements MembersInjector<AddPrizeActivity> {
  private final Provider<UserExperiencePresenterImpl> presenterProvider;

  public AddPrizeActivity_MembersInjector(
      Provider<UserExperiencePresenterImpl> presenterProvider) {
    // A Java assert, so the null check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPrizeActivity> create(
      Provider<UserExperiencePresenterImpl> presenterProvider) {
    return new AddPrizeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddPrizeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AddPrizeActivity instance, Provider<UserExperiencePresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
