/*
 * Callbacks a presenter uses to pass per-day reservation time slots to a screen and to confirm a
 * booking or a cancellation.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.List;

public interface ReserveCourseView extends BaseView {

    void showReserveTimerList(List<DayReserveTimer> dayReserveTimers);

    void showReserveSucceed();

    void cancelCourseSucceed();

}
