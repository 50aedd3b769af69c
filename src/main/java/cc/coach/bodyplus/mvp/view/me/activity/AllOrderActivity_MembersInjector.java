/*
 * Fills the orderPresenter field of AllOrderActivity from a Dagger Provider. injectMembers throws
 * on a null activity before assigning. The static injectOrderPresenter assigns the same field
 * without that check. Every call takes a fresh get() from the provider, so the provider's scope
 * decides whether the presenter is shared.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.OrderPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllOrderActivity_MembersInjector implements MembersInjector<AllOrderActivity> {
  private final Provider<OrderPresenterImpl> orderPresenterProvider;

  public AllOrderActivity_MembersInjector(
      Provider<OrderPresenterImpl> orderPresenterProvider) {
    // This is a Java assert, active only when assertions are enabled, so a null provider may
    // otherwise pass until get() is called.
    assert orderPresenterProvider != null;
    this.orderPresenterProvider = orderPresenterProvider;
  }

  public static MembersInjector<AllOrderActivity> create(
      Provider<OrderPresenterImpl> orderPresenterProvider) {
    return new AllOrderActivity_MembersInjector(orderPresenterProvider);
  }

  @Override
  public void injectMembers(AllOrderActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.orderPresenter = orderPresenterProvider.get();
  }

  public static void injectOrderPresenter(
      AllOrderActivity instance, Provider<OrderPresenterImpl> orderPresenterProvider) {
    instance.orderPresenter = orderPresenterProvider.get();
  }
}
