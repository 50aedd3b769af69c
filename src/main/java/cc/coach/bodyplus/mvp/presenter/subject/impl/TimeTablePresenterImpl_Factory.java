/*
 * Builds TimeTablePresenterImpl instances for Dagger. get() pulls a TimeTableInteractorImpl from
 * its Provider, passes it to the presenter's constructor, then runs the stored MembersInjector on
 * the new presenter before returning it. The static create wraps the constructor with the same two
 * arguments.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.subject.impl.TimeTableInteractorImpl;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TimeTablePresenterImpl_Factory implements Factory<TimeTablePresenterImpl> {
    private final MembersInjector<TimeTablePresenterImpl> timeTablePresenterImplMembersInjector;
    /**
     * Queried on every get() call, so whether presenters share one interactor depends on how this
     * Provider is scoped.
     */
    private final Provider<TimeTableInteractorImpl> tableInteractorProvider;

    public TimeTablePresenterImpl_Factory(MembersInjector<TimeTablePresenterImpl> timeTablePresenterImplMembersInjector, Provider<TimeTableInteractorImpl> tableInteractorProvider) {
        // Both null checks are asserts and only run when assertions are enabled.
        assert timeTablePresenterImplMembersInjector != null;
        this.timeTablePresenterImplMembersInjector = timeTablePresenterImplMembersInjector;
        assert tableInteractorProvider != null;
        this.tableInteractorProvider = tableInteractorProvider;
    }

    @Override
    public TimeTablePresenterImpl get() {
        // The interactor must be obtained before construction because the constructor takes it;
        // member injection follows on the finished object.
        return MembersInjectors.injectMembers(
                timeTablePresenterImplMembersInjector, new TimeTablePresenterImpl(tableInteractorProvider.get()));
    }

    public static Factory<TimeTablePresenterImpl> create(MembersInjector<TimeTablePresenterImpl> timeTablePresenterImplMembersInjector, Provider<TimeTableInteractorImpl> tableInteractorProvider) {
        return new TimeTablePresenterImpl_Factory(timeTablePresenterImplMembersInjector, tableInteractorProvider);
    }
}
