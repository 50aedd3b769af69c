/*
 * Follows settings, then account info, then the change-phone screen, and checks re-binding the
 * demo coach's phone against the stub backend's store. openChangePhone builds each screen from the
 * intent the previous one started, picks an area code, types the new number and requests a code,
 * then waits until the store holds a code for that number. The tests then submit either that
 * stored code or a different one, and check the store, the saved preferences and the toast.
 */
package cc.coach.bodyplus.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.me.activity.AccountInfoActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ModifyPasswordActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserSetActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static cc.coach.bodyplus.TestSession.next;
import static cc.coach.bodyplus.me.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Account info and re-binding the phone with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Differs from the seeded 13800000000, so a successful re-bind shows up as a changed number in
     * the store.
     */
    private static final String NEW_PHONE = "13911112222";

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    @After
    public void idle() {
        // Runs whatever the last tap left queued before the test ends.
        ShadowLooper.idleMainLooper();
    }

    /** Settings → account info → change the bound phone; the code is sent to the new number. */
    private ModifyPasswordActivity openChangePhone() {
        // Uses position 0 of the area code spinner.
        return openChangePhone(0);
    }

    /** As openChangePhone, with the area code at that position of the spinner picked first. */
    private ModifyPasswordActivity openChangePhone(int area) {
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class, new Intent()).setup().get();
        settings.findViewById(R.id.view_account).performClick();
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class,
                next(settings, AccountInfoActivity.class)).setup().get();
        assertEquals("13800000000", text(info.findViewById(R.id.txt_phone)));
        assertEquals("更换绑定", text(info.findViewById(R.id.text_info_phone_title)));
        info.findViewById(R.id.rl_phone).performClick();
        ModifyPasswordActivity change = Robolectric.buildActivity(ModifyPasswordActivity.class,
                next(info, ModifyPasswordActivity.class)).setup().get();

        Spinner areas = change.findViewById(R.id.spinner);
        // Calls the selection listener directly, with the position as both position and id, so the
        // screen records the area code without a real spinner interaction.
        areas.getOnItemSelectedListener().onItemSelected(areas, null, area, area);
        ((EditText) change.findViewById(R.id.edit_phone_num)).setText(NEW_PHONE);
        // Once a number is typed, the send button must be enabled.
        assertTrue(change.findViewById(R.id.tv_send_sms).isEnabled());
        change.findViewById(R.id.tv_send_sms).performClick();
        // The code is created by the backend on its own thread; waiting on the store keeps callers
        // from reading it before it exists.
        TestSession.waitFor(() -> Backend.store().lastCode(NEW_PHONE) != null);
        // Advances the main looper one second so the reply to the send request is handled before
        // the caller types the code.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return change;
    }

    @Test
    public void thePhoneIsReboundWithTheCodeSentToIt() {
        ModifyPasswordActivity change = openChangePhone();
        ((EditText) change.findViewById(R.id.edit_sms_num)).setText(Backend.store().lastCode(NEW_PHONE));
        change.findViewById(R.id.bt_login).performClick();
        // The screen finishes only once the server has accepted the code.
        TestSession.waitFor(change::isFinishing);

        assertEquals(NEW_PHONE, Backend.store().byEmail(TestSession.DEMO_EMAIL).mobile);
        // The mobile number saved in preferences changes along with the server record.
        assertEquals(NEW_PHONE, UserPrefHelperUtils.Companion.getInstance().getUserMobile());
    }

    @Test
    public void thePhoneIsReboundWithThePickedAreaCode() {
        ModifyPasswordActivity change = openChangePhone(1);
        // Picking position 1 sends area code 852 in the SMS request, and the same code is saved on
        // the user afterwards.
        assertEquals("852", Backend.lastCall("sms?do=smsCode").field("areaCode"));
        ((EditText) change.findViewById(R.id.edit_sms_num)).setText(Backend.store().lastCode(NEW_PHONE));
        change.findViewById(R.id.bt_login).performClick();
        TestSession.waitFor(change::isFinishing);

        assertEquals(NEW_PHONE, Backend.store().byEmail(TestSession.DEMO_EMAIL).mobile);
        assertEquals("852", Backend.store().byEmail(TestSession.DEMO_EMAIL).areaCode);
    }

    @Test
    public void aWrongCodeIsRefusedAndTheOldPhoneStays() {
        ModifyPasswordActivity change = openChangePhone();
        EditText code = change.findViewById(R.id.edit_sms_num);
        // Two digits are not a full code, so submit stays disabled.
        code.setText("12");
        assertFalse(change.findViewById(R.id.bt_login).isEnabled());

        // Chooses a code that cannot match the stored one: 1111 if the stored code is 0000,
        // otherwise 0000.
        String wrong = Backend.store().lastCode(NEW_PHONE).equals("0000") ? "1111" : "0000";
        code.setText(wrong);
        change.findViewById(R.id.bt_login).performClick();
        TestSession.waitFor(() -> "验证码错误".equals(TestSession.toast()));
        assertFalse(change.isFinishing());
        // After the refusal, the store still holds the seeded number.
        assertEquals("13800000000", Backend.store().byEmail(TestSession.DEMO_EMAIL).mobile);
    }
}
