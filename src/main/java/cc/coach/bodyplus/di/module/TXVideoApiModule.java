/*
 * Dagger module that builds a TXVideoApi from the injected Retrofit. The binding is tied to
 * components annotated ForActivity.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.net.service.TXVideoApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@ForActivity
@Module
public class TXVideoApiModule {
    @Provides
    @ForActivity
    public TXVideoApi provideApiService(Retrofit retrofit) {
        return retrofit.create(TXVideoApi.class);
    }

}
