/*
 * Declares the custom-action requests: list, query, add, update and delete. The list result type
 * is left to T. Each method takes the parameter map, the MeApi service and a callback, and returns
 * the request's Disposable.
 */
package cc.coach.bodyplus.mvp.module.course.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 个人中心 添加自定义动作
 */

public interface PersonalActionInteractor<T> {
    /**
     * T is the type of the action list; the implementing class chooses it.
     */
    Disposable getPersonalAction(Map<String, String> data, MeApi trainService,
                                 RequestCallBack<T> callBack);

    Disposable queryPersonalAction(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<QueryPersonalActionBean> callBack);

    /**
     * Add and update both reply with a PersonalActionListBean, so one handler type can serve both
     * callbacks.
     */
    Disposable AddPersonalAction(Map<String, String> data, MeApi trainService,
                                 RequestCallBack<PersonalActionListBean> callBack);

    Disposable updatePersonalAction(Map<String, String> data, MeApi trainService,
                                    RequestCallBack<PersonalActionListBean> callBack);

    Disposable DelPersonalAction(Map<String, String> data, MeApi trainService,
                                 RequestCallBack<ResponseBody> callBack);

}
