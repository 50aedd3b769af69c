/*
 * Declares the final registration step over LoginApi: sign-up by phone, by email, or through
 * another side, each from a form map.
 */
package cc.coach.bodyplus.mvp.presenter.login;

import cc.coach.bodyplus.mvp.presenter.base.LoginPrenterLife;
import cc.coach.bodyplus.net.service.LoginApi;

import java.util.Map;

public interface RegisteEndPresenter extends LoginPrenterLife<LoginApi> {

    void register(Map<String, String> data);

    void registerByEmail(Map<String, String> data);

    void registerByOtherSide(Map<String, String> data);
}
