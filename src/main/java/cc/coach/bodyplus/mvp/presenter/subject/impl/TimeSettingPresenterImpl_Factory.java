/*
 * Builds TimeSettingPresenterImpl instances for Dagger. get() constructs a new presenter with no
 * arguments, runs the stored MembersInjector on it through MembersInjectors.injectMembers, and
 * returns it. The static create is a shortcut for the constructor.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TimeSettingPresenterImpl_Factory implements Factory<TimeSettingPresenterImpl> {
    private final MembersInjector<TimeSettingPresenterImpl> timeSettingPresenterImplMembersInjector;

    public TimeSettingPresenterImpl_Factory(MembersInjector<TimeSettingPresenterImpl> timeSettingPresenterImplMembersInjector) {
        // The null check is an assert and is skipped unless assertions are enabled.
        assert timeSettingPresenterImplMembersInjector != null;
        this.timeSettingPresenterImplMembersInjector = timeSettingPresenterImplMembersInjector;
    }

    @Override
    public TimeSettingPresenterImpl get() {
        // Each call returns a new, member-injected presenter; nothing is cached in this factory.
        return MembersInjectors.injectMembers(
                timeSettingPresenterImplMembersInjector, new TimeSettingPresenterImpl());
    }

    public static Factory<TimeSettingPresenterImpl> create(MembersInjector<TimeSettingPresenterImpl> timeSettingPresenterImplMembersInjector) {
        return new TimeSettingPresenterImpl_Factory(timeSettingPresenterImplMembersInjector);
    }
}
