/*
 * Dagger Factory for ModifyPasswordPresenterimpl. get() builds a new presenter from the provider's
 * ModifyPasswordInteractorImpl and runs the members injector on it before returning it. The static
 * create() builds the factory from the same injector and provider.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.ModifyPasswordInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ModifyPasswordPresenterimpl_Factory implements Factory<ModifyPasswordPresenterimpl> {
  private final MembersInjector<ModifyPasswordPresenterimpl> modifyPasswordPresenterimplMembersInjector;

  private final Provider<ModifyPasswordInteractorImpl> modifyPasswordInteractorProvider;

  public ModifyPasswordPresenterimpl_Factory(
      MembersInjector<ModifyPasswordPresenterimpl> modifyPasswordPresenterimplMembersInjector,
      Provider<ModifyPasswordInteractorImpl> modifyPasswordInteractorProvider) {
    // These null checks are asserts, so they only take effect when assertions are enabled.
    assert modifyPasswordPresenterimplMembersInjector != null;
    this.modifyPasswordPresenterimplMembersInjector =
        modifyPasswordPresenterimplMembersInjector;
    assert modifyPasswordInteractorProvider != null;
    this.modifyPasswordInteractorProvider = modifyPasswordInteractorProvider;
  }

  @Override
  public ModifyPasswordPresenterimpl get() {
    // A new presenter, with a fresh call to the provider, is made on every get().
    return MembersInjectors.injectMembers(
        modifyPasswordPresenterimplMembersInjector,
        new ModifyPasswordPresenterimpl(modifyPasswordInteractorProvider.get()));
  }

  public static Factory<ModifyPasswordPresenterimpl> create(
      MembersInjector<ModifyPasswordPresenterimpl> modifyPasswordPresenterimplMembersInjector,
      Provider<ModifyPasswordInteractorImpl> modifyPasswordInteractorProvider) {
    return new ModifyPasswordPresenterimpl_Factory(
        modifyPasswordPresenterimplMembersInjector, modifyPasswordInteractorProvider);
  }
}
