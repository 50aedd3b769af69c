/*
 * Gives a VideoQueryActivity its FindCoursePersenterImpl: injectMembers takes one instance from
 * the provider and stores it in the presenter field that initView later binds to the activity.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoQueryActivity_MembersInjector implements MembersInjector<VideoQueryActivity> {
  private final Provider<FindCoursePersenterImpl> presenterProvider;

  public VideoQueryActivity_MembersInjector(Provider<FindCoursePersenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoQueryActivity> create(
      Provider<FindCoursePersenterImpl> presenterProvider) {
    return new VideoQueryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoQueryActivity instance) {
    // Null targets are refused before the provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form for callers holding a provider; it has no null check, so a null instance fails at
   * the field write.
   */
  public static void injectPresenter(
      VideoQueryActivity instance, Provider<FindCoursePersenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
