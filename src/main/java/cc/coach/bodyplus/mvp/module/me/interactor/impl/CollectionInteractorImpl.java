/*
 * Fetches the coach's collected course templates and removes one from the collection, both through
 * MeApi with a route string and the caller's parameters. Each call runs on an io thread and
 * reports back on the main thread through RequestCallBack in the order onStart, onSuccess, then
 * onCompleted or onError. Each also returns a Disposable for cancelling.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.interactor.CollectionInteractor;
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
 * Collected course templates: the list, and removing a template from the collection.
 */
public class CollectionInteractorImpl implements CollectionInteractor {

    /**
     * Holds no fields and is built by the injector, so one instance can serve every call.
     */
    @Inject
    public CollectionInteractorImpl() {
    }

    /*收藏的课程列表*/
    @Override
    public Disposable toCollectionCourseData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<CategoryTypeBean> callBack) {
        // The list arrives parsed as a CategoryTypeBean, the same type the category lists use.
        return mApiService.toCollectionCourse("template?do=getTplByCollect", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryTypeBean>() {
                    @Override
                    public void accept(CategoryTypeBean data) throws Exception {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure reaches the callback only as its message, which may be null;
                        // onCompleted then does not run.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after a successful result, not after an error.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Fires at subscription, before the request result, unless the handle is
                        // already disposed.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /*取消收藏*/
    @Override
    public Disposable toCollectionCourseCancel(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<ResponseBody> callBack) {
        // Cancelling calls the same collect route as collecting, through toCourseCollection.
        // Nothing here adds a cancel field, so anything that tells the two apart has to come in
        // paramsMap. The answer comes back as an unparsed OkHttp body.
        return mApiService.toCourseCollection("template?do=collect", paramsMap)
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
