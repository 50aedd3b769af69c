/*
 * Declares a small graph that fills AuthorizationManger's injected fields from
 * AuthorizationApiModule and the Retrofit taken from BaseApiComponent, and re-exposes that
 * Retrofit to dependents.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.AuthorizationApiModule;
import cc.coach.bodyplus.di.scope.ForAuthorization;
import cc.coach.bodyplus.net.AuthorizationManger;

import dagger.Component;

import retrofit2.Retrofit;

@ForAuthorization
@Component(
       modules = AuthorizationApiModule.class,
        dependencies = BaseApiComponent.class
)
public interface AuthorizationComponent {

    void inject(AuthorizationManger authorizationManger);
    Retrofit getRetrofit();
}
