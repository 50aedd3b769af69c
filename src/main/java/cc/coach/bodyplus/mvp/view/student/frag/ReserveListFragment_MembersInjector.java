/*
 * Fills the fragment's presenter field from a Provider, either through injectMembers on an
 * instance or through the static injectPresenter. Each injection calls the provider's get() once,
 * and create is a factory that simply wraps the provider. The provider is fixed at construction
 * and shared by every later injection.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import cc.coach.bodyplus.mvp.presenter.student.impl.StudentAllReservePresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReserveListFragment_MembersInjector implements MembersInjector<ReserveListFragment> {
  private final Provider<StudentAllReservePresenterImpl> presenterProvider;

  public ReserveListFragment_MembersInjector(
      Provider<StudentAllReservePresenterImpl> presenterProvider) {
    // The assert checks only when assertions are enabled; otherwise a null provider shows up
    // later, at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReserveListFragment> create(
      Provider<StudentAllReservePresenterImpl> presenterProvider) {
    return new ReserveListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReserveListFragment instance) {
    // A null fragment is rejected with an explicit message before the field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ReserveListFragment instance,
      Provider<StudentAllReservePresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
