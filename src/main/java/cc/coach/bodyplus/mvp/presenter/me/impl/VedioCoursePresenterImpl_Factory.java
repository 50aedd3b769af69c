/*
 * Supplies VedioCoursePresenterImpl instances to Dagger. get() pulls a SportsCourseInteractorImpl
 * from the provider, passes it to the presenter's constructor, and then lets the members injector
 * fill any injected fields on that object before returning it. Each get() creates a new presenter,
 * and the static create() simply wraps the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.SportsCourseInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VedioCoursePresenterImpl_Factory implements Factory<VedioCoursePresenterImpl> {
  private final MembersInjector<VedioCoursePresenterImpl> vedioCoursePresenterImplMembersInjector;
  private final Provider<SportsCourseInteractorImpl> sportsCourseInteractorProvider;

  public VedioCoursePresenterImpl_Factory(
      MembersInjector<VedioCoursePresenterImpl> vedioCoursePresenterImplMembersInjector,
      Provider<SportsCourseInteractorImpl> sportsCourseInteractorProvider) {
    // Enforced only when assertions are enabled at runtime; without them a null provider or
    // injector is kept and surfaces in get().
    assert vedioCoursePresenterImplMembersInjector != null;
    this.vedioCoursePresenterImplMembersInjector = vedioCoursePresenterImplMembersInjector;
    assert sportsCourseInteractorProvider != null;
    this.sportsCourseInteractorProvider = sportsCourseInteractorProvider;
  }

  @Override
  public VedioCoursePresenterImpl get() {
    // The interactor is fetched anew on each call, then member injection runs on the constructed
    // presenter.
    return MembersInjectors.injectMembers(
        vedioCoursePresenterImplMembersInjector,
        new VedioCoursePresenterImpl(sportsCourseInteractorProvider.get()));
  }

  public static Factory<VedioCoursePresenterImpl> create(
      MembersInjector<VedioCoursePresenterImpl> vedioCoursePresenterImplMembersInjector,
      Provider<SportsCourseInteractorImpl> sportsCourseInteractorProvider) {
    return new VedioCoursePresenterImpl_Factory(
        vedioCoursePresenterImplMembersInjector, sportsCourseInteractorProvider);
  }
}
