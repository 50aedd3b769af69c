/*
 * Dagger MembersInjector for StudentAddActivity that sets its addFriendPresenter field from a
 * Provider of AddFriendPresenterImpl. Both injectMembers and the static injectAddFriendPresenter
 * assign the provider's get result, and StudentAddActivity's createPresenter then binds the view
 * to that field.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import cc.coach.bodyplus.mvp.presenter.student.impl.AddFriendPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudentAddActivity_MembersInjector implements MembersInjector<StudentAddActivity> {
  private final Provider<AddFriendPresenterImpl> addFriendPresenterProvider;

  public StudentAddActivity_MembersInjector(
      Provider<AddFriendPresenterImpl> addFriendPresenterProvider) {
    assert addFriendPresenterProvider != null;
    this.addFriendPresenterProvider = addFriendPresenterProvider;
  }

  public static MembersInjector<StudentAddActivity> create(
      Provider<AddFriendPresenterImpl> addFriendPresenterProvider) {
    return new StudentAddActivity_MembersInjector(addFriendPresenterProvider);
  }

  @Override
  public void injectMembers(StudentAddActivity instance) {
    // Only this method checks for null; the static variant writes to instance directly.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.addFriendPresenter = addFriendPresenterProvider.get();
  }

  public static void injectAddFriendPresenter(StudentAddActivity instance,
      Provider<AddFriendPresenterImpl> addFriendPresenterProvider) {
    instance.addFriendPresenter = addFriendPresenterProvider.get();
  }
}
