/*
 * Presents a coach's history list. It starts a history request through the injected interactor
 * with itself as the callback, so the response body reaches the view through onSuccess and
 * failures become toasts. createApiService must set the MeApi before toHistoryData runs, because
 * toHistoryData passes it to the interactor.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.impl.HistoryInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.HistoryPresenter;
import cc.coach.bodyplus.mvp.view.me.view.HistoryView;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class HistoryPresenterimpl extends BasePresenter<HistoryView, ResponseBody> implements HistoryPresenter {


    private HistoryInteractorImpl interactor;
    /**
     * Null until createApiService is called. Only the first non-null assignment is kept.
     */
    private MeApi meApi;

    @Inject
    public HistoryPresenterimpl(HistoryInteractorImpl hinteractor) {
        this.interactor = hinteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The raw ResponseBody is handed to the view unparsed, and the view is responsible for reading
     * it.
     */
    @Override
    public void onSuccess(ResponseBody data) {
        super.onSuccess(data);
        getView().toHistoryListView(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void toHistoryData(Map<String, String> params) {
        // The progress view is shown before the request starts. The disposable is tracked so the
        // base presenter can manage it.
        getView().showProgress(false);
        Disposable disposable =  interactor.toHistoryData(params, meApi, this);
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi meApiService) {
        // Ignores later services once one is set.
        if (meApi == null) {
            this.meApi = meApiService;
        }
    }
}
