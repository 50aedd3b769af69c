package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

/**
 * Session report screens: the name of the training file ready to read, and the session details.
 */
public interface TrainReportView extends BaseView {
    void showTrainReport(String fileName);

    void showDataPersonal(PersonalNumberBean bean);
}
