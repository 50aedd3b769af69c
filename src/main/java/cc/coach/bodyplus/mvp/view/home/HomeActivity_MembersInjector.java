/*
 * Sets HomeActivity's studentPresenter field from a Provider of StudentPresenterImpl. Each
 * injection calls get() on the provider, so whether the activity gets a shared or new presenter
 * depends on the provider's scope.
 */
package cc.coach.bodyplus.mvp.view.home;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<StudentPresenterImpl> studentPresenterProvider;

  public HomeActivity_MembersInjector(Provider<StudentPresenterImpl> studentPresenterProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at injection time.
    assert studentPresenterProvider != null;
    this.studentPresenterProvider = studentPresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<StudentPresenterImpl> studentPresenterProvider) {
    return new HomeActivity_MembersInjector(studentPresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      // A null activity is rejected before the field is assigned.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.studentPresenter = studentPresenterProvider.get();
  }

  /**
   * Static form for setting just this field from a given provider, without the null check on the
   * instance.
   */
  public static void injectStudentPresenter(
      HomeActivity instance, Provider<StudentPresenterImpl> studentPresenterProvider) {
    instance.studentPresenter = studentPresenterProvider.get();
  }
}
