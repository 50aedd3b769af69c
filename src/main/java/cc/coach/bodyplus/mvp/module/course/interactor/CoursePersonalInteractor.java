/*
 * Declares the personal-course requests: the custom template list, the club category details, and
 * two template actions that return a raw ResponseBody. Each method takes request parameters, the
 * MeApi service and a callback. It returns a Disposable the caller keeps to cancel the request.
 */
package cc.coach.bodyplus.mvp.module.course.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 个人中心
 */

public interface CoursePersonalInteractor<T> {
    /**
     * T is the type of the list result; CoursePersonalInteractorImpl binds it to PersonalBean.
     */
    Disposable getPersonalListData(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<T> callBack);

    Disposable getPersonalDetailsData(Map<String, String> data, MeApi trainService,
                                      RequestCallBack<PersonalDetailsBean> callBack);

    Disposable toDelCategorydz(Map<String, String> accountInfo, MeApi trainService,
                               RequestCallBack<ResponseBody> callBack);

    Disposable addCourseToTemplate(Map<String, String> accountInfo, MeApi trainService,
                                   RequestCallBack<ResponseBody> callBack);
}
