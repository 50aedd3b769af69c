/*
 * Dagger Factory for OrderPresenterImpl. get() builds a new presenter from the provider's
 * OrderInteractorImpl and runs the members injector on it before returning it. The static create()
 * wraps the two arguments in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.OrderInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPresenterImpl_Factory implements Factory<OrderPresenterImpl> {
  private final MembersInjector<OrderPresenterImpl> orderPresenterImplMembersInjector;

  private final Provider<OrderInteractorImpl> interactorProvider;

  public OrderPresenterImpl_Factory(
      MembersInjector<OrderPresenterImpl> orderPresenterImplMembersInjector,
      Provider<OrderInteractorImpl> interactorProvider) {
    // The asserts only run when assertions are enabled.
    assert orderPresenterImplMembersInjector != null;
    this.orderPresenterImplMembersInjector = orderPresenterImplMembersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public OrderPresenterImpl get() {
    // Each get() makes a new presenter.
    return MembersInjectors.injectMembers(
        orderPresenterImplMembersInjector, new OrderPresenterImpl(interactorProvider.get()));
  }

  public static Factory<OrderPresenterImpl> create(
      MembersInjector<OrderPresenterImpl> orderPresenterImplMembersInjector,
      Provider<OrderInteractorImpl> interactorProvider) {
    return new OrderPresenterImpl_Factory(orderPresenterImplMembersInjector, interactorProvider);
  }
}
