/*
 * Fills AssessFMSDescActivity's two @Inject fields from Dagger providers. injectMembers takes one
 * value from each provider per call and rejects a null instance, while the static helpers each set
 * a single field.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import cc.coach.bodyplus.mvp.presenter.assess.FmsPersenterImpl;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessFMSDescActivity_MembersInjector implements MembersInjector<AssessFMSDescActivity> {
    private final Provider<AssessApiService> assessApiServiceProvider;
    private final Provider<FmsPersenterImpl> presenterProvider;

    public AssessFMSDescActivity_MembersInjector(Provider<AssessApiService> assessApiServiceProvider, Provider<FmsPersenterImpl> presenterProvider) {
        // Java asserts run only when assertions are enabled, so a null provider may otherwise pass
        // until get() is first called on it.
        assert assessApiServiceProvider != null;
        this.assessApiServiceProvider = assessApiServiceProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AssessFMSDescActivity> create(Provider<AssessApiService> assessApiServiceProvider, Provider<FmsPersenterImpl> presenterProvider) {
        return new AssessFMSDescActivity_MembersInjector(assessApiServiceProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AssessFMSDescActivity instance) {
        if(instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injection calls get() afresh, so whether activities share an instance depends
            // on how the provider is scoped.
            instance.assessApiService = this.assessApiServiceProvider.get();
            instance.presenter = this.presenterProvider.get();
        }
    }

    /**
     * These static helpers set one field directly, without the null-instance check that
     * injectMembers makes.
     */
    public static void injectAssessApiService(AssessFMSDescActivity instance, Provider<AssessApiService> assessApiServiceProvider) {
        instance.assessApiService = assessApiServiceProvider.get();
    }

    public static void injectPresenter(AssessFMSDescActivity instance, Provider<FmsPersenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
