/*
 * Loads course categories for a CourseTypeView through SportsCourseInteractorImpl. toCategory and
 * toCategorydz both pass the presenter itself as the callback, so both results arrive as a
 * CategoryTypeBean in onSuccess. toDelCategorydz uses its own callback. Every call passes
 * trainService, which createApiService sets, and adds its Disposable to mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.SportsCourseInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.SportsCoursePresenter;
import cc.coach.bodyplus.mvp.view.me.view.CourseTypeView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class SportsCoursePresenterImpl extends BasePresenter<CourseTypeView, CategoryTypeBean> implements SportsCoursePresenter {
    private MeApi trainService;

    private SportsCourseInteractorImpl sportsCourseInteractor;

    @Inject
    public SportsCoursePresenterImpl(SportsCourseInteractorImpl sportsCourseInteractor) {
        this.sportsCourseInteractor = sportsCourseInteractor;
    }

    @Override
    public void toCategory(Map<String, String> map) {
        Disposable disposable = sportsCourseInteractor.toCategory(map,trainService,this);
        mDisposable.add(disposable);
    }

    /**
     * This shares the presenter callback with toCategory, so its result reaches the view through
     * the same toCategory view method.
     */
    @Override
    public void toCategorydz(Map<String, String> map) {
        Disposable disposable = sportsCourseInteractor.toCategorydz(map,trainService,this);
        mDisposable.add(disposable);
    }

    @Override
    public void toDelCategorydz(Map<String, String> map) {
        // For deletion, success reaches the view through todelSuccess, and errors go through the presenter's onError.
        RequestCallBack<ResponseBody> delPraise = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().todelSuccess(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int responseCode) {

            }

            // The qualified call reaches the outer presenter's onError; an unqualified onError
            // here would call this callback's own method and recurse.
            @Override
            public void onError(String error_msg) {
                SportsCoursePresenterImpl.this.onError(error_msg);
            }

            @Override
            public void onCompleted() {
            }
        };

        Disposable disposable = sportsCourseInteractor.toDelCategorydz(map,trainService,delPraise);
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Receives results of both toCategory and toCategorydz.
     */
    @Override
    public void onSuccess(CategoryTypeBean data) {
        getView().toCategory(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }


    @Override
    public void createApiService(MeApi meService) {

        // The first service is kept, and later calls are ignored.
        if (trainService == null) {
            this.trainService = meService;
        }
    }
}
