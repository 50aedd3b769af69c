/*
 * Dagger factory as an enum singleton: create() returns the shared INSTANCE, and each get() makes
 * a new SportsCourseInteractorImpl.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum SportsCourseInteractorImpl_Factory implements Factory<SportsCourseInteractorImpl> {
  INSTANCE;

  @Override
  public SportsCourseInteractorImpl get() {
    return new SportsCourseInteractorImpl();
  }

  public static Factory<SportsCourseInteractorImpl> create() {
    return INSTANCE;
  }
}
