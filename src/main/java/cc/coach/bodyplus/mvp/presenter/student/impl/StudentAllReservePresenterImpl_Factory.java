/*
 * Hands Dagger a StudentAllReservePresenterImpl on each get() call: it constructs a new presenter,
 * injects its members through the injector kept from construction, and returns it; the static
 * create() wraps an injector in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StudentAllReservePresenterImpl_Factory implements Factory<StudentAllReservePresenterImpl> {
  private final MembersInjector<StudentAllReservePresenterImpl> studentAllReservePresenterImplMembersInjector;

  public StudentAllReservePresenterImpl_Factory(
      MembersInjector<StudentAllReservePresenterImpl> studentAllReservePresenterImplMembersInjector) {
    // Checked only when assertions are enabled at run time.
    assert studentAllReservePresenterImplMembersInjector != null;
    this.studentAllReservePresenterImplMembersInjector = studentAllReservePresenterImplMembersInjector;
  }

  @Override
  public StudentAllReservePresenterImpl get() {
    // A new instance per call means the factory itself never caches a presenter.
    return MembersInjectors.injectMembers(
        studentAllReservePresenterImplMembersInjector, new StudentAllReservePresenterImpl());
  }

  public static Factory<StudentAllReservePresenterImpl> create(
      MembersInjector<StudentAllReservePresenterImpl> studentAllReservePresenterImplMembersInjector) {
    return new StudentAllReservePresenterImpl_Factory(studentAllReservePresenterImplMembersInjector);
  }
}
