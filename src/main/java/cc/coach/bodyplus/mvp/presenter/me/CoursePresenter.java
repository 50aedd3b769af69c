/*
 * Presenter contract with one call that loads the custom course list from a parameter map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface CoursePresenter extends MePrenterLife<MeApi> {
    //获取自定义课程列表
    void toCourse(Map<String, String> map);
}
