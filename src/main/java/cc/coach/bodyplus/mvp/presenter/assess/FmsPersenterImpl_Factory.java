/*
 * Supplies FmsPersenterImpl instances. Each get call creates a new presenter with the no-argument
 * constructor and runs it through the stored members injector before returning it. create only
 * wraps the constructor. The null check on the injector runs only when Java assertions are
 * enabled.
 */
package cc.coach.bodyplus.mvp.presenter.assess;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class FmsPersenterImpl_Factory implements Factory<FmsPersenterImpl> {
    private final MembersInjector<FmsPersenterImpl> fmsPersenterImplMembersInjector;

    public FmsPersenterImpl_Factory(MembersInjector<FmsPersenterImpl> fmsPersenterImplMembersInjector) {
        assert fmsPersenterImplMembersInjector != null;
        this.fmsPersenterImplMembersInjector = fmsPersenterImplMembersInjector;
    }

    @Override
    public FmsPersenterImpl get() {
        return MembersInjectors.injectMembers(
                fmsPersenterImplMembersInjector, new FmsPersenterImpl());
    }

    public static Factory<FmsPersenterImpl> create(MembersInjector<FmsPersenterImpl> fmsPersenterImplMembersInjector) {
        return new FmsPersenterImpl_Factory(fmsPersenterImplMembersInjector);
    }
}
