/*
 * Sets StuCourseFragmnet's presenter field from a provider of StudentCoursePresenterImpl.
 * injectMembers throws NullPointerException for a null fragment and otherwise assigns whatever the
 * provider returns on that call. The constructor's check is an assert, so a null provider passes
 * unless assertions are enabled.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuCourseFragmnet_MembersInjector
    implements MembersInjector<StuCourseFragmnet> {
  private final Provider<StudentCoursePresenterImpl> presenterProvider;

  public StuCourseFragmnet_MembersInjector(
      Provider<StudentCoursePresenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StuCourseFragmnet> create(
      Provider<StudentCoursePresenterImpl> presenterProvider) {
    return new StuCourseFragmnet_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StuCourseFragmnet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
