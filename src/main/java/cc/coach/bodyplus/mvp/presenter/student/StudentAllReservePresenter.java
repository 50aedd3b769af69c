/*
 * Declares loading a list of course bookings, where dataType picks which list is fetched, and
 * cancelling a booking, both with string-map parameters over StudentApiService.
 */
package cc.coach.bodyplus.mvp.presenter.student;

import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

import java.util.Map;

public interface StudentAllReservePresenter extends StudentPrenterLife<StudentApiService> {

    /**
     * 获取已预约课程列表
     *
     * @param map
     */
    void getReserveData(Map<String, String> map, int dataType);

    /**
     * 请求取消预约课程
     *
     * @param map
     */
    void cancelCourse(Map<String, String> map);
}
