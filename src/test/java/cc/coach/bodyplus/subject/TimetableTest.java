/*
 * Tests the class tab of HomeActivity: the week-grid and day-list fragments, switching between
 * them, tapping a drawn booking to open SubjectCourseActivity, course type labels, reloading a
 * month after a result, and the day list's rows. Both fragments are looked up by tags that equal
 * their simple class names. openHome waits until the week fragment is visible and a getCourseList
 * call has reached the backend replacement, then idles a second so that answer is applied.
 * Bookings are seeded through ClassesRoutes before Home opens, so the first load already includes
 * them.
 */
package cc.coach.bodyplus.subject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.AddDayCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassDayFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassWeekFragment;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.Call;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;
import cc.coach.bodyplus.widget.weekview.WeekView;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The class tab of Home with its week grid and day list. */
@RunWith(RobolectricTestRunner.class)
public class TimetableTest {

    private String coachId;
    /**
     * In the same yyyy-MM-dd form that the booking times below build on.
     */
    private final String today = new DateTime().toString("yyyy-MM-dd");

    @Before
    public void setUp() {
        TestSession.startBackend();
        coachId = TestSession.login().user.userId;
        Ui.afterSplash();
    }

    private HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Both conditions are needed: the grid visible, and its first month request sent.
        TestSession.waitFor(() -> week(home) != null && week(home).isVisible()
                && Backend.lastCall("course?do=getCourseList") != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return home;
    }

    /**
     * Null until the fragment has been added under that tag.
     */
    private static Fragment week(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag(AttendClassWeekFragment.class.getSimpleName());
    }

    private static Fragment day(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag(AttendClassDayFragment.class.getSimpleName());
    }

