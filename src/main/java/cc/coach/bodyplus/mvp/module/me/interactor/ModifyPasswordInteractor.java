/*
 * Declares two MeApi requests, submitting password data and requesting an SMS code, and both share
 * the generic callback type T.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface ModifyPasswordInteractor<T> {
    Disposable commitData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<T> callBack);

    Disposable getSMSCode(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<T> callBack);
}
