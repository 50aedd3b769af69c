/*
 * Builds SendPresenterImpl instances for Dagger. get() constructs a new presenter with no
 * arguments, passes it through the stored MembersInjector, and returns it. The static create wraps
 * the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class SendPresenterImpl_Factory implements Factory<SendPresenterImpl> {
    private final MembersInjector<SendPresenterImpl> sendPresenterImplMembersInjector;

    public SendPresenterImpl_Factory(MembersInjector<SendPresenterImpl> sendPresenterImplMembersInjector) {
        // A Java assert, so the null check is skipped unless assertions are enabled.
        assert sendPresenterImplMembersInjector != null;
        this.sendPresenterImplMembersInjector = sendPresenterImplMembersInjector;
    }

    @Override
    public SendPresenterImpl get() {
        // Members are injected before the instance is returned, so callers never see an uninjected
        // presenter.
        return MembersInjectors.injectMembers(
                sendPresenterImplMembersInjector, new SendPresenterImpl());
    }

    public static Factory<SendPresenterImpl> create(MembersInjector<SendPresenterImpl> sendPresenterImplMembersInjector) {
        return new SendPresenterImpl_Factory(sendPresenterImplMembersInjector);
    }
}
