/*
 * Wraps five MeApi calls for training-log records as RxJava subscriptions that pass their outcome
 * to a RequestCallBack. Each method sends a fixed server action path plus the caller's parameter
 * map through one MeApi method. It subscribes with four handlers and returns the Disposable, which
 * is the caller's only way to cancel. The two reads get their threading from
 * RxjavaHelperUtil.schedulersTransformer, while the two updates and the report send set IO and
 * main-thread schedulers inline. The callback sees onStart first, then either onSuccess followed
 * by onCompleted, or onError alone.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.LogAllFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogOrderBean;
import cc.coach.bodyplus.mvp.module.course.interactor.LogPersonalInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Has no fields, so one instance can serve many overlapping requests; each call's state lives only
 * in its own subscription.
 */
public class LogPersonalInteractorImpl implements LogPersonalInteractor {

    @Inject
    public LogPersonalInteractorImpl() {
    }

    /**
     * Reads order records with the getATRecord action and hands the ArrayList to onSuccess exactly
     * as MeApi.toLogOrderList emits it, with no copying or filtering here.
     */
    @Override
    public Disposable getLogOrderData(Map<String, String> params, MeApi meApi, final RequestCallBack<ArrayList<LogOrderBean>> callBack) {
        // The action string is all that separates this request from the getITRecord read below;
        // params goes to MeApi as it was passed in.
        return meApi.toLogOrderList("train?do=getATRecord",params)
                .compose(RxjavaHelperUtil.<ArrayList<LogOrderBean>>schedulersTransformer())
                .subscribe(new Consumer<ArrayList<LogOrderBean>>() {
                    @Override
                    public void accept(ArrayList<LogOrderBean> aboutInfo) throws Exception {
                        callBack.onSuccess(aboutInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message text reaches the callback, never the exception type;
                        // Throwable.getMessage returns null for an exception built without a
                        // message, so onError can receive null.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // By the RxJava contract this runs only after a normal completion and
                        // never after onError, so cleanup that must always happen has to be done
                        // in both onError and onCompleted.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Called once when the subscription is set up, before any result or error
                        // reaches the callback, so a loading state started here is always seen
                        // first.
                        callBack.onStart();
                    }
                });
    }

    /**
     * Same flow as getLogOrderData but with the getITRecord action, and onSuccess receives one
     * LogAllFreeBean rather than a list.
     */
    @Override
    public Disposable getLogFreeData(Map<String, String> params, MeApi meApi, final RequestCallBack<LogAllFreeBean> callBack) {
        return meApi.toLogFreeList("train?do=getITRecord",params)
                .compose(RxjavaHelperUtil.<LogAllFreeBean>schedulersTransformer())
                .subscribe(new Consumer<LogAllFreeBean>() {
                    @Override
                    public void accept(LogAllFreeBean aboutInfo) throws Exception {
                        callBack.onSuccess(aboutInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
                        callBack.onStart();
                    }
                });
    }

    /**
     * Sends the order-record edit through toLogUpdate and hands the raw ResponseBody to onSuccess
     * unparsed; an OkHttp body can be read only once, so the caller must read and interpret the
     * server reply itself.
     */
    @Override
    public Disposable updateLogOrderData(Map<String, String> accountInfo, MeApi trainService, final RequestCallBack<ResponseBody> callBack) {
        return trainService.toLogUpdate("train?do=updateATRecord",accountInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody userBean) throws Exception {
                        callBack.onSuccess(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
                        callBack.onStart();
                    }
                });

    }

    @Override
    public Disposable updateLogFreeData(Map<String, String> accountInfo, MeApi trainService, final RequestCallBack<ResponseBody> callBack) {
        // Identical to updateLogOrderData except for the updateITRecord action; both use
        // toLogUpdate, so a change to that MeApi method affects both.
        return trainService.toLogUpdate("train?do=updateITRecord",accountInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody userBean) throws Exception {
                        callBack.onSuccess(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
                        callBack.onStart();
                    }
                });
    }

    @Override
    public Disposable sendReportData(Map<String, String> accountInfo, MeApi trainService, final RequestCallBack<ResponseBody> callBack) {
        // Also uses toLogUpdate, with the sendReport action, so it shares the update methods'
        // threading and raw ResponseBody result; only the path string differs.
        return trainService.toLogUpdate("train?do=sendReport",accountInfo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody userBean) throws Exception {
                        callBack.onSuccess(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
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
                        callBack.onStart();
                    }
                });

    }
}
