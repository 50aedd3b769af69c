/*
 * Supplies PersonalCourseListActivity with its CoursePersonalPersenterImpl by reading the provider
 * given at construction. Each injectMembers call sets the presenter field from a fresh provider
 * get(). The activity binds that presenter in initView, so injection has to happen before then.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.CoursePersonalPersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCourseListActivity_MembersInjector implements MembersInjector<PersonalCourseListActivity> {
  private final Provider<CoursePersonalPersenterImpl> presenterProvider;

  public PersonalCourseListActivity_MembersInjector(Provider<CoursePersonalPersenterImpl> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PersonalCourseListActivity> create(Provider<CoursePersonalPersenterImpl> presenterProvider) {
    return new PersonalCourseListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PersonalCourseListActivity instance) {
    // A null activity is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that skips the null check, so a null instance fails at the field write.
   */
  public static void injectPresenter(PersonalCourseListActivity instance, Provider<CoursePersonalPersenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
