/*
 * Sets the presenter field of a TeamTrainCreateActivity from a Provider of TeamTrainPersenterImpl.
 * create wraps the provider, and injectMembers rejects a null activity before taking a presenter
 * from it.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamTrainCreateActivity_MembersInjector implements MembersInjector<TeamTrainCreateActivity> {
  private final Provider<TeamTrainPersenterImpl> presenterProvider;

  public TeamTrainCreateActivity_MembersInjector(Provider<TeamTrainPersenterImpl> presenterProvider) {
    // Without enabled assertions this check is skipped, and a null provider would fail only in
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamTrainCreateActivity> create(
      Provider<TeamTrainPersenterImpl> presenterProvider) {
    return new TeamTrainCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamTrainCreateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
