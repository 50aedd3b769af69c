/*
 * Extends BaseView with a callback for a parsed CategoryTypeBean and one, toCourseCancelView, that
 * gets a raw okhttp ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface CollectionView extends BaseView {


    void toCourseCollectView(CategoryTypeBean data);

    void toCourseCancelView(ResponseBody body);

}
