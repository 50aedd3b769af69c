/*
 * Gives AttendClassDayFragment its presenter. injectMembers throws NullPointerException for a null
 * fragment, then sets the presenter field from the provider. It calls presenterProvider.get()
 * again on each injection, so whether fragments share one presenter depends on the provider.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeTablePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendClassDayFragment_MembersInjector implements MembersInjector<AttendClassDayFragment> {
  private final Provider<TimeTablePresenterImpl> presenterProvider;

  public AttendClassDayFragment_MembersInjector(Provider<TimeTablePresenterImpl> presenterProvider) {
    // The assert checks only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendClassDayFragment> create(Provider<TimeTablePresenterImpl> presenterProvider) {
    return new AttendClassDayFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendClassDayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, but with no null check on instance.
   */
  public static void injectPresenter(
      AttendClassDayFragment instance, Provider<TimeTablePresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
