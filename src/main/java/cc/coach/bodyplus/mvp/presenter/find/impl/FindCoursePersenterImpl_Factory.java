/*
 * Dagger factory for FindCoursePersenterImpl. Every get() builds a new presenter around an
 * interactor from the provider, then applies the members injector to it before returning it. The
 * static create method just wraps the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.find.impl;

import cc.coach.bodyplus.mvp.module.find.interactor.impl.FindCourseInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FindCoursePersenterImpl_Factory implements Factory<FindCoursePersenterImpl> {
  private final MembersInjector<FindCoursePersenterImpl> findCoursePersenterImplMembersInjector;

  private final Provider<FindCourseInteractorImpl> findInteractorProvider;

  public FindCoursePersenterImpl_Factory(
      MembersInjector<FindCoursePersenterImpl> findCoursePersenterImplMembersInjector,
      Provider<FindCourseInteractorImpl> findInteractorProvider) {
    // The asserts apply only when assertions are enabled; without them, a null injector or
    // provider is stored and fails later in get().
    assert findCoursePersenterImplMembersInjector != null;
    this.findCoursePersenterImplMembersInjector = findCoursePersenterImplMembersInjector;
    assert findInteractorProvider != null;
    this.findInteractorProvider = findInteractorProvider;
  }

  @Override
  public FindCoursePersenterImpl get() {
    // Member injection runs on the constructed instance, after the constructor has stored the
    // interactor.
    return MembersInjectors.injectMembers(
        findCoursePersenterImplMembersInjector,
        new FindCoursePersenterImpl(findInteractorProvider.get()));
  }

  public static Factory<FindCoursePersenterImpl> create(
      MembersInjector<FindCoursePersenterImpl> findCoursePersenterImplMembersInjector,
      Provider<FindCourseInteractorImpl> findInteractorProvider) {
    return new FindCoursePersenterImpl_Factory(
        findCoursePersenterImplMembersInjector, findInteractorProvider);
  }
}
