/*
 * Declares the calls that load banner, course and topic data through a MeApi service. Each reports
 * through a typed RequestCallBack and returns a Disposable so the caller can cancel the pending
 * request.
 */
package cc.coach.bodyplus.mvp.module.find.interactor;

import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

public interface FindInteractor {

    Disposable toBannerData(Map<String, String> paramsMap,MeApi trainService, RequestCallBack<ArrayList<BannerBean>> callBack);

    Disposable toCourse(Map<String, String> paramsMap,MeApi trainService, RequestCallBack<TopicBean> callBack);

    Disposable toTopicData(Map<String, String> paramsMap,MeApi trainService, RequestCallBack<TopicTemplateBean> callBack);
    
    /**
     * Shares TopicBean as its result type with toCourse.
     */
    Disposable toTopicListData(Map<String, String> paramsMap,MeApi trainService, RequestCallBack<TopicBean> callBack);
}
