/*
 * Dagger factory held as an enum singleton; create() returns INSTANCE, and get() builds a new
 * UserExperienceInteractorImpl each call.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import dagger.internal.Factory;

public enum UserExperienceInteractorImpl_Factory implements Factory<UserExperienceInteractorImpl> {
  INSTANCE;

  @Override
  public UserExperienceInteractorImpl get() {
    return new UserExperienceInteractorImpl();
  }

  public static Factory<UserExperienceInteractorImpl> create() {
    return INSTANCE;
  }
}
