/*
 * Gives Dagger FindCourseInteractorImpl through one shared enum constant, building a new instance
 * on every get call.
 */
package cc.coach.bodyplus.mvp.module.find.interactor.impl;

import dagger.internal.Factory;

public enum FindCourseInteractorImpl_Factory implements Factory<FindCourseInteractorImpl> {
  INSTANCE;

  @Override
  public FindCourseInteractorImpl get() {
    return new FindCourseInteractorImpl();
  }

  public static Factory<FindCourseInteractorImpl> create() {
    return INSTANCE;
  }
}
