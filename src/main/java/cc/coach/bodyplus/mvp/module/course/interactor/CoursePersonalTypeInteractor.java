/*
 * Declares the category requests: list, add, delete and update categories, plus a topic list. Each
 * takes the parameter map, the MeApi service and a callback, and returns the request's Disposable.
 */
package cc.coach.bodyplus.mvp.module.course.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 个人中心 训练类型 动作
 */

public interface CoursePersonalTypeInteractor<T> {
    /**
     * T is the list type; CoursePersonalTypeInteractorImpl binds it to ArrayList<ActionTypeBean>.
     */
    Disposable getPersonalTypeData(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<T> callBack);

    Disposable addPersonalTypeData(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<ActionTypeBean> callBack);

    Disposable delPersonalTypeData(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<ResponseBody> callBack);

    /**
     * Update replies with an AddPersonalActionBean, not the ActionTypeBean that add returns, so
     * callers must handle the two result types separately.
     */
    Disposable updatePersonalTypeData(Map<String, String> data, MeApi trainService,
                                      RequestCallBack<AddPersonalActionBean> callBack);

    Disposable getPersonalSpecialData(Map<String, String> data, MeApi trainService,
                                      RequestCallBack<SpecialListBean> callBack);
}
