/*
 * Provides CoursePersonalTypeInteractorImpl to the injector through one shared enum constant;
 * every get() returns a new instance, and create() returns that constant.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import dagger.internal.Factory;

public enum CoursePersonalTypeInteractorImpl_Factory implements Factory<CoursePersonalTypeInteractorImpl> {
  INSTANCE;

  @Override
  public CoursePersonalTypeInteractorImpl get() {
    return new CoursePersonalTypeInteractorImpl();
  }

  public static Factory<CoursePersonalTypeInteractorImpl> create() {
    return INSTANCE;
  }
}
