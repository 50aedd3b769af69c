/*
 * Extends BaseView with three callbacks: an ActionBean list result, a PersonalActionListBean
 * detail result, and an unparsed okhttp ResponseBody for toParam.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.ActionBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface ActionView extends BaseView {


    void toActionListView(ActionBean data);

    void toActionDetailsView(PersonalActionListBean data);

    void toParam(ResponseBody body);


}
