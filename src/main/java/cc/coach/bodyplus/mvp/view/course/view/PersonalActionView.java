/*
 * Callbacks for personal actions: details, update and add results arrive as
 * PersonalActionListBean, the action list as PersonalActionBean entries from the utils.greendao
 * package, a query as QueryPersonalActionBean, and deletion only as a raw ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 个人动作
 */
public interface PersonalActionView extends BaseView {

    void toActionDetails(PersonalActionListBean userBean);

    void toPersonActionData(ArrayList<PersonalActionBean> userBean);

    void toUpdateActionData(PersonalActionListBean userBean);

    void toAddActionData(PersonalActionListBean userBean);

    void toQueryActionData(QueryPersonalActionBean userBean);

    void toDelActionData(ResponseBody userBean);
}
