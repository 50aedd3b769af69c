/*
 * Fills the fragment's presenter field from a provider. injectMembers also rejects a null fragment
 * first, while the static injectPresenter sets the field directly without that check.
 */
package cc.coach.bodyplus.mvp.view.find.fragment;

import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FindVideoFragment_MembersInjector implements MembersInjector<FindVideoFragment> {
    
    private final Provider<FindCoursePersenterImpl> presenterProvider;

    public FindVideoFragment_MembersInjector(Provider<FindCoursePersenterImpl> presenterProvider) {
        // This null check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<FindVideoFragment> create(
        Provider<FindCoursePersenterImpl> presenterProvider) {
        return new FindVideoFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(FindVideoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is asked for a presenter on each injection, so whether fragments share one
        // instance depends on that provider.
        instance.presenter = presenterProvider.get();
    }

    /**
     * This sets the same field as injectMembers, but uses the provider passed in instead of the
     * stored one.
     */
    public static void injectPresenter(FindVideoFragment instance,
        Provider<FindCoursePersenterImpl> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
