package cc.coach.bodyplus.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Login helpers: the input checks of the login forms, logging out, and the wire encoding of login
 * fields (account, password, token).
 * <p>
 * Wire encoding: AES/ECB/PKCS5Padding with the constant key {@link #KEY}, then standard Base64
 * without line breaks. The backend decodes the same way.
 */
public class LoginUtil {

    private static final String KEY = "CoachLoginKey#16";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryptString(String plain) {
        if (plain == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reverses {@link #encryptString}; text that was not encoded that way gives "".
     */
    public static String decryptString(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isEmail(String account) {
        return account != null && Patterns.EMAIL_ADDRESS.matcher(account).matches();
    }

    /**
     * Account (phone or e-mail) and password both filled in; otherwise says what is missing.
     */
    public static boolean checkAcountLogin(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * The account the code goes to is filled in.
     */
    public static boolean checkPhoneNum(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show("请输入账号");
            return false;
        }
        return true;
    }

    /**
     * Account, new password and verification code all filled in.
     */
    public static boolean checkAcountAndSMS(String account, String password, String code) {
        if (!checkAcountLogin(account, password)) {
            return false;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Forgets the login on this device: no saved token, no auto-login at the next start.
     */
    public static void Logout(Activity activity) {
        UserPrefHelperUtils prefs = UserPrefHelperUtils.Companion.getInstance();
        prefs.setAppIsLogin(false);
        prefs.setAccessToken("");
        prefs.setAuthToken("");
        MobclickAgent.onProfileSignOff();
    }
}
