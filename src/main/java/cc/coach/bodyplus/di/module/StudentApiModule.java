/*
 * Dagger module that builds a StudentApiService from the injected Retrofit. The ForActivity
 * annotation on the method ties the binding to components of that annotation.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.net.service.StudentApiService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@ForActivity
@Module
public class StudentApiModule {
    @Provides
    @ForActivity
    public StudentApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(StudentApiService.class);
    }

}
