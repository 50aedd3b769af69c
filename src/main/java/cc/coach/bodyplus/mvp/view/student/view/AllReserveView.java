/*
 * Callbacks that deliver a student's reservation info to the screen and report that a course was
 * cancelled.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface AllReserveView extends BaseView {
    void reReserveCourseInfo(ReserveCourseInfo reserveCourseInfo);

    void cancelCourseSucceed();
}
