/*
 * Sets the presenter field of a TeamTrainActivity from a Provider of TeamTrainPersenterImpl.
 * create builds the injector, and injectMembers throws NullPointerException for a null activity
 * before calling the provider.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamTrainActivity_MembersInjector implements MembersInjector<TeamTrainActivity> {
  private final Provider<TeamTrainPersenterImpl> presenterProvider;

  public TeamTrainActivity_MembersInjector(Provider<TeamTrainPersenterImpl> presenterProvider) {
    // Checked only with assertions enabled, so in normal runs a null provider surfaces later at
    // get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamTrainActivity> create(
      Provider<TeamTrainPersenterImpl> presenterProvider) {
    return new TeamTrainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamTrainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
