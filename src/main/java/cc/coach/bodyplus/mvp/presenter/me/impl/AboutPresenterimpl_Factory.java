/*
 * Builds AboutPresenterimpl instances. Each get() call constructs a new presenter with an
 * interactor taken from the provider, then runs the members injector over that presenter before
 * returning it. The static create method wires the same two dependencies in.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.AboutInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AboutPresenterimpl_Factory implements Factory<AboutPresenterimpl> {
  private final MembersInjector<AboutPresenterimpl> aboutPresenterimplMembersInjector;

  private final Provider<AboutInteractorImpl> aboutInteractorProvider;

  public AboutPresenterimpl_Factory(
      MembersInjector<AboutPresenterimpl> aboutPresenterimplMembersInjector,
      Provider<AboutInteractorImpl> aboutInteractorProvider) {
    // These checks run only when Java assertions are enabled; otherwise the arguments are stored
    // as given.
    assert aboutPresenterimplMembersInjector != null;
    this.aboutPresenterimplMembersInjector = aboutPresenterimplMembersInjector;
    assert aboutInteractorProvider != null;
    this.aboutInteractorProvider = aboutInteractorProvider;
  }

  @Override
  public AboutPresenterimpl get() {
    // Constructor injection happens first and member injection second, so injected fields are not
    // yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        aboutPresenterimplMembersInjector,
        new AboutPresenterimpl(aboutInteractorProvider.get()));
  }

  public static Factory<AboutPresenterimpl> create(
      MembersInjector<AboutPresenterimpl> aboutPresenterimplMembersInjector,
      Provider<AboutInteractorImpl> aboutInteractorProvider) {
    return new AboutPresenterimpl_Factory(aboutPresenterimplMembersInjector, aboutInteractorProvider);
  }
}
