/*
 * Fills the timeSettingPresenter field of a TimeSettingActivity from a Provider, through
 * injectMembers for a whole instance or the static helper for the one field. The provider is
 * checked only by an assert, so a null provider may surface later when get is called.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeSettingPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeSettingActivity_MembersInjector
    implements MembersInjector<TimeSettingActivity> {
  private final Provider<TimeSettingPresenterImpl> timeSettingPresenterProvider;

  public TimeSettingActivity_MembersInjector(
      Provider<TimeSettingPresenterImpl> timeSettingPresenterProvider) {
    assert timeSettingPresenterProvider != null;
    this.timeSettingPresenterProvider = timeSettingPresenterProvider;
  }

  public static MembersInjector<TimeSettingActivity> create(
      Provider<TimeSettingPresenterImpl> timeSettingPresenterProvider) {
    return new TimeSettingActivity_MembersInjector(timeSettingPresenterProvider);
  }

  @Override
  public void injectMembers(TimeSettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // the provider is scoped.
    instance.timeSettingPresenter = timeSettingPresenterProvider.get();
  }

  public static void injectTimeSettingPresenter(
      TimeSettingActivity instance,
      Provider<TimeSettingPresenterImpl> timeSettingPresenterProvider) {
    instance.timeSettingPresenter = timeSettingPresenterProvider.get();
  }
}
