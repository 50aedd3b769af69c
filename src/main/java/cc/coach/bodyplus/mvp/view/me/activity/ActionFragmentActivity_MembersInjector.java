/*
 * Fills ActionFragmentActivity's actionPresenter field from a Dagger Provider. The constructor or
 * create stores the provider, and injectMembers or the static injectActionPresenter assigns the
 * value returned by get().
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionFragmentActivity_MembersInjector
        implements MembersInjector<ActionFragmentActivity> {
    private final Provider<ActionPresenterImpl> actionPresenterProvider;

    public ActionFragmentActivity_MembersInjector(
            Provider<ActionPresenterImpl> actionPresenterProvider) {
        // Checked only when JVM assertions are enabled.
        assert actionPresenterProvider != null;
        this.actionPresenterProvider = actionPresenterProvider;
    }

    public static MembersInjector<ActionFragmentActivity> create(
            Provider<ActionPresenterImpl> actionPresenterProvider) {
        return new ActionFragmentActivity_MembersInjector(actionPresenterProvider);
    }

    @Override
    public void injectMembers(ActionFragmentActivity instance) {
        // A null activity is rejected before the provider is asked for a presenter.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.actionPresenter = actionPresenterProvider.get();
    }

    public static void injectActionPresenter(
            ActionFragmentActivity instance,
            Provider<ActionPresenterImpl> actionPresenterProvider) {
        instance.actionPresenter = actionPresenterProvider.get();
    }
}
