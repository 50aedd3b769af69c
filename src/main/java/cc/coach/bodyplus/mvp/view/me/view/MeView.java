/*
 * Extends BaseView with two callbacks, one taking a HisCourseNumBean for updateHisCourseNum and
 * one taking a WeChatBindBean.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.module.me.entity.HisCourseNumBean;
import cc.coach.bodyplus.mvp.module.me.entity.WeChatBindBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

public interface MeView extends BaseView {


    void updateHisCourseNum(HisCourseNumBean data);

    void getCoachWeChatBind(WeChatBindBean data);
}
