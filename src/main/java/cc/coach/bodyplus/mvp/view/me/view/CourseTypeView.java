/*
 * Extends BaseView with a parsed CategoryTypeBean callback and todelSuccess, which gets the raw
 * okhttp ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface CourseTypeView extends BaseView {


    void toCategory(CategoryTypeBean data);

    void todelSuccess(ResponseBody body);

}
