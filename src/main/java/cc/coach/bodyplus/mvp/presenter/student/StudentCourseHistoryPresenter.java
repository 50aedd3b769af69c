/*
 * Declares a single request for the course history list, with its query parameters passed as a
 * string map.
 */
package cc.coach.bodyplus.mvp.presenter.student;

import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

import java.util.Map;

public interface StudentCourseHistoryPresenter extends StudentPrenterLife<StudentApiService> {

    /**
     * 获取历史课程列表
     *
     * @param queryMap
     */
    void getHistoryList(Map<String, String> queryMap);
}
