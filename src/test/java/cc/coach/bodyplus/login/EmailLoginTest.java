/*
 * Exercises the e-mail login screen, the e-mail password reset and the legacy LoginActivity under
 * Robolectric against the test backend. Each test starts the backend and marks the splash as run,
 * then builds a screen, fills its EditTexts and taps through Screens.tap. Results are read from
 * the backend's recorded calls and store, from the last toast, or from the next started activity
 * via Screens.next. Screens.next waits until a start is seen, so a test expecting no navigation
 * reads getNextStartedActivity directly instead.
 */
package cc.coach.bodyplus.login;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginEmailActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginForgotPasswordActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPerfectInfoDataActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.Store;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** E-mail + password login (and binding a phone to an e-mail account), the legacy login form, password reset by e-mail code. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    /**
     * Both steps run before every test, so each screen finds a running backend and a start state
     * BaseActivity accepts.
     */
    @Before
    public void start() {
        TestSession.startBackend();
        Screens.splashHasRun();
    }

    /** Opened from the phone screen's title-right "email" link, as LoginPhoneActivity does. */
    private LoginEmailActivity openEmailLogin(String account, String password) {
        // Built with an empty Intent, so the screen gets no extras.
        LoginEmailActivity screen = Robolectric.buildActivity(LoginEmailActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.edit_email_num)).setText(account);
        ((EditText) screen.findViewById(R.id.edit_password_num)).setText(password);
        // The tap idles the main looper, so checks made on the spot and their toast are done when
        // this returns; backend replies may still need waitFor.
        Screens.tap(screen.findViewById(R.id.bt_login));
        return screen;
    }

    @Test
    public void emailAndPasswordOpenHome() {
        // Extras 1 and 1 are the pair the chooser's phone button sends, as LoginChoiceTest checks.
        LoginPhoneActivity phone = Robolectric.buildActivity(LoginPhoneActivity.class, new Intent()
                .putExtra("LOGIN_TYPE", "1").putExtra("LOGIN_SMSTYPE", "1")).setup().get();
        // The title's right-hand text is the link to the e-mail screen.
        Screens.tap(phone.findViewById(R.id.tv_right_base_title));
        assertEquals(LoginEmailActivity.class.getName(), Screens.next(phone).getComponent().getClassName());

        LoginEmailActivity screen = openEmailLogin(TestSession.DEMO_EMAIL, TestSession.DEMO_PASSWORD);

        assertEquals(HomeActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        // The recorded login call carries loginType 5 for e-mail, against 1 from the legacy phone
        // form below.
        assertEquals("5", Backend.lastCall("users?do=login").params().get("loginType"));
    }

    @Test
    public void emptyPasswordIsAskedFor() {
        // With an empty password the screen stops before any request: only the toast appears, no
        // login call is recorded and nothing is started.
        LoginEmailActivity screen = openEmailLogin(TestSession.DEMO_EMAIL, "");

        assertEquals("请输入密码", TestSession.toast());
        assertNull(Backend.lastCall("users?do=login"));
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordIsRefused() {
        // The refusal comes back from the backend, so the toast is waited for rather than read at
        // once.
        openEmailLogin(TestSession.DEMO_EMAIL, "654321");

        TestSession.waitFor(() -> "账号或密码错误".equals(TestSession.toast()));
    }

    /** An e-mail account without a phone binds one, then goes on. */
    @Test
    public void emailAccountWithoutPhoneBindsOne() {
        // A fresh account with e-mail and password but no mobile; isPerfect 1 marks its profile
        // complete, so only the phone binding is left.
        Store.Account account = Backend.store().newAccount();
        account.email = "new@example.com";
        account.password = "abcdef";
        account.set("nickname", "新教练");
        account.set("isPerfect", "1");

        // The login succeeds, but with no mobile on the account the next screen is phone binding,
        // with LOGIN_TYPE 5 carried over.
        Intent bind = Screens.next(openEmailLogin("new@example.com", "abcdef"));
        assertEquals(LoginPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("5", bind.getStringExtra("LOGIN_TYPE"));
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class, bind).setup().get();
        // enterPhoneAndCode asks for a code, reads it from the backend and waits out the login
        // button's fast-click window before the tap below.
        Screens.enterPhoneAndCode((LoginInputPhoneView) screen.findViewById(R.id.login_input_view), "13900000002");
        Screens.tap(screen.findViewById(R.id.bt_login));

        assertEquals(HomeActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        // The binding writes the number onto the same account object the store holds.
        assertEquals("13900000002", account.mobile);
    }

    /** A code sent to the address lets the coach set a new password, which then logs in. */
    @Test
    public void forgottenPasswordIsResetByEmailCode() {
        LoginEmailActivity login = Robolectric.buildActivity(LoginEmailActivity.class, new Intent()).setup().get();
        Screens.tap(login.findViewById(R.id.tv_forgot_password));
        Intent forgot = Screens.next(login);
        assertEquals(LoginForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        LoginForgotPasswordActivity screen = Robolectric.buildActivity(LoginForgotPasswordActivity.class, forgot).setup().get();

        ((EditText) screen.findViewById(R.id.et_register_phone)).setText(TestSession.DEMO_EMAIL);
        // The reset screen takes the address in its phone field and uses its SMS button, but the
        // code is recorded as an e-mail code.
        Screens.tap(screen.findViewById(R.id.tv_get_sms));
        TestSession.waitFor(() -> Backend.lastEmailCode(TestSession.DEMO_EMAIL) != null);
        ((EditText) screen.findViewById(R.id.dt_sms_code)).setText(Backend.lastEmailCode(TestSession.DEMO_EMAIL));
        ((EditText) screen.findViewById(R.id.edit_login_password)).setText("abc123");
        Screens.tap(screen.findViewById(R.id.tv_finish));

        // The screen finishes itself after a successful reset, which marks that the new password
        // was saved.
        TestSession.waitFor(screen::isFinishing);
        assertEquals("abc123", Backend.store().byEmail(TestSession.DEMO_EMAIL).password);
    }

    @Test
    public void resetCodeForAnUnknownAddressIsRefused() {
        // Built with no intent extras, unlike the flow above.
        LoginForgotPasswordActivity screen = Robolectric.buildActivity(LoginForgotPasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_register_phone)).setText("nobody@example.com");
        Screens.tap(screen.findViewById(R.id.tv_get_sms));

        TestSession.waitFor(() -> "该邮箱未注册".equals(TestSession.toast()));
        // After the refusal the code button stays enabled, so another address can be tried.
        assertTrue(screen.findViewById(R.id.tv_get_sms).isEnabled());
    }

    /** The legacy form (opened after a failed third-party login) logs the demo coach in by phone and password. */
    @Test
    public void legacyFormLogsIn() {
        // This form takes a phone number and password instead of an SMS code.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_login_phone)).setText("13800000000");
        ((EditText) screen.findViewById(R.id.edit_login_password)).setText(TestSession.DEMO_PASSWORD);
        Screens.tap(screen.findViewById(R.id.tv_login));

        assertEquals(HomeActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        // loginType 1 is the phone-and-password login.
        assertEquals("1", Backend.lastCall("users?do=login").params().get("loginType"));
    }

    /** The legacy form (opened after a failed third-party login) checks its fields; Back returns to the chooser. */
    @Test
    public void legacyFormChecksFieldsAndGoesBack() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the account is the first thing asked for.
        Screens.tap(screen.findViewById(R.id.tv_login));
        assertEquals("请输入账号", TestSession.toast());

        Screens.tap(screen.findViewById(R.id.tv_forgot_password));
        // On this form the forgot-password link opens LoginPerfectInfoDataActivity, not the reset
        // screen.
        assertEquals(LoginPerfectInfoDataActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
        // A null KeyEvent is enough for this screen's Back handling, which starts the chooser.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertEquals(LoginChoiceActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }
}
