/*
 * Sends four discover-page requests through the MeApi service passed in and relays each result to
 * a RequestCallBack. Each method runs one chain: call the service with a fixed path and the
 * caller's parameter map, do the request on the IO scheduler, deliver on the Android main thread,
 * then map the Rx events to onStart, onSuccess, onError and onCompleted. The class holds no state;
 * the returned Disposable is the only way to cancel, after which no further callbacks run.
 */
package cc.coach.bodyplus.mvp.module.find.interactor.impl;

import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.mvp.module.find.interactor.FindInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Requests of the discover page: banners, the topic cards, the course grid and the courses of one topic.
 */
public class FindInteractorImpl implements FindInteractor {

    @Inject
    public FindInteractorImpl() {
    }

    /*发现页banner*/
    @Override
    public Disposable toBannerData(Map<String, String> paramsMap, MeApi trainService, final RequestCallBack<ArrayList<BannerBean>> callBack) {
        // Path and query are fixed here and paramsMap adds the rest. Results, errors and
        // completion reach the callback on the main thread while the request itself runs on an IO
        // thread.
        return trainService.getBannerData("banner?do=getBanner", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<BannerBean>>() {
                    @Override
                    public void accept(ArrayList<BannerBean> data) throws Exception {
                        // Runs on the main thread for each emitted list; if onSuccess throws,
                        // RxJava disposes the subscription and routes that exception to the error
                        // consumer below, so callBack.onError receives it instead of onCompleted.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage can be null, for example for an exception built without a
                        // message, so onError may receive null. After an error, onCompleted is not
                        // called.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Called only when the stream ends without an error, and not at all if the
                        // subscription is disposed first.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // This consumer runs at subscription time, before any result; the check
                        // skips onStart if the subscription is already disposed. If onStart
                        // throws, the subscription is disposed and the exception goes to the error
                        // consumer.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /*主题分类的课程*/
    @Override
    public Disposable toCourse(Map<String, String> paramsMap, MeApi trainService, final RequestCallBack<TopicBean> callBack) {
        // Same chain and callback order as toBannerData; only the path and the result type differ,
        // with the course list parsed into a TopicBean.
        return trainService.toTopicCourse("template?do=getByTpl", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicBean>() {
                    @Override
                    public void accept(TopicBean data) throws Exception {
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

    /*发现页主题列表*/
    @Override
    public Disposable toTopicData(Map<String, String> paramsMap, MeApi trainService, final RequestCallBack<TopicTemplateBean> callBack) {
        // Same chain as toBannerData with a TopicTemplateBean result; the four methods each repeat
        // the chain, so a change to threading or callback order has to be made in every one.
        return trainService.toTopicData("tplTopic?do=getByTopic", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicTemplateBean>() {
                    @Override
                    public void accept(TopicTemplateBean data) throws Exception {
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

    /*主题下的课程列表*/
    @Override
    public Disposable toTopicListData(Map<String, String> paramsMap, MeApi trainService, final RequestCallBack<TopicBean> callBack) {
        // Uses the same result type, TopicBean, as toCourse; only the path string tells the two
        // requests apart, so both callbacks receive the same shape of data.
        return trainService.toTopicListData("template?do=getByTopic", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopicBean>() {
                    @Override
                    public void accept(TopicBean data) throws Exception {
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
