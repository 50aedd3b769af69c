/*
 * Callback contract through which welcome-page logic delivers the MediaBean list for the welcome
 * screen's pager.
 */
package cc.coach.bodyplus.mvp.view.login.view;

import cc.coach.bodyplus.mvp.module.login.entity.MediaBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

/**
 * <p> 欢迎页逻辑处理View接口类 </p>
 */
public interface WelcomePageView extends BaseView {
    void getPagerData(ArrayList<MediaBean> list);
}
