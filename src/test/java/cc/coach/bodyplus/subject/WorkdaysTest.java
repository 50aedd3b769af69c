/*
 * Tests TimeSettingActivity's weekly day-off list. The coach ticks rows and taps the title bar's
 * right button to save. The tests then check the toast, the backend's "workdays" table,
 * PreferenceUtils' off days and the off-day entries that TimetableHelperUtils builds. Each test
 * starts the backend, logs in and marks the splash done first. Each ListView is measured and laid
 * out by hand so that getChildAt returns row views.
 */
package cc.coach.bodyplus.subject;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.subject.activity.TimeSettingActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.TimetableHelperUtils;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.widget.dialog.HintDialog;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Weekly days off, saved for the coach and on the device. */
@RunWith(RobolectricTestRunner.class)
public class WorkdaysTest {

    private TimeSettingActivity screen;
    private String dayIndex;

    @Before
    public void setUp() {
        TestSession.startBackend();
        TestSession.login();
        Ui.afterSplash();
    }

    @Test
    public void aDayOffIsSavedForTheCoach() {
        TimeSettingActivity screen = Robolectric.buildActivity(TimeSettingActivity.class).setup().get();
        // Rows 0 Sunday … 6 Saturday: the coach ticks tomorrow's weekday (no bookings) and saves.
        String dayIndex = String.valueOf(new DateTime().plusDays(1).getDayOfWeek() % 7);
        ListView days = screen.findViewById(R.id.listView);
        // Zero specs are UNSPECIFIED, and the 1920-pixel layout gives room for all seven rows.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        // Joda numbers Monday 1 to Sunday 7, so % 7 turns Sunday into row 0 and leaves Monday to
        // Saturday as rows 1 to 6. A Sunday tomorrow is row 0.
        int row = Integer.parseInt(dayIndex);
        days.performItemClick(days.getChildAt(row), row, row);
        screen.findViewById(R.id.tv_right_base_title).performClick();

        // Saving finishes the screen, so finishing marks the end of the save.
        TestSession.waitFor(screen::isFinishing);
        assertEquals("保存成功", TestSession.toast());
        // The saved offDay is the single ticked index, such as "3" for a Wednesday.
        assertEquals(dayIndex, Backend.store().table("workdays").get(0).get("offDay").getAsString());
        assertEquals(dayIndex, PreferenceUtils.getInstance().getOffDays());
    }

    /** The row labelled 周日 is the day the timetable keeps free on Sundays. */
    @Test
    public void tickingSundayKeepsSundaysFree() {
        TimeSettingActivity screen = Robolectric.buildActivity(TimeSettingActivity.class).setup().get();
        ListView days = screen.findViewById(R.id.listView);
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        int row = 0;
        // The row is found by its label, not by assuming Sunday sits at row 0.
        while (!"周日".equals(((TextView) days.getChildAt(row).findViewById(R.id.tv_repet_time)).getText().toString())) {
            row++;
        }
        days.performItemClick(days.getChildAt(row), row, row);
        screen.findViewById(R.id.tv_right_base_title).performClick();
        // Saving either finishes at once or first shows a HintDialog, so the wait accepts either.
        TestSession.waitFor(() -> screen.isFinishing() || ShadowDialog.getLatestDialog() instanceof HintDialog);
        if (!screen.isFinishing()) {
            // a booking on Sunday: the coach keeps the day off anyway
            ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
            TestSession.waitFor(screen::isFinishing);
        }

        // withDayOfWeek(1) is this week's Monday. Plus 7 is next Monday and plus 13 is next
        // Sunday.
        DateTime monday = new DateTime().withDayOfWeek(1);
        List<WeekViewEvent> free = TimetableHelperUtils.generateOffDayTimetab(
                monday.plusDays(7).toString("yyyy-MM-dd"), monday.plusDays(13).toString("yyyy-MM-dd"));
        // If this Monday is the 8th, the range is the 15th to the 21st, and the first free entry
        // must start on the 21st.
        assertEquals(monday.plusDays(13).getDayOfMonth(), free.get(0).mStartTime.get(Calendar.DAY_OF_MONTH));
        // Since the last entry also starts on that Sunday, the first and last entries fall on the
        // one ticked day.
        assertEquals(free.get(0).mStartTime.get(Calendar.DAY_OF_MONTH), free.get(free.size() - 1).mStartTime.get(Calendar.DAY_OF_MONTH));
    }

    /** A day off unticked stays off the saved days after the list is scrolled away and back. */
    @Test
    public void anUntickedDayOffIsNotSavedAfterScrolling() {
        // Sunday starts out off, so the click on row 0 unticks it.
        PreferenceUtils.getInstance().setOffDays("0");
        TimeSettingActivity screen = Robolectric.buildActivity(TimeSettingActivity.class).setup().get();
        ListView days = screen.findViewById(R.id.listView);
        // a screen that shows only the first rows of the week
        days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // A 200-pixel-high list shows only the first rows, so scrolling replaces row 0's view.
        days.layout(0, 0, 1080, 200);
        days.performItemClick(days.getChildAt(0), 0, 0);
        // Scrolling away and back rebuilds row 0 from the adapter, and the untick must survive
        // that.
        days.scrollListBy(1000);
        days.scrollListBy(-1000);
        screen.findViewById(R.id.tv_right_base_title).performClick();

        TestSession.waitFor(screen::isFinishing);
        // With the only day off unticked, an empty string is saved.
        assertEquals("", Backend.store().table("workdays").get(0).get("offDay").getAsString());
        assertEquals("", PreferenceUtils.getInstance().getOffDays());
    }
}
