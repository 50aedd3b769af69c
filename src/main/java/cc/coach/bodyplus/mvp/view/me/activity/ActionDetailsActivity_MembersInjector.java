/*
 * Fills ActionDetailsActivity's actionPresenter and trainService fields from two Dagger Providers.
 * The constructor or create stores both providers; injectMembers assigns both fields, while the
 * two static methods each assign one field on its own.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import cc.coach.bodyplus.mvp.presenter.me.impl.ActionPresenterImpl;
import cc.coach.bodyplus.net.service.MeApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionDetailsActivity_MembersInjector
        implements MembersInjector<ActionDetailsActivity> {
    private final Provider<ActionPresenterImpl> actionPresenterProvider;
    private final Provider<MeApi> trainServiceProvider;

    public ActionDetailsActivity_MembersInjector(
            Provider<ActionPresenterImpl> actionPresenterProvider,
            Provider<MeApi> trainServiceProvider) {
        // These asserts run only with JVM assertions enabled, so without them a null provider is
        // only noticed when get() is called.
        assert actionPresenterProvider != null;
        this.actionPresenterProvider = actionPresenterProvider;
        assert trainServiceProvider != null;
        this.trainServiceProvider = trainServiceProvider;
    }

    public static MembersInjector<ActionDetailsActivity> create(
            Provider<ActionPresenterImpl> actionPresenterProvider,
            Provider<MeApi> trainServiceProvider) {
        return new ActionDetailsActivity_MembersInjector(
                actionPresenterProvider, trainServiceProvider);
    }

    @Override
    public void injectMembers(ActionDetailsActivity instance) {
        // Fails before either field is touched, so a null instance never ends up half injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() again, so whether the same presenter is shared depends on how
        // the provider is scoped.
        instance.actionPresenter = actionPresenterProvider.get();
        instance.trainService = trainServiceProvider.get();
    }

    public static void injectActionPresenter(
            ActionDetailsActivity instance,
            Provider<ActionPresenterImpl> actionPresenterProvider) {
        instance.actionPresenter = actionPresenterProvider.get();
    }

    /**
     * Sets only trainService, leaving actionPresenter as it is.
     */
    public static void injectTrainService(
            ActionDetailsActivity instance, Provider<MeApi> trainServiceProvider) {
        instance.trainService = trainServiceProvider.get();
    }
}
