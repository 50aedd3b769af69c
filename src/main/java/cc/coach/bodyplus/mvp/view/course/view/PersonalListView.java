/*
 * Callbacks delivering a PersonalBean list result, a PersonalDetailsBean detail, and raw OkHttp
 * ResponseBody results for the delete and add-course operations.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface PersonalListView extends BaseView {

    void toPersonListData(PersonalBean userBean);
    void toPersonDetailsData(PersonalDetailsBean userBean);
    void todelSuccess(ResponseBody userBean);
    void toaddCourseSuccess(ResponseBody userBean);
}
