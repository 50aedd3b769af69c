/*
 * Callbacks through which this screen receives a category result, a video result and a raw OkHttp
 * response body, on top of BaseView.
 */
package cc.coach.bodyplus.mvp.view.find.view;

import cc.coach.bodyplus.mvp.module.find.entity.FindVideoBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface FindCourseView extends BaseView {
    void toCourseView(CategoryTypeBean categoryTypeBean);

    void toVideoView(FindVideoBean findVideoBean);

    void totemToolsView(ResponseBody responseBody);
}
