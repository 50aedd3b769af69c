/*
 * Callback contract through which login logic hands the SMS-code response list to the login
 * screen.
 */
package cc.coach.bodyplus.mvp.view.login.view;

import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

/**
 * <p> 登录逻辑处理View接口类 </p>
 */
public interface LoginView extends BaseView {
    void toSMSCodeView(ArrayList<ResponseBean> responseCode);

}
