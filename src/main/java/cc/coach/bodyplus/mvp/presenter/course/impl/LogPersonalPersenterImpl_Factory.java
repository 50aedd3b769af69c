/*
 * Builds LogPersonalPersenterImpl instances for dependency injection. get() takes a
 * LogPersonalInteractorImpl from the provider, constructs the presenter with it, applies the
 * members injector and returns the result. create() simply wraps the constructor. The asserts
 * reject null arguments only when assertions are enabled.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.interactor.impl.LogPersonalInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LogPersonalPersenterImpl_Factory implements Factory<LogPersonalPersenterImpl> {
  private final MembersInjector<LogPersonalPersenterImpl> logPersonalPersenterImplMembersInjector;

  private final Provider<LogPersonalInteractorImpl> lInteractorProvider;

  public LogPersonalPersenterImpl_Factory(
      MembersInjector<LogPersonalPersenterImpl> logPersonalPersenterImplMembersInjector,
      Provider<LogPersonalInteractorImpl> lInteractorProvider) {
    assert logPersonalPersenterImplMembersInjector != null;
    this.logPersonalPersenterImplMembersInjector = logPersonalPersenterImplMembersInjector;
    assert lInteractorProvider != null;
    this.lInteractorProvider = lInteractorProvider;
  }

  @Override
  public LogPersonalPersenterImpl get() {
    // Each get() produces a new presenter. Member injection runs only after the constructor has
    // stored the interactor.
    return MembersInjectors.injectMembers(
        logPersonalPersenterImplMembersInjector,
        new LogPersonalPersenterImpl(lInteractorProvider.get()));
  }

  public static Factory<LogPersonalPersenterImpl> create(
      MembersInjector<LogPersonalPersenterImpl> logPersonalPersenterImplMembersInjector,
      Provider<LogPersonalInteractorImpl> lInteractorProvider) {
    return new LogPersonalPersenterImpl_Factory(
        logPersonalPersenterImplMembersInjector, lInteractorProvider);
  }
}
