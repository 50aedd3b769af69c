/*
 * Dagger MembersInjector for ReservePersonCourseActivity that fills the activity's
 * reserveCoursePresenter field from a Provider of ReserveCoursePresenterImpl. The provider is
 * stored at construction or through create. Both injectMembers and the static
 * injectReserveCoursePresenter assign whatever the provider's get returns, so the field stays
 * unset until one of them is called.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservePersonCourseActivity_MembersInjector implements MembersInjector<ReservePersonCourseActivity> {
  private final Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider;

  public ReservePersonCourseActivity_MembersInjector(
      Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {
    assert reserveCoursePresenterProvider != null;
    this.reserveCoursePresenterProvider = reserveCoursePresenterProvider;
  }

  public static MembersInjector<ReservePersonCourseActivity> create(
      Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {
    return new ReservePersonCourseActivity_MembersInjector(reserveCoursePresenterProvider);
  }

  @Override
  public void injectMembers(ReservePersonCourseActivity instance) {
    // A null activity is rejected before the provider is touched, so get is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reserveCoursePresenter = reserveCoursePresenterProvider.get();
  }

  public static void injectReserveCoursePresenter(ReservePersonCourseActivity instance,
      Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {
    instance.reserveCoursePresenter = reserveCoursePresenterProvider.get();
  }
}
