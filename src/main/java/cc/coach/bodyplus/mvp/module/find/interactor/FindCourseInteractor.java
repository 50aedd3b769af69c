/*
 * Declares the calls that load course, video and tool data through a MeApi service. Each takes
 * request parameters and a typed RequestCallBack, and returns a Disposable the caller keeps to
 * cancel the request.
 */
package cc.coach.bodyplus.mvp.module.find.interactor;

import cc.coach.bodyplus.mvp.module.find.entity.FindVideoBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface FindCourseInteractor {

    Disposable toCourseData(Map<String, String> paramsMap,MeApi trainService, RequestCallBack<CategoryTypeBean> callBack);

    /**
     * The type string chooses which video listing endpoint is queried.
     */
    Disposable toVideoData(Map<String, String> paramsMap,String type,MeApi trainService, RequestCallBack<FindVideoBean> callBack);
    
    Disposable toTotemToolsData(Map<String, String> paramsMap,MeApi trainService, RequestCallBack<ResponseBody> callBack);
    
}
