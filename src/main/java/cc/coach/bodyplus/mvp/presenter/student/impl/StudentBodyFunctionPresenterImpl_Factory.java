/*
 * Supplies StudentBodyFunctionPresenterImpl instances for dependency injection. get builds a fresh
 * presenter with its no-argument constructor and then runs the stored members injector over it.
 * The static create wraps a given injector in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StudentBodyFunctionPresenterImpl_Factory implements Factory<StudentBodyFunctionPresenterImpl> {
  private final MembersInjector<StudentBodyFunctionPresenterImpl>
      studentBodyFunctionPresenterImplMembersInjector;

  public StudentBodyFunctionPresenterImpl_Factory(
      MembersInjector<StudentBodyFunctionPresenterImpl>
          studentBodyFunctionPresenterImplMembersInjector) {
    // The check only runs when Java assertions are enabled.
    assert studentBodyFunctionPresenterImplMembersInjector != null;
    this.studentBodyFunctionPresenterImplMembersInjector =
        studentBodyFunctionPresenterImplMembersInjector;
  }

  @Override
  public StudentBodyFunctionPresenterImpl get() {
    // Each call constructs a new presenter rather than returning a cached one.
    return MembersInjectors.injectMembers(
        studentBodyFunctionPresenterImplMembersInjector, new StudentBodyFunctionPresenterImpl());
  }

  public static Factory<StudentBodyFunctionPresenterImpl> create(
      MembersInjector<StudentBodyFunctionPresenterImpl>
          studentBodyFunctionPresenterImplMembersInjector) {
    return new StudentBodyFunctionPresenterImpl_Factory(
        studentBodyFunctionPresenterImplMembersInjector);
  }
}
