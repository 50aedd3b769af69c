/*
 * Requests an SMS code through the LoginApi passed in and forwards each outcome to a
 * RequestCallBack. getSMSCode builds the Rx chain, applies RxjavaHelperUtil's schedulers
 * transformer and subscribes at once. The start, success, error and completion handlers each map
 * to one callback method. The returned Disposable is the caller's only way to cancel the request.
 * The constructor takes nothing, so each call must be given the API client.
 */
package cc.coach.bodyplus.mvp.presenter.login.initeractor;

import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class LoginInteractorImpl implements LoginInteractor<UserBean> {

    @Inject
    public LoginInteractorImpl(
    ) {

    }


    /**
     * 获取验证码
     *
     * @param mLoginApi
     * @param callBack
     */
    @Override
    public Disposable getSMSCode( Map<String, String> smsData, LoginApi mLoginApi, final RequestCallBack<ArrayList<ResponseBean>> callBack) {

        // The endpoint path is fixed here, so smsData must hold every other request parameter the
        // server needs.
        return mLoginApi.getSMSCode("sms?do=smsCode", smsData)
                .compose(RxjavaHelperUtil.<ArrayList<ResponseBean>>schedulersTransformer())

                .subscribe(new Consumer<ArrayList<ResponseBean>>() {
                    @Override
                    public void accept(ArrayList<ResponseBean> userBeans) throws Exception {
                        // The whole emitted list goes to onSuccess unchanged, so an empty list
                        // also arrives here.
                        callBack.onSuccess(userBeans);


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Only the message is passed on, and it can be null for exceptions built
                        // without one, so onError must accept null.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                        // RxJava calls this only after a normal end and never after an error, so
                        // cleanup that onCompleted does is skipped on failure.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, before the request is made; the isDisposed check
                        // keeps onStart from firing if the subscription was already cancelled.
                        if (!disposable.isDisposed())
                            callBack.onStart();
                    }
                });


    }

}
