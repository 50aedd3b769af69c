/*
 * Gives Dagger StudentPresenterImpl instances: get() builds a new presenter with its no-argument
 * constructor and then runs the stored members injector on it before returning it. The static
 * create method wraps a given injector in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StudentPresenterImpl_Factory implements Factory<StudentPresenterImpl> {
  private final MembersInjector<StudentPresenterImpl> studentPresenterImplMembersInjector;

  public StudentPresenterImpl_Factory(
      MembersInjector<StudentPresenterImpl> studentPresenterImplMembersInjector) {
    // This check runs only when JVM assertions are enabled; otherwise a null injector is not
    // rejected here.
    assert studentPresenterImplMembersInjector != null;
    this.studentPresenterImplMembersInjector = studentPresenterImplMembersInjector;
  }

  @Override
  public StudentPresenterImpl get() {
    // No caching happens here: each call builds a separate presenter and injects its members.
    return MembersInjectors.injectMembers(
        studentPresenterImplMembersInjector, new StudentPresenterImpl());
  }

  public static Factory<StudentPresenterImpl> create(
      MembersInjector<StudentPresenterImpl> studentPresenterImplMembersInjector) {
    return new StudentPresenterImpl_Factory(studentPresenterImplMembersInjector);
  }
}
