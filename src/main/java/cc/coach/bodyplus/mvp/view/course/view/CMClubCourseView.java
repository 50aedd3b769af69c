/*
 * Callbacks that hand an implementing view either one CMClubCourseList result or one
 * CMClubCourseDir result, on top of BaseView's contract.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseDir;
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseList;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface CMClubCourseView extends BaseView {
    void toCMClubCourseList(CMClubCourseList userBean);
    void toCMClubCourseDir(CMClubCourseDir userBean);
}
