/*
 * Extends BaseView with four callbacks: a CourseDetailsBean, closePage with no data, an ArrayList
 * of TrainBean from addTrainSuccess, and an OrderSubBean for toStudentDetail.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

public interface CourseDetailsView extends BaseView {

    void toCourseDetails(CourseDetailsBean data);

    void closePage();

    void addTrainSuccess(ArrayList<TrainBean> data);

    void toStudentDetail(OrderSubBean data);

}
