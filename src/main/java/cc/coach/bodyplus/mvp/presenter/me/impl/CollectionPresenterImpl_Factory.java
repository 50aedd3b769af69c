/*
 * Builds CollectionPresenterImpl instances. On each get() it takes a CollectionInteractorImpl from
 * its provider, constructs a new presenter with it, then runs the members injector over that
 * presenter and returns it.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.CollectionInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CollectionPresenterImpl_Factory implements Factory<CollectionPresenterImpl> {
  private final MembersInjector<CollectionPresenterImpl> collectionPresenterImplMembersInjector;

  private final Provider<CollectionInteractorImpl> interactorProvider;

  public CollectionPresenterImpl_Factory(
      MembersInjector<CollectionPresenterImpl> collectionPresenterImplMembersInjector,
      Provider<CollectionInteractorImpl> interactorProvider) {
    // Both checks take effect only when Java assertions are enabled.
    assert collectionPresenterImplMembersInjector != null;
    this.collectionPresenterImplMembersInjector = collectionPresenterImplMembersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public CollectionPresenterImpl get() {
    // The presenter is built through its constructor first, and the members injector applies field
    // and method injection afterwards.
    return MembersInjectors.injectMembers(
        collectionPresenterImplMembersInjector,
        new CollectionPresenterImpl(interactorProvider.get()));
  }

  public static Factory<CollectionPresenterImpl> create(
      MembersInjector<CollectionPresenterImpl> collectionPresenterImplMembersInjector,
      Provider<CollectionInteractorImpl> interactorProvider) {
    return new CollectionPresenterImpl_Factory(collectionPresenterImplMembersInjector, interactorProvider);
  }
}
