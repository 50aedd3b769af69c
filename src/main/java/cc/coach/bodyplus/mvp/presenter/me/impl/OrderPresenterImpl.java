/*
 * Loads a coach's orders for an OrderView. toOrderList passes the presenter itself as the
 * callback, so the OrderBean arrives in onSuccess and goes to the view's toOrderList.
 * toOrderSubData uses its own callback, which sends an OrderSubBean to toOrderSub and errors to
 * showErrorMsg. Both calls pass trainService, which is null until createApiService runs, and add
 * their Disposable to mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.OrderBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.OrderInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.OrderPresenter;
import cc.coach.bodyplus.mvp.view.me.view.OrderView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class OrderPresenterImpl extends BasePresenter<OrderView, OrderBean> implements OrderPresenter {
    /**
     * Holds the MeApi given to createApiService.
     */
    private MeApi trainService;

    private OrderInteractorImpl oInteractor;

    @Inject
    public OrderPresenterImpl(OrderInteractorImpl interactor) {
        this.oInteractor = interactor;
    }


    @Override
    public void toOrderList(Map<String, String> map) {
        Disposable disposable = oInteractor.toOrderList(map,trainService,this);
        mDisposable.add(disposable);
    }

    @Override
    public void toOrderSubData(Map<String, String> map) {
        RequestCallBack<OrderSubBean> orderNumber = new RequestCallBack<OrderSubBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(OrderSubBean data) {
                getView().toOrderSub(data);
            }


            @Override
            public void onSuccess(OrderSubBean data, int responseCode) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        Disposable disposable = oInteractor.toOrderSubData(map,trainService,orderNumber);
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only toOrderList results arrive here, and they go straight to the view.
     */
    @Override
    public void onSuccess(OrderBean data) {
        getView().toOrderList(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    /**
     * Errors from toOrderList get only the base handling, with no message sent to the view.
     */
    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }


    @Override
    public void createApiService(MeApi meApi) {

        // The first service wins, and later calls are ignored.
        if (trainService == null) {
            this.trainService = meApi;
        }
    }
}
