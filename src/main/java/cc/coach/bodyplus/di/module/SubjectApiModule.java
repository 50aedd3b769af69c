/*
 * Dagger module that builds a SubjectApiService from the injected Retrofit. Its method carries
 * ForActivity, matching components of that annotation.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.net.service.SubjectApiService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@ForActivity
@Module
public class SubjectApiModule {
    @Provides
    @ForActivity
    public SubjectApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(SubjectApiService.class);
    }

}
