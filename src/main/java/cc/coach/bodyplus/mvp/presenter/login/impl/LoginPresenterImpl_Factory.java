/*
 * Dagger factory for LoginPresenterImpl: on each get it draws a LoginInteractorImpl from the
 * provider, passes it to the constructor, then runs the members injector on the new presenter.
 * Both dependencies are fixed when the factory is made through the constructor or create.
 */
package cc.coach.bodyplus.mvp.presenter.login.impl;

import cc.coach.bodyplus.mvp.presenter.login.initeractor.LoginInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenterImpl_Factory implements Factory<LoginPresenterImpl> {
  private final MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector;

  /**
   * Queried once per get(), so each presenter gets whatever instance the provider hands out,
   * shared or new by its scope.
   */
  private final Provider<LoginInteractorImpl> loginInteractorProvider;

  public LoginPresenterImpl_Factory(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<LoginInteractorImpl> loginInteractorProvider) {
    // Null checks apply only when Java assertions are enabled.
    assert loginPresenterImplMembersInjector != null;
    this.loginPresenterImplMembersInjector = loginPresenterImplMembersInjector;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
  }

  @Override
  public LoginPresenterImpl get() {
    // Constructor injection of the interactor comes first, then member injection on the built
    // presenter.
    return MembersInjectors.injectMembers(
        loginPresenterImplMembersInjector,
        new LoginPresenterImpl(loginInteractorProvider.get()));
  }

  public static Factory<LoginPresenterImpl> create(
      MembersInjector<LoginPresenterImpl> loginPresenterImplMembersInjector,
      Provider<LoginInteractorImpl> loginInteractorProvider) {
    return new LoginPresenterImpl_Factory(loginPresenterImplMembersInjector, loginInteractorProvider);
  }
}
