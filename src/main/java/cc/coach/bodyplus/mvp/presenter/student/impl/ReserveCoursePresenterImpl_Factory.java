/*
 * Provides ReserveCoursePresenterImpl for Dagger: get() creates a new presenter on every call,
 * runs the stored members injector on it and returns it, while the static create() wraps a given
 * injector in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReserveCoursePresenterImpl_Factory implements Factory<ReserveCoursePresenterImpl> {
  private final MembersInjector<ReserveCoursePresenterImpl> reserveCoursePresenterImplMembersInjector;

  public ReserveCoursePresenterImpl_Factory(
      MembersInjector<ReserveCoursePresenterImpl> reserveCoursePresenterImplMembersInjector) {
    // This null check takes effect only when Java assertions are enabled at run time.
    assert reserveCoursePresenterImplMembersInjector != null;
    this.reserveCoursePresenterImplMembersInjector = reserveCoursePresenterImplMembersInjector;
  }

  @Override
  public ReserveCoursePresenterImpl get() {
    return MembersInjectors.injectMembers(
        reserveCoursePresenterImplMembersInjector, new ReserveCoursePresenterImpl());
  }

  public static Factory<ReserveCoursePresenterImpl> create(
      MembersInjector<ReserveCoursePresenterImpl> reserveCoursePresenterImplMembersInjector) {
    return new ReserveCoursePresenterImpl_Factory(reserveCoursePresenterImplMembersInjector);
  }
}
