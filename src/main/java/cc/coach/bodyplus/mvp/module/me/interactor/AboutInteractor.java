/*
 * Declares a single app-update request: string parameters and the MeApi service go in, a typed
 * callback reports back, and a Disposable is returned.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface AboutInteractor<T> {
    Disposable updateApp(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<T> callBack);
}
