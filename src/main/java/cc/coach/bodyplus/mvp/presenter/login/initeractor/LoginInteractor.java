/*
 * Contract for requesting an SMS verification code and returning a handle that can cancel the
 * request.
 */
package cc.coach.bodyplus.mvp.presenter.login.initeractor;

import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.LoginApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

public interface LoginInteractor<T> {
    /**
     * Results reach the callback, and the returned Disposable stops further callbacks once
     * disposed.
     */
    Disposable getSMSCode( Map<String, String> smsData, LoginApi mLoginApi, RequestCallBack<ArrayList<ResponseBean>> callBack);

}
