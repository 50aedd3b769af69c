/*
 * Presenter contract for the profile page's WeChat binding info and its counts of courses awaiting
 * comment, history courses and courses awaiting assignment. Each call takes a parameter map and
 * returns nothing, so results arrive outside these calls.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface MePresenter extends MePrenterLife<MeApi> {
    /**
     * 获取微信绑定信息
     */
    void getCoachWeChatBind(Map<String, String> map);

    /**
     * 我的页面待评价课程接口
     */
    void getCommentedCourseNum(Map<String, String> map);

    /**
     * 获取历史课程数量
     */
    void getHisCourseNum(Map<String, String> map);

    /**
     * 获取待分配课程接口
     *
     * @param map
     */
    void getWaitForAssignCourseNum(Map<String, String> map);


}
