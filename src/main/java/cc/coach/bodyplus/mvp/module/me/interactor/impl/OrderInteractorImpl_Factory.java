/*
 * Enum-singleton Dagger factory for OrderInteractorImpl; create() returns INSTANCE, and get()
 * calls the no-argument constructor each time.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum OrderInteractorImpl_Factory implements Factory<OrderInteractorImpl> {
  INSTANCE;

  @Override
  public OrderInteractorImpl get() {
    return new OrderInteractorImpl();
  }

  public static Factory<OrderInteractorImpl> create() {
    return INSTANCE;
  }
}
