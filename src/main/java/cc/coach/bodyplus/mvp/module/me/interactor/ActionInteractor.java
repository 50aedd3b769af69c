/*
 * Declares three MeApi requests about actions: a list, one action's details, and parameter data.
 * Each request reports through its own callback and returns a Disposable.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface ActionInteractor {

    Disposable toActionList(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ActionBean> callBack);

    Disposable toActionDetails(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<PersonalActionListBean> callBack);

    /**
     * Delivers the raw OkHttp ResponseBody unparsed, so the caller must read and parse it itself.
     */
    Disposable toParamData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ResponseBody> callBack);
}