    /** Tab 0 opens on the week grid; the switch shows the day list and back; "+" adds a schedule. */
    @Test
    public void classTabSwitchesWeekAndDay() {
        HomeActivity home = openHome();

        // Both fragments have a linear_switch_day view, so each one switches to the other.
        week(home).getView().findViewById(R.id.linear_switch_day).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(day(home).isVisible());
        assertFalse(week(home).isVisible());

        day(home).getView().findViewById(R.id.linear_switch_day).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(week(home).isVisible());

        // The "+" button belongs to the activity, not to either fragment.
        home.findViewById(R.id.image_course_add).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AddDayCourseActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Today's booking is drawn on the week grid; tapping it opens the start-class screen for it. */
    @Test
    public void weekGridBookingOpensStartClass() {
        // The courseId is kept to check the event that is passed on.
        String courseId = ClassesRoutes.book(coachId, "2001", "3001", today + " 10:00", today + " 11:00")
                .get("courseId").getAsString();
        HomeActivity home = openHome();
        WeekView grid = week(home).getView().findViewById(R.id.weekView);

        // The grid (44dp time column and date row, 60dp an hour) scrolled to 10:00; today's column.
        Canvas screen = new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888));
        // Drawing once first gives the grid a state that goToHour can scroll.
        grid.draw(screen);
        grid.goToHour(10);
        float dp = home.getResources().getDisplayMetrics().density;
        // The seven day columns share the width left after the 44dp time column. For example, if
        // the grid is 1080 px wide at a density of 3, the column takes 132 px and each day about
        // 135.4 px.
        float dayWidth = (grid.getWidth() - 44 * dp) / 7;
        // Joda numbers days from 1 for Monday to 7 for Sunday, so Monday maps to column 0 and
        // Sunday to 6. A Wednesday (3) gives (3 + 6) % 7 = 2.
        int dayIndex = (new DateTime().getDayOfWeek() + 6) % 7;
        // Tapped again until the week's answer has arrived and the booking is drawn.
        TestSession.waitFor(() -> {
            grid.draw(screen);
            // The middle of today's column, 30dp below the 44dp date row. At 60dp an hour that is
            // half an hour after 10:00, inside the 10:00–11:00 booking.
            Ui.tap(grid, 44 * dp + dayIndex * dayWidth + dayWidth / 2, 44 * dp + 30 * dp);
            return Shadows.shadowOf(home).peekNextStartedActivity() != null;
        });

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectCourseActivity.class.getName(), next.getComponent().getClassName());
        WeekViewEvent event = (WeekViewEvent) next.getSerializableExtra("weekEvent");
        assertEquals(courseId, event.courseId);
        // The getIntExtra default of 0 means the assertion fails if the extra is missing.
        assertEquals(1, next.getIntExtra("studentType", 0));
    }

    /** The week grid labels a course by its type; a finished private course is not waiting for confirmation. */
    @Test
    public void finishedPrivateCourseIsLabelledPrivate() {
        JsonObject course = ClassesRoutes.book(coachId, "2001", "3001", today + " 10:00", today + " 11:00");
        // Changed on the returned object, so the test relies on it being the stored row that the
        // week load reads.
        course.addProperty("state", "1"); // as the session's upload leaves it
        String courseId = course.get("courseId").getAsString();
        HomeActivity home = openHome();
        DateTime now = new DateTime();
        WeekViewEvent shown = null;
        // The month is called directly as a two-digit string. The last event with this courseId is
        // kept, and if none is found, shown stays null and the assertion fails.
        for (WeekViewEvent event : ((AttendClassWeekFragment) week(home)).onMonthChange(now.getYear(), now.toString("MM"))) {
            shown = courseId.equals(event.courseId) ? event : shown;
        }
        // The first four characters are the type label, brackets included.
        assertEquals("[私教]", shown.mName.substring(0, 4));
    }

    /** After a lesson is opened while a later month is shown, that month is loaded again. */
    @Test
    public void lessonOpenedInALaterMonthReloadsThatMonth() {
        HomeActivity home = openHome();
        AttendClassWeekFragment grid = (AttendClassWeekFragment) week(home);
        DateTime now = new DateTime();
        DateTime later = now.plusMonths(3);
        // Loading the current month first gives a baseline call, so the later month's request can
        // be told apart from it by identity.
        grid.onMonthChange(now.getYear(), now.toString("MM"));
        Call opened = Backend.lastCall("course?do=getCourseList");
        grid.onMonthChange(later.getYear(), later.toString("MM"));
        TestSession.waitFor(() -> Backend.lastCall("course?do=getCourseList") != opened);
        Call viewed = Backend.lastCall("course?do=getCourseList");

        // Request code 10 with RESULT_OK is the result that should trigger a reload.
        grid.onActivityResult(10, Activity.RESULT_OK, null);
        TestSession.waitFor(() -> Backend.lastCall("course?do=getCourseList") != viewed);
        // The reload asks for the later month's range, not for the current month's.
        assertEquals(viewed.field("startTime"), Backend.lastCall("course?do=getCourseList").field("startTime"));
        assertEquals(viewed.field("endTime"), Backend.lastCall("course?do=getCourseList").field("endTime"));
    }

    /** The day list shows today's booking with the student and the course; a tap opens start class. */
    @Test
    public void dayListShowsTodaysBooking() {
        // An 08:00 booking for student 2002, the name the first row expects; the evening demo
        // bookings come after it.
        ClassesRoutes.book(coachId, "2002", "3001", today + " 08:00", today + " 09:00");
        HomeActivity home = openHome();
        week(home).getView().findViewById(R.id.linear_switch_day).performClick();
        ShadowLooper.idleMainLooper();

        RecyclerView list = day(home).getView().findViewById(R.id.recyclerView);
        // Today's demo bookings of the evening follow it.
        TestSession.waitFor(() -> list.getChildCount() > 0
                && "08:00".equals(((TextView) list.getChildAt(0).findViewById(R.id.text_date)).getText().toString()));
        View item = list.getChildAt(0);
        assertEquals("姓名  芳芳", ((TextView) item.findViewById(R.id.text_name)).getText().toString());
        assertEquals("课程  减脂私教课", ((TextView) item.findViewById(R.id.text_course_name)).getText().toString());
        // The 08:00–09:00 booking shows as 60 minutes.
        assertEquals("时长  60分钟", ((TextView) item.findViewById(R.id.text_time)).getText().toString());
        // With a booking listed, the empty-state view stays hidden.
        assertEquals(View.GONE, day(home).getView().findViewById(R.id.relative_data_null).getVisibility());

        item.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(SubjectCourseActivity.class.getName(), next.getComponent().getClassName());
    }
}
