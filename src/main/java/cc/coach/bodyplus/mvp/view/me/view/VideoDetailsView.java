/*
 * Extends BaseView with a VideoDetailsBean callback and toAddToTemplateView, which receives the
 * raw okhttp ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.VideoDetailsBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface VideoDetailsView extends BaseView {

    void toVideoDetailsView(VideoDetailsBean videoDetailsInfo);

    void toAddToTemplateView(ResponseBody body);
}
