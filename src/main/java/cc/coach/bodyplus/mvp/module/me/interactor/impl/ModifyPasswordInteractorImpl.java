/*
 * Requests an SMS code and commits a mobile number update through MeApi.modifyPassword, with both
 * methods sharing one response type, a list of ResponseBean. Each call passes a fixed endpoint
 * path and the caller's map, then applies RxjavaHelperUtil's schedulers transformer. It subscribes
 * so the callback sees onStart, then onSuccess and onCompleted, or onError with the throwable's
 * message. Nothing in this class ties the two calls together or orders getSMSCode before
 * commitData.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.module.me.interactor.ModifyPasswordInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class ModifyPasswordInteractorImpl implements ModifyPasswordInteractor<ArrayList<ResponseBean>> {
    @Inject
    public ModifyPasswordInteractorImpl() {

    }

    @Override
    public Disposable getSMSCode(Map<String, String> map, MeApi meApi, final RequestCallBack<ArrayList<ResponseBean>> callBack) {
        // Asks sms?do=smsCode for a code; the recipient and any other inputs come only from the
        // map, which this method does not inspect.
        return meApi.modifyPassword("sms?do=smsCode", map)
                .compose(RxjavaHelperUtil.<ArrayList<ResponseBean>>schedulersTransformer())
                .subscribe(new Consumer<ArrayList<ResponseBean>>() {
                    @Override
                    public void accept(ArrayList<ResponseBean> data) {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The callback receives only the throwable's message, which may be null.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // onStart fires only if the subscription has not already been disposed.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    @Override
    public Disposable commitData(Map<String, String> map, MeApi meApi, final RequestCallBack<ArrayList<ResponseBean>> callBack) {
        // Goes through the same modifyPassword call as getSMSCode; only the path,
        // users?do=updateMobile, differs.
        return meApi.modifyPassword("users?do=updateMobile", map)
                .compose(RxjavaHelperUtil.<ArrayList<ResponseBean>>schedulersTransformer())
                .subscribe(new Consumer<ArrayList<ResponseBean>>() {
                    @Override
                    public void accept(ArrayList<ResponseBean> data) {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error path as getSMSCode: the throwable's message, possibly null,
                        // goes to onError.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }
}
