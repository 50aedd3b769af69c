/*
 * Declares three course-booking requests: loading the bookable time slots, booking a course at an
 * endpoint the caller supplies, and cancelling a booking. Each takes string-map parameters and
 * inherits the StudentApiService lifecycle of StudentPrenterLife.
 */
package cc.coach.bodyplus.mvp.presenter.student;

import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

import java.util.Map;

public interface ReserveCoursePresenter extends StudentPrenterLife<StudentApiService> {

    /**
     * 获取预约上课计划时间
     *
     * @param queryMap
     */
    void getReserveTimerList(Map<String, String> queryMap);

    /**
     * 请求预约课程
     *
     * @param url
     * @param map
     */
    void requestReserveCourse(String url, Map<String, String> map);

    /**
     * 请求取消预约课程
     *
     * @param map
     */
    void cancelCourse(Map<String, String> map);
}
