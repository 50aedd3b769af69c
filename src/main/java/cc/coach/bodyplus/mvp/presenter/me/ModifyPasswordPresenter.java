/*
 * Presenter contract for changing the password: requesting an SMS verification code and submitting
 * the form data, both as string maps.
 */
package cc.coach.bodyplus.mvp.presenter.me;

import cc.coach.bodyplus.mvp.presenter.base.MePrenterLife;
import cc.coach.bodyplus.net.service.MeApi;

import java.util.Map;

public interface ModifyPasswordPresenter extends MePrenterLife<MeApi> {
    //获取验证码
    void getSMSCode(Map<String, String> map);

    //提交数据

    void commitData(Map<String, String> map);

}
