/*
 * Enum-singleton Dagger factory: create() returns the single INSTANCE, while get() constructs a
 * new SubmitFreeTrainInteractorImpl on every call.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum SubmitFreeTrainInteractorImpl_Factory implements Factory<SubmitFreeTrainInteractorImpl> {
  INSTANCE;

  @Override
  public SubmitFreeTrainInteractorImpl get() {
    return new SubmitFreeTrainInteractorImpl();
  }

  public static Factory<SubmitFreeTrainInteractorImpl> create() {
    return INSTANCE;
  }
}
