/*
 * Callbacks through which a presenter delivers a student's body-function data, posture records and
 * FMS result lists to the screen, and reports that a posture record was deleted.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyFunctionBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.List;

public interface StudentBodyFunctionView extends BaseView {
    void showStudentBodyFunction(StudentBodyFunctionBean studentBodyFunctionBean);

    void showStudentBodyPostureList(List<StudentBodyPostureBean> postureBeanList);

    void showStudentFmsList(List<FmsResultListBean> fmsResultListBeanList);

    void showDeletePosture();
}
