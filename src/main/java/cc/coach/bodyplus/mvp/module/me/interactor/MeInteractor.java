/*
 * Declares four MeApi requests: three count queries that share the generic result type T, and a
 * WeChat-binding query with its own WeChatBindBean result.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.WeChatBindBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public interface MeInteractor<T> {
    Disposable getHisCourseNum(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<T> callBack);

    Disposable getWaitForAssignCourseNum(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<T> callBack);

    Disposable getCommentedCourseNum(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<T> callBack);

    /**
     * Unlike the other three, its callback type is fixed rather than T.
     */
    Disposable getCoachWeChatBind(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<WeChatBindBean> callBack);
}
