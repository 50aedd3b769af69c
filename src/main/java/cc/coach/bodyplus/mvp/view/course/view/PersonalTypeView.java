/*
 * Callbacks for action types: the type list and an added type arrive as ActionTypeBean from the
 * utils.greendao package, special lists as SpecialListBean, an update as AddPersonalActionBean,
 * and deletion as a raw ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 个人动作
 */
public interface PersonalTypeView extends BaseView {

    void toPersonTypeData(ArrayList<ActionTypeBean> userBean);
    void toSpecialListData(SpecialListBean userBean);
    void toAddPersonTypeData(ActionTypeBean userBean);
    void toUpdatePersonTypeData(AddPersonalActionBean userBean);
    void toDelPersonTypeData(ResponseBody userBean);
}
