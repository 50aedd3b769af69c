/*
 * Gives AttendClassWeekFragment its presenter. injectMembers throws NullPointerException for a
 * null fragment, then sets presenter from the provider. Each injection calls
 * presenterProvider.get() again, so whether a presenter is shared depends on the provider.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeTablePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendClassWeekFragment_MembersInjector implements MembersInjector<AttendClassWeekFragment> {
  private final Provider<TimeTablePresenterImpl> presenterProvider;

  public AttendClassWeekFragment_MembersInjector(Provider<TimeTablePresenterImpl> presenterProvider) {
    // The assert checks only when JVM assertions are enabled; otherwise a null provider fails at
    // the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendClassWeekFragment> create(Provider<TimeTablePresenterImpl> presenterProvider) {
    return new AttendClassWeekFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendClassWeekFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Performs the same assignment as injectMembers, without its null check.
   */
  public static void injectPresenter(
      AttendClassWeekFragment instance, Provider<TimeTablePresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
