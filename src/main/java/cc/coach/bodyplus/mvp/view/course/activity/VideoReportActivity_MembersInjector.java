/*
 * Sets VideoReportActivity's presenter field from a Provider. This happens either through an
 * instance made by create and applied by injectMembers, or through the static injectPresenter.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainReportPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoReportActivity_MembersInjector
    implements MembersInjector<VideoReportActivity> {
  private final Provider<TrainReportPresenterImpl> presenterProvider;

  public VideoReportActivity_MembersInjector(
      Provider<TrainReportPresenterImpl> presenterProvider) {
    // This is a Java assert, so the null check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoReportActivity> create(
      Provider<TrainReportPresenterImpl> presenterProvider) {
    return new VideoReportActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoReportActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection; whether the same presenter comes back depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      VideoReportActivity instance, Provider<TrainReportPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
