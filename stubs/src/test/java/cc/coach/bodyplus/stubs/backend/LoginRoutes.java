// Part of the backend replacement for the tests and the start (see Backend): the handlers of the login and start paths.
package cc.coach.bodyplus.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Login and start: codes by SMS and e-mail, the login kinds, registration, phone binding, password
 * reset, profile completion, app version, token renewal and the filter parameters. Field names are
 * the ones the app sends (BPLoginRouter, the login screens and presenters) and the ones of the
 * entities it maps the answers to (UserBean, AboutInfo, FillBodyDataBean, EditorProfileInfo).
 */
final class LoginRoutes {

    static final String LOGIN_TYPE_PHONE = "1";
    static final String LOGIN_TYPE_WECHAT = "2";
    static final String LOGIN_TYPE_EMAIL = "5";

    /** Third-party login: the account is logged in. */
    private static final String STATE_LOGGED_IN = "1";
    /** Third-party login: no account has this openId yet, the app asks for a phone to bind. */
    private static final String STATE_NOT_BOUND = "2";
    /** Binding: the phone already belongs to an account, the app asks the user to confirm. */
    private static final String STATE_PHONE_TAKEN = "3";

    private LoginRoutes() {
    }

    static void register() {
        Backend.route("sms?do=smsCode", LoginRoutes::sendSms);
        Backend.route("sms?do=smsCodeVerify", call -> {
            Backend.store().checkCode(call.requireDecoded("mobile"), call.require("smsCode"), false);
            return new JsonObject();
        });
        Backend.route("email?do=sendEmail", LoginRoutes::sendEmail);
        Backend.route("email?do=codeVerify", call -> {
            Backend.store().checkCode(call.requireDecoded("email"), call.require("code"), false);
            return new JsonObject();
        });
        Backend.route("users?do=login", LoginRoutes::login);
        Backend.route("users?do=autoLogin", LoginRoutes::autoLogin);
        Backend.route("users?do=register", LoginRoutes::register);
        Backend.route("users?do=registerEmail", LoginRoutes::registerEmail);
        Backend.route("users?do=bindMobile", LoginRoutes::bindMobile);
        Backend.route("users?do=emailBindMobile", LoginRoutes::emailBindMobile);
        Backend.route("users?do=mobile", LoginRoutes::changeMobile);
        Backend.route("users?do=resetPasswd", LoginRoutes::resetPassword);
        Backend.route("users?do=basicInfo", LoginRoutes::basicInfo);
        Backend.route("app?do=getNewesVn", call -> Backend.store().catalogue().getAsJsonObject("app"));
        Backend.route("system?do=refToken", LoginRoutes::refreshToken);
        Backend.route("system?do=getParam", call -> Backend.store().catalogue().getAsJsonObject("param"));
    }

    // ---------------------------------------------------------------------------------- codes

    private static Object sendSms(Call call) {
        Backend.store().sendCode("SMS", call.requireDecoded("mobile"));
        return new JsonArray();
    }

    /**
     * mailType "2" is a password reset, which needs a registered address.
     */
    private static Object sendEmail(Call call) {
        String email = call.requireDecoded("email");
        if ("2".equals(call.field("mailType")) && Backend.store().byEmail(email) == null) {
            throw new Failure("该邮箱未注册");
        }
        Backend.store().sendCode("E-mail", email);
        return new JsonArray();
    }

    // ---------------------------------------------------------------------------------- login

    /**
     * Third party (openId), phone + SMS code (a new phone gets a new account), or account (phone or
     * e-mail) + password.
     */
    private static Object login(Call call) {
        Store store = Backend.store();
        if (call.has("openId")) {
            Store.Account account = store.byOpenId(call.field("loginType"), call.field("openId"));
            if (account == null) {
                JsonObject answer = new JsonObject();
                answer.addProperty("stateCode", STATE_NOT_BOUND);
                return answer;
            }
            return loginAnswer(account, STATE_LOGGED_IN);
        }
        String name = call.requireDecoded("username");
        if (call.has("smsCode")) {
            store.checkCode(name, call.field("smsCode"), true);
            Store.Account account = store.byMobile(name);
            if (account == null) {
                account = store.newAccount();
                account.mobile = name;
                if (call.has("areaCode")) {
                    account.areaCode = call.field("areaCode");
                }
            }
            return loginAnswer(account, STATE_LOGGED_IN);
        }
        String password = call.requireDecoded("password");
        Store.Account account = store.byAccountName(name);
        if (account == null || account.password.isEmpty() || !account.password.equals(password)) {
            throw new Failure("账号或密码错误");
        }
        return loginAnswer(account, STATE_LOGGED_IN);
    }

