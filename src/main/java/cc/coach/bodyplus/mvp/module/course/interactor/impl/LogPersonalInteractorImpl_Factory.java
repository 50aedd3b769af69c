/*
 * Provides LogPersonalInteractorImpl for injection through one enum instance; each get() call
 * builds a new interactor.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import dagger.internal.Factory;

public enum LogPersonalInteractorImpl_Factory implements Factory<LogPersonalInteractorImpl> {
  INSTANCE;

  @Override
  public LogPersonalInteractorImpl get() {
    return new LogPersonalInteractorImpl();
  }

  public static Factory<LogPersonalInteractorImpl> create() {
    return INSTANCE;
  }
}
