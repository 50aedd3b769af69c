/*
 * Declares the tag requests: list, add and delete. Each takes the parameter map, the MeApi service
 * and a callback, and returns a Disposable for cancelling.
 */
package cc.coach.bodyplus.mvp.module.course.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 个人中心  获得  获得标签，增加标签删除标签
 */

public interface PersonalTagsInteractor<T> {
    /**
     * T is the tag list type; add replies with a single TagsBean.
     */
    Disposable getPersonalTagsListData(Map<String, String> data, MeApi trainService,
                                       RequestCallBack<T> callBack);

    Disposable addPersonalTagsData(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<TagsBean> callBack);

    Disposable delPersonalTagsData(Map<String, String> data, MeApi trainService,
                                   RequestCallBack<ResponseBody> callBack);
}
