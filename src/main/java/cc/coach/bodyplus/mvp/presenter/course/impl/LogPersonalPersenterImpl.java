/*
 * Connects a LogView to LogPersonalInteractorImpl for loading order logs and free logs, updating
 * each kind and sending a report. Every request hands its parameter map, the shared MeApi and a
 * callback to the interactor and stores the returned Disposable in mDisposable. The order-log load
 * uses this presenter as its callback, so its list arrives through onSuccess and its errors appear
 * as a toast. The other four requests route results and errors to the view through anonymous
 * RequestCallBack objects. createApiService must supply the MeApi before any request runs, because
 * each one passes the field as it currently stands.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.LogAllFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogOrderBean;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.LogPersonalInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.LogPersonalPersenter;
import cc.coach.bodyplus.mvp.view.course.view.LogView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class LogPersonalPersenterImpl extends BasePresenter<LogView, ArrayList<LogOrderBean>> implements LogPersonalPersenter {

    /**
     * Shared by all five requests. It is set once by the first non-null argument to
     * createApiService.
     */
    private MeApi meApi;
    private LogPersonalInteractorImpl interactor;

    @Inject
    public LogPersonalPersenterImpl(LogPersonalInteractorImpl lInteractor) {
        interactor = lInteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ArrayList <LogOrderBean> data) {
        super.onSuccess(data);
        // Reached only from the order-log load, which passes this presenter as its callback. The
        // base handling runs first, then the view gets the list.
        getView().toLogOrderView(data);

    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // Order-log errors are shown as a toast after base handling, while the free-log, update
        // and report requests use showErrorMsg.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void getLogOrderData(Map <String, String> params) {
        // With no view attached, nothing is shown, no request starts and nothing is added to
        // mDisposable.
        if (getView() != null) {
            getView().showProgress(false);
            Disposable disposable = interactor.getLogOrderData(params, meApi, this);
            mDisposable.add(disposable);
        }
    }

    @Override
    public void getLogFreeData(Map <String, String> params) {
        // The free-log load has no view check, so it requires an attached view. Both onSuccess
        // overloads of its callback call toLogFreeView.
        getView().showProgress(false);
        RequestCallBack<LogAllFreeBean> callBack = new RequestCallBack <LogAllFreeBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(LogAllFreeBean data) {
                getView().toLogFreeView(data);
            }

            @Override
            public void onSuccess(LogAllFreeBean data, int code) {
                getView().toLogFreeView(data);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.getLogFreeData(params, meApi, callBack);
        // The free-log request joins the same mDisposable collection as the order-log request.
        mDisposable.add(disposable);
    }

    @Override
    public void updateLogOrderData(Map <String, String> accountInfo) {
        // For the update and report calls, only the one-argument onSuccess and errors reach the view. The
        // coded overload ends silently, errors go to showErrorMsg, and no progress is shown beforehand.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack <ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toUpdateLogOrderView(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.updateLogOrderData(accountInfo, meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void updateLogFreeData(Map <String, String> accountInfo) {
        RequestCallBack<ResponseBody> callBack = new RequestCallBack <ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toUpdateLogFreeView(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.updateLogFreeData(accountInfo, meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void sendReportData(Map <String, String> accountInfo) {
        RequestCallBack<ResponseBody> callBack = new RequestCallBack <ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toSendReportView(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.sendReportData(accountInfo, meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi meApiService) {
        // A null argument is ignored in effect and leaves room for a later call. Once the field is
        // set, further services are never stored.
        if (meApi == null) {
            meApi = meApiService;
        }
    }
}
