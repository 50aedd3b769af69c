/*
 * Dagger factory for RegisterEndPresenterImpl: each get() constructs the presenter with no
 * arguments and runs the stored members injector on it before returning it. The static create
 * method wraps the given injector in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.login.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RegisterEndPresenterImpl_Factory implements Factory<RegisterEndPresenterImpl> {
  private final MembersInjector<RegisterEndPresenterImpl> registerEndPresenterImplMembersInjector;

  public RegisterEndPresenterImpl_Factory(
      MembersInjector<RegisterEndPresenterImpl> registerEndPresenterImplMembersInjector) {
    // The injector must be non-null; the check runs only with Java assertions enabled.
    assert registerEndPresenterImplMembersInjector != null;
    this.registerEndPresenterImplMembersInjector = registerEndPresenterImplMembersInjector;
  }

  @Override
  public RegisterEndPresenterImpl get() {
    // Returns a fresh presenter per call; nothing is cached between calls.
    return MembersInjectors.injectMembers(
        registerEndPresenterImplMembersInjector, new RegisterEndPresenterImpl());
  }

  public static Factory<RegisterEndPresenterImpl> create(
      MembersInjector<RegisterEndPresenterImpl> registerEndPresenterImplMembersInjector) {
    return new RegisterEndPresenterImpl_Factory(registerEndPresenterImplMembersInjector);
  }
}
