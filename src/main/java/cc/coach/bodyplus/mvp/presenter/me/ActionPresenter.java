/*
 * Presenter contract for exercise actions: the action parameter format, a category's course list
 * and one action's details, each from a parameter map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface ActionPresenter extends MePrenterLife<MeApi> {

    //获取运动动作格式
    void toActionParam(Map<String, String> map);

    //获取分类课程列表
    void toActionList(Map<String, String> map);

    //获取动作详情
    void toActionDetails(Map<String, String> map);
}
