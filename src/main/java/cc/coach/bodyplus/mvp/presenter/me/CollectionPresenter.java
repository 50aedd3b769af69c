/*
 * Presenter contract for the favourites list: loading collected course videos and removing videos
 * from it, with parameters passed in maps.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface CollectionPresenter extends MePrenterLife<MeApi> {
    //获取收藏视频列表
    void toCollectionCourse(Map<String, String> map);

    //取消收藏视频列表
    void toCollectionCourseCancel(Map<String, String> map);


}
