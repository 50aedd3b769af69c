/*
 * Dagger factory for FindInteractorImpl; the shared INSTANCE creates a fresh object on every get.
 */
package cc.coach.bodyplus.mvp.module.find.interactor.impl;

import dagger.internal.Factory;

public enum FindInteractorImpl_Factory implements Factory<FindInteractorImpl> {
  INSTANCE;

  @Override
  public FindInteractorImpl get() {
    return new FindInteractorImpl();
  }

  public static Factory<FindInteractorImpl> create() {
    return INSTANCE;
  }
}
