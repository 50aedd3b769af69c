/*
 * Dagger module that produces an AssessApiService by having the injected Retrofit generate an
 * implementation of that interface.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.net.service.AssessApiService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@ForActivity
@Module
public class AssessApiModule {

    @Provides
    public AssessApiService provideOutDoorService(Retrofit retrofit) {
        return retrofit.create(AssessApiService.class);
    }
}
