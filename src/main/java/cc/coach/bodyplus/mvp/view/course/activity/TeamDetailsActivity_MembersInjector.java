/*
 * Sets the presenter field of a TeamDetailsActivity from a Provider of TeamTrainPersenterImpl.
 * create wraps the provider in an injector. injectMembers rejects a null activity before assigning
 * the field, while the static injectPresenter does the same assignment with no null check.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamDetailsActivity_MembersInjector implements MembersInjector<TeamDetailsActivity> {
  private final Provider<TeamTrainPersenterImpl> presenterProvider;

  public TeamDetailsActivity_MembersInjector(Provider<TeamTrainPersenterImpl> presenterProvider) {
    // The assert runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamDetailsActivity> create(
      Provider<TeamTrainPersenterImpl> presenterProvider) {
    return new TeamDetailsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so the provider's scope decides whether activities share a
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      TeamDetailsActivity instance, Provider<TeamTrainPersenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
