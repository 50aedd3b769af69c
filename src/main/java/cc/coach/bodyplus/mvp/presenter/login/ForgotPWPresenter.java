/*
 * Declares the password-reset steps of a presenter bound to LoginApi: request a code, verify it,
 * then set the new password, each by phone or by email, with request fields passed as maps.
 */
package cc.coach.bodyplus.mvp.presenter.login;

import cc.coach.bodyplus.mvp.presenter.base.LoginPrenterLife;
import cc.coach.bodyplus.net.service.LoginApi;

import java.util.Map;

public interface ForgotPWPresenter extends LoginPrenterLife<LoginApi> {
    /**
     * 获取手机验证码
     */
    void getSMSCode(Map<String,String> data);
    void setSMSCode(Map<String,String> data);
    void setForgotPWFinish(Map<String, String> data);
    void getEmailSMSCode(Map<String,String> data);
    void setEmailSMSCode(Map<String,String> data);
    void setEmailForgotPWFinish(Map<String, String> data);
}
