/*
 * Exercises the second tab of SendSubjectActivity, which closes one hour of the coach's schedule.
 * closeTheHour starts the screen with a Calendar extra for tomorrow at 14:00, switches to tab 1,
 * checks the proposed end time and taps finish. In the first test the screen must finish with
 * RESULT_OK and store a 14:00–15:00 row in the breaks table. In the second, that hour is booked
 * first, so the screen must show a toast, stay open and store no break.
 */
package cc.coach.bodyplus.subject;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.subject.activity.SendSubjectActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;

import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older two-tab screen, tab "close a period" for the hour it was opened at. */
@RunWith(RobolectricTestRunner.class)
public class ClosePeriodTabTest {

    private String coachId;
    private DateTime tomorrow;

    @Before
    public void setUp() {
        TestSession.startBackend();
        coachId = TestSession.login().user.userId;
        // Seconds and milliseconds are zeroed so the stored times compare exactly as whole-hour
        // strings.
        tomorrow = new DateTime().plusDays(1).withTime(14, 0, 0, 0);
        Ui.afterSplash();
    }

    /** Opens the screen for tomorrow 14:00, goes to the second tab and taps "完成". */
    private SendSubjectActivity closeTheHour() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSubjectActivity.class);
        Calendar time = Calendar.getInstance();
        time.setTime(tomorrow.toDate());
        // The screen takes its start hour from a Calendar under "time"; Calendar is Serializable,
        // so it can travel as an extra.
        intent.putExtra("time", time);
        SendSubjectActivity screen = Robolectric.buildActivity(SendSubjectActivity.class, intent).setup().get();
        ((SmartTabLayout) screen.findViewById(R.id.viewpager_tab)).getTabAt(1).performClick();
        // Idling lets the tab click's posted page change take effect before the page is read.
        ShadowLooper.idleMainLooper();
        // Child 1 is taken as the second tab's page, which assumes the pager's children are in tab
        // order.
        View page = ((ViewPager) screen.findViewById(R.id.viewpager)).getChildAt(1);
        // The proposed end is one hour after the start: 14:00 gives 15:00.
        assertEquals("15:00", ((TextView) page.findViewById(R.id.tv_end_time)).getText().toString());
        page.findViewById(R.id.tv_finish).performClick();
        return screen;
    }

    @Test
    public void theHourIsClosed() {
        SendSubjectActivity screen = closeTheHour();
        TestSession.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        JsonObject period = Backend.store().table("breaks").get(0);
        assertEquals(tomorrow.toString("yyyy-MM-dd") + " 14:00:00", period.get("startTime").getAsString());
        assertEquals(tomorrow.toString("yyyy-MM-dd") + " 15:00:00", period.get("endTime").getAsString());
    }

    @Test
    public void anHourWithABookingCannotBeClosed() {
        String day = tomorrow.toString("yyyy-MM-dd");
        // A booking inside the same 14:00–15:00 slot makes closing that hour clash.
        ClassesRoutes.book(coachId, "2001", "3001", day + " 14:00", day + " 15:00");
        SendSubjectActivity screen = closeTheHour();
        TestSession.waitFor(() -> "该时间段已有预约".equals(TestSession.toast()));
        assertFalse(screen.isFinishing());
        // A refused close must leave the breaks table empty.
        assertTrue(Backend.store().table("breaks").isEmpty());
    }
}
