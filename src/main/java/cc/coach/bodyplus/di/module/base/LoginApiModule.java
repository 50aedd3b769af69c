/*
 * Dagger module that builds a LoginApi from the injected Retrofit. The binding is tied to
 * components annotated ForActivity.
 */
package cc.coach.bodyplus.di.module.base;

import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.net.service.LoginApi;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@ForActivity
@Module
public class LoginApiModule {
    @Provides
    @ForActivity
    public LoginApi provideApiService(Retrofit retrofit) {
        return retrofit.create(LoginApi.class);
    }

}
