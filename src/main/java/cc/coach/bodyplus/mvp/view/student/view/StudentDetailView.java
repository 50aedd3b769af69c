/*
 * Callbacks a presenter uses to show one student's details and to confirm that a note name was
 * changed or the student was removed.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.module.student.StudentInfoBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface StudentDetailView extends BaseView {
    void showMomentList(StudentInfoBean studentInfoBeans);//获取学员信息
    void modifyNoteNameSucceed();//修改学员备注信息
    void deleteStudentSucceed();//删除学员
}
