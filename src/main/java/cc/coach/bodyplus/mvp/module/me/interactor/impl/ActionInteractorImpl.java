/*
 * Sends the action-library requests through MeApi and turns each RxJava result into
 * RequestCallBack calls. Each method passes a route string and the caller's parameters, runs the
 * call on an io thread and delivers results on the Android main thread. The callback sees onStart
 * at subscription, then onSuccess with the parsed result and onCompleted, or onError instead of
 * onCompleted on failure. The returned Disposable is the caller's handle for dropping the request
 * and its callbacks.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.module.me.interactor.ActionInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Action library requests: the filtered club action list, one action's details and the filter parameters.
 */
public class ActionInteractorImpl implements ActionInteractor {

    @Inject
    public ActionInteractorImpl() {
    }

    /*动作列表*/
    @Override
    public Disposable toActionList(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<ActionBean> callBack) {
        // The route string picks the server action, and paramsMap is forwarded unchanged.
        // subscribeOn moves the work to an io thread, unsubscribeOn keeps disposal off the main
        // thread, and observeOn hands every callback to the main thread so views can be touched.
        return mApiService.toActionList("stuff?do=getClubStuff", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionBean>() {
                    @Override
                    public void accept(ActionBean data) throws Exception {
                        // Runs once per emitted item, on the main thread.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message is passed on, and Throwable.getMessage can be null, so
                        // onError must accept null. After an error onCompleted does not run, so
                        // cleanup such as hiding a spinner has to happen here too.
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
                        // This runs at subscription, before any result; the check skips onStart if
                        // the handle is already disposed at that point.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /*动作详情*/
    @Override
    public Disposable toActionDetails(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<PersonalActionListBean> callBack) {
        // Same pipeline as toActionList, with the details route and a PersonalActionListBean
        // result.
        return mApiService.toActionDetails("stuff?do=detail", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PersonalActionListBean>() {
                    @Override
                    public void accept(PersonalActionListBean data) throws Exception {
                        callBack.onSuccess(data);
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
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /*筛选参数*/
    @Override
    public Disposable toParamData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<ResponseBody> callBack) {
        // The result is the raw OkHttp body, not parsed here; its content can be read only once,
        // and whoever reads it should close it.
        return mApiService.toParamData("system?do=getParam", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        callBack.onSuccess(data);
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
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }
}
