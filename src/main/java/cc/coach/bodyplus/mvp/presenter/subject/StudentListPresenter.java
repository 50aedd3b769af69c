/*
 * Declares a student list request from string parameters, on top of SubjectPrenterLife bound to
 * SubjectApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject;

import cc.coach.bodyplus.mvp.presenter.base.SubjectPrenterLife;
import cc.coach.bodyplus.net.service.SubjectApiService;

import java.util.Map;

public interface StudentListPresenter extends SubjectPrenterLife<SubjectApiService> {
    void getStudentList(Map<String, String> params);

}
