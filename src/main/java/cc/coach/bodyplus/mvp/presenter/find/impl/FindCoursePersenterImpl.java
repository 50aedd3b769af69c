/*
 * Presenter for the course discovery screen. It sends three requests through
 * FindCourseInteractorImpl and passes each result to FindCourseView. Course types use this
 * presenter as the callback, so they arrive in onSuccess as a CategoryTypeBean. Totem tools data,
 * which is a raw ResponseBody, and video data each get their own callback that reports errors via
 * showErrorMsg. The MeApi must be set through createApiService first, and every subscription goes
 * into the inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.find.impl;

import cc.coach.bodyplus.mvp.module.find.entity.FindVideoBean;
import cc.coach.bodyplus.mvp.module.find.interactor.impl.FindCourseInteractorImpl;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.find.FindCoursePersenter;
import cc.coach.bodyplus.mvp.view.find.view.FindCourseView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class FindCoursePersenterImpl  extends BasePresenter<FindCourseView, CategoryTypeBean> implements FindCoursePersenter {
    /**
     * Stays null until createApiService runs, and each interactor call receives it as the service
     * to use.
     */
    private MeApi trainService;
    private FindCourseInteractorImpl findInteractor;

    @Inject
    public FindCoursePersenterImpl(FindCourseInteractorImpl findInteractor) {
        this.findInteractor = findInteractor;
    }


    @Override
    public void toCourseType(Map<String, String> map) {

        // Unlike the other two requests, this one does not call showProgress before it starts.
        Disposable subscribe = findInteractor.toCourseData(map, trainService, this);
        mDisposable.add(subscribe);

    }

    @Override
    public void toTotemToolsData(Map<String, String> map) {
        getView().showProgress(false);
        // The view receives the ResponseBody as it is, with no parsing done by this presenter.
        RequestCallBack<ResponseBody> requestCallBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(ResponseBody info) {
                getView().totemToolsView(info);
            }
            @Override
            public void onSuccess(ResponseBody info, int type) {
                getView().totemToolsView(info);
            }
            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }
            @Override
            public void onCompleted() {

            }
        };

        Disposable subscribe = findInteractor.toTotemToolsData(map, trainService, requestCallBack);
        mDisposable.add(subscribe);
    }


    @Override
    public void toVideoData(Map<String, String> map, String type) {
        getView().showProgress(false);
        RequestCallBack<FindVideoBean> requestCallBack = new RequestCallBack<FindVideoBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(FindVideoBean info) {
                getView().toVideoView(info);
            }

            @Override
            public void onSuccess(FindVideoBean info, int type) {
                getView().toVideoView(info);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        // The type string is forwarded to the interactor unchanged, together with the parameter
        // map.
        Disposable subscribe = findInteractor.toVideoData(map, type, trainService, requestCallBack);
        mDisposable.add(subscribe);


    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(CategoryTypeBean courseInfos) {
        // Reached only from the course-type request; unlike the other overrides, this one skips
        // the superclass call.
        getView().toCourseView(courseInfos);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();

    }

    @Override
    public void onError(String errorMsg) {
        // Course-type errors go only to the superclass, and this presenter shows nothing itself.
        super.onError(errorMsg);

    }

    @Override
    public void createApiService(MeApi obj) {

        // The first non-null service is kept, and later calls change nothing.
        if (this.trainService == null) this.trainService = obj;

    }
}
