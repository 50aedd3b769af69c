/*
 * Declares two MeApi requests for collected courses: fetching them as a CategoryTypeBean, and
 * cancelling one.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface CollectionInteractor {

    Disposable toCollectionCourseData(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<CategoryTypeBean> callBack);

    /**
     * The cancel result comes back as an unparsed ResponseBody rather than a bean.
     */
    Disposable toCollectionCourseCancel(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ResponseBody> callBack);
}
