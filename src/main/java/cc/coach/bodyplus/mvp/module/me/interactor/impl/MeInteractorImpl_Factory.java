/*
 * Dagger factory held as an enum singleton: create() returns INSTANCE, and each get() constructs a
 * fresh MeInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum MeInteractorImpl_Factory implements Factory<MeInteractorImpl> {
  INSTANCE;

  @Override
  public MeInteractorImpl get() {
    return new MeInteractorImpl();
  }

  public static Factory<MeInteractorImpl> create() {
    return INSTANCE;
  }
}
