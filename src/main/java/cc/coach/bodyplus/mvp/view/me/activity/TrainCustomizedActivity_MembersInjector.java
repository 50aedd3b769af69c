/*
 * Sets the actionPresenter field of TrainCustomizedActivity from a Provider for Dagger.
 * injectMembers throws on a null activity and otherwise takes a value from the provider on every
 * call. injectActionPresenter makes the same assignment without that check. The constructor's
 * assert has effect only when assertions are enabled.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainCustomizedActivity_MembersInjector implements MembersInjector<TrainCustomizedActivity> {
  private final Provider<ActionPresenterImpl> actionPresenterProvider;

  public TrainCustomizedActivity_MembersInjector(
      Provider<ActionPresenterImpl> actionPresenterProvider) {  
    assert actionPresenterProvider != null;
    this.actionPresenterProvider = actionPresenterProvider;
  }

  public static MembersInjector<TrainCustomizedActivity> create(
      Provider<ActionPresenterImpl> actionPresenterProvider) {  
      return new TrainCustomizedActivity_MembersInjector(actionPresenterProvider);
  }

  @Override
  public void injectMembers(TrainCustomizedActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so the field holds whatever that provider returns at this
    // moment.
    instance.actionPresenter = actionPresenterProvider.get();
  }

  public static void injectActionPresenter(TrainCustomizedActivity instance, Provider<ActionPresenterImpl> actionPresenterProvider) {  
    instance.actionPresenter = actionPresenterProvider.get();
  }
}
