/*
 * Fills the presenter and API-service fields of ActionSearchActivity from two Dagger providers.
 * injectMembers asks each provider for a value on every call, so whether instances are shared
 * depends on how the providers are scoped. The static inject helpers set one field each from a
 * provider that is passed in.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.net.service.MeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionSearchActivity_MembersInjector implements MembersInjector<ActionSearchActivity> {
  private final Provider<ActionPresenterImpl> actionPresenterProvider;

  private final Provider<MeApi> trainServiceProvider;

  public ActionSearchActivity_MembersInjector(
      Provider<ActionPresenterImpl> actionPresenterProvider,
      Provider<MeApi> trainServiceProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // and fails later, at the first get.
    assert actionPresenterProvider != null;
    this.actionPresenterProvider = actionPresenterProvider;
    assert trainServiceProvider != null;
    this.trainServiceProvider = trainServiceProvider;
  }

  public static MembersInjector<ActionSearchActivity> create(
      Provider<ActionPresenterImpl> actionPresenterProvider,
      Provider<MeApi> trainServiceProvider) {
    return new ActionSearchActivity_MembersInjector(
        actionPresenterProvider, trainServiceProvider);
  }

  @Override
  public void injectMembers(ActionSearchActivity instance) {
    // A null activity is rejected with an explicit message before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is assigned before the service. Both must be set before initView uses
    // actionPresenter.
    instance.actionPresenter = actionPresenterProvider.get();
    instance.trainService = trainServiceProvider.get();
  }

  /**
   * Sets only the presenter field, fetching a fresh value from the given provider.
   */
  public static void injectActionPresenter(
      ActionSearchActivity instance, Provider<ActionPresenterImpl> actionPresenterProvider) {
    instance.actionPresenter = actionPresenterProvider.get();
  }

  public static void injectTrainService(
      ActionSearchActivity instance, Provider<MeApi> trainServiceProvider) {
    instance.trainService = trainServiceProvider.get();
  }
}
