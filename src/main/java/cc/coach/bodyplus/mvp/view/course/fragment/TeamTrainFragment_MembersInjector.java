/*
 * Fills TeamTrainFragment's presenter field with the TeamTrainPersenterImpl the provider returns
 * on each injectMembers call. A null fragment makes injectMembers throw NullPointerException
 * before the provider is asked. The provider itself is checked only by an assert, which is skipped
 * unless assertions are enabled.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamTrainFragment_MembersInjector
    implements MembersInjector<TeamTrainFragment> {
  private final Provider<TeamTrainPersenterImpl> presenterProvider;

  public TeamTrainFragment_MembersInjector(
      Provider<TeamTrainPersenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TeamTrainFragment> create(
      Provider<TeamTrainPersenterImpl> presenterProvider) {
    return new TeamTrainFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TeamTrainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
