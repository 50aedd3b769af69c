/*
 * Covers LoginChoiceActivity: its phone button, Back, and the two third-party buttons, whose
 * logins reach the test backend with fixed openIds. A third-party account the backend does not
 * know is sent to bind a phone with type extras 2 and 3. An account whose openIds already holds
 * the id goes to Home. The chooser is built fresh before each test, after the backend starts.
 */
package cc.coach.bodyplus.login;

import android.content.Intent;
import android.view.KeyEvent;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login chooser and WeChat / QQ login through the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginChoiceTest {

    /**
     * Rebuilt in openChooser for each test.
     */
    private LoginChoiceActivity choice;

    @Before
    public void openChooser() {
        TestSession.startBackend();
        Screens.splashHasRun();
        choice = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();
    }

    @Test
    public void phoneButtonOpensPhoneLogin() {
        Screens.tap(choice.findViewById(R.id.bt_login));

        Intent next = Screens.next(choice);
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        // Extras 1 and 1 mark a plain phone login; the third-party path below sends 2 and 3.
        assertEquals("1", next.getStringExtra(LoginPhoneActivity.LOGIN_TYPE));
        assertEquals("1", next.getStringExtra(LoginPhoneActivity.LOGIN_SMSTYPE));
    }

    @Test
    public void backLeavesTheApp() {
        // A single Back finishes the chooser, unlike Home's double press.
        choice.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(choice.isFinishing());
    }

    /** A WeChat account the backend does not know is sent to bind a phone. */
    @Test
    public void newWechatAccountIsAskedToBindAPhone() {
        Screens.tap(choice.findViewById(R.id.ig_wechat));

        Intent next = Screens.next(choice);
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra(LoginPhoneActivity.LOGIN_TYPE));
        assertEquals("3", next.getStringExtra(LoginPhoneActivity.LOGIN_SMSTYPE));
        // The login attempt with loginType 2 is made first, and only its answer sends the coach to
        // binding.
        assertEquals("2", Backend.lastCall("users?do=login").params().get("loginType"));
    }

    /** A QQ account already linked to the coach logs straight in. */
    @Test
    public void linkedQqAccountLogsIn() {
        // openIds is keyed by login type; key 3 is the one the ig_qq button's login uses, so the
        // demo account is linked before the tap.
        Backend.store().byEmail(TestSession.DEMO_EMAIL).openIds.put("3", "standin-qq-user");

        Screens.tap(choice.findViewById(R.id.ig_qq));

        assertEquals(HomeActivity.class.getName(), Screens.next(choice).getComponent().getClassName());
    }
}
