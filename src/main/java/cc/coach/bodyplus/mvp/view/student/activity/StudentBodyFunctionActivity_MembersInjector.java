/*
 * Dagger MembersInjector for StudentBodyFunctionActivity that fills its studentDetailPresenter
 * field with a StudentBodyFunctionPresenterImpl taken from the provider given at construction.
 * create wraps the constructor. injectMembers assigns the field on a non-null activity, and
 * injectStudentDetailPresenter does the same assignment statically without the null check.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentBodyFunctionActivity_MembersInjector implements MembersInjector<StudentBodyFunctionActivity> {
  private final Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider;

  public StudentBodyFunctionActivity_MembersInjector(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first injection.
    assert studentDetailPresenterProvider != null;
    this.studentDetailPresenterProvider = studentDetailPresenterProvider;
  }

  public static MembersInjector<StudentBodyFunctionActivity> create(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    return new StudentBodyFunctionActivity_MembersInjector(studentDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StudentBodyFunctionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }

  public static void injectStudentDetailPresenter(StudentBodyFunctionActivity instance,
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }
}
