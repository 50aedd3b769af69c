/*
 * Dagger module that exposes a fragment, its hosting Activity, and that Activity again as a
 * Context qualified "Activity".
 */
package cc.coach.bodyplus.di.module.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import cc.coach.bodyplus.di.scope.base.ContextLife;
import cc.coach.bodyplus.di.scope.base.ForFragment;

import dagger.Module;
import dagger.Provides;

@ForFragment
@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @ForFragment
    @ContextLife("Activity")
    public Context provideActivityContext() {
        // getActivity returns null while the fragment is detached; a non-Nullable binding would
        // then fail at provision, so inject only while attached.
        return fragment.getActivity();
    }
    @Provides
    @ForFragment
    public Activity provideActivity(){
        return fragment.getActivity();
    }

    @Provides
    @ForFragment
    public Fragment provideFragment(){
        return fragment;
    }



}
