/*
 * Fills the presenter field of StudentPersonalFragment from a Provider. injectMembers throws
 * NullPointerException for a null fragment, then assigns presenterProvider.get(). injectPresenter
 * makes the same assignment without that check.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentCourseHistoryPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentPersonalFragment_MembersInjector
    implements MembersInjector<StudentPersonalFragment> {
  private final Provider<StudentCourseHistoryPresenterImpl> presenterProvider;

  public StudentPersonalFragment_MembersInjector(
      Provider<StudentCourseHistoryPresenterImpl> presenterProvider) {
    // The assert runs only when assertions are enabled, so without them a null provider is stored
    // and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns a new injector on each call, and each one keeps the given provider.
   */
  public static MembersInjector<StudentPersonalFragment> create(
      Provider<StudentCourseHistoryPresenterImpl> presenterProvider) {
    return new StudentPersonalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentPersonalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      StudentPersonalFragment instance,
      Provider<StudentCourseHistoryPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
