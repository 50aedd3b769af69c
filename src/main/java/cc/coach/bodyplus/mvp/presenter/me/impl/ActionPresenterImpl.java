/*
 * Presenter for exercise actions, with three requests that go through the same interactor using
 * the MeApi stored by createApiService. The list request uses the presenter itself as callback, so
 * its result arrives in onSuccess and goes to toActionListView. The details and parameter requests
 * each build their own callback, which forwards the result to a dedicated view method and errors
 * to showErrorMsg. Each request's Disposable is added to mDisposable alongside the presenter's
 * other requests.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.ActionInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.ActionPresenter;
import cc.coach.bodyplus.mvp.view.me.view.ActionView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class ActionPresenterImpl extends BasePresenter<ActionView, ActionBean>
        implements ActionPresenter {
    /**
     * Holds the MeApi from createApiService. Every request passes it to the interactor as is, so
     * it must be set before any to* call.
     */
    private MeApi trainService;
    private ActionInteractorImpl actionInteractor;

    @Inject
    public ActionPresenterImpl(ActionInteractorImpl actionInteractor) {
        this.actionInteractor = actionInteractor;
    }

    @Override
    public void toActionList(Map<String, String> accountInfo) {
        Disposable disposable = actionInteractor.toActionList(accountInfo, trainService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void toActionDetails(Map<String, String> accountInfo) {
        // Only the one-argument onSuccess and onError reach the view. The result-code overload,
        // onStart and onCompleted do nothing for this request.
        RequestCallBack<PersonalActionListBean> callBack = new RequestCallBack<PersonalActionListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(PersonalActionListBean personalActionListBean) {
                getView().toActionDetailsView(personalActionListBean);
            }

            @Override
            public void onSuccess(PersonalActionListBean personalActionListBean, int resultCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = actionInteractor.toActionDetails(accountInfo, trainService, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toActionParam(Map<String, String> accountInfo) {
        // The raw ResponseBody is handed to the view's toParam as it arrives, unlike the typed
        // results of the list and details requests.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                getView().toParam(responseBody);
            }

            @Override
            public void onSuccess(ResponseBody responseBody, int resultCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = actionInteractor.toParamData(accountInfo, trainService, callBack);

        mDisposable.add(disposable);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * super.onSuccess is not called, so only the view receives the list. Errors from the list
     * request go only to super.onError and reach no view method here.
     */
    @Override
    public void onSuccess(ActionBean data) {
        getView().toActionListView(data);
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
    public void createApiService(MeApi meApi) {
        // The first non-null service wins, and later calls cannot replace it.
        if (trainService == null) {
            trainService = meApi;
        }
    }
}
