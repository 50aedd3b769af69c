/*
 * Sets the cmClubCoursePresenterImpl field of a ClubCourseFragment from a Provider. The injector
 * is built through the constructor or create() with the provider. Each call to injectMembers or to
 * the static injectCmClubCoursePresenterImpl then writes whatever provider.get() returns into the
 * fragment's field. Only injectMembers rejects a null fragment.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.CMClubCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClubCourseFragment_MembersInjector
    implements MembersInjector<ClubCourseFragment> {
  private final Provider<CMClubCoursePresenterImpl> cmClubCoursePresenterImplProvider;

  public ClubCourseFragment_MembersInjector(
      Provider<CMClubCoursePresenterImpl> cmClubCoursePresenterImplProvider) {
    // The null check runs only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, at the first get().
    assert cmClubCoursePresenterImplProvider != null;
    this.cmClubCoursePresenterImplProvider = cmClubCoursePresenterImplProvider;
  }

  public static MembersInjector<ClubCourseFragment> create(
      Provider<CMClubCoursePresenterImpl> cmClubCoursePresenterImplProvider) {
    return new ClubCourseFragment_MembersInjector(cmClubCoursePresenterImplProvider);
  }

  @Override
  public void injectMembers(ClubCourseFragment instance) {
    // A null fragment fails here with an explicit message rather than a NullPointerException at
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cmClubCoursePresenterImpl = cmClubCoursePresenterImplProvider.get();
  }

  /**
   * Writes the field without the null check that injectMembers makes, so a null fragment fails on
   * the assignment itself.
   */
  public static void injectCmClubCoursePresenterImpl(
      ClubCourseFragment instance,
      Provider<CMClubCoursePresenterImpl> cmClubCoursePresenterImplProvider) {
    instance.cmClubCoursePresenterImpl = cmClubCoursePresenterImplProvider.get();
  }
}
