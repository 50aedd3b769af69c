/*
 * Sets TrainSportActivity's presenter field from a Provider of TrainReportPresenterImpl, through
 * injectMembers for a whole instance or injectPresenter for the single field.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainSportActivity_MembersInjector
    implements MembersInjector<TrainSportActivity> {
  private final Provider<TrainReportPresenterImpl> presenterProvider;

  public TrainSportActivity_MembersInjector(
      Provider<TrainReportPresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrainSportActivity> create(
      Provider<TrainReportPresenterImpl> presenterProvider) {
    return new TrainSportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrainSportActivity instance) {
    // Rejects a null activity before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      TrainSportActivity instance,
      Provider<TrainReportPresenterImpl> presenterProvider) {
    // Unlike injectMembers, this has no null check, so a null instance throws on the field write.
    instance.presenter = presenterProvider.get();
  }
}
