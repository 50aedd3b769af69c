package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import java.util.List;

/**
 * Day / week timetable: the events of the shown range, and the results of deleting a break and of
 * cancelling a booking.
 */
public interface TimeTableView extends BaseView {
    void showEvents(List<WeekViewEvent> eventList);

    void deleteSuccess();

    void cancelCourseSucceed();
}
