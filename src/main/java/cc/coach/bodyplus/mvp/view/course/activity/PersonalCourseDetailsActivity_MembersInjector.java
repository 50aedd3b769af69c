/*
 * Injects a CourseDetailsPresenterImpl into a PersonalCourseDetailsActivity through Dagger's
 * MembersInjector contract. The provider is stored at construction. Each injectMembers call takes
 * a fresh get() from it, so whether activities share one presenter depends on how that provider is
 * scoped.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.CourseDetailsPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalCourseDetailsActivity_MembersInjector implements MembersInjector<PersonalCourseDetailsActivity> {
  private final Provider<CourseDetailsPresenterImpl> coursePresenterProvider;

  public PersonalCourseDetailsActivity_MembersInjector(Provider<CourseDetailsPresenterImpl> coursePresenterProvider) {
    assert coursePresenterProvider != null;
    this.coursePresenterProvider = coursePresenterProvider;
  }

  public static MembersInjector<PersonalCourseDetailsActivity> create(Provider<CourseDetailsPresenterImpl> coursePresenterProvider) {
    return new PersonalCourseDetailsActivity_MembersInjector(coursePresenterProvider);
  }

  @Override
  public void injectMembers(PersonalCourseDetailsActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.coursePresenter = coursePresenterProvider.get();
  }

  /**
   * Static form that needs no injector instance. It has no null check, so a null instance fails at
   * the field write.
   */
  public static void injectCoursePresenter(PersonalCourseDetailsActivity instance, Provider<CourseDetailsPresenterImpl> coursePresenterProvider) {
    instance.coursePresenter = coursePresenterProvider.get();
  }
}
