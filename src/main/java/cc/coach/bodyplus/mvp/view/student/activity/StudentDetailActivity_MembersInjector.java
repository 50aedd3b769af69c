/*
 * Fills the presenter field of StudentDetailActivity from a Dagger provider. A caller can get an
 * instance through create and call injectMembers on the activity, or call the static
 * injectStudentDetailPresenter with a provider of its own. Both paths write the same field, so
 * whichever runs last sets the presenter the activity uses.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentDetailPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class StudentDetailActivity_MembersInjector implements MembersInjector<StudentDetailActivity> {
  private final Provider<StudentDetailPresenterImpl> studentDetailPresenterProvider;

  public StudentDetailActivity_MembersInjector(
      Provider<StudentDetailPresenterImpl> studentDetailPresenterProvider) {
    assert studentDetailPresenterProvider != null;
    this.studentDetailPresenterProvider = studentDetailPresenterProvider;
  }

  public static MembersInjector<StudentDetailActivity> create(
      Provider<StudentDetailPresenterImpl> studentDetailPresenterProvider) {
    return new StudentDetailActivity_MembersInjector(studentDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StudentDetailActivity instance) {
    // A null activity is rejected with a NullPointerException that carries a clear message, and
    // the provider is never asked for a presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this path has no null check, so a null activity fails on the field
   * write.
   */
  public static void injectStudentDetailPresenter(
      StudentDetailActivity instance, Provider<StudentDetailPresenterImpl> studentDetailPresenterProvider) {
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }
}
