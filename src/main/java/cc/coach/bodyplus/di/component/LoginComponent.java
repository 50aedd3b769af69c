/*
 * Declares the login component contract. Given a BaseApiComponent and LoginApiModule, it exposes
 * LoginApi and fills the injectable fields of the login screens, the phone input view,
 * HomeActivity, the splash activity and SaveLoginDataUtils. Callers build it with the
 * BaseApiComponent set, then call the matching inject overload on each object before using that
 * object's injected fields.
 */
package cc.coach.bodyplus.di.component;

import cc.coach.bodyplus.di.component.base.BaseApiComponent;
import cc.coach.bodyplus.di.module.base.LoginApiModule;
import cc.coach.bodyplus.di.scope.base.ForActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.AddClubActivity;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginEmailActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginForgotPasswordActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.utils.SaveLoginDataUtils;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import dagger.Component;

@ForActivity
@Component(dependencies = BaseApiComponent.class, modules = LoginApiModule.class)
public interface LoginComponent {

    LoginApi getApiService();

    /**
     * Overloads are chosen by the argument's static type, so a subclass instance passed here gets
     * only the fields of the declared type.
     */
    void inject(LoginPhoneActivity loginPhoneActivity);

    void inject(LoginInputPhoneView loginInputPhoneView);

    void inject(LoginEmailActivity loginEmailActivity);

    void inject(LoginForgotPasswordActivity loginForgotPasswordActivity);

    void inject(HomeActivity homeActivity);

    void inject(LoginChoiceActivity loginChoiceActivity);

    void inject(LoginActivity loginActivity);

    void inject(AddClubActivity addClubActivity);

    void inject(KtSplashActivity activity);

    void inject(SaveLoginDataUtils saveLoginDataUtils);
}
