/*
 * Dagger factory for TrainListPresenterImpl. get() builds the presenter with an interactor taken
 * from the provider, then runs the members injector on that new instance before returning it. The
 * static create method only wraps the two arguments in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.subject.impl.TrainListInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TrainListPresenterImpl_Factory implements Factory<TrainListPresenterImpl> {
  private final MembersInjector<TrainListPresenterImpl> trainListPresenterImplMembersInjector;
  private final Provider<TrainListInteractorImpl> trainInteractorProvider;

  public TrainListPresenterImpl_Factory(
      MembersInjector<TrainListPresenterImpl> trainListPresenterImplMembersInjector,
      Provider<TrainListInteractorImpl> trainInteractorProvider) {
    // These null checks run only when JVM assertions are enabled. Otherwise a null argument is
    // stored without complaint.
    assert trainListPresenterImplMembersInjector != null;
    this.trainListPresenterImplMembersInjector = trainListPresenterImplMembersInjector;
    assert trainInteractorProvider != null;
    this.trainInteractorProvider = trainInteractorProvider;
  }

  @Override
  public TrainListPresenterImpl get() {
    // Each call builds a new presenter and asks the provider again for an interactor. This factory
    // does no caching of its own.
    return MembersInjectors.injectMembers(
        trainListPresenterImplMembersInjector,
        new TrainListPresenterImpl(trainInteractorProvider.get()));
  }

  public static Factory<TrainListPresenterImpl> create(
      MembersInjector<TrainListPresenterImpl> trainListPresenterImplMembersInjector,
      Provider<TrainListInteractorImpl> trainInteractorProvider) {
    return new TrainListPresenterImpl_Factory(
        trainListPresenterImplMembersInjector, trainInteractorProvider);
  }
}
