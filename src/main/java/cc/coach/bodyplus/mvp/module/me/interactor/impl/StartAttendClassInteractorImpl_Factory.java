/*
 * Dagger factory in enum-singleton form: create() returns INSTANCE, and each get() call constructs
 * a new StartAttendClassInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum StartAttendClassInteractorImpl_Factory implements Factory<StartAttendClassInteractorImpl> {
  INSTANCE;

  @Override
  public StartAttendClassInteractorImpl get() {
    return new StartAttendClassInteractorImpl();
  }

  public static Factory<StartAttendClassInteractorImpl> create() {
    return INSTANCE;
  }
}
