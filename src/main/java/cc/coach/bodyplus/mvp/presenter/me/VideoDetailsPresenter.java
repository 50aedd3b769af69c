/*
 * Presenter contract for a video course: loading its details and adding it to a template, both
 * from string parameter maps.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface VideoDetailsPresenter extends MePrenterLife<MeApi> {
    //获取视频课程数据
    void toVideoDetailsData(Map<String, String> map);

    //添加课程数据到模版
    void addVideoToTemplate(Map<String, String> map);
}
