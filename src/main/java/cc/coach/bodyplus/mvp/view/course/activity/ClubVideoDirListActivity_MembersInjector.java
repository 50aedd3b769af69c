/*
 * Dagger members injector for ClubVideoDirListActivity; it uses the same presenter type as the
 * ClubVideoActivity injector and sets cmVideoPresenterImpl from the stored Provider whenever
 * injectMembers runs.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.CMVideoPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubVideoDirListActivity_MembersInjector implements MembersInjector<ClubVideoDirListActivity> {
  private final Provider<CMVideoPresenterImpl> cmVideoPresenterImplProvider;

  public ClubVideoDirListActivity_MembersInjector(
      Provider<CMVideoPresenterImpl> cmVideoPresenterImplProvider) {
    assert cmVideoPresenterImplProvider != null;
    this.cmVideoPresenterImplProvider = cmVideoPresenterImplProvider;
  }

  public static MembersInjector<ClubVideoDirListActivity> create(
      Provider<CMVideoPresenterImpl> cmVideoPresenterImplProvider) {
    return new ClubVideoDirListActivity_MembersInjector(cmVideoPresenterImplProvider);
  }

  @Override
  public void injectMembers(ClubVideoDirListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this activity shares a presenter instance with ClubVideoActivity depends on the
    // Provider's scope, since each call simply takes whatever get() returns.
    instance.cmVideoPresenterImpl = cmVideoPresenterImplProvider.get();
  }
}
