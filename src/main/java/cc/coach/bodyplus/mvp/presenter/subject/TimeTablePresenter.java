/*
 * Declares timetable deletion, course cancellation, event loading with a first-load flag, and
 * reading cached data without parameters, over SubjectPrenterLife bound to SubjectApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface TimeTablePresenter extends SubjectPrenterLife<SubjectApiService> {


    void delete(Map<String, String> map);

    void cancelCourse(Map<String, String> map);

    void getEventsData(Map<String, String> params, boolean ifFirst);

    void getCacheData();
}
