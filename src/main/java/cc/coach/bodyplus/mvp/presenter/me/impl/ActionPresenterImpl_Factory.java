/*
 * Builds ActionPresenterImpl instances. Each get() asks the provider for an ActionInteractorImpl,
 * constructs a new presenter around it, and applies the members injector before returning it.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.ActionInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ActionPresenterImpl_Factory implements Factory<ActionPresenterImpl> {
  private final MembersInjector<ActionPresenterImpl> actionPresenterImplMembersInjector;

  private final Provider<ActionInteractorImpl> actionInteractorProvider;

  public ActionPresenterImpl_Factory(
      MembersInjector<ActionPresenterImpl> actionPresenterImplMembersInjector,
      Provider<ActionInteractorImpl> actionInteractorProvider) {
    // These checks are active only when Java assertions are enabled.
    assert actionPresenterImplMembersInjector != null;
    this.actionPresenterImplMembersInjector = actionPresenterImplMembersInjector;
    assert actionInteractorProvider != null;
    this.actionInteractorProvider = actionInteractorProvider;
  }

  @Override
  public ActionPresenterImpl get() {
    // The constructor runs first, and field and method injection are applied afterwards to the
    // same instance, which is then returned.
    return MembersInjectors.injectMembers(
        actionPresenterImplMembersInjector,
        new ActionPresenterImpl(actionInteractorProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, taking the same two dependencies in the same
   * order.
   */
  public static Factory<ActionPresenterImpl> create(
      MembersInjector<ActionPresenterImpl> actionPresenterImplMembersInjector,
      Provider<ActionInteractorImpl> actionInteractorProvider) {
    return new ActionPresenterImpl_Factory(
        actionPresenterImplMembersInjector, actionInteractorProvider);
  }
}
