/*
 * Extends BaseView with one callback that receives an AboutInfo bean.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.AboutInfo;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface AboutView extends BaseView {

    void toUpdateAppView(AboutInfo bean);

}
