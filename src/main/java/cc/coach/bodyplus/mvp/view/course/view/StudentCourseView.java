/*
 * Display callbacks for student courses: one CourseFileNetData course, a PersonalStudentBean list,
 * a TrainTplData template list, and two no-argument signals, delCourse and toAsynTrainTpl.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean;
import cc.coach.bodyplus.mvp.module.course.entity.TrainTplData;
import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;

import java.util.List;

public interface StudentCourseView  extends BaseView {

    void showStudentCourse(CourseFileNetData courseFileNetData);

    void showStudentCourseList(List<PersonalStudentBean> mStudentCourseList);

    void showTrainTqlList(List<TrainTplData> trainTplList);

    void delCourse();

    void toAsynTrainTpl();
}
