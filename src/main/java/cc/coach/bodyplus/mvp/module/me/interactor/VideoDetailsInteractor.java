/*
 * Declares loading video details, generic in T, and adding a video to a template, which returns a
 * raw ResponseBody.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface VideoDetailsInteractor<T> {

    Disposable toVideoDetailsData(Map<String, String> paramsMap, MeApi mApiService,RequestCallBack<T> callBack);

    Disposable addVideoToTemplate(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ResponseBody> callBack);
}
