/*
 * Drives a course-category screen. toCategory and toCategorydz both send the account map through
 * SportsCourseInteractorImpl with this presenter as the callback, so either reply arrives in
 * onSuccess and reaches the view's toCategory. toDelCategorydz uses its own callback, whose
 * success goes to todelSuccess. Every request's Disposable is kept in the inherited mDisposable,
 * and trainService must be set through createApiService beforehand, since it starts out null.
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

public class VedioCoursePresenterImpl extends BasePresenter<CourseTypeView, CategoryTypeBean> implements SportsCoursePresenter {

    /**
     * The MeApi handed to every interactor call; null until createApiService runs.
     */
    private MeApi trainService;

    private SportsCourseInteractorImpl sportsCourseInteractor;


    @Inject
    public VedioCoursePresenterImpl(SportsCourseInteractorImpl sportsCourseInteractor) {
        this.sportsCourseInteractor = sportsCourseInteractor;
    }

    @Override
    public void toCategory(Map<String, String> accountInfo) {
        // The reply comes back through this presenter's own onSuccess or onError.
        Disposable disposable=sportsCourseInteractor.toCategory(accountInfo, trainService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void toCategorydz(Map<String, String> accountInfo) {
        // Shares the callback with toCategory, so the view receives both kinds of result through
        // toCategory and cannot tell from the call which request produced it.
        Disposable disposable=sportsCourseInteractor.toCategorydz(accountInfo,trainService,this);
        mDisposable.add(disposable);
    }

    @Override
    public void toDelCategorydz(Map<String, String> accountInfo) {

        // Delete returns a ResponseBody rather than CategoryTypeBean, so it needs its own
        // callback. Errors go through the presenter's own error handling.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().todelSuccess(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                // The qualified this is required: a bare onError here would resolve to this
                // anonymous callback's own method and call itself endlessly.
                VedioCoursePresenterImpl.this.onError(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };

        Disposable disposable=sportsCourseInteractor.toDelCategorydz(accountInfo,trainService,callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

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
        // Only the first non-null service is kept; later calls leave trainService unchanged.
        if (trainService == null)
            trainService = meService;
    }
}
