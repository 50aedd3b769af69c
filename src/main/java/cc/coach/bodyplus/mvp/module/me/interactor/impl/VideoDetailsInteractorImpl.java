/*
 * Runs two video requests against the given MeApi and turns each RxJava stream into calls on a
 * RequestCallBack. Both methods follow the same path: they call a MeApi endpoint with a fixed
 * relative path and the caller's parameter map, apply the shared scheduler transformer from
 * RxjavaHelperUtil, then subscribe with four handlers. The class holds no fields, so calls are
 * independent of each other. The caller owns the returned Disposable and must dispose it to stop a
 * request and its callbacks.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.VideoDetailsBean;
import cc.coach.bodyplus.mvp.module.me.interactor.VideoDetailsInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class VideoDetailsInteractorImpl implements VideoDetailsInteractor<VideoDetailsBean> {

    /**
     * Empty constructor marked for injection so the dependency injector can build the interactor;
     * there is nothing to initialise.
     */
    @Inject
    public VideoDetailsInteractorImpl() {
    }

    @Override
    public Disposable toVideoDetailsData(Map<String, String> param, MeApi mMeApi, RequestCallBack<VideoDetailsBean> callBack) {
        // Callbacks arrive in a fixed order. onStart runs first, when the subscription is made,
        // then onSuccess runs for each emitted bean. The stream then ends with either onCompleted
        // or onError, never both, because RxJava closes a stream with a single terminal event.
        return mMeApi.toVideoDetailsData("video?do=detail", param)
                .compose(RxjavaHelperUtil.<VideoDetailsBean>schedulersTransformer())
                .subscribe(new Consumer<VideoDetailsBean>() {
                               @Override
                               public void accept(VideoDetailsBean GSYBaseVideoPlayerData) throws Exception {
                                   callBack.onSuccess(GSYBaseVideoPlayerData);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Only the message text is passed on, so the exception type and
                                   // stack trace are lost. A throwable built without a message
                                   // hands the callback null.
                                   callBack.onError(throwable.getMessage());
                               }
                           },
                        new Action() {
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
    }


    @Override
    public Disposable addVideoToTemplate(Map<String, String> param, MeApi mMeApi, RequestCallBack<ResponseBody> callBack) {
        // Same callback wiring as the detail request, but the raw ResponseBody is handed over
        // unread, so reading and closing it is left to the callback.
        return mMeApi.addVideoToTemplate("video?do=addTo", param)
                .compose(RxjavaHelperUtil.<ResponseBody>schedulersTransformer())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody GSYBaseVideoPlayerData) throws Exception {

                                   callBack.onSuccess(GSYBaseVideoPlayerData);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   callBack.onError(throwable.getMessage());
                               }
                           },
                        new Action() {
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
    }
}
