/*
 * Fills StudentFmsListActivity's studentDetailPresenter field, which is typed
 * StudentBodyFunctionPresenterImpl, from a Dagger provider. create wraps one provider for repeated
 * injectMembers calls. The static injectStudentDetailPresenter writes the same field from a
 * provider passed in with each call.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class StudentFmsListActivity_MembersInjector implements MembersInjector<StudentFmsListActivity> {
  private final Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider;

  public StudentFmsListActivity_MembersInjector(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    assert studentDetailPresenterProvider != null;
    this.studentDetailPresenterProvider = studentDetailPresenterProvider;
  }

  public static MembersInjector<StudentFmsListActivity> create(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    return new StudentFmsListActivity_MembersInjector(studentDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StudentFmsListActivity instance) {
    // A null activity is refused with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }

  /**
   * This static path writes the field without a null check, so a null instance fails on the
   * assignment.
   */
  public static void injectStudentDetailPresenter(
      StudentFmsListActivity instance, Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }
}
