/*
 * Dagger Factory that builds a MessgePresenterimpl. get() asks the provider for a
 * MessageInteractorImpl, passes it to the constructor, and runs the members injector on the new
 * object before returning it. The static create() wraps the same two arguments in a new factory.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.MessageInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessgePresenterimpl_Factory implements Factory<MessgePresenterimpl> {
  private final MembersInjector<MessgePresenterimpl> messgePresenterimplMembersInjector;

  private final Provider<MessageInteractorImpl> messageInteractorProvider;

  public MessgePresenterimpl_Factory(
      MembersInjector<MessgePresenterimpl> messgePresenterimplMembersInjector,
      Provider<MessageInteractorImpl> messageInteractorProvider) {
    // These null checks are Java asserts, so they run only when assertions are enabled.
    assert messgePresenterimplMembersInjector != null;
    this.messgePresenterimplMembersInjector = messgePresenterimplMembersInjector;
    assert messageInteractorProvider != null;
    this.messageInteractorProvider = messageInteractorProvider;
  }

  @Override
  public MessgePresenterimpl get() {
    // Each call builds a new presenter; this factory caches no instance.
    return MembersInjectors.injectMembers(
        messgePresenterimplMembersInjector,
        new MessgePresenterimpl(messageInteractorProvider.get()));
  }

  public static Factory<MessgePresenterimpl> create(
      MembersInjector<MessgePresenterimpl> messgePresenterimplMembersInjector,
      Provider<MessageInteractorImpl> messageInteractorProvider) {
    return new MessgePresenterimpl_Factory(
        messgePresenterimplMembersInjector, messageInteractorProvider);
  }
}
