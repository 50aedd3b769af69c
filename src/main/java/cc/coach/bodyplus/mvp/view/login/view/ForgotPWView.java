package cc.coach.bodyplus.mvp.view.login.view;

import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

/**
 * <p> 找回密码逻辑处理View接口类 </p>
 */
public interface ForgotPWView extends BaseView {
    /**
     * 到短信验证页面
     * @param code 短信验证码
     */
    void toSMSCodeView(ArrayList code);

    /**
     *到新密码页面
     * @param code 短信验证码
     */
    void toNewPasswordView(ResponseBean code);

    /**
     * 到主页
     * @param code 点击短信验证码"确定"按钮跳转请求
     */
    void toHomeView(ArrayList<ResponseBean> code);
}
