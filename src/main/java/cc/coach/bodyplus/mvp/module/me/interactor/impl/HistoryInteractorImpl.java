/*
 * Fetches the course history for the caller's parameters and hands the unparsed HTTP body to a
 * RequestCallBack. It applies the shared schedulers transformer and maps subscription, success,
 * error and completion onto onStart, onSuccess, onError and onCompleted.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.interactor.HistoryInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class HistoryInteractorImpl implements HistoryInteractor<ResponseBody> {

    @Inject
    public HistoryInteractorImpl() {

    }

    /*历史训练课程正常获取*/
    @Override
    public Disposable toHistoryData(Map<String, String> map, MeApi meApi, final RequestCallBack<ResponseBody> callback) {
        // The reply is typed as ResponseBody, so nothing is parsed here; the callback must read
        // the body and is also left to close it.
        return meApi.toHistoryData("course?do=getCourseHistory", map)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody data) throws Exception {
                                callback.onSuccess(data);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error only the message, possibly null, is passed on, and
                                // onCompleted does not follow.
                                callback.onError(throwable.getMessage());
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.onCompleted();
                            }
                        },
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                // Called when the subscription is made, before any reply, unless
                                // the subscription is already disposed.
                                if (!disposable.isDisposed()) {
                                    callback.onStart();
                                }
                            }
                        });
    }
}
