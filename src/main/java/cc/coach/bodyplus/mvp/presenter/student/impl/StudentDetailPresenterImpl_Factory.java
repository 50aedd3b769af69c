/*
 * Creates StudentDetailPresenterImpl instances for injection. get builds one with the no-argument
 * constructor and applies the stored members injector, and create wraps an injector in a new
 * factory.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class StudentDetailPresenterImpl_Factory implements Factory<StudentDetailPresenterImpl> {
  private final MembersInjector<StudentDetailPresenterImpl> studentDetailPresenterImplMembersInjector;

  public StudentDetailPresenterImpl_Factory(
      MembersInjector<StudentDetailPresenterImpl> studentDetailPresenterImplMembersInjector) {
    // This check only takes effect when assertions are enabled.
    assert studentDetailPresenterImplMembersInjector != null;
    this.studentDetailPresenterImplMembersInjector = studentDetailPresenterImplMembersInjector;
  }

  @Override
  public StudentDetailPresenterImpl get() {
    // No caching here: every call yields a separately injected presenter.
    return MembersInjectors.injectMembers(
        studentDetailPresenterImplMembersInjector, new StudentDetailPresenterImpl());
  }

  public static Factory<StudentDetailPresenterImpl> create(
      MembersInjector<StudentDetailPresenterImpl> studentDetailPresenterImplMembersInjector) {
    return new StudentDetailPresenterImpl_Factory(studentDetailPresenterImplMembersInjector);
  }
}
