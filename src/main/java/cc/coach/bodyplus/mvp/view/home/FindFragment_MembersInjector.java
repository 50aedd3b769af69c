/*
 * Sets FindFragment's findPresenter field from a Provider of FindPresenterImpl. Each call takes a
 * new get() from the provider, so whether fragments share one presenter depends on the provider's
 * scope.
 */
package cc.coach.bodyplus.mvp.view.home;

import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindFragment_MembersInjector implements MembersInjector<FindFragment> {
  private final Provider<FindPresenterImpl> findPresenterProvider;

  public FindFragment_MembersInjector(Provider<FindPresenterImpl> findPresenterProvider) {
    // The assert only checks when assertions are enabled, so a null provider would otherwise fail
    // only when injecting.
    assert findPresenterProvider != null;
    this.findPresenterProvider = findPresenterProvider;
  }

  public static MembersInjector<FindFragment> create(
      Provider<FindPresenterImpl> findPresenterProvider) {
    return new FindFragment_MembersInjector(findPresenterProvider);
  }

  @Override
  public void injectMembers(FindFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.findPresenter = findPresenterProvider.get();
  }

  /**
   * Static form that takes the provider per call and skips the null check on the instance.
   */
  public static void injectFindPresenter(
      FindFragment instance, Provider<FindPresenterImpl> findPresenterProvider) {
    instance.findPresenter = findPresenterProvider.get();
  }
}
