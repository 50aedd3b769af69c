/*
 * Sends the category requests over MeApi: list, add, delete and update categories, plus a topic
 * list. Each request is chosen by a "stuff?do=..." path. Every method subscribes once through
 * RxjavaHelperUtil's shared transformer and forwards the events to the RequestCallBack: onStart at
 * subscription, then onSuccess per result and onCompleted, or onError with the exception message.
 * Unlike CoursePersonalInteractorImpl, onStart here is called without checking whether the
 * subscription is already disposed. The class keeps no state, so the returned Disposable is the
 * caller's only handle for cancelling.
 */
package cc.coach.bodyplus.mvp.module.course.interactor.impl;

import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.module.course.interactor.CoursePersonalTypeInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * T is bound to ArrayList<ActionTypeBean>, so each onSuccess of getPersonalTypeData carries a
 * whole list.
 */
public class CoursePersonalTypeInteractorImpl implements CoursePersonalTypeInteractor<ArrayList<ActionTypeBean>> {

    @Inject
    public CoursePersonalTypeInteractorImpl() {
    }

    @Override
    public Disposable getPersonalTypeData(Map<String, String> data, MeApi meApi,
                                          final RequestCallBack<ArrayList<ActionTypeBean>> callBack) {

        // "stuff?do=getCategory" picks the server action; data supplies its parameters unchanged.
        Disposable disposable = meApi.toPersonalType("stuff?do=getCategory", data)
                .compose(RxjavaHelperUtil.<ArrayList<ActionTypeBean>>schedulersTransformer())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<ArrayList<ActionTypeBean>>() {
                               @Override
                               public void accept(ArrayList<ActionTypeBean> aboutInfo) throws Exception {
                                   // RxJava 2 forbids null items, so aboutInfo is never null here;
                                   // it is passed on without any size check.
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
                                   // Called at subscription, before any result. With no isDisposed
                                   // check, onStart fires even for a subscription that is already
                                   // disposed.
                                   callBack.onStart();

                               }
                           }

                );

        return disposable;
    }

    @Override
    public Disposable addPersonalTypeData(Map<String, String> data, MeApi meApi,
                                          final RequestCallBack<ActionTypeBean> callBack) {

        // "stuff?do=addCategory" takes the fields in data; onSuccess receives the reply parsed as
        // one ActionTypeBean, the same type the list call delivers.
        Disposable disposable = meApi.toAddPersonalType("stuff?do=addCategory", data)
                .compose(RxjavaHelperUtil.<ActionTypeBean>schedulersTransformer())
                .subscribe(new Consumer<ActionTypeBean>() {
                               @Override
                               public void accept(ActionTypeBean aboutInfo) throws Exception {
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
                           }

                );

        return disposable;
    }

    @Override
    public Disposable delPersonalTypeData(Map<String, String> data, MeApi meApi,
                                          final RequestCallBack<ResponseBody> callBack) {

        // Delete gives back a raw ResponseBody and checks no status. A reply whose content reports
        // failure still reaches onSuccess, and the callback must read it and close it.
        Disposable disposable = meApi.toDelPersonalType("stuff?do=delCategory", data)
                .compose(RxjavaHelperUtil.<ResponseBody>schedulersTransformer())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody aboutInfo) throws Exception {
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
                           }

                );

        return disposable;
    }

    @Override
    public Disposable updatePersonalTypeData(Map<String, String> data, MeApi meApi,
                                             final RequestCallBack<AddPersonalActionBean> callBack) {

        // "stuff?do=updateCategory" replies with an AddPersonalActionBean, unlike add's
        // ActionTypeBean.
        Disposable disposable = meApi.toUpdatePersonalType("stuff?do=updateCategory", data)
                .compose(RxjavaHelperUtil.<AddPersonalActionBean>schedulersTransformer())
                .subscribe(new Consumer<AddPersonalActionBean>() {
                               @Override
                               public void accept(AddPersonalActionBean aboutInfo) throws Exception {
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
                           }

                );

        return disposable;
    }

    @Override
    public Disposable getPersonalSpecialData(Map<String, String> data, MeApi meApi,
                                             final RequestCallBack<SpecialListBean> callBack) {
        // Fetches the "stuff?do=topic" path through MeApi.getPersonalSpecialData; the callback
        // wiring matches the other four methods.
        Disposable disposable = meApi.getPersonalSpecialData("stuff?do=topic", data)
                .compose(RxjavaHelperUtil.<SpecialListBean>schedulersTransformer())
                .subscribe(new Consumer<SpecialListBean>() {
                               @Override
                               public void accept(SpecialListBean aboutInfo) throws Exception {
                                   callBack.onSuccess(aboutInfo);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // getMessage() may be null, so onError can receive null; after
                                   // an error, onCompleted does not follow.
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
                           }

                );

        return disposable;
    }
}
