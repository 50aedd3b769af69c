/*
 * Presenter contract on the subject service for starting a class: loading the personal training
 * action list and cancelling the course, both from parameter maps.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface StartAttendClassPresenter extends SubjectPrenterLife<SubjectApiService> {
    //获取动作列表
    void getPersonalTrainDetailsData(Map<String, String> map);

    //取消上课
    void cancelCourse(Map<String, String> map);
}
