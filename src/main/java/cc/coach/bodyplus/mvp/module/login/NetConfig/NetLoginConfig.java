/*
 * Holds relative endpoint paths for login, registration, SMS and email verification, profile,
 * mobile binding, app-update and advert requests. Each path names a resource followed by a do
 * action query.
 */
package cc.coach.bodyplus.mvp.module.login.NetConfig;

public interface NetLoginConfig {
	String USER_LOGIN_URL = "users?do=login";
	String USER_AUTO_LOGIN_URL = "users?do=autoLogin";
	String SMS_CODE_URL = "sms?do=smsCode";
	String ENTER_SMS_CODE_URL = "sms?do=smsCodeVerify";
	String UPDATE_USER_PROFILE_URL = "users?do=basicInfo";
	String USER_REGISTER_URL = "users?do=register";
	String EMAIL_SMS_CODE_URL = "email?do=sendEmail";
	String EMAIL_ENTER_SMS_CODE_URL = "email?do=codeVerify";
	String EMAIL_USER_REGISTER_URL = "users?do=registerEmail";
	/**
	 * FINISH_FORGOT_PW_URL and EMAIL_FINISH_FORGOT_PW_URL share one value, so phone and email
	 * password resets reach the same endpoint.
	 */
	String FINISH_FORGOT_PW_URL = "users?do=resetPasswd";
	String EMAIL_FINISH_FORGOT_PW_URL = "users?do=resetPasswd";
	String USER_LOGIN_BINDMOBILE_EMAIL_URL = "users?do=emailBindMobile";
	String USER_LOGIN_BINDMOBILE_URL = "users?do=bindMobile";
	String UPDATE_SMS_MOBILE_URL = "users?do=mobile";
	String APP_VERSION_UPDATE_URL = "app?do=getNewesVn";
	String APP_GET_MEDIA_URL = "advert?do=getAdvert";

}
