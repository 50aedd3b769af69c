package cc.coach.bodyplus.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.utils.AppUtils;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** What the login, home and background tests do on screens as a user would. */
public final class Screens {

    private Screens() {
    }

    /** The splash has run in this process (it sets the start state that BaseActivity checks). */
    public static void splashHasRun() {
        AppUtils.getInstance().setAppStatus(AppUtils.STATUS_NORMAL);
    }

    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the screen the activity starts next and returns its intent. */
    public static Intent next(Activity activity) {
        TestSession.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** The view in the tree with this hint or text. */
    @SuppressWarnings("unchecked")
    public static <T extends TextView> T byText(View root, String text) {
        if (root instanceof TextView) {
            TextView view = (TextView) root;
            if (text.equals(String.valueOf(view.getHint())) || text.contentEquals(view.getText())) {
                return (T) view;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the phone number, asks for the code, reads the SMS and types the code. */
    public static void enterPhoneAndCode(LoginInputPhoneView input, String phone) {
        EditText phoneField = byText(input, "请输入手机号");
        phoneField.setText(phone);
        tap(byText(input, "获取验证码"));
        TestSession.waitFor(() -> Backend.lastSmsCode(phone) != null);
        EditText codeField = byText(input, "请输入验证码");
        codeField.setText(Backend.lastSmsCode(phone));
        // The login button drops a tap within 350 ms (wall clock) of the last one (FastClickUtil).
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
