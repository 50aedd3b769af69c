/*
 * Loads all of a coach's bookings and assigns a course to one, each through MeApi with a route
 * string and the caller's parameters. Both run the request on an io thread and call back on the
 * main thread: onStart at subscription, then onSuccess and onCompleted, or onError on failure. The
 * returned Disposable drops the callbacks when disposed.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.OrderBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.module.me.interactor.OrderInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/**
 * The coach's bookings and assigning a course template to a booking.
 */
public class OrderInteractorImpl implements OrderInteractor {

    /**
     * Stateless; the injector builds it through this empty constructor.
     */
    @Inject
    public OrderInteractorImpl() {
    }

    /*教练的全部课程*/
    @Override
    public Disposable toOrderList(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<OrderBean> callBack) {
        // paramsMap is forwarded as given; this method adds no paging or filter fields of its own.
        return mApiService.toGetOrderListData("course?do=getCoachAllCourse", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderBean>() {
                    @Override
                    public void accept(OrderBean data) throws Exception {
                        // Runs on the main thread, so the callback can update the list directly.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Passes the message only, possibly null; onCompleted will not follow an
                        // error.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Follows onSuccess on success only.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs at subscription before any result, and is skipped if the handle is
                        // already disposed.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    /*派发课程*/
    @Override
    public Disposable toOrderSubData(Map<String, String> paramsMap, MeApi mApiService, final RequestCallBack<OrderSubBean> callBack) {
        // Same pipeline as toOrderList, with the assign route and an OrderSubBean result.
        return mApiService.toOrderSubData("course?do=assignCourse", paramsMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OrderSubBean>() {
                    @Override
                    public void accept(OrderSubBean data) throws Exception {
                        // Gets the parsed assign answer; nothing here checks it for success before
                        // passing it on.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }
}
