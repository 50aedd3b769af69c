/*
 * Drives a video-details screen. toVideoDetailsData requests the details with this presenter as
 * the callback, so the result reaches the view through onSuccess and failures are toasted in
 * onError. addVideoToTemplate uses a separate callback for its ResponseBody reply. Both keep their
 * Disposable in the inherited mDisposable, and meApi must be supplied through createApiService
 * first, as it starts out null.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.VideoDetailsBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.VideoDetailsInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.VideoDetailsPresenter;
import cc.coach.bodyplus.mvp.view.me.view.VideoDetailsView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class VideoDetailsPersenterImpl extends BasePresenter<VideoDetailsView, VideoDetailsBean> implements VideoDetailsPresenter {

    /**
     * Passed to both interactor calls; null until createApiService runs.
     */
    private MeApi meApi;

    private VideoDetailsInteractorImpl interactor;

    @Inject
    public VideoDetailsPersenterImpl(VideoDetailsInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(VideoDetailsBean data) {
        // Base handling runs before the view receives the details.
        super.onSuccess(data);
        getView().toVideoDetailsView(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // The toast comes after the base handling, so the message is both handled by the base
        // class and shown to the user.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void toVideoDetailsData(Map<String, String> params) {
        // Calls the view's showProgress with false before the request is handed to the interactor.
        getView().showProgress(false);
        Disposable disposable=interactor.toVideoDetailsData(params,meApi,this);
        mDisposable.add(disposable);
    }

    @Override
    public void addVideoToTemplate(Map<String, String> params) {
        // Adding to a template replies with a raw ResponseBody, so it gets its own callback; its
        // errors are only toasted and bypass this presenter's onError and its super.onError call.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toAddToTemplateView(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };

        Disposable disposable=interactor.addVideoToTemplate(params,meApi,callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi meApiService) {
        // Keeps the first non-null service; later calls are ignored.
        if (meApi == null)
            meApi = meApiService;
    }
}
