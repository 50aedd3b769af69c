package cc.coach.bodyplus.subject;

import android.widget.ListView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.subject.activity.TimeSettingActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** S13: weekly days off, saved for the coach and on the device. */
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
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        int row = Integer.parseInt(dayIndex);
        days.performItemClick(days.getChildAt(row), row, row);
        screen.findViewById(R.id.tv_right_base_title).performClick();

        TestSession.waitFor(screen::isFinishing);
        assertEquals("保存成功", TestSession.toast());
        assertEquals(dayIndex, Backend.store().table("workdays").get(0).get("offDay").getAsString());
        assertEquals(dayIndex, PreferenceUtils.getInstance().getOffDays());
    }
}
