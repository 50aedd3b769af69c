/*
 * Dagger-generated injector that sets the activity's reserveCoursePresenter field from a provider,
 * calling the provider once on each injection.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDayCourseActivity_MembersInjector implements MembersInjector<AddDayCourseActivity> {
  private final Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider;

  public AddDayCourseActivity_MembersInjector(Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {  
    // Checked only when assertions are enabled; otherwise a null provider fails later, on the
    // first injection.
    assert reserveCoursePresenterProvider != null;
    this.reserveCoursePresenterProvider = reserveCoursePresenterProvider;
  }

  public static MembersInjector<AddDayCourseActivity> create(Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {  
      return new AddDayCourseActivity_MembersInjector(reserveCoursePresenterProvider);
  }

  @Override
  public void injectMembers(AddDayCourseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reserveCoursePresenter = reserveCoursePresenterProvider.get();
  }

  /**
   * Static form that sets just this one field and has no null check on the instance.
   */
  public static void injectReserveCoursePresenter(AddDayCourseActivity instance, Provider<ReserveCoursePresenterImpl> reserveCoursePresenterProvider) {  
    instance.reserveCoursePresenter = reserveCoursePresenterProvider.get();
  }
}
