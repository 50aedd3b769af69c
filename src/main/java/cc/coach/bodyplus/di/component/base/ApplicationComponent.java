/*
 * Dagger component that provides the application Context from ApplicationModule, for objects that
 * live as long as the app.
 */
package cc.coach.bodyplus.di.component.base;

import android.content.Context;

import cc.coach.bodyplus.di.module.base.ApplicationModule;
import cc.coach.bodyplus.di.scope.base.ContextLife;
import cc.coach.bodyplus.di.scope.base.ForApp;

import dagger.Component;

@ForApp
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {
    // The qualifier selects the application context over the activity one.
    @ContextLife("Application")
    Context getApplication();


}
