/*
 * Sets PersonalCourseCreateActivity's presenter field from a Dagger Provider, asking the provider
 * anew on each call. injectMembers rejects a null activity with a NullPointerException, while the
 * static injectPresenter assigns the same field without that check. Whether the calls yield one
 * shared presenter or new ones depends on the provider's scope.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.CourseCustomPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCourseCreateActivity_MembersInjector implements MembersInjector<PersonalCourseCreateActivity> {
  private final Provider<CourseCustomPresenterImpl> presenterProvider;

  public PersonalCourseCreateActivity_MembersInjector(Provider<CourseCustomPresenterImpl> presenterProvider) {
    // A Java assert runs only when assertions are enabled, so without them a null provider is
    // accepted here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalCourseCreateActivity> create(Provider<CourseCustomPresenterImpl> presenterProvider) {
    return new PersonalCourseCreateActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalCourseCreateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalCourseCreateActivity instance, Provider<CourseCustomPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
