/*
 * Loads course templates by category, loads the coach's custom templates and deletes one custom
 * template through MeApi. The two list calls share the toCategoryType method and the
 * CategoryTypeBean result and differ only in the route string. Every method runs the request on an
 * io thread and calls back on the main thread in the order onStart, onSuccess, onCompleted, or
 * onError on failure. Every method also returns a Disposable.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.interactor.SportsCourseInteractor;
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
 * Course lists by category, the coach's custom (定制) templates and deleting a custom template.
 */
public class SportsCourseInteractorImpl implements SportsCourseInteractor {

    /**
     * Has no fields, so the injector can create it with this empty constructor, and reusing one
     * instance is harmless.
     */
    @Inject
    public SportsCourseInteractorImpl() {
    }

    /*分类课程列表*/
    @Override
    public Disposable toCategory(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<CategoryTypeBean> callBack) {
        // Any category selection has to travel in paramsMap, since only the route is added here.
        return mApiService.toCategoryType("template?do=getTplByCategory", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryTypeBean>() {
                    @Override
                    public void accept(CategoryTypeBean data) throws Exception {
                        // Delivered on the main thread after parsing into CategoryTypeBean.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message, possibly null, reaches the callback; no onCompleted
                        // follows.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Called after a successful result only.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription, before any result, and is skipped if the handle is
                        // already disposed.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /*定制课程列表*/
    @Override
    public Disposable toCategorydz(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<CategoryTypeBean> callBack) {
        // Uses the same MeApi method and result type as toCategory; only the route differs, so
        // both lists parse alike.
        return mApiService.toCategoryType("template?do=getCustomTpl", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryTypeBean>() {
                    @Override
                    public void accept(CategoryTypeBean data) throws Exception {
                        // The custom list reaches the callback exactly as the category list does.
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

    /*删除定制课程*/
    @Override
    public Disposable toDelCategorydz(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<ResponseBody> callBack) {
        // Deleting returns the raw OkHttp body unparsed; whoever reads it can read it once and
        // should close it.
        return mApiService.toDelCategoryType("template?do=delCustomTpl", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        // Handed over without reading, so checking any success code inside the
                        // body is left to the callback.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Message only, which may be null.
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
