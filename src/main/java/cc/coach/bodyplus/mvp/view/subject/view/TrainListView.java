package cc.coach.bodyplus.mvp.view.subject.view;

import cc.coach.bodyplus.mvp.module.subject.entity.CourseData;
import cc.coach.bodyplus.mvp.view.base.BaseView;

/**
 * One student's course info screen: receives the loaded course data.
 */
public interface TrainListView extends BaseView {
    void showTrainList(CourseData courseData);
}
