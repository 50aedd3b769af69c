/*
 * Declares the requests behind a student list: star changes, the student list, a day's courses,
 * students without comments, a total analysis and unhandled bookings. Every method takes its
 * parameters as a string map.
 */
package cc.coach.bodyplus.mvp.presenter.student;

import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

import java.util.Map;

public interface StudentPresenter extends StudentPrenterLife<StudentApiService> {

    void requestModifyStar(Map<String, String> mStudentList);

    void getStudentList(Map<String, String> homeStudentList);

    void getStudentDayCourse(Map<String, String> requestCourseList);

    void getStudentNoComment(Map<String, String> requestStudent);

    void requestAnalysisTotal(Map<String, String> queryMap);

    void getUnDealReserve(Map<String, String> queryMap);
}
