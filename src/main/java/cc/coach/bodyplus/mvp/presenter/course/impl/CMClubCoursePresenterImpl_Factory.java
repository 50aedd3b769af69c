/*
 * Supplies CMClubCoursePresenterImpl instances to Dagger. get() builds a new presenter with the
 * empty constructor, then applies the members injector held since construction, so each call
 * returns a distinct, injected object. The static create method simply wraps the constructor. The
 * assert guards against a null injector only when assertions are enabled.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CMClubCoursePresenterImpl_Factory
    implements Factory<CMClubCoursePresenterImpl> {
  private final MembersInjector<CMClubCoursePresenterImpl> cMClubCoursePresenterImplMembersInjector;

  public CMClubCoursePresenterImpl_Factory(
      MembersInjector<CMClubCoursePresenterImpl> cMClubCoursePresenterImplMembersInjector) {
    assert cMClubCoursePresenterImplMembersInjector != null;
    this.cMClubCoursePresenterImplMembersInjector = cMClubCoursePresenterImplMembersInjector;
  }

  @Override
  public CMClubCoursePresenterImpl get() {
    return MembersInjectors.injectMembers(
        cMClubCoursePresenterImplMembersInjector, new CMClubCoursePresenterImpl());
  }

  public static Factory<CMClubCoursePresenterImpl> create(
      MembersInjector<CMClubCoursePresenterImpl> cMClubCoursePresenterImplMembersInjector) {
    return new CMClubCoursePresenterImpl_Factory(cMClubCoursePresenterImplMembersInjector);
  }
}
