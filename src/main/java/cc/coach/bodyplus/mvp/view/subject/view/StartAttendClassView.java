package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

/**
 * Start-a-class screen: the planned session's details, and the result of cancelling the booking.
 */
public interface StartAttendClassView extends BaseView {
    void toPersonalTrainDetailsView(PersonalNumberBean data);

    void cancelCourseSucceed();
}
