/*
 * Dagger members injector for ClubCourseActivity: the constructor or create stores a Provider of
 * CMClubCoursePresenterImpl, and each injectMembers call writes one provider.get() result into the
 * activity's cmClubCoursePresenterImpl field.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.CMClubCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubCourseActivity_MembersInjector
    implements MembersInjector<ClubCourseActivity> {
  private final Provider<CMClubCoursePresenterImpl> cmClubCoursePresenterImplProvider;

  public ClubCourseActivity_MembersInjector(
      Provider<CMClubCoursePresenterImpl> cmClubCoursePresenterImplProvider) {
    // This check runs only when JVM assertions are enabled; without them a null provider is stored
    // and the failure surfaces at get() during injection.
    assert cmClubCoursePresenterImplProvider != null;
    this.cmClubCoursePresenterImplProvider = cmClubCoursePresenterImplProvider;
  }

  public static MembersInjector<ClubCourseActivity> create(
      Provider<CMClubCoursePresenterImpl> cmClubCoursePresenterImplProvider) {
    return new ClubCourseActivity_MembersInjector(cmClubCoursePresenterImplProvider);
  }

  @Override
  public void injectMembers(ClubCourseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cmClubCoursePresenterImpl = cmClubCoursePresenterImplProvider.get();
  }
}
