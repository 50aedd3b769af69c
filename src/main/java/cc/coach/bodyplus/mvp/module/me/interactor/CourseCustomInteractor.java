/*
 * Declares fetch and edit requests for custom courses, both generic in the callback's result type
 * T.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface CourseCustomInteractor<T> {
    /**
     * Both methods take an extra formatType string besides the parameter map.
     */
    Disposable toCourseCustomData(Map<String, String> paramsMap, String formatType, MeApi mApiService, RequestCallBack<T> callBack);

    Disposable toCourseCustomEditData(Map<String, String> paramsMap, String formatType, MeApi mApiService, RequestCallBack<T> callBack);
}
