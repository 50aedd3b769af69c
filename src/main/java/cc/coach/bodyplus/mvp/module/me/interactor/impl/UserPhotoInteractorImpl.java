/*
 * Sends the coach profile and photo-album requests through the MeApi service the caller passes in,
 * and turns each RxJava stream into RequestCallBack calls. Every method builds its request with a
 * fixed relative path and subscribes it on the io scheduler. It delivers results on the Android
 * main thread and returns the Disposable so the caller can cancel the request. Each subscription
 * wires four handlers the same way: onStart when subscribed, onSuccess for each emitted item,
 * onError with the failure's message, and onCompleted when the stream ends. The class holds no
 * state, so one instance can serve any number of concurrent requests.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.mvp.module.me.interactor.UserPhotoInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.net.upload.UpLoadUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Coach homepage profile and photo album: fetch, update, add a photo (multipart) and delete photos.
 */
public class UserPhotoInteractorImpl implements UserPhotoInteractor {

    @Inject
    public UserPhotoInteractorImpl() {
    }

    /*获取主页资料*/
    @Override
    public Disposable toGetUserData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<UserHomePageBean> callBack) {
        // Fetches the homepage data with the caller's parameters and hands the parsed
        // UserHomePageBean to onSuccess unchanged. Under RxJava's contract a failed request calls
        // onError and never onCompleted, so cleanup that must run in both cases belongs in both
        // callbacks.
        return mApiService.toGetUserData("experience?do=coachProfile", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserHomePageBean>() {
                    @Override
                    public void accept(UserHomePageBean data) throws Exception {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can be null, for example for an exception created without a
                        // message, so onError may receive null.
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
                        // Runs when the subscription is made, on the calling thread, before the
                        // request is sent on the io scheduler.
                        callBack.onStart();
                    }
                });
    }

    /*更新主页资料*/
    @Override
    public Disposable toUpdateUserData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<UserUpdateBean> callBack) {
        // Sends the edited profile fields in paramsMap and passes the server's UserUpdateBean
        // reply to onSuccess; the handlers match toGetUserData.
        return mApiService.toUpdateUserData("experience?do=updateExperience", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserUpdateBean>() {
                    @Override
                    public void accept(UserUpdateBean data) throws Exception {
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
                        callBack.onStart();
                    }
                });
    }

    /*添加相册照片*/
    @Override
    public Disposable toAddUserPhotoData(Map<String, String> paramsMap, File file, MeApi mApiService, final RequestCallBack<UserPhotoBean> callBack) {
        // UpLoadUtil.filePart builds the file part when this method is called, before
        // subscription. The part is sent next to the text fields in paramsMap, and the saved photo
        // comes back as a UserPhotoBean.
        return mApiService.toAddUserPhotoData("photo?do=save", paramsMap, UpLoadUtil.filePart(file))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserPhotoBean>() {
                    @Override
                    public void accept(UserPhotoBean data) throws Exception {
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
                        callBack.onStart();
                    }
                });
    }

    /*删除相册照片*/
    @Override
    public Disposable toDelUserPhotoData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<ResponseBody> callBack) {
        // The reply reaches onSuccess as the raw ResponseBody, neither read nor checked. The
        // callback must read it itself, and can read it only once.
        return mApiService.toDelUserPhotoData("photo?do=delete", paramsMap)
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
                        callBack.onStart();
                    }
                });
    }
}
