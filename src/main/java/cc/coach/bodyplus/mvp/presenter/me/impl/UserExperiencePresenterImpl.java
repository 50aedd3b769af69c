/*
 * Sends requests for a user's work experience, teaching and award entries, and routes each result
 * back to the UserExperienceView. Each public to... method passes its parameter map, the MeApi
 * service and a callback to UserExperienceInteractorImpl. It then adds the returned Disposable to
 * the base presenter's set. The fetch uses the presenter itself as its callback, while add, edit
 * and delete use small per-call callbacks. Every call passes the meApi field, which stays null
 * until createApiService has run.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.AddExperienceBean;
import cc.coach.bodyplus.mvp.module.me.entity.AddWinningBean;
import cc.coach.bodyplus.mvp.module.me.entity.TeachingBean;
import cc.coach.bodyplus.mvp.module.me.entity.WorkExperienceBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.UserExperienceInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.UserExperiencePresenter;
import cc.coach.bodyplus.mvp.view.me.view.UserExperienceView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class UserExperiencePresenterImpl extends BasePresenter<UserExperienceView, WorkExperienceBean> implements UserExperiencePresenter{

    /**
     * 用于建立与服务器通讯的接口
     */
    private MeApi meApi;
    /**
     * Set through constructor injection and never replaced.
     */
    private UserExperienceInteractorImpl interactor;

    @Inject
    public UserExperiencePresenterImpl(UserExperienceInteractorImpl userInteractor) {
        this.interactor = userInteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    /**
     * Skips super.onSuccess and hands the fetched bean straight to the view.
     */
    @Override
    public void onSuccess(WorkExperienceBean data) {
        getView().toGetUserWorkView(data);
    }

    /**
     * Failures of the fetch, add, edit and delete arrive here, shown both by the base handler and as a toast.
     */
    @Override
    public void onError(String errorMsg) {
        // The base handler runs first, then the toast shows the same text.
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }


    @Override
    public void toGetUserWorkView(Map<String, String> params) {
        // The presenter is the callback here, so start, success, completion and error all reach
        // its overrides above.
        Disposable disposable = interactor.toGetExperienceData(params, meApi, this);
        mDisposable.add(disposable);
    }

    @Override
    public void toAddWorkView(Map<String, String> params) {
        // Only the one-argument onSuccess reaches the view; errors go to the presenter's onError.
        // Start, completion and the coded onSuccess are ignored.
        RequestCallBack<AddExperienceBean> callBack = new RequestCallBack<AddExperienceBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AddExperienceBean data) {
                getView().toAddWorkView(data);
            }

            @Override
            public void onSuccess(AddExperienceBean data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                UserExperiencePresenterImpl.this.onError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
       // Keeping the returned subscription lets the base presenter dispose a pending add.
       Disposable disposable=interactor.toAddWorkData(params,meApi,callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toDelWorkView(Map<String, String> params) {
        // Same pattern as add: success reaches the view, and failures go to onError.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toDelWorkView(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                UserExperiencePresenterImpl.this.onError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
       // The view receives the unread ResponseBody, not a parsed bean.
       Disposable disposable= interactor.toDelWorkData(params,meApi,callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toEditTeachingView(Map<String, String> params) {
        // Same pattern: success reaches the view, and failures go to onError.
        RequestCallBack<TeachingBean> callBack = new RequestCallBack<TeachingBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(TeachingBean data) {
                getView().toEditTeachingView(data);
            }

            @Override
            public void onSuccess(TeachingBean data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                UserExperiencePresenterImpl.this.onError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
       // A successful edit hands a TeachingBean back to the view.
       Disposable disposable=interactor.toEditTeachingData(params,meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toAddWinningView(Map<String, String> params) {
        // Same pattern: success reaches the view, and failures go to onError.
        RequestCallBack<AddWinningBean> callBack = new RequestCallBack<AddWinningBean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AddWinningBean data) {
                getView().toAddWinningView(data);
            }

            @Override
            public void onSuccess(AddWinningBean data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                UserExperiencePresenterImpl.this.onError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
       // A successful add hands an AddWinningBean back to the view.
       Disposable disposable=interactor.toAddWinningData(params,meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toDelWinningView(Map<String, String> params) {
        // Same pattern: success reaches the view, and failures go to onError.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toDelWinningView(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                UserExperiencePresenterImpl.this.onError(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
       // Like work deletion, this passes the raw ResponseBody to the view.
       Disposable disposable= interactor.toDelWinningData(params,meApi, callBack);
        mDisposable.add(disposable);
    }

    /**
     * Only the first service is kept, and later calls are ignored.
     */
    @Override
    public void createApiService(MeApi meApiService) {
        if (meApi == null)
            meApi = meApiService;
    }
}
