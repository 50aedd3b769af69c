/*
 * Sets the coursePresenter field of a VideoDetailsActivity from a Provider of
 * VideoDetailsPersenterImpl. create wraps the provider in an injector. injectMembers throws
 * NullPointerException for a null activity before assigning, and the static injectCoursePresenter
 * makes the same assignment with no null check.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.VideoDetailsPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoDetailsActivity_MembersInjector implements MembersInjector<VideoDetailsActivity> {
  private final Provider<VideoDetailsPersenterImpl> coursePresenterProvider;

  public VideoDetailsActivity_MembersInjector(
      Provider<VideoDetailsPersenterImpl> coursePresenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider fails at get.
    assert coursePresenterProvider != null;
    this.coursePresenterProvider = coursePresenterProvider;
  }

  public static MembersInjector<VideoDetailsActivity> create(
      Provider<VideoDetailsPersenterImpl> coursePresenterProvider) {
    return new VideoDetailsActivity_MembersInjector(coursePresenterProvider);
  }

  @Override
  public void injectMembers(VideoDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether the activity gets a fresh presenter depends on
    // the provider's scope.
    instance.coursePresenter = coursePresenterProvider.get();
  }

  public static void injectCoursePresenter(
      VideoDetailsActivity instance, Provider<VideoDetailsPersenterImpl> coursePresenterProvider) {
    instance.coursePresenter = coursePresenterProvider.get();
  }
}
