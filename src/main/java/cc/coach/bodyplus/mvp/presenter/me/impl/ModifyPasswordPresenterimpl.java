/*
 * Drives a password change for a ModifyPasswordView in two steps. getSMSCode requests a
 * verification code through its own anonymous callback, and commitData submits the form with the
 * presenter itself as the callback. Both pass the MeApi stored by createApiService to
 * ModifyPasswordInteractorImpl and add the returned Disposable to mDisposable, so createApiService
 * has to run first.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.ModifyPasswordInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.ModifyPasswordPresenter;
import cc.coach.bodyplus.mvp.view.me.view.ModifyPasswordView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class ModifyPasswordPresenterimpl extends BasePresenter<ModifyPasswordView, ArrayList<ResponseBean>> implements ModifyPasswordPresenter {


    private ModifyPasswordInteractorImpl modifyPasswordInteractor;
    private MeApi meApi;

    @Inject
    public ModifyPasswordPresenterimpl(ModifyPasswordInteractorImpl modifyPasswordInteractor) {
        this.modifyPasswordInteractor = modifyPasswordInteractor;
    }

    @Override
    public void createApiService(MeApi meService) {
        // The first service is kept, and later calls leave meApi unchanged.
        if (meApi == null) {
            this.meApi = meService;
        }
    }

    public void onStart() {
        super.onStart();
    }

    /**
     * Reached from commitData, because that call hands this presenter to the interactor; the base
     * handling runs before the list goes to toActivityView.
     */
    public void onSuccess(ArrayList<ResponseBean> data) {
        super.onSuccess(data);
        getView().toActivityView(data);
    }

    public void onCompleted() {
        super.onCompleted();
    }

    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void getSMSCode(Map<String, String> map) {
        RequestCallBack<ArrayList<ResponseBean>> callBack = new RequestCallBack<ArrayList<ResponseBean>>() {


            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(ArrayList<ResponseBean> data) {
                if (getView() != null) {
                    getView().toSMSCodeView(data);
                }
            }


            @Override
            public void onSuccess(ArrayList<ResponseBean> data, int responseCode) {

            }

            // On failure the view gets toSMSCodeView(null) in place of a result, then the error is
            // toasted and progress hidden. Each view call is skipped when getView() returns null,
            // but the toast is always shown.
            @Override
            public void onError(String errorMsg) {
                if (getView() != null) {
                    getView().toSMSCodeView(null);
                }
                ToastUtil.show(errorMsg);
                if (getView() != null) {
                    getView().hideProgress();
                }
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = modifyPasswordInteractor.getSMSCode(map, meApi, callBack);
        mDisposable.add(disposable);
    }

    /**
     * Unlike getSMSCode, this shows progress first and does not check whether the view is null.
     */
    @Override
    public void commitData(Map<String, String> param) {
        getView().showProgress(false);
        Disposable disposable = modifyPasswordInteractor.commitData(param, meApi, this);
        mDisposable.add(disposable);
    }
}
