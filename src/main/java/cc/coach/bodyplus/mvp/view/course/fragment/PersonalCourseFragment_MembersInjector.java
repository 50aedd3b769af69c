/*
 * Dagger members injector that fills PersonalCourseFragment.presenter from a Provider.
 * injectMembers rejects a null fragment with NullPointerException before calling get; the static
 * injectPresenter makes the same assignment without that check.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import cc.coach.bodyplus.mvp.presenter.course.impl.CoursePersonalPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCourseFragment_MembersInjector
    implements MembersInjector<PersonalCourseFragment> {
  private final Provider<CoursePersonalPersenterImpl> presenterProvider;

  public PersonalCourseFragment_MembersInjector(
      Provider<CoursePersonalPersenterImpl> presenterProvider) {
    // This check runs only when the JVM has assertions enabled; otherwise a null provider is
    // stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalCourseFragment> create(
      Provider<CoursePersonalPersenterImpl> presenterProvider) {
    return new PersonalCourseFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalCourseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether each fragment gets a new or a shared presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      PersonalCourseFragment instance,
      Provider<CoursePersonalPersenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
