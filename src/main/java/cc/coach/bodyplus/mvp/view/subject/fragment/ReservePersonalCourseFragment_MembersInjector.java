/*
 * Sets the fragment's reserveCoursePresenter field from a Provider. injectMembers rejects a null
 * fragment with a NullPointerException before assigning, and the static helper assigns without
 * that check.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservePersonalCourseFragment_MembersInjector implements MembersInjector<ReservePersonalCourseFragment> {
  private final Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider;

  public ReservePersonalCourseFragment_MembersInjector(Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {  
    // The assert only runs when assertions are enabled, so a null provider may otherwise fail only
    // later at get().
    assert reserveCoursePresenterProvider != null;
    this.reserveCoursePresenterProvider = reserveCoursePresenterProvider;
  }

  public static MembersInjector<ReservePersonalCourseFragment> create(Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {  
      return new ReservePersonalCourseFragment_MembersInjector(reserveCoursePresenterProvider);
  }

  @Override
  public void injectMembers(ReservePersonalCourseFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    instance.reserveCoursePresenter = reserveCoursePresenterProvider.get();
  }

  public static void injectReserveCoursePresenter(ReservePersonalCourseFragment instance, Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {
    instance.reserveCoursePresenter = reserveCoursePresenterProvider.get();
  }
}
