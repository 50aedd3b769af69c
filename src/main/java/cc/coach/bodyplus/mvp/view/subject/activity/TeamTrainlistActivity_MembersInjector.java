/*
 * Sets the presenter field of a TeamTrainlistActivity from a Provider of TeamTrainPersenterImpl
 * each time injectMembers is called. There is no static helper, so injectMembers is the only way
 * in.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamTrainlistActivity_MembersInjector implements MembersInjector<TeamTrainlistActivity> {
  private final Provider<TeamTrainPersenterImpl> presenterProvider;

  public TeamTrainlistActivity_MembersInjector(Provider<TeamTrainPersenterImpl> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamTrainlistActivity> create(Provider<TeamTrainPersenterImpl> presenterProvider) {  
      return new TeamTrainlistActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamTrainlistActivity instance) {  
    // A null activity is rejected with NullPointerException before the provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
