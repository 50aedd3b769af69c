/*
 * Dagger module that produces a MeApi by having the injected Retrofit implement that interface.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.MeApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class MeApiModule {

    @Provides
    public MeApi provideMeService(Retrofit retrofit) {
        return retrofit.create(MeApi.class);
    }
}