    /**
     * password is the encoded "authToken=<token>&timestamp=<seconds>" of the saved login; the
     * token must be one this server issued to that account. The old token is replaced.
     */
    private static Object autoLogin(Call call) {
        Store store = Backend.store();
        Store.Account account = store.byAccountName(call.requireDecoded("username"));
        String token = "";
        String timestamp = "";
        for (String pair : call.requireDecoded("password").split("&")) {
            if (pair.startsWith("authToken=")) {
                token = pair.substring("authToken=".length());
            } else if (pair.startsWith("timestamp=")) {
                timestamp = pair.substring("timestamp=".length());
            }
        }
        if (account == null || token.isEmpty() || store.sessionOwner(token) != account
                || !timestamp.equals(call.field("timestamp"))) {
            throw new Failure("登录已失效，请重新登录");
        }
        store.endSession(token);
        return loginAnswer(account, STATE_LOGGED_IN);
    }

    // ---------------------------------------------------------------------------------- register

    private static Object register(Call call) {
        Store store = Backend.store();
        String mobile = call.requireDecoded("mobile");
        store.checkCode(mobile, call.require("smsCode"), true);
        if (store.byMobile(mobile) != null) {
            throw new Failure("该手机号已注册");
        }
        Store.Account account = store.newAccount();
        account.mobile = mobile;
        account.password = call.decoded("password");
        if (call.has("areaCode")) {
            account.areaCode = call.field("areaCode");
        }
        return loginAnswer(account, STATE_LOGGED_IN);
    }

    private static Object registerEmail(Call call) {
        Store store = Backend.store();
        String email = call.requireDecoded("email");
        store.checkCode(email, call.has("code") ? call.field("code") : call.require("smsCode"), true);
        if (store.byEmail(email) != null) {
            throw new Failure("该邮箱已注册");
        }
        Store.Account account = store.newAccount();
        account.email = email;
        account.password = call.requireDecoded("password");
        return loginAnswer(account, STATE_LOGGED_IN);
    }

    // ---------------------------------------------------------------------------------- binding

    /**
     * Binds a phone to a third-party login. A phone that already has an account is first shown to
     * the user (stateCode 3); the same request again links the third party to that account.
     */
    private static Object bindMobile(Call call) {
        Store store = Backend.store();
        String loginType = call.require("loginType");
        String openId = call.require("openId");
        String mobile = call.requireDecoded("mobile");
        store.checkCode(mobile, call.require("smsCode"), true);
        if (store.byOpenId(loginType, openId) != null) {
            throw new Failure("该账号已绑定手机号");
        }
        Store.Account account = store.byMobile(mobile);
        if (account != null && !store.confirmed("bind " + loginType + " " + openId + " " + mobile)) {
            return answer(account, STATE_PHONE_TAKEN);
        }
        if (account == null) {
            account = store.newAccount();
            account.mobile = mobile;
            account.set("nickname", call.field("nickname"));
            account.set("avatarUrl", call.field("avatarUrl"));
            account.set("gender", call.field("gender"));
            account.set("birth", call.field("birth"));
        }
        if (call.has("areaCode")) {
            account.areaCode = call.field("areaCode");
        }
        account.openIds.put(loginType, openId);
        return loginAnswer(account, STATE_LOGGED_IN);
    }

    /**
     * Binds a phone to an e-mail account. When the phone already has another account, the user
     * confirms first (stateCode 3 with that account); then the e-mail login moves onto it.
     */
    private static Object emailBindMobile(Call call) {
        Store store = Backend.store();
        String email = call.requireDecoded("email");
        String mobile = call.requireDecoded("mobile");
        Store.Account emailAccount = store.byEmail(email);
        if (emailAccount == null) {
            throw new Failure("该邮箱未注册");
        }
        store.checkCode(mobile, call.require("smsCode"), true);
        Store.Account phoneAccount = store.byMobile(mobile);
        if (phoneAccount == null || phoneAccount == emailAccount) {
            emailAccount.mobile = mobile;
            if (call.has("areaCode")) {
                emailAccount.areaCode = call.field("areaCode");
            }
            return loginAnswer(emailAccount, STATE_LOGGED_IN);
        }
        if (!store.confirmed("emailBind " + email + " " + mobile)) {
            return answer(phoneAccount, STATE_PHONE_TAKEN);
        }
        store.remove(emailAccount);
        phoneAccount.email = emailAccount.email;
        phoneAccount.password = emailAccount.password;
        return loginAnswer(phoneAccount, STATE_LOGGED_IN);
    }

