/*
 * Builds PersonalActionPersenterImpl instances for dependency injection. get() takes a
 * PersonalActionInteractorImpl from the provider, creates the presenter with it, then applies the
 * members injector and returns the presenter. create() is a static shortcut to the constructor.
 * The null asserts only take effect when Java assertions are enabled.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.interactor.impl.PersonalActionInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PersonalActionPersenterImpl_Factory
    implements Factory<PersonalActionPersenterImpl> {
  private final MembersInjector<PersonalActionPersenterImpl>
      personalActionPersenterImplMembersInjector;

  private final Provider<PersonalActionInteractorImpl> aboutInteractorProvider;

  public PersonalActionPersenterImpl_Factory(
      MembersInjector<PersonalActionPersenterImpl> personalActionPersenterImplMembersInjector,
      Provider<PersonalActionInteractorImpl> aboutInteractorProvider) {
    assert personalActionPersenterImplMembersInjector != null;
    this.personalActionPersenterImplMembersInjector = personalActionPersenterImplMembersInjector;
    assert aboutInteractorProvider != null;
    this.aboutInteractorProvider = aboutInteractorProvider;
  }

  @Override
  public PersonalActionPersenterImpl get() {
    // Each call makes a new presenter and injects its members after construction. Whether the
    // interactor is fresh or shared is up to the provider.
    return MembersInjectors.injectMembers(
        personalActionPersenterImplMembersInjector,
        new PersonalActionPersenterImpl(aboutInteractorProvider.get()));
  }

  public static Factory<PersonalActionPersenterImpl> create(
      MembersInjector<PersonalActionPersenterImpl> personalActionPersenterImplMembersInjector,
      Provider<PersonalActionInteractorImpl> aboutInteractorProvider) {
    return new PersonalActionPersenterImpl_Factory(
        personalActionPersenterImplMembersInjector, aboutInteractorProvider);
  }
}
