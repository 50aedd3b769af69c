/*
 * Provides StudentCourseHistoryPresenterImpl instances for dependency injection. get constructs a
 * new presenter with the no-argument constructor and applies the members injector passed to the
 * constructor or to create. create is a static shortcut for building the factory.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StudentCourseHistoryPresenterImpl_Factory implements Factory<StudentCourseHistoryPresenterImpl> {
  private final MembersInjector<StudentCourseHistoryPresenterImpl>
      studentCourseHistoryPresenterImplMembersInjector;

  public StudentCourseHistoryPresenterImpl_Factory(
      MembersInjector<StudentCourseHistoryPresenterImpl>
          studentCourseHistoryPresenterImplMembersInjector) {
    // Only checked when the JVM runs with assertions enabled.
    assert studentCourseHistoryPresenterImplMembersInjector != null;
    this.studentCourseHistoryPresenterImplMembersInjector =
        studentCourseHistoryPresenterImplMembersInjector;
  }

  @Override
  public StudentCourseHistoryPresenterImpl get() {
    // A new presenter is built per call; no instance is cached here.
    return MembersInjectors.injectMembers(
        studentCourseHistoryPresenterImplMembersInjector, new StudentCourseHistoryPresenterImpl());
  }

  public static Factory<StudentCourseHistoryPresenterImpl> create(
      MembersInjector<StudentCourseHistoryPresenterImpl>
          studentCourseHistoryPresenterImplMembersInjector) {
    return new StudentCourseHistoryPresenterImpl_Factory(
        studentCourseHistoryPresenterImplMembersInjector);
  }
}
