/*
 * Enum-singleton Dagger factory: create() hands out INSTANCE, and every get() call returns a new
 * MessageInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum MessageInteractorImpl_Factory implements Factory<MessageInteractorImpl> {
  INSTANCE;

  @Override
  public MessageInteractorImpl get() {
    return new MessageInteractorImpl();
  }

  public static Factory<MessageInteractorImpl> create() {
    return INSTANCE;
  }
}
