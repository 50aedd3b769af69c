/*
 * Callbacks for the student list screen: the presenter delivers the student list, confirms a star
 * change, passes analysis totals and supplies per-day course entries.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.module.student.CoachStudentAnalysisBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;

import java.util.List;

public interface StudentView extends BaseView {
    void showStudentList(List<BPStudentModelBean> studentList);
    void modifyStarSucceed();
    void toAnalysisTotal(CoachStudentAnalysisBean studentAnalysisBean);
    void showDayCourse(List<BPStudentDayCourseBean> dayCourseTimerList);
}
