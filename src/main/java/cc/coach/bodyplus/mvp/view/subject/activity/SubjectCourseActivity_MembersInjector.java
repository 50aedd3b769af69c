/*
 * Sets the classPresenter field of a SubjectCourseActivity from a Provider of
 * StartAttendClassPresenterImpl. injectMembers throws NullPointerException for a null activity.
 * The static injectClassPresenter makes the same assignment without that check.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.StartAttendClassPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectCourseActivity_MembersInjector implements MembersInjector<SubjectCourseActivity> {
  private final Provider<StartAttendClassPresenterImpl> classPresenterProvider;

  public SubjectCourseActivity_MembersInjector(Provider<StartAttendClassPresenterImpl> classPresenterProvider) {  
    // Checked only when Java assertions are enabled.
    assert classPresenterProvider != null;
    this.classPresenterProvider = classPresenterProvider;
  }

  public static MembersInjector<SubjectCourseActivity> create(Provider<StartAttendClassPresenterImpl> classPresenterProvider) {  
      return new SubjectCourseActivity_MembersInjector(classPresenterProvider);
  }

  @Override
  public void injectMembers(SubjectCourseActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a fresh get() from the provider and writes the field directly, so the
    // activity must keep classPresenter non-private.
    instance.classPresenter = classPresenterProvider.get();
  }

  public static void injectClassPresenter(SubjectCourseActivity instance, Provider<StartAttendClassPresenterImpl> classPresenterProvider) {  
    instance.classPresenter = classPresenterProvider.get();
  }
}
