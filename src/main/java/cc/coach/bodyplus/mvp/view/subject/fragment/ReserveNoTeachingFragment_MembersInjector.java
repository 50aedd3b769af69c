/*
 * Fills the fragment's presenter field from a Provider, either through injectMembers, which
 * rejects a null instance, or through the static injectPresenter, which does no null check.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReserveNoTeachingFragment_MembersInjector implements MembersInjector<ReserveNoTeachingFragment> {
  private final Provider<SendPresenterImpl> presenterProvider;

  public ReserveNoTeachingFragment_MembersInjector(Provider<SendPresenterImpl> presenterProvider) {
    // The assert only runs when Java assertions are enabled, so a null provider may otherwise go
    // unnoticed until get() is called.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReserveNoTeachingFragment> create(Provider<SendPresenterImpl> presenterProvider) {
    return new ReserveNoTeachingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReserveNoTeachingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once; whether the fragments share one presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ReserveNoTeachingFragment instance, Provider<SendPresenterImpl> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
