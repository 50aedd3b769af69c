/*
 * Provides TeamTrainInteractorImpl for injection through one enum instance; each get() call builds
 * a new interactor.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import dagger.internal.Factory;

public enum TeamTrainInteractorImpl_Factory implements Factory<TeamTrainInteractorImpl> {
  INSTANCE;

  @Override
  public TeamTrainInteractorImpl get() {
    return new TeamTrainInteractorImpl();
  }

  public static Factory<TeamTrainInteractorImpl> create() {
    return INSTANCE;
  }
}
