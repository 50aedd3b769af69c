/*
 * Extends BaseView with callbacks for an EditorProfileInfo result, a path string in
 * compressImgSuccess, and a FillBodyDataBean in onFillBodyData.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.login.entity.FillBodyDataBean;
import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface EditorProfileView extends BaseView {

    void toActivityFinish(EditorProfileInfo bean);

    void compressImgSuccess(String path);

    void onFillBodyData(FillBodyDataBean bean);

}
