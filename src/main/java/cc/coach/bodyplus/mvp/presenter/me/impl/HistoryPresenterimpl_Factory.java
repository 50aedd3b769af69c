/*
 * Dagger factory that creates HistoryPresenterimpl with a provided interactor and then runs member
 * injection on it.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.HistoryInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HistoryPresenterimpl_Factory implements Factory<HistoryPresenterimpl> {
  private final MembersInjector<HistoryPresenterimpl> historyPresenterimplMembersInjector;
  private final Provider<HistoryInteractorImpl> hinteractorProvider;
  public HistoryPresenterimpl_Factory(
      MembersInjector<HistoryPresenterimpl> historyPresenterimplMembersInjector,
      Provider<HistoryInteractorImpl> hinteractorProvider) {
    // These asserts are checked only when JVM assertions are enabled.
    assert historyPresenterimplMembersInjector != null;
    this.historyPresenterimplMembersInjector = historyPresenterimplMembersInjector;
    assert hinteractorProvider != null;
    this.hinteractorProvider = hinteractorProvider;
  }
  @Override
  public HistoryPresenterimpl get() {
    // Each get builds a new presenter from a freshly provided interactor, then applies the members
    // injector to it.
    return MembersInjectors.injectMembers(
        historyPresenterimplMembersInjector,        new HistoryPresenterimpl(hinteractorProvider.get()));
  }
  /**
   * Static helper that wraps the two arguments in a new factory.
   */
  public static Factory<HistoryPresenterimpl> create(
      MembersInjector<HistoryPresenterimpl> historyPresenterimplMembersInjector,
      Provider<HistoryInteractorImpl> hinteractorProvider) {
    return new HistoryPresenterimpl_Factory(
        historyPresenterimplMembersInjector,
        hinteractorProvider);
  }
}
