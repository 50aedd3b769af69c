/*
 * Sends login requests to LoginApi for several flows: SMS phone login, auto-login with stored
 * credentials, third-party (ShareSdk) login, and binding a phone or email. After a response it
 * routes the user to the next screen. Each public entry packs its arguments into a string map,
 * encrypting some fields with LoginUtil. It then hands the Observable to a shared subscriber that
 * runs the call on an IO thread and delivers the result or error to a LoginCallBack on the main
 * thread. On a completed login the handlers persist the user through SaveLoginDataUtils and
 * UserPrefHelperUtils, and analysisLoginData then picks the fill-info or home screen. The
 * third-party and bind flows first branch on the response's stateCode, and every navigation helper
 * casts the given view to LoginBaseActivity to start activities.
 */
package cc.coach.bodyplus.utils.annotation;

import android.content.Intent;
import android.text.TextUtils;

import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPerfectInfoDataActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.mvp.view.login.activity.VerifyPhoneActivity;
import cc.coach.bodyplus.mvp.view.login.view.LoginView;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.utils.SaveLoginDataUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class BPLoginRouter {


    /**
     * Intent extra keys for the mobile, avatar and nickname that toVerifyPhoneActivity attaches
     * when a phone number is already registered.
     */
    public static final String VERIFY_PHONE = "verify_phone";
    public static final String VERIFY_AVATIMG = "verify_avatimg";
    public static final String VERIFY_NICKNAME = "verify_nickname";


    /**
     * Returns the subscription Disposable so the caller can cancel the request, or null when
     * loginApi produced no Observable.
     */
    public static Disposable loginFromPhone(final LoginPhoneActivity loginView,
                                            LoginApi loginApi,
                                            @BPLoginParam("url") String url,
                                            @BPLoginParam("loginType") String loginType,
                                            @BPLoginParam("username") final String username,
                                            @BPLoginParam("smsCode") String smsCode,
                                            @BPLoginParam("areaCode") String areaCode) {
        Map<String, String> accountInfo = new HashMap<>();
        accountInfo.put("loginType", loginType);
        // Only the username is encrypted; smsCode and areaCode go as given. On success the plain
        // username, not the encrypted one, is stored as the account.
        accountInfo.put("username", LoginUtil.encryptString(username));
        accountInfo.put("smsCode", smsCode);
        accountInfo.put("areaCode", areaCode);
        Observable<UserBean> toLogin = loginApi.toLogin(url, accountInfo);
        return login(toLogin, new LoginCallBack() {
            @Override
            public void loginSucceed(UserBean userBean) {
                SaveLoginDataUtils.saveLoginData(userBean);
                // Among the flows here, only phone login writes the app login type, fixed to "1".
                UserPrefHelperUtils.Companion.getInstance().setAppLoginType("1");
                UserPrefHelperUtils.Companion.getInstance().setUserAccount(username);
                // A null train URL means HomeActivity is opened without the launcher extra.
                analysisLoginData(userBean, loginView, null);

            }

            @Override
            public void loginFail(String message) {
                loginView.showErrorMsg(message);
            }
        });
    }

    public static Disposable autoLoginFromPhone(final KtSplashActivity loginView,
                                                LoginApi loginApi,
                                                @BPLoginParam("url") String url,
                                                @BPLoginParam("username") String username,
                                                @BPLoginParam("password") String password,
                                                @BPLoginParam("timestamp") String timestamp,
                                                @BPLoginParam("trainIntentUrl") final String trainIntentUrl) {
        Map<String, String> accountInfo = new HashMap<>();

        // The credentials are passed through as given, without LoginUtil.encryptString, together
        // with the caller's timestamp.
        accountInfo.put("username", username);
        accountInfo.put("password", password);
        accountInfo.put("timestamp", timestamp);
        Observable<UserBean> toLogin = loginApi.toLogin(url, accountInfo);
        return login(toLogin, new LoginCallBack() {
            @Override
            public void loginSucceed(UserBean userBean) {
                // Only the login data is saved here; no account or login-type preference is
                // written. The train intent URL is forwarded so HomeActivity can receive it.
                SaveLoginDataUtils.saveLoginData(userBean);
                analysisLoginData(userBean, loginView, trainIntentUrl);
            }

            @Override
            public void loginFail(String message) {
                // The failure message is both handed to the splash view and shown as a toast.
                loginView.showErrorMsg(message);
                ToastUtil.show(message);
            }
        });
    }


    public static Disposable loginFromShareSdk(final LoginView loginView,
                                               LoginApi loginApi,
                                               @BPLoginParam("url") String url,
                                               @BPLoginParam("loginType") final String loginType,
                                               @BPLoginParam("openId") String openId,
                                               @BPLoginParam("accessToken") String accessToken,
                                               @BPLoginParam("avatarUrl") String avatarUrl,
                                               @BPLoginParam("nickname") String nickname,
                                               @BPLoginParam("expire") String expire,
                                               @BPLoginParam("gender") String gender,
                                               @BPLoginParam("birth") String birth,
                                               @BPLoginParam("trainIntentUrl") final String trainIntentUrl,
                                               boolean isAutoLogin) {
        Map<String, String> accountInfo = new HashMap<>();

        accountInfo.put("loginType", loginType);
        accountInfo.put("openId", openId);
        accountInfo.put("accessToken", accessToken);
        accountInfo.put("avatarUrl", avatarUrl);
        accountInfo.put("nickname", nickname);
        accountInfo.put("expire", expire);
        accountInfo.put("gender", gender);
        accountInfo.put("birth", birth);
        // Uses the ShareSdk endpoint. The response's stateCode decides whether the user still
        // needs to bind a phone.
        Observable<UserBean> toLogin = loginApi.toLoginByShareSdk(url, accountInfo);

        return loginByShareSdk(toLogin, new LoginCallBack() {
            @Override
            public void loginSucceed(UserBean userBean) {


                // stateCode is compared as a string. A value other than "2" or "1" skips both
                // branches, so the only effect is hiding the progress.
                if (userBean.stateCode.equals("2")) {//未绑定，进行绑定操作
                    // Opens the phone screen with SEND_SMS_TYPE_THREE and the third-party
                    // loginType as extras. The current screen stays open.
                    BPLoginRouter.toLoginPhoneActivity(loginView, LoginInputPhoneView.SEND_SMS_TYPE_THREE, loginType);
                } else if (userBean.stateCode.equals("1")) {//登录成功！
                    SaveLoginDataUtils.saveLoginData(userBean);
                    // The account saved is the mobile from the response user, because this flow
                    // has no phone number of its own.
                    UserPrefHelperUtils.Companion.getInstance().setUserAccount(userBean.user.mobile);
                    analysisLoginData(userBean, loginView, trainIntentUrl);

                }
                // Runs after every successful response, whichever branch was taken, even after
                // navigation has been started.
                loginView.hideProgress();
            }

            @Override
            public void loginFail(String message) {
                loginView.showErrorMsg(message);
                // On error the user is also sent to LoginActivity, without finishing the current
                // screen.
                BPLoginRouter.toLoginActivity(loginView);
            }
        });
    }

    public static Disposable loginBindPhone(final LoginView loginView,
                                            LoginApi loginApi,
                                            @BPLoginParam("url") String url,
                                            @BPLoginParam("loginType") String loginType,
                                            @BPLoginParam("openId") String openId,
                                            @BPLoginParam("accessToken") String accessToken,
                                            @BPLoginParam("avatarUrl") final String avatarUrl,
                                            @BPLoginParam("nickname") final String nickname,
                                            @BPLoginParam("expire") String expire,
                                            @BPLoginParam("gender") String gender,
                                            @BPLoginParam("birth") String birth,
                                            @BPLoginParam("mobile") final String mobile,
                                            @BPLoginParam("smsCode") String smsCode,
                                            @BPLoginParam("areaCode") String areaCode) {
        Map<String, String> accountInfo = new HashMap<>();

        accountInfo.put("loginType", loginType);
        accountInfo.put("openId", openId);
        accountInfo.put("accessToken", accessToken);
        accountInfo.put("avatarUrl", avatarUrl);
        accountInfo.put("nickname", nickname);
        accountInfo.put("expire", expire);
        accountInfo.put("gender", gender);
        accountInfo.put("birth", birth);
        // Only the mobile is encrypted; the third-party fields are sent exactly as received.
        accountInfo.put("mobile", LoginUtil.encryptString(mobile));
        accountInfo.put("smsCode", smsCode);
        accountInfo.put("areaCode", areaCode);
        Observable<UserBean> toLogin = loginApi.toLoginByShareSdk(url, accountInfo);

        return loginByShareSdk(toLogin, new LoginCallBack() {
            @Override
            public void loginSucceed(UserBean userBean) {
                // A stateCode of "3" diverts to the verify screen; any other success code is
                // treated as a completed binding.
                if (userBean.stateCode.equals("3")) {//手机号已经存在，不绑定，展示重复手机号预览界面
                    loginView.hideProgress();
                    // The verify screen shows the avatar and nickname passed in by the caller, not
                    // those from the response.
                    BPLoginRouter.toVerifyPhoneActivity(loginView, mobile, avatarUrl, nickname);
                } else {//绑定手机号成功
                    // The plain, unencrypted mobile is stored as the account before the login data
                    // is saved.
                    UserPrefHelperUtils.Companion.getInstance().setUserAccount(mobile);
                    SaveLoginDataUtils.saveLoginData(userBean);
                    analysisLoginData(userBean, loginView, null);
                    loginView.hideProgress();
                }
            }

            @Override
            public void loginFail(String message) {
                loginView.showErrorMsg(message);
            }
        });
    }

    public static Disposable loginBindEmail(final LoginView loginView,
                                            LoginApi loginApi,
                                            @BPLoginParam("url") String url,
                                            @BPLoginParam("loginType") String loginType,
                                            @BPLoginParam("email") String email,
                                            @BPLoginParam("mobile") final String mobile,
                                            @BPLoginParam("smsCode") String smsCode,
                                            @BPLoginParam("areaCode") String areaCode) {
        Map<String, String> accountInfo = new HashMap<>();

        accountInfo.put("loginType", loginType);
        // Both email and mobile are encrypted before sending.
        accountInfo.put("email", LoginUtil.encryptString(email));
        accountInfo.put("mobile", LoginUtil.encryptString(mobile));
        accountInfo.put("smsCode", smsCode);
        accountInfo.put("areaCode", areaCode);
        Observable<UserBean> toLogin = loginApi.toLoginByShareSdk(url, accountInfo);

        return loginByShareSdk(toLogin, new LoginCallBack() {
            @Override
            public void loginSucceed(UserBean userBean) {
                if (userBean.stateCode.equals("3")) {//手机号已经存在，不绑定，展示重复手机号预览界面
                    loginView.hideProgress();
                    // Here the avatar and nickname come from the response's user rather than from
                    // the arguments.
                    BPLoginRouter.toVerifyPhoneActivity(loginView, mobile, userBean.user.avatarUrl, userBean.user.nickname);
                } else {//绑定邮箱成功
                    // The mobile, not the email, is stored as the user account.
                    UserPrefHelperUtils.Companion.getInstance().setUserAccount(mobile);
                    SaveLoginDataUtils.saveLoginData(userBean);
                    analysisLoginData(userBean, loginView, null);
                    loginView.hideProgress();
                }
            }

            @Override
            public void loginFail(String message) {
                loginView.showErrorMsg(message);
            }
        });
    }


    /**
     * Lets each flow supply its own success and failure handling to the shared subscribers. Both
     * methods are called on the main thread.
     */
    private interface LoginCallBack {

        void loginSucceed(UserBean userBean);

        void loginFail(String message);
    }


    /**
     * Subscribes on an IO thread and observes on the Android main thread, so view calls in the
     * callback touch the UI thread. Returns null when toLogin is null, and the request only runs
     * once subscribed here.
     */
    private static Disposable login(Observable<UserBean> toLogin, final LoginCallBack callBack) {
        return toLogin != null ? toLogin.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        callBack.loginSucceed(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Throwable.getMessage can be null, and that null is passed to loginFail
                        // unchanged.
                        callBack.loginFail(throwable.getMessage());
                    }
                }) : null;

    }

    /**
     * Same IO-to-main-thread chain and null handling as login, used by the third-party and bind
     * flows.
     */
    private static Disposable loginByShareSdk(final Observable<UserBean> toLogin, final LoginCallBack callBack) {
        return toLogin != null ? toLogin.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        callBack.loginSucceed(userBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        callBack.loginFail(throwable.getMessage());
                    }
                }) : null;

    }




    /**
     * Sets the crash-report user id from the returned user, then chooses the next screen. Returns
     * early if either argument is null.
     */
    private static void analysisLoginData(UserBean userBean, final LoginView loginView, String trainIntentUrl) {
        if (userBean == null || loginView == null) {
            return;
        }
        // The placeholder id is used only when both fields are empty. For example, nickname "Ann"
        // with a null mobile gives the id "Ann null", because string concatenation prints null.
        if (TextUtils.isEmpty(userBean.user.mobile) && TextUtils.isEmpty(userBean.user.nickname)) {
            CrashReport.setUserId("空");
        } else {
            CrashReport.setUserId(userBean.user.nickname + " " + userBean.user.mobile);
        }
        // Only an explicit "0" opens the fill-info screen; a null or any other value goes home.
        if (userBean.user.isPerfect != null && userBean.user.isPerfect.equals("0"))//判断是否完善了个人信息
        {
            toFillInfoActivity(loginView);
        } else {
            toHomeActivity(loginView, trainIntentUrl);
        }

    }

    private static void toFillInfoActivity(LoginView loginView) {
        LoginPerfectInfoDataActivity.toFillInfoActivity(loginView);
    }

    /**
     * Starts HomeActivity, adding the train URL under "launcher_browsable_data" only when it is
     * non-null.
     */
    private static void toHomeActivity(LoginView loginView, String trainIntentUrl) {
        try {
            // If the view is not a LoginBaseActivity, the cast throws and the catch only prints
            // the trace, so no navigation happens.
            LoginBaseActivity activity = (LoginBaseActivity) loginView;
            Intent intent = new Intent(activity, HomeActivity.class);
            if (trainIntentUrl != null) {
                intent.putExtra("launcher_browsable_data", trainIntentUrl);
            }
            activity.startActivity(intent);
            // Finishing the login screen keeps the back button from returning to it.
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void toLoginActivity(LoginView loginView) {
        try {
            LoginBaseActivity activity = (LoginBaseActivity) loginView;
            Intent intent = new Intent(activity, LoginActivity.class);
            // Unlike the home and verify routes, this leaves the current screen running.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void toLoginPhoneActivity(LoginView loginView, String smstype, String logintype) {
        try {
            LoginBaseActivity activity = (LoginBaseActivity) loginView;
            Intent intent = new Intent(activity, LoginPhoneActivity.class);
            // The extra keys "LOGIN_SMSTYPE" and "LOGIN_TYPE" are hard-coded here and are not
            // shared constants.
            intent.putExtra("LOGIN_SMSTYPE", smstype);
            intent.putExtra("LOGIN_TYPE", logintype);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts VerifyPhoneActivity with the three VERIFY_ extras, then finishes the current screen.
     * The same cast guard as the other routes applies.
     */
    private static void toVerifyPhoneActivity(LoginView loginView, String mobile, String avatarUrl, String nikename) {
        try {
            LoginBaseActivity activity = (LoginBaseActivity) loginView;
            Intent intent = new Intent(activity, VerifyPhoneActivity.class);
            intent.putExtra(VERIFY_PHONE, mobile);
            intent.putExtra(VERIFY_AVATIMG, avatarUrl);
            intent.putExtra(VERIFY_NICKNAME, nikename);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
