/*
 * Fills the activity's hPresenter field from a Provider. create wraps the provider, and
 * injectMembers rejects a null activity, then assigns provider.get(). The static injectHPresenter
 * makes the same assignment without the null check.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.HistoryPresenterimpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoHistoryActivity_MembersInjector implements MembersInjector<VideoHistoryActivity> {
  private final Provider<HistoryPresenterimpl> hPresenterProvider;

  public VideoHistoryActivity_MembersInjector(Provider<HistoryPresenterimpl> hPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert hPresenterProvider != null;
    this.hPresenterProvider = hPresenterProvider;
  }

  public static MembersInjector<VideoHistoryActivity> create(
      Provider<HistoryPresenterimpl> hPresenterProvider) {
    return new VideoHistoryActivity_MembersInjector(hPresenterProvider);
  }

  @Override
  public void injectMembers(VideoHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hPresenter = hPresenterProvider.get();
  }

  public static void injectHPresenter(
      VideoHistoryActivity instance, Provider<HistoryPresenterimpl> hPresenterProvider) {
    instance.hPresenter = hPresenterProvider.get();
  }
}
