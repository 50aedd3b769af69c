/*
 * Sets a StudentPosturePhotoActivity's studentDetailPresenter from the Provider given at
 * construction. injectMembers throws on a null activity and calls get() on every injection.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentPosturePhotoActivity_MembersInjector
    implements MembersInjector<StudentPosturePhotoActivity> {
  private final Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider;

  public StudentPosturePhotoActivity_MembersInjector(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    // The assert only runs when JVM assertions are enabled.
    assert studentDetailPresenterProvider != null;
    this.studentDetailPresenterProvider = studentDetailPresenterProvider;
  }

  public static MembersInjector<StudentPosturePhotoActivity> create(
      Provider<StudentBodyFunctionPresenterImpl> studentDetailPresenterProvider) {
    return new StudentPosturePhotoActivity_MembersInjector(studentDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StudentPosturePhotoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each call; the provider's scope decides whether activities share one
    // presenter.
    instance.studentDetailPresenter = studentDetailPresenterProvider.get();
  }
}
