/*
 * Dagger factory that builds GoToClassPersenterImpl from a provided interactor and then applies
 * member injection to the new instance.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.GoToClassInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GoToClassPersenterImpl_Factory implements Factory<GoToClassPersenterImpl> {
  private final MembersInjector<GoToClassPersenterImpl> goToClassPersenterImplMembersInjector;
  private final Provider<GoToClassInteractorImpl> hinteractorProvider;
  public GoToClassPersenterImpl_Factory(
      MembersInjector<GoToClassPersenterImpl> goToClassPersenterImplMembersInjector,
      Provider<GoToClassInteractorImpl> hinteractorProvider) {
    // These asserts only run when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert goToClassPersenterImplMembersInjector != null;
    this.goToClassPersenterImplMembersInjector = goToClassPersenterImplMembersInjector;
    assert hinteractorProvider != null;
    this.hinteractorProvider = hinteractorProvider;
  }
  @Override
  public GoToClassPersenterImpl get() {
    // Each get asks the provider for an interactor and creates a new presenter, then runs the
    // members injector on it.
    return MembersInjectors.injectMembers(
        goToClassPersenterImplMembersInjector,        new GoToClassPersenterImpl(hinteractorProvider.get()));
  }
  /**
   * Static entry point that wraps the two arguments in a new factory.
   */
  public static Factory<GoToClassPersenterImpl> create(
      MembersInjector<GoToClassPersenterImpl> goToClassPersenterImplMembersInjector,
      Provider<GoToClassInteractorImpl> hinteractorProvider) {
    return new GoToClassPersenterImpl_Factory(
        goToClassPersenterImplMembersInjector,
        hinteractorProvider);
  }
}
