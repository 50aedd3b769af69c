/*
 * Builds TeamTrainPersenterImpl for Dagger. Each get() asks the provider for an interactor, calls
 * the constructor with it, and then runs the members injector over the new instance before
 * returning it. The static create method is a shortcut to the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.interactor.impl.TeamTrainInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TeamTrainPersenterImpl_Factory implements Factory<TeamTrainPersenterImpl> {
  private final MembersInjector<TeamTrainPersenterImpl> teamTrainPersenterImplMembersInjector;

  private final Provider<TeamTrainInteractorImpl> teamTrainInteractorProvider;

  public TeamTrainPersenterImpl_Factory(
      MembersInjector<TeamTrainPersenterImpl> teamTrainPersenterImplMembersInjector,
      Provider<TeamTrainInteractorImpl> teamTrainInteractorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored as given and fails later in get().
    assert teamTrainPersenterImplMembersInjector != null;
    this.teamTrainPersenterImplMembersInjector = teamTrainPersenterImplMembersInjector;
    assert teamTrainInteractorProvider != null;
    this.teamTrainInteractorProvider = teamTrainInteractorProvider;
  }

  @Override
  public TeamTrainPersenterImpl get() {
    // Constructor injection happens first and member injection second, so injected fields are
    // filled in only after the interactor is set.
    return MembersInjectors.injectMembers(
        teamTrainPersenterImplMembersInjector,
        new TeamTrainPersenterImpl(teamTrainInteractorProvider.get()));
  }

  public static Factory<TeamTrainPersenterImpl> create(
      MembersInjector<TeamTrainPersenterImpl> teamTrainPersenterImplMembersInjector,
      Provider<TeamTrainInteractorImpl> teamTrainInteractorProvider) {
    return new TeamTrainPersenterImpl_Factory(
        teamTrainPersenterImplMembersInjector, teamTrainInteractorProvider);
  }
}
