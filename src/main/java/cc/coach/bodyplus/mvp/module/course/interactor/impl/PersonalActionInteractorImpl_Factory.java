/*
 * Provides PersonalActionInteractorImpl for injection through one enum instance; each get() call
 * builds a new interactor.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import dagger.internal.Factory;

public enum PersonalActionInteractorImpl_Factory implements Factory<PersonalActionInteractorImpl> {
  INSTANCE;

  @Override
  public PersonalActionInteractorImpl get() {
    return new PersonalActionInteractorImpl();
  }

  public static Factory<PersonalActionInteractorImpl> create() {
    return INSTANCE;
  }
}
