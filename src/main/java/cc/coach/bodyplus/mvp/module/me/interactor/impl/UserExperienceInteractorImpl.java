/*
 * Reads and changes the entries on a coach's homepage through MeApi: it lists teaching experience,
 * edits the teaching style, and adds or deletes work experience and awards. Each of the six
 * methods passes a route string and the caller's parameters, runs the request on an io thread and
 * reports on the main thread through RequestCallBack. The callback order is onStart at
 * subscription, then onSuccess with the result and onCompleted, or onError instead of onCompleted.
 * The adds return parsed beans while both deletes return the raw OkHttp body, and every method
 * hands back a Disposable to drop the callbacks.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.AddExperienceBean;
import cc.coach.bodyplus.mvp.module.me.entity.AddWinningBean;
import cc.coach.bodyplus.mvp.module.me.entity.TeachingBean;
import cc.coach.bodyplus.mvp.module.me.entity.WorkExperienceBean;
import cc.coach.bodyplus.mvp.module.me.interactor.UserExperienceInteractor;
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
 * Coach homepage entries: work experience, awards and the teaching style.
 */
public class UserExperienceInteractorImpl implements UserExperienceInteractor {

    /**
     * No state; the injector creates it through this constructor, so one instance can serve every
     * screen.
     */
    @Inject
    public UserExperienceInteractorImpl() {
    }

    /*获取授课经验*/
    @Override
    public Disposable toGetExperienceData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<WorkExperienceBean> callBack) {
        // The list route answers with a WorkExperienceBean; paramsMap is forwarded as given, with
        // nothing added.
        return mApiService.toGetExperienceData("experience?do=listExperience", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WorkExperienceBean>() {
                    @Override
                    public void accept(WorkExperienceBean data) throws Exception {
                        // Called on the main thread with the parsed list holder.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message is kept, and it may be null; the throwable's type is
                        // lost, so the callback cannot tell a network failure from a parse
                        // failure.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only after a successful result.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, before any result arrives, unless the handle is
                        // already disposed; a screen can show its progress state here.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /*编辑教学风格*/
    @Override
    public Disposable toEditTeachingData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<TeachingBean> callBack) {
        // The teaching-style edit answers with a TeachingBean, a type with no fields, so only the
        // fact of success carries information.
        return mApiService.toEditTeachingData("experience?do=education", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TeachingBean>() {
                    @Override
                    public void accept(TeachingBean data) throws Exception {
                        // data carries no readable fields, so this call itself is the success
                        // signal.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Same error path as the list: message only, possibly null, and no
                        // onCompleted afterwards.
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
                            // onStart for the edit, at subscription, before the request result.
                            callBack.onStart();
                        }
                    }
                });
    }

    /*添加工作经历*/
    @Override
    public Disposable toAddWorkData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<AddExperienceBean> callBack) {
        // Adding a work entry answers with a parsed AddExperienceBean.
        return mApiService.toAddWorkData("experience?do=addWork", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddExperienceBean>() {
                    @Override
                    public void accept(AddExperienceBean data) throws Exception {
                        // Main-thread delivery of the parsed add answer.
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
                        // Follows onSuccess, never an error.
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

    /*删除工作经历*/
    @Override
    public Disposable toDelWorkData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<ResponseBody> callBack) {
        // Deleting a work entry gives the raw OkHttp body; the reader can read it once and should
        // close it.
        return mApiService.toDelWorkData("experience?do=deleteWork", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        // Passed on unread, so checking the body for success is left to the
                        // callback.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed delete reaches the callback only as a possibly null message.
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

    /*添加获奖荣誉*/
    @Override
    public Disposable toAddWinningData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<AddWinningBean> callBack) {
        // Adding an award uses the prize route and answers with an AddWinningBean, parsed before
        // delivery.
        return mApiService.toAddWinningData("experience?do=addPrize", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AddWinningBean>() {
                    @Override
                    public void accept(AddWinningBean data) throws Exception {
                        // Main-thread delivery, after which onCompleted follows.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Message only, possibly null; no onCompleted after an error.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Ends a successful add; a failed one ends in onError instead.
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

    /*删除获奖荣誉*/
    @Override
    public Disposable toDelWinningData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<ResponseBody> callBack) {
        // Deleting an award mirrors deleteWork: the answer is a raw body that can be read once and
        // should be closed by whoever reads it.
        return mApiService.toDelWinningData("experience?do=deletePrize", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        // The body is passed on unread, so any success flag in it is for the
                        // callback to check.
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
                        // Runs only after the delete's body has been passed on.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Skips onStart when the handle is already disposed at subscription.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }
}
