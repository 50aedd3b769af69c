/*
 * Sets a StudentPostureListActivity's studentDetailPresenter from a Provider. injectMembers
 * rejects a null activity and calls get() each time it runs. The static helper does the same
 * without the null check. Whether both calls share one presenter depends on the provider's scope.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentPostureListActivity_MembersInjector
    implements MembersInjector<StudentPostureListActivity> {
  private final Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider;

  public StudentPostureListActivity_MembersInjector(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert studentDetailPresenterProvider != null;
    this.studentDetailPresenterProvider = studentDetailPresenterProvider;
  }

  public static MembersInjector<StudentPostureListActivity> create(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    return new StudentPostureListActivity_MembersInjector(studentDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StudentPostureListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }

  /**
   * Same assignment as injectMembers, reusable by subclass injectors, but it skips the
   * null-instance check.
   */
  public static void injectStudentDetailPresenter(
      StudentPostureListActivity instance,
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }
}
