/*
 * Enum-singleton Dagger factory: create() returns INSTANCE, and every get() returns a freshly
 * constructed UserPhotoInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum UserPhotoInteractorImpl_Factory implements Factory<UserPhotoInteractorImpl> {
  INSTANCE;

  @Override
  public UserPhotoInteractorImpl get() {
    return new UserPhotoInteractorImpl();
  }

  public static Factory<UserPhotoInteractorImpl> create() {
    return INSTANCE;
  }
}
