/*
 * Supplies CoursePersonalInteractorImpl to the injector. The single enum constant is the factory,
 * and each get() builds a new instance.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import dagger.internal.Factory;

public enum CoursePersonalInteractorImpl_Factory implements Factory<CoursePersonalInteractorImpl> {
  INSTANCE;

  @Override
  public CoursePersonalInteractorImpl get() {
    return new CoursePersonalInteractorImpl();
  }

  public static Factory<CoursePersonalInteractorImpl> create() {
    return INSTANCE;
  }
}
