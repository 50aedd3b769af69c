/*
 * Tests LoginPhoneActivity in two roles: plain SMS login with type extras 1 and 1, and binding a
 * phone after an ig_wechat login the backend did not know. It also tests VerifyPhoneActivity,
 * shown when the number to bind already has an account. The open and logIn helpers build the
 * screen from its extras, fill phone and code through Screens.enterPhoneAndCode, check the login
 * button is enabled, tap it and return the next started intent. Results are read from the recorded
 * SMS request's smsType, from accounts found in the backend store by mobile, and from the class of
 * the next screen.
 */
package cc.coach.bodyplus.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPerfectInfoDataActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.mvp.view.login.activity.VerifyPhoneActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Phone + SMS code login, binding a phone to a WeChat login, the "phone already registered" screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    /**
     * The demo coach's number; the bind tests use it as an already registered phone.
     */
    private static final String DEMO_PHONE = "13800000000";

    @Before
    public void start() {
        TestSession.startBackend();
        Screens.splashHasRun();
    }

    /** Opens the phone screen as LoginChoiceActivity / BPLoginRouter do. */
    private LoginPhoneActivity open(String loginType, String smsType) {
        // LOGIN_TYPE and LOGIN_SMSTYPE set the screen's role and the smsType of its code request.
        Intent intent = new Intent().putExtra(LoginPhoneActivity.LOGIN_TYPE, loginType)
                .putExtra(LoginPhoneActivity.LOGIN_SMSTYPE, smsType);
        return Robolectric.buildActivity(LoginPhoneActivity.class, intent).setup().get();
    }

    private Intent logIn(LoginPhoneActivity screen, String phone) {
        Screens.enterPhoneAndCode((LoginInputPhoneView) screen.findViewById(R.id.login_input_view), phone);
        // The button is enabled only once a full number and a code are entered, as
        // shortNumberCannotAskForACode shows.
        assertTrue(screen.findViewById(R.id.bt_login).isEnabled());
        Screens.tap(screen.findViewById(R.id.bt_login));
        // Screens.next waits for the start, so this covers both an immediate start and one after
        // the backend answers.
        return Screens.next(screen);
    }

    @Test
    public void registeredPhoneWithSmsCodeOpensHome() {
        LoginPhoneActivity screen = open("1", "1");

        assertEquals(HomeActivity.class.getName(), logIn(screen, DEMO_PHONE).getComponent().getClassName());
        // smsType 1 follows from the LOGIN_SMSTYPE extra given to open.
        assertEquals("1", Backend.lastCall("sms?do=smsCode").params().get("smsType"));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        LoginPhoneActivity screen = open("1", "1");
        LoginInputPhoneView input = screen.findViewById(R.id.login_input_view);
        Screens.enterPhoneAndCode(input, DEMO_PHONE);
        EditText code = Screens.byText(input, "请输入验证码");
        // Picks whichever of 0000 and 1111 differs from the sent code, so the entry is wrong
        // whatever was issued; a sent 0000 gives 1111.
        code.setText(Backend.lastSmsCode(DEMO_PHONE).equals("0000") ? "1111" : "0000");

        Screens.tap(screen.findViewById(R.id.bt_login));

        TestSession.waitFor(() -> "登录失败".equals(TestSession.toast()));
        // getNextStartedActivity is read directly because Screens.next would wait for a start that
        // never comes.
        assertEquals(null, org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void shortNumberCannotAskForACode() {
        LoginPhoneActivity screen = open("1", "1");
        LoginInputPhoneView input = screen.findViewById(R.id.login_input_view);
        ((EditText) Screens.byText(input, "请输入手机号")).setText("1380000");

        // Seven digits is too short, so neither the code button nor the login button is enabled.
        assertFalse(Screens.byText(input, "获取验证码").isEnabled());
        assertFalse(screen.findViewById(R.id.bt_login).isEnabled());
    }

    @Test
    public void backReturnsToTheChooser() {
        LoginPhoneActivity screen = open("1", "1");
        // Back here starts the chooser rather than only closing the screen.
        screen.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(LoginChoiceActivity.class.getName(), Screens.next(screen).getComponent().getClassName());
    }

    /** After an unknown WeChat account, a new phone is bound and the coach completes the profile. */
    @Test
    public void wechatLoginBindsANewPhone() {
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        Screens.tap(choice.findViewById(R.id.ig_wechat));
        Intent bind = Screens.next(choice);
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class, bind).setup().get();
        // In the bind role, which the chooser's extras select, the title is the phone-binding one.
        assertEquals("绑定手机号", ((TextView) screen.findViewById(R.id.tv_center_base_title)).getText().toString());

        Intent next = logIn(screen, "13900000001");

        assertEquals(LoginPerfectInfoDataActivity.class.getName(), next.getComponent().getClassName());
        // smsType 3 is the binding code request, taken from the chooser's LOGIN_SMSTYPE extra.
        assertEquals("3", Backend.lastCall("sms?do=smsCode").params().get("smsType"));
        // The new account for this number carries the ig_wechat openId under key 2, the loginType
        // that button sent.
        assertEquals("standin-wechat-user", Backend.store().byMobile("13900000001").openIds.get("2"));
    }

    /** Binding a phone that has an account shows that account; the coach may log in with it. */
    @Test
    public void takenPhoneShowsTheExistingAccount() {
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        Screens.tap(choice.findViewById(R.id.ig_wechat));
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class, Screens.next(choice)).setup().get();

        // In the bind role a registered number does not log in; it opens VerifyPhoneActivity with
        // that account's details.
        Intent verify = logIn(screen, DEMO_PHONE);
        assertEquals(VerifyPhoneActivity.class.getName(), verify.getComponent().getClassName());
        VerifyPhoneActivity shown = Robolectric.buildActivity(VerifyPhoneActivity.class, verify).setup().get();
        assertEquals(DEMO_PHONE, ((TextView) shown.findViewById(R.id.tv_verify_phone1)).getText().toString());
        assertEquals("Wechat用户", ((TextView) shown.findViewById(R.id.tv_user_nick)).getText().toString());

        Screens.tap(shown.findViewById(R.id.tv_to_loginphone));
        Intent login = Screens.next(shown);
        assertEquals(LoginPhoneActivity.class.getName(), login.getComponent().getClassName());
        // Choosing to log in with the existing account reopens the phone screen in plain login
        // mode, LOGIN_TYPE 1.
        assertEquals("1", login.getStringExtra(LoginPhoneActivity.LOGIN_TYPE));
    }

    /** Binding the WeChat login to the taken phone merges it into that account; the next WeChat tap lands on Home. */
    @Test
    public void wechatBoundToATakenPhoneLogsInNextTime() {
        LoginChoiceActivity choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        Screens.tap(choice.findViewById(R.id.ig_wechat));
        LoginPhoneActivity screen = Robolectric.buildActivity(LoginPhoneActivity.class, Screens.next(choice)).setup().get();
        VerifyPhoneActivity shown = Robolectric.buildActivity(VerifyPhoneActivity.class, logIn(screen, DEMO_PHONE)).setup().get();

        // The other choice reopens the phone screen to bind to that account.
        Screens.tap(shown.findViewById(R.id.tv_to_bindphone));
        LoginPhoneActivity bind = Robolectric.buildActivity(LoginPhoneActivity.class, Screens.next(shown)).setup().get();
        assertEquals(HomeActivity.class.getName(), logIn(bind, DEMO_PHONE).getComponent().getClassName());
        // Binding adds the openId to the demo account instead of making a new account.
        assertEquals("standin-wechat-user", Backend.store().byMobile(DEMO_PHONE).openIds.get("2"));

        LoginChoiceActivity again = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
        // The backend now knows the openId, so the same tap goes straight to Home.
        Screens.tap(again.findViewById(R.id.ig_wechat));
        assertEquals(HomeActivity.class.getName(), Screens.next(again).getComponent().getClassName());
    }
}
