/*
 * Declares MeApi requests for a user's experience record: loading it, editing teaching data, and
 * adding or deleting work and winning entries. Add requests return their own beans, while delete
 * requests return an unparsed ResponseBody.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.AddExperienceBean;
import cc.coach.bodyplus.mvp.module.me.entity.AddWinningBean;
import cc.coach.bodyplus.mvp.module.me.entity.TeachingBean;
import cc.coach.bodyplus.mvp.module.me.entity.WorkExperienceBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface UserExperienceInteractor {

    Disposable toGetExperienceData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<WorkExperienceBean> callBack);

    Disposable toEditTeachingData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<TeachingBean> callBack);

    /**
     * Paired with toDelWorkData, which takes only parameters and yields no parsed bean.
     */
    Disposable toAddWorkData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<AddExperienceBean> callBack);

    Disposable toDelWorkData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ResponseBody> callBack);

    /**
     * Paired with toDelWinningData in the same way: the add returns a bean, the delete a raw body.
     */
    Disposable toAddWinningData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<AddWinningBean> callBack);

    Disposable toDelWinningData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ResponseBody> callBack);

}
