/*
 * Declares one MeApi history request, generic in the callback's result type T, that returns a
 * Disposable.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface HistoryInteractor<T> {
    Disposable toHistoryData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<T> callBack);
}
