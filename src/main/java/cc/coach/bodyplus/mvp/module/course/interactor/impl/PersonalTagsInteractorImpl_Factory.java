/*
 * Provides PersonalTagsInteractorImpl for injection through one enum instance; each get() call
 * builds a new interactor.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import dagger.internal.Factory;

public enum PersonalTagsInteractorImpl_Factory implements Factory<PersonalTagsInteractorImpl> {
  INSTANCE;

  @Override
  public PersonalTagsInteractorImpl get() {
    return new PersonalTagsInteractorImpl();
  }

  public static Factory<PersonalTagsInteractorImpl> create() {
    return INSTANCE;
  }
}
