/*
 * Dagger members injector that sets the netApi field of a CourseFileDirFragmentControl to a
 * TXVideoApi from a stored provider. Each injection calls get() on that provider again, so whether
 * fragments share one API object depends on the provider's scope.
 */
package cc.coach.bodyplus.utils.courseFile;

import cc.coach.bodyplus.net.service.TXVideoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseFileDirFragmentControl_MembersInjector
        implements MembersInjector<CourseFileDirFragmentControl> {

    private final Provider<TXVideoApi> netApiProvider;

    public CourseFileDirFragmentControl_MembersInjector(Provider<TXVideoApi> netApiProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails later, at
        // injection.
        assert netApiProvider != null;
        this.netApiProvider = netApiProvider;
    }

    public static MembersInjector<CourseFileDirFragmentControl> create(
            Provider<TXVideoApi> netApiProvider) {

        return new CourseFileDirFragmentControl_MembersInjector(netApiProvider);
    }

    @Override
    public void injectMembers(CourseFileDirFragmentControl instance) {
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.netApi = netApiProvider.get();
    }

    /**
     * Unlike injectMembers, it skips the null check, so a null instance throws on the field write.
     */
    public static void injectNetApi(
            CourseFileDirFragmentControl instance, Provider<TXVideoApi> netApiProvider) {
        instance.netApi = netApiProvider.get();
    }
}
