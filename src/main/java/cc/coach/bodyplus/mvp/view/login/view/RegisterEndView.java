/*
 * Callback contract through which finished registration hands its UserBean to the screen for home.
 */
package cc.coach.bodyplus.mvp.view.login.view;

import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

/**
 * <p> 注册结束逻辑处理View接口类 </p>
 */
public interface RegisterEndView extends BaseView {
    void toHomeView(UserBean userBean);
}
