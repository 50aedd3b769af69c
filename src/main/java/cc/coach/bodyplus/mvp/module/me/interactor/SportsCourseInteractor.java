/*
 * Declares three MeApi category requests: two fetch a CategoryTypeBean, and one deletes and
 * returns the unparsed ResponseBody.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface SportsCourseInteractor {

    Disposable toCategory(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<CategoryTypeBean> callBack);

    /**
     * Has the same parameter and result types as toCategory, but is a separate request method.
     */
    Disposable toCategorydz(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<CategoryTypeBean> callBack);

    Disposable toDelCategorydz(Map<String, String> paramsMap, MeApi mApiService, RequestCallBack<ResponseBody> callBack);
}
