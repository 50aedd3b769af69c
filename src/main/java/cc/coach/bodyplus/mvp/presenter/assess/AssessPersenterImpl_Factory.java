/*
 * Supplies AssessPersenterImpl instances. Each get call builds a fresh presenter with the
 * no-argument constructor, then runs it through the stored members injector before returning it.
 * create is a static shorthand for the constructor. The constructor's null check runs only when
 * Java assertions are enabled.
 */
package cc.coach.bodyplus.mvp.presenter.assess;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AssessPersenterImpl_Factory implements Factory<AssessPersenterImpl> {
    private final MembersInjector<AssessPersenterImpl> assessPersenterImplMembersInjector;

    public AssessPersenterImpl_Factory(MembersInjector<AssessPersenterImpl> assessPersenterImplMembersInjector) {
        assert assessPersenterImplMembersInjector != null;
        this.assessPersenterImplMembersInjector = assessPersenterImplMembersInjector;
    }

    @Override
    public AssessPersenterImpl get() {
        return MembersInjectors.injectMembers(
                assessPersenterImplMembersInjector, new AssessPersenterImpl());
    }

    public static Factory<AssessPersenterImpl> create(MembersInjector<AssessPersenterImpl> assessPersenterImplMembersInjector) {
        return new AssessPersenterImpl_Factory(assessPersenterImplMembersInjector);
    }
}
