/*
 * Dagger factory for ForgotPWPresenterImpl: it builds the presenter with its no-argument
 * constructor and then runs the stored members injector on it, so field injection follows
 * construction. The static create method is the usual way to obtain one.
 */
package cc.coach.bodyplus.mvp.presenter.login.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ForgotPWPresenterImpl_Factory implements Factory<ForgotPWPresenterImpl> {
  private final MembersInjector<ForgotPWPresenterImpl> forgotPWPresenterImplMembersInjector;

  public ForgotPWPresenterImpl_Factory(
      MembersInjector<ForgotPWPresenterImpl> forgotPWPresenterImplMembersInjector) {
    // The injector is required; a null one fails here only when Java assertions are enabled.
    assert forgotPWPresenterImplMembersInjector != null;
    this.forgotPWPresenterImplMembersInjector = forgotPWPresenterImplMembersInjector;
  }

  @Override
  public ForgotPWPresenterImpl get() {
    // Each get() returns a new presenter, injected before it is returned.
    return MembersInjectors.injectMembers(
        forgotPWPresenterImplMembersInjector, new ForgotPWPresenterImpl());
  }

  public static Factory<ForgotPWPresenterImpl> create(
      MembersInjector<ForgotPWPresenterImpl> forgotPWPresenterImplMembersInjector) {
    return new ForgotPWPresenterImpl_Factory(forgotPWPresenterImplMembersInjector);
  }
}
