/*
 * Dagger factory for TrainReportPresenterImpl. get() constructs the presenter with a
 * GoToClassInteractorImpl from the provider, then applies the members injector to the new instance
 * before returning it. The static create method simply wraps both arguments in a new factory
 * instance.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.GoToClassInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TrainReportPresenterImpl_Factory implements Factory<TrainReportPresenterImpl> {
  private final MembersInjector<TrainReportPresenterImpl> trainReportPresenterImplMembersInjector;
  private final Provider<GoToClassInteractorImpl> hinteractorProvider;

  public TrainReportPresenterImpl_Factory(
      MembersInjector<TrainReportPresenterImpl> trainReportPresenterImplMembersInjector,
      Provider<GoToClassInteractorImpl> hinteractorProvider) {
    // These null checks run only when JVM assertions are enabled. Without them a null argument is
    // stored silently.
    assert trainReportPresenterImplMembersInjector != null;
    this.trainReportPresenterImplMembersInjector = trainReportPresenterImplMembersInjector;
    assert hinteractorProvider != null;
    this.hinteractorProvider = hinteractorProvider;
  }

  @Override
  public TrainReportPresenterImpl get() {
    // A new presenter is created on every call, and a new interactor is requested from the
    // provider each time. Nothing is cached here.
    return MembersInjectors.injectMembers(
        trainReportPresenterImplMembersInjector,
        new TrainReportPresenterImpl(hinteractorProvider.get()));
  }

  public static Factory<TrainReportPresenterImpl> create(
      MembersInjector<TrainReportPresenterImpl> trainReportPresenterImplMembersInjector,
      Provider<GoToClassInteractorImpl> hinteractorProvider) {
    return new TrainReportPresenterImpl_Factory(
        trainReportPresenterImplMembersInjector, hinteractorProvider);
  }
}
