/*
 * Extends BaseView with four callbacks: toUserDelPhotoView gets a raw okhttp ResponseBody, while
 * the other three receive a UserPhotoBean, a UserHomePageBean and a UserUpdateBean.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface UserPhotoView extends BaseView {
    void toUserDelPhotoView(ResponseBody body);

    void toUserUploadPhotoView(UserPhotoBean bean);

    void toUserGetView(UserHomePageBean data);

    void toUpdateUserView(UserUpdateBean data);
}
