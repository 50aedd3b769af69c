/*
 * Dagger factory for FindPresenterImpl that, on every get(), constructs a presenter with an
 * interactor from the provider and then runs the members injector over it.
 */
package cc.coach.bodyplus.mvp.presenter.find.impl;

import cc.coach.bodyplus.mvp.module.find.interactor.impl.FindInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindPresenterImpl_Factory implements Factory<FindPresenterImpl> {
  private final MembersInjector<FindPresenterImpl> findPresenterImplMembersInjector;

  private final Provider<FindInteractorImpl> findInteractorProvider;

  public FindPresenterImpl_Factory(
      MembersInjector<FindPresenterImpl> findPresenterImplMembersInjector,
      Provider<FindInteractorImpl> findInteractorProvider) {
    // These asserts guard only when assertions are enabled; otherwise nulls are stored and cause a
    // failure later in get().
    assert findPresenterImplMembersInjector != null;
    this.findPresenterImplMembersInjector = findPresenterImplMembersInjector;
    assert findInteractorProvider != null;
    this.findInteractorProvider = findInteractorProvider;
  }

  @Override
  public FindPresenterImpl get() {
    return MembersInjectors.injectMembers(
        findPresenterImplMembersInjector, new FindPresenterImpl(findInteractorProvider.get()));
  }

  public static Factory<FindPresenterImpl> create(
      MembersInjector<FindPresenterImpl> findPresenterImplMembersInjector,
      Provider<FindInteractorImpl> findInteractorProvider) {
    // Static entry point that simply wraps the constructor.
    return new FindPresenterImpl_Factory(findPresenterImplMembersInjector, findInteractorProvider);
  }
}
