/*
 * Dagger injector that fills CoursePlanActivity's coursePresenter field from a Provider. The
 * component calls injectMembers during the activity's initInject, and each call asks the provider
 * again, so scoping decides whether the instance is shared.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.CourseDetailsPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoursePlanActivity_MembersInjector
    implements MembersInjector<CoursePlanActivity> {
  private final Provider<CourseDetailsPresenterImpl> coursePresenterProvider;

  public CoursePlanActivity_MembersInjector(
      Provider<CourseDetailsPresenterImpl> coursePresenterProvider) {
    // The check runs only when assertions are enabled.
    assert coursePresenterProvider != null;
    this.coursePresenterProvider = coursePresenterProvider;
  }

  public static MembersInjector<CoursePlanActivity> create(
      Provider<CourseDetailsPresenterImpl> coursePresenterProvider) {
    return new CoursePlanActivity_MembersInjector(coursePresenterProvider);
  }

  @Override
  public void injectMembers(CoursePlanActivity instance) {
    // A null activity is rejected explicitly so the failure names injection instead of surfacing
    // as a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.coursePresenter = coursePresenterProvider.get();
  }

  public static void injectCoursePresenter(
      CoursePlanActivity instance,
      Provider<CourseDetailsPresenterImpl> coursePresenterProvider) {
    // Static form for setting the field alone without building an injector, again taking a fresh
    // get from the provider.
    instance.coursePresenter = coursePresenterProvider.get();
  }
}
