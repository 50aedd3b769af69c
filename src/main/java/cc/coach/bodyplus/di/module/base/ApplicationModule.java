/*
 * Dagger module that exposes the application Context, derived from the Application passed at
 * construction.
 */
package cc.coach.bodyplus.di.module.base;

import android.app.Application;
import android.content.Context;

import cc.coach.bodyplus.di.scope.base.ContextLife;
import cc.coach.bodyplus.di.scope.base.ForApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
@Singleton
public class ApplicationModule {
    private Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @ForApp
    @ContextLife("Application")
    public Context provideApplicationContext() {
        // Looked up on each call rather than stored, so a null Application given to the
        // constructor fails here with a NullPointerException.
        return application.getApplicationContext();
    }


}
