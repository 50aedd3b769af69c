/*
 * Creates PersonalTagsPersenterImpl by getting an interactor from the provider, constructing the
 * presenter with it, and then applying the members injector before returning. A new presenter is
 * built on every get() call.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.interactor.impl.PersonalTagsInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalTagsPersenterImpl_Factory implements Factory<PersonalTagsPersenterImpl> {
  private final MembersInjector<PersonalTagsPersenterImpl> personalTagsPersenterImplMembersInjector;

  private final Provider<PersonalTagsInteractorImpl> personalTagsInteractorProvider;

  public PersonalTagsPersenterImpl_Factory(
      MembersInjector<PersonalTagsPersenterImpl> personalTagsPersenterImplMembersInjector,
      Provider<PersonalTagsInteractorImpl> personalTagsInteractorProvider) {
    // Checks run only with assertions enabled; without them a null is accepted here and surfaces
    // in get().
    assert personalTagsPersenterImplMembersInjector != null;
    this.personalTagsPersenterImplMembersInjector = personalTagsPersenterImplMembersInjector;
    assert personalTagsInteractorProvider != null;
    this.personalTagsInteractorProvider = personalTagsInteractorProvider;
  }

  @Override
  public PersonalTagsPersenterImpl get() {
    // The order matters: the constructor receives the interactor first, then member injection
    // completes the same instance.
    return MembersInjectors.injectMembers(
        personalTagsPersenterImplMembersInjector,
        new PersonalTagsPersenterImpl(personalTagsInteractorProvider.get()));
  }

  /**
   * Convenience creator that forwards both arguments to the constructor.
   */
  public static Factory<PersonalTagsPersenterImpl> create(
      MembersInjector<PersonalTagsPersenterImpl> personalTagsPersenterImplMembersInjector,
      Provider<PersonalTagsInteractorImpl> personalTagsInteractorProvider) {
    return new PersonalTagsPersenterImpl_Factory(
        personalTagsPersenterImplMembersInjector, personalTagsInteractorProvider);
  }
}
