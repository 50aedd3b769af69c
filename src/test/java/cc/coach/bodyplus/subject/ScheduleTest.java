/*
 * Tests closing and reopening a coach's time periods against the backend replacement. One test
 * reopens a closed slot through OpenLessonActivity. The others fill in the no-teaching tab of
 * AddDayCourseActivity with popup wheel pickers, then check the setBreakTime call and the stored
 * break. noTeaching builds the screen and keeps it in the add field, which the tests then poll for
 * finishing; pick drives one picker popup to its confirmation.
 */
package cc.coach.bodyplus.subject;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.subject.activity.AddDayCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.OpenLessonActivity;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReserveNoTeachingFragment;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.Call;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Opening a closed period again, and closing a period from "add schedule". */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {

    private String coachId;
    /**
     * Computed once for each test instance and used both to seed the period and in the Intent
     * extras, so the two dates always match.
     */
    private final String tomorrow = new DateTime().plusDays(1).toString("yyyy-MM-dd");

    @Before
    public void setUp() {
        TestSession.startBackend();
        // The coach who owns the period seeded below.
        coachId = TestSession.login().user.userId;
        Ui.afterSplash();
    }

    /** A closed slot tapped on the week grid opens for booking again. */
    @Test
    public void closedSlotOpensAgain() {
        // Seeds tomorrow's 14:00–15:00 period as closed.
        ClassesRoutes.closePeriod(coachId, tomorrow + " 14:00", tomorrow + " 15:00", "6");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenLessonActivity.class);
        // The extras carry seconds, while the screen shows only hours and minutes, as the next
        // assertion checks.
        intent.putExtra("startHourTime", tomorrow + " 14:00:00");
        intent.putExtra("endHourTime", tomorrow + " 15:00:00");
        OpenLessonActivity open = Robolectric.buildActivity(OpenLessonActivity.class, intent).setup().get();
        assertEquals("14:00", ((TextView) open.findViewById(R.id.tv_start_time)).getText().toString());

        open.findViewById(R.id.tv_finish).performClick();
        TestSession.waitFor(open::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(open).getResultCode());
        // Reopening sends status "1", and the stored break is removed, so the breaks table ends
        // empty.
        assertEquals("1", Backend.lastCall("course?do=setBreakTime").params().get("status"));
        assertTrue(Backend.store().table("breaks").isEmpty());
    }

    /**
     * Set by noTeaching, then read by the tests' waits for the screen to finish.
     */
    private AddDayCourseActivity add;

    private ViewGroup noTeaching() {
        add = Robolectric.buildActivity(AddDayCourseActivity.class).setup().get();
        // radio_button_2 selects the no-teaching tab. The idle lets the fragment transaction run
        // before the fragments are searched.
        add.findViewById(R.id.radio_button_2).performClick();
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : add.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReserveNoTeachingFragment) {
                return (ViewGroup) fragment.getView();
            }
        }
        throw new AssertionError("no-teaching tab not shown");
    }

    /** A day, two hours and a reason close that period. */
    @Test
    public void noTeachingPeriodIsClosed() {
        ViewGroup screen = noTeaching();
        pick(screen, R.id.rl_start_time, 3);   // 09:00
        pick(screen, R.id.rl_start_end, 5);    // 11:00
        screen.findViewById(R.id.radio_course_3).performClick();
        screen.findViewById(R.id.tv_confirm).performClick();
        // Waits for either a finish or a toast, so a refusal fails on assertNull instead of timing
        // out.
        TestSession.waitFor(() -> add.isFinishing() || TestSession.toast() != null);
        assertNull(TestSession.toast());

        Call call = Backend.lastCall("course?do=setBreakTime");
        // No date was picked, so the day is today; the start time is sent to the minute.
        assertEquals(new DateTime().toString("yyyy-MM-dd") + " 09:00", call.params().get("startTime"));
        assertEquals("7", call.params().get("status"));
        // The stored break keeps the status that was sent.
        assertEquals("7", Backend.store().table("breaks").get(0).get("state").getAsString());
    }

    /** A day of next year (a holiday planned in December) is the day closed. */
    @Test
    public void aDayOfNextYearIsClosed() {
        ViewGroup screen = noTeaching();
        int nextYear = new DateTime().getYear() + 1;
        // The date row's wheel takes the year itself as its value.
        pick(screen, R.id.rl_date, nextYear);
        pick(screen, R.id.rl_start_time, 3);   // 09:00
        pick(screen, R.id.rl_start_end, 5);    // 11:00
        screen.findViewById(R.id.tv_confirm).performClick();
        TestSession.waitFor(() -> add.isFinishing() || TestSession.toast() != null);

        String startTime = Backend.lastCall("course?do=setBreakTime").params().get("startTime");
        // The sent start time is the failure message, so a wrong year shows up in the report.
        assertTrue(startTime, startTime.startsWith(nextYear + "-"));
    }

    /** Without a start hour the code asks for one and sends nothing. */
    @Test
    public void noTeachingNeedsAStartHour() {
        ViewGroup screen = noTeaching();
        // Confirms with no row picked.
        screen.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请开始时间！", TestSession.toast());
        // The check stops the request before any setBreakTime call is made.
        assertNull(Backend.lastCall("course?do=setBreakTime"));
    }

    /** Opens the hour picker behind a row, turns its wheel to the index and confirms. */
    private static void pick(ViewGroup screen, int row, int index) {
        screen.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // The popup is the application's latest PopupWindow. Its first NumberPicker is turned and
        // its "确定" label is clicked.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) Ui.find(popup.getContentView(), NumberPicker.class, null)).setValue(index);
        Ui.find(popup.getContentView(), TextView.class, "确定").performClick();
        // Lets the confirmation take effect before the next row is opened.
        ShadowLooper.idleMainLooper();
    }
}
