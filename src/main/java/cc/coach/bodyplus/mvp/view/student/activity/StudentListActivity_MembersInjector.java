/*
 * Fills the activity's studentPresenter field. Each injectMembers call first checks that the
 * instance is not null, then takes a value from the held Provider and assigns it.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentListActivity_MembersInjector implements MembersInjector<StudentListActivity> {
  private final Provider<StudentPresenterImpl> studentPresenterProvider;

  public StudentListActivity_MembersInjector(Provider<StudentPresenterImpl> studentPresenterProvider) {
    // The assert is checked only when assertions are enabled. Otherwise a null provider shows up
    // later, when injectMembers calls get.
    assert studentPresenterProvider != null;
    this.studentPresenterProvider = studentPresenterProvider;
  }

  public static MembersInjector<StudentListActivity> create(Provider<StudentPresenterImpl> studentPresenterProvider) {
    return new StudentListActivity_MembersInjector(studentPresenterProvider);
  }

  @Override
  public void injectMembers(StudentListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.studentPresenter = studentPresenterProvider.get();
  }

  /**
   * A static per-field form of injection. Unlike injectMembers, it does not check the instance for
   * null.
   */
  public static void injectStudentPresenter(StudentListActivity instance, Provider<StudentPresenterImpl> studentPresenterProvider) {
    instance.studentPresenter = studentPresenterProvider.get();
  }
}
