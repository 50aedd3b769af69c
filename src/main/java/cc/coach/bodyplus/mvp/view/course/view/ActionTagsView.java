/*
 * View contract that receives action tag data: toActionMuscle gets a list of MuscleTagBean, and
 * toActionApliance gets a list of ActionTagsBean.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

public interface ActionTagsView extends BaseView {

    void toActionMuscle(ArrayList<MuscleTagBean> userBean);
    void toActionApliance(ArrayList<ActionTagsBean> userBean);
}
