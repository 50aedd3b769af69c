/*
 * Dagger members injector for ClubVideoActivity that fills its cmVideoPresenterImpl field from the
 * Provider passed to create or the constructor, taking one get() result per injectMembers call.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.CMVideoPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubVideoActivity_MembersInjector implements MembersInjector<ClubVideoActivity> {
  private final Provider<CMVideoPresenterImpl> cmVideoPresenterImplProvider;

  public ClubVideoActivity_MembersInjector(
      Provider<CMVideoPresenterImpl> cmVideoPresenterImplProvider) {
    assert cmVideoPresenterImplProvider != null;
    this.cmVideoPresenterImplProvider = cmVideoPresenterImplProvider;
  }

  public static MembersInjector<ClubVideoActivity> create(
      Provider<CMVideoPresenterImpl> cmVideoPresenterImplProvider) {
    return new ClubVideoActivity_MembersInjector(cmVideoPresenterImplProvider);
  }

  @Override
  public void injectMembers(ClubVideoActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything, so no presenter is obtained for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cmVideoPresenterImpl = cmVideoPresenterImplProvider.get();
  }
}
