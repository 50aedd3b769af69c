/*
 * Dagger members injector that fills FindCourseActivity's presenter field from a provider. create
 * wraps a provider in a new injector. injectMembers rejects a null activity with
 * NullPointerException and otherwise assigns provider.get(), while injectPresenter makes the same
 * assignment for a given provider without the null check.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindCourseActivity_MembersInjector
    implements MembersInjector<FindCourseActivity> {
  private final Provider<FindPresenterImpl> presenterProvider;

  public FindCourseActivity_MembersInjector(Provider<FindPresenterImpl> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FindCourseActivity> create(
      Provider<FindPresenterImpl> presenterProvider) {
    return new FindCourseActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FindCourseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      FindCourseActivity instance, Provider<FindPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
