/*
 * View contract receiving a CMVideoList or a CMVideoDir result, plus a no-argument callback
 * signalling that removing a collection succeeded.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.CMVideoDir;
import cc.coach.bodyplus.mvp.module.course.entity.CMVideoList;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface CMVideoView extends BaseView {

    void toCMVideoList(CMVideoList userBean);

    void toCMVideoDir(CMVideoDir userBean);

    void toRemoveCollectionSucceed();
}
