/*
 * Supplies the coach's profile screen with course counts and the WeChat binding state through the
 * injected interactor. The three count requests pass the presenter itself as their callback, so
 * each result arrives in onSuccess and updates the view the same way. The WeChat bind request uses
 * its own callback instead. createApiService must set the MeApi before any request.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.HisCourseNumBean;
import cc.coach.bodyplus.mvp.module.me.entity.WeChatBindBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.MeInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.MePresenter;
import cc.coach.bodyplus.mvp.view.me.view.MeView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class MePresenterImpl extends BasePresenter<MeView, HisCourseNumBean> implements MePresenter {

    private MeInteractorImpl meInteractor;
    /**
     * Holds the MeApi given to createApiService. It stays null until that call.
     */
    private MeApi trainService;

    @Inject
    public MePresenterImpl(MeInteractorImpl meInteractor) {
        this.meInteractor = meInteractor;
    }

    @Override
    public void getHisCourseNum(Map<String, String> params) {
        // Its result arrives in onSuccess, the same path used by the other two count requests.
        Disposable disposable = meInteractor.getHisCourseNum(params, trainService, this);
        mDisposable.add(disposable);
    }


    @Override
    public void getCommentedCourseNum(Map<String, String> params) {
        Disposable disposable = meInteractor.getCommentedCourseNum(params, trainService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void getWaitForAssignCourseNum(Map<String, String> params) {
        Disposable disposable = meInteractor.getWaitForAssignCourseNum(params, trainService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void getCoachWeChatBind(Map<String, String> params) {
        // Uses a dedicated callback because the presenter's onSuccess is typed for
        // HisCourseNumBean. Bind results go to getCoachWeChatBind, and errors go to showErrorMsg.
        RequestCallBack<WeChatBindBean> callBack = new RequestCallBack<WeChatBindBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(WeChatBindBean data) {
                getView().getCoachWeChatBind(data);
            }

            @Override
            public void onSuccess(WeChatBindBean data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = meInteractor.getCoachWeChatBind(params, trainService, callBack);
        mDisposable.add(disposable);
    }


    @Override
    public void onSuccess(HisCourseNumBean data) {
        super.onSuccess(data);
        getView().updateHisCourseNum(data);
    }


    @Override
    public void createApiService(MeApi meApi) {
        // Only a call that finds the field null assigns it, so later services are ignored.
        if (trainService == null) {
            this.trainService = meApi;
        }
    }
}
