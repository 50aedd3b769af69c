/*
 * Declares two profile-update requests, generic in the result type T. One sends only string
 * parameters, while the other also sends a File through MeApi.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

public interface EditorProfileInteractor<T> {
    Disposable updateUserInfo(Map<String, String > paramsMap, MeApi mApiService, RequestCallBack<T> callBack);
    Disposable updateUserFileInfo(Map<String, String > paramsMap, File file, MeApi mApiService, RequestCallBack<T> callBack);
}
