/*
 * Dagger factory that creates MePresenterImpl from a provided interactor, then runs member
 * injection on the new instance.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.MeInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MePresenterImpl_Factory implements Factory<MePresenterImpl> {
  private final MembersInjector<MePresenterImpl> mePresenterImplMembersInjector;
  private final Provider<MeInteractorImpl> meInteractorProvider;
  public MePresenterImpl_Factory(
      MembersInjector<MePresenterImpl> mePresenterImplMembersInjector,
      Provider<MeInteractorImpl> meInteractorProvider) {
    // These asserts run only with JVM assertions enabled.
    assert mePresenterImplMembersInjector != null;
    this.mePresenterImplMembersInjector = mePresenterImplMembersInjector;
    assert meInteractorProvider != null;
    this.meInteractorProvider = meInteractorProvider;
  }
  @Override
  public MePresenterImpl get() {
    // A new presenter and a freshly provided interactor are created on every get call.
    return MembersInjectors.injectMembers(
        mePresenterImplMembersInjector,        new MePresenterImpl(meInteractorProvider.get()));
  }
  /**
   * Static helper that builds a factory from the two arguments.
   */
  public static Factory<MePresenterImpl> create(
      MembersInjector<MePresenterImpl> mePresenterImplMembersInjector,
      Provider<MeInteractorImpl> meInteractorProvider) {
    return new MePresenterImpl_Factory(
        mePresenterImplMembersInjector,
        meInteractorProvider);
  }
}
