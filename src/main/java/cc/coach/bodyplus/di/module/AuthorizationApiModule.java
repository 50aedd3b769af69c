/*
 * Dagger module that produces an AuthorizationService by letting the injected Retrofit implement
 * that interface.
 */
package cc.coach.bodyplus.di.module;

import cc.coach.bodyplus.net.service.AuthorizationService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class AuthorizationApiModule {

    @Provides
    public AuthorizationService provideAuthorizationService(Retrofit retrofit) {
        return retrofit.create(AuthorizationService.class);
    }
}
