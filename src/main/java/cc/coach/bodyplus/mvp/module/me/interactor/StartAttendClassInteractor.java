/*
 * Declares two SubjectApiService requests: loading personal training details as a
 * PersonalNumberBean, and cancelling a course.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface StartAttendClassInteractor {
    Disposable toPersonalTrainDetailsData(Map<String, String> paramsMap, SubjectApiService mApiService, RequestCallBack<PersonalNumberBean> callBack);

    /**
     * The cancel result is delivered as a raw ResponseBody.
     */
    Disposable cancelCourse(Map<String, String> paramsMap, SubjectApiService mApiService, RequestCallBack<ResponseBody> callBack);
}
