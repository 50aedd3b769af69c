/*
 * Dagger members injector for StuCourseFileDirFragmentControl that fills its netApi field with a
 * TXVideoApi. The provider is kept for the injector's lifetime, and a fresh get() runs on every
 * injectMembers or injectNetApi call.
 */
package cc.coach.bodyplus.utils.courseFile;

import cc.coach.bodyplus.net.service.TXVideoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StuCourseFileDirFragmentControl_MembersInjector
        implements MembersInjector<StuCourseFileDirFragmentControl> {

    private final Provider<TXVideoApi> netApiProvider;

    public StuCourseFileDirFragmentControl_MembersInjector(Provider<TXVideoApi> netApiProvider) {
        // This assert runs only with assertions enabled, so without them a null provider is stored
        // and fails on first injection.
        assert netApiProvider != null;
        this.netApiProvider = netApiProvider;
    }

    public static MembersInjector<StuCourseFileDirFragmentControl> create(
            Provider<TXVideoApi> netApiProvider) {

        return new StuCourseFileDirFragmentControl_MembersInjector(netApiProvider);
    }

    @Override
    public void injectMembers(StuCourseFileDirFragmentControl instance) {
        if (instance == null) {

            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.netApi = netApiProvider.get();
    }

    /**
     * Static entry point that writes netApi directly, without the null-instance check that
     * injectMembers performs.
     */
    public static void injectNetApi(
            StuCourseFileDirFragmentControl instance, Provider<TXVideoApi> netApiProvider) {
        instance.netApi = netApiProvider.get();
    }
}
