/*
 * Supplies StudentCourseListActivity's presenter field from a stored Dagger Provider of
 * StudentCoursePresenterImpl, calling get once per injected activity. Passing a null activity
 * throws NullPointerException. Unlike the other injectors here, it has no static single-field
 * helper.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import cc.coach.bodyplus.mvp.presenter.course.impl.StudentCoursePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentCourseListActivity_MembersInjector implements MembersInjector<StudentCourseListActivity> {
  private final Provider<StudentCoursePresenterImpl> presenterProvider;

  public StudentCourseListActivity_MembersInjector(Provider<StudentCoursePresenterImpl> presenterProvider) {  
    assert presenterProvider != null;
    // Only checked when assertions are on. A null provider otherwise fails at get.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentCourseListActivity> create(Provider<StudentCoursePresenterImpl> presenterProvider) {  
      return new StudentCourseListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentCourseListActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether the presenter is shared between activities follows the provider's binding scope.
    instance.presenter = presenterProvider.get();
  }
}
