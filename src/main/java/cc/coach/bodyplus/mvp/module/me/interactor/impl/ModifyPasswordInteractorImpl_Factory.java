/*
 * Dagger factory kept as an enum singleton: create() returns INSTANCE, and get() builds a new
 * ModifyPasswordInteractorImpl each time.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum ModifyPasswordInteractorImpl_Factory implements Factory<ModifyPasswordInteractorImpl> {
  INSTANCE;

  @Override
  public ModifyPasswordInteractorImpl get() {
    return new ModifyPasswordInteractorImpl();
  }

  public static Factory<ModifyPasswordInteractorImpl> create() {
    return INSTANCE;
  }
}
