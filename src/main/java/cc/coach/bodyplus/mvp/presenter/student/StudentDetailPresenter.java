/*
 * Declares three student-detail requests, fetching movement data, changing a note name and
 * deleting a student, each driven by a string map of parameters.
 */
package cc.coach.bodyplus.mvp.presenter.student;

import cc.coach.bodyplus.mvp.presenter.base.StudentPrenterLife;
import cc.coach.bodyplus.net.service.StudentApiService;

import java.util.Map;

public interface StudentDetailPresenter extends StudentPrenterLife<StudentApiService> {
    void getStudentMovement(Map<String, String> map);

    void modifyNoteName(Map<String, String> map);

    void deleteStudent(Map<String, String> map);
}