    /**
     * The logged-in coach changes phone number, proven by a code sent to the new one (also the
     * Me tab's "users?do=updateMobile", see MeRoutes).
     */
    static Object changeMobile(Call call) {
        Store store = Backend.store();
        Store.Account account = call.user();
        String mobile = call.requireDecoded("mobile");
        store.checkCode(mobile, call.require("smsCode"), true);
        Store.Account owner = store.byMobile(mobile);
        if (owner != null && owner != account) {
            throw new Failure("该手机号已被使用");
        }
        account.mobile = mobile;
        if (call.has("areaCode")) {
            account.areaCode = call.field("areaCode");
        }
        return new JsonArray();
    }

    // ---------------------------------------------------------------------------------- password

    /**
     * By e-mail (email + code) or by phone (mobile + smsCode), with the encoded newPassword.
     */
    private static Object resetPassword(Call call) {
        Store store = Backend.store();
        Store.Account account;
        if (call.has("email")) {
            String email = call.requireDecoded("email");
            store.checkCode(email, call.require("code"), true);
            account = store.byEmail(email);
        } else {
            String mobile = call.requireDecoded("mobile");
            store.checkCode(mobile, call.has("smsCode") ? call.field("smsCode") : call.require("code"), true);
            account = store.byMobile(mobile);
        }
        if (account == null) {
            throw new Failure("账号不存在");
        }
        account.password = call.requireDecoded("newPassword");
        return new JsonArray();
    }

    // ---------------------------------------------------------------------------------- profile

    /**
     * Updates the profile fields sent (form, query or multipart), keeps an uploaded picture as the
     * avatar, and answers the whole profile. A profile with a nickname counts as complete.
     */
    private static Object basicInfo(Call call) {
        Store.Account account = call.user();
        for (Map.Entry<String, String> param : call.params().entrySet()) {
            if (Store.Account.isProfileField(param.getKey()) || param.getKey().equals("inviteCode")) {
                account.set(param.getKey(), param.getValue());
            }
        }
        for (Multipart.Upload upload : call.files().values()) {
            account.set("avatarUrl", Backend.store().saveFile(upload));
        }
        if (!account.get("nickname").isEmpty()) {
            account.set("isPerfect", "1");
        }
        return account.toJson();
    }

    // ---------------------------------------------------------------------------------- token

    /**
     * authToken is the token as the app keeps it; a known one, even expired, is replaced by a new one.
     */
    private static Object refreshToken(Call call) {
        Store store = Backend.store();
        String token = call.requireDecoded("authToken");
        Store.Account account = store.sessionOwner(token);
        if (account == null) {
            throw new Failure("登录已失效，请重新登录");
        }
        store.endSession(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("authToken", WireCodec.encode(store.issueToken(account)));
        return answer;
    }

    // ---------------------------------------------------------------------------------- answers

    /**
     * A UserBean without a session: the account and the state.
     */
    private static JsonObject answer(Store.Account account, String stateCode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("stateCode", stateCode);
        answer.add("user", account.toJson());
        return answer;
    }

    /**
     * A full UserBean with a new session token, LoginUtil-encoded as the app keeps it.
     */
    private static JsonObject loginAnswer(Store.Account account, String stateCode) {
        Store store = Backend.store();
        JsonObject answer = answer(account, stateCode);
        answer.getAsJsonObject("user").addProperty("authToken", WireCodec.encode(store.issueToken(account)));
        JsonObject app = store.catalogue().getAsJsonObject("app");
        JsonObject appInfo = new JsonObject();
        appInfo.add("isUpgrade", app.get("isUpgrade"));
        appInfo.add("newesVn", app.get("verName"));
        appInfo.add("packageUrl", app.get("packageUrl"));
        answer.add("app", appInfo);
        answer.add("ble", store.catalogue().get("ble"));
        answer.add("iEmg", new JsonArray());
        answer.add("bindCore", new JsonArray());
        answer.add("statis", store.catalogue().get("statis"));
        JsonObject club = new JsonObject();
        club.addProperty("clubId", account.clubId);
        club.addProperty("clubName", account.clubName);
        answer.add("club", club);
        return answer;
    }
}
