/*
 * Dagger module that exposes one Activity instance both as Activity and as a Context qualified
 * "Activity", for activity-level components.
 */
package cc.coach.bodyplus.di.module.base;

import android.app.Activity;
import android.content.Context;

import cc.coach.bodyplus.di.scope.base.ContextLife;
import cc.coach.bodyplus.di.scope.base.ForActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity activity;

    public ActivityModule(Activity activity){
        this.activity=activity;
    }
    /**
     * Returns the same object as provideActivity; the qualifier keeps it apart from the
     * application Context binding.
     */
    @Provides
    @ForActivity
    @ContextLife("Activity")
    public Context provideActivityContext(){
        return activity;
    }


    @Provides
    @ForActivity
    public Activity provideActivity(){
        return activity;
    }


}
