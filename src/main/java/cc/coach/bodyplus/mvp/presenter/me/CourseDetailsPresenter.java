/*
 * Presenter contract for one custom course: loading its details, deleting it, adding it to the
 * custom course root and sending it, each with a string map.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface CourseDetailsPresenter extends MePrenterLife<MeApi> {
    //获取自定义课程详情
    void toCourseDetails(Map<String, String> map);

    //删除自定义课程详情
    void deleteCourse(Map<String, String> map);

    //添加到自定义课程根目录
    void addTrain(Map<String, String> map);

    //发送自定义课程
    void sendCourse(Map<String, String> map);


}
