/*
 * Both public methods choose a MeApi call by whether a cover path is given. They then share one
 * private pipeline, which marks the result as new or edited before handing it to the callback on
 * the main thread.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import android.text.TextUtils;

import cc.coach.bodyplus.mvp.module.me.entity.CourseCustomSuccess;
import cc.coach.bodyplus.mvp.module.me.interactor.CourseCustomInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.net.upload.UpLoadUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

/**
 * Saves a custom course template, new or edited. With a cover image path the request goes as
 * multipart with the image as the file part; without one as a plain form.
 */
public class CourseCustomInteractorImpl implements CourseCustomInteractor<CourseCustomSuccess> {

    /**
     * Holds no fields; the injector creates it through this constructor.
     */
    @Inject
    public CourseCustomInteractorImpl() {
    }

    /*新建定制课程*/
    @Override
    public Disposable toCourseCustomData(Map<String, String> paramsMap, String formatType, MeApi mApiService, final RequestCallBack<CourseCustomSuccess> callBack) {
        Observable<CourseCustomSuccess> observable;
        // TextUtils.isEmpty treats null and "" alike, so either one sends the plain form.
        if (TextUtils.isEmpty(formatType)) {
            observable = mApiService.toCourseCustomData("template?do=addTpl", paramsMap);
        } else {
            // formatType is used as a file path here; building a File object does not check that
            // the file exists.
            observable = mApiService.toCourseCustomData("template?do=addTpl", paramsMap, UpLoadUtil.filePart(new File(formatType)));
        }
        return subscribe(observable, true, callBack);
    }

    /*编辑定制课程*/
    @Override
    public Disposable toCourseCustomEditData(Map<String, String> paramsMap, String formatType, MeApi mApiService, final RequestCallBack<CourseCustomSuccess> callBack) {
        Observable<CourseCustomSuccess> observable;
        if (TextUtils.isEmpty(formatType)) {
            observable = mApiService.toCourseCustomEditData("template?do=updateTpl", paramsMap);
        } else {
            observable = mApiService.toCourseCustomEditData("template?do=updateTpl", paramsMap, UpLoadUtil.filePart(new File(formatType)));
        }
        // Passing false here is the only difference from the create path once the observable is
        // built.
        return subscribe(observable, false, callBack);
    }

    /**
     * isCustom tells the presenter whether the answer belongs to a new template (true) or an edit
     * (false).
     */
    private Disposable subscribe(Observable<CourseCustomSuccess> observable, final boolean isCustom, final RequestCallBack<CourseCustomSuccess> callBack) {
        // The request runs on an io thread and every callback on the main thread; unsubscribeOn
        // keeps disposal off the main thread.
        return observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CourseCustomSuccess>() {
                    @Override
                    public void accept(CourseCustomSuccess data) throws Exception {
                        // The flag is written into the parsed object on the main thread just
                        // before onSuccess, so the callback always sees it set.
                        data.isCustom = isCustom;
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message reaches the callback, possibly null, and onCompleted is
                        // then skipped.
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
                        // onStart runs at subscription, ahead of any result, and not if the handle
                        // is already disposed.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }
}
