/*
 * Declares login actions that take the LoginApi on each call: email login, requesting a phone
 * code, and registering extra subscriptions with the presenter.
 */
package cc.coach.bodyplus.mvp.presenter.login;

import cc.coach.bodyplus.mvp.presenter.base.LoginPrenterLife;
import cc.coach.bodyplus.net.service.LoginApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface LoginPresenter extends LoginPrenterLife<LoginApi> {

    void setDisposable(Disposable disposable);

    void emailLogin(Map<String, String> data, LoginApi loginApi, String email);

    void getSMSCode(Map<String, String> data, LoginApi loginApi);
}
