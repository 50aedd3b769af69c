/*
 * Robolectric tests of booking a private course: a student, a template and a free hour are picked
 * on AddDayCourseActivity and then confirmed. setUp starts the backend, logs in and clears the
 * CourseCalendarHelper statics so that each test's screen loads its own calendar. Helpers drive
 * the student picker and feed its result back by hand, answer the course picker with a
 * FileDirBean, and find an hour tag on a day page. The tests check the stored course and Home's
 * day list, the refusal of a taken hour, and that recreating the screen keeps a single booking
 * form.
 */
package cc.coach.bodyplus.subject;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.student.frag.CalendarCourseFragment;
import cc.coach.bodyplus.mvp.view.subject.activity.AddDayCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassDayFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassWeekFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReservePersonalCourseFragment;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;
import cc.coach.bodyplus.utils.CourseCalendarHelper;
import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.widget.weekCalendar.view.CalendarProgressView;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** "+" on the class tab books a course of a template for a student at a free slot. */
@RunWith(RobolectricTestRunner.class)
public class BookCourseTest {

    /**
     * Midnight tomorrow; tests append hours to its yyyy-MM-dd form, e.g. " 10:00:00".
     */
    private final DateTime tomorrow = new DateTime().plusDays(1).withTimeAtStartOfDay();
    /**
     * Taken from the login in setUp and used to book an hour in the backend before the screen
     * opens.
     */
    private String coachId;
    /**
     * Set only by the test that starts from Home; week() reads it.
     */
    private HomeActivity home;
    /**
     * The current test's booking screen, set by openAdd and read by the helpers.
     */
    private AddDayCourseActivity add;

    @Before
    public void setUp() {
        TestSession.startBackend();
        coachId = TestSession.login().user.userId;
        Ui.afterSplash();
        // The booking screen keeps its calendar in statics that its onDestroyView clears.
        CourseCalendarHelper.courseCalendarData = null;
        // Tests never destroy the screen, so these statics are reset here before each build.
        CourseCalendarHelper.selectDayReserveTimer = null;
    }

    /** The screen as "+" on the class tab opens it, its calendar of the next seven days loaded. */
    private void openAdd(Intent intent) {
        add = Robolectric.buildActivity(AddDayCourseActivity.class, intent).setup().get();
        // The loading label goes away once the calendar is in; the looper is then idled so the day
        // pages are built.
        TestSession.waitFor(() -> add.findViewById(R.id.tv_load_calendar).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
    }

    private Fragment week() {
        // The week fragment is found by its simple class name as tag, and the lookup is null until
        // Home has added it.
        return home.getSupportFragmentManager().findFragmentByTag(AttendClassWeekFragment.class.getSimpleName());
    }

    /** The student picker: its first row (芳芳). */
    private void pickStudent() {
        add.findViewById(R.id.rl_student).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        StudentListActivity list = Robolectric.buildActivity(StudentListActivity.class, pick.intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.single_student_recycler_view);
        TestSession.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // measure(0, 0) gives UNSPECIFIED specs, and the fixed 1080 by 1920 layout that follows
        // makes the first row's view holder exist to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        Ui.pause();
        // Row 0 is taken as the student with id 2002, whose name and id the booking test checks
        // later.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Shadows.shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
    }

    /** The course picker answers with the template. */
    private void pickTemplate() {
        add.findViewById(R.id.rl_course).performClick();
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        FileDirBean template = new FileDirBean();
        template.setTemplateId("3001");
        template.setTemplateName("减脂私教课");
        // The course picker screen is not run; its answer is delivered directly with the template
        // under selectCourse.
        Shadows.shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("selectCourse", template));
    }

    /** The slot tag of the day page (0 today, 1 tomorrow …) in its morning section. */
    private View morningSlot(int day, int slot) {
        // Day pages are child fragments of the screen's fragments; the one whose fragmentIndex
        // argument equals day is used.
        for (Fragment tab : add.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof CalendarCourseFragment && page.getArguments().getInt("fragmentIndex") == day) {
                    // Returns the slot-th tag of that page's morning flow layout, and null if the
                    // index is past its end.
                    return ((ViewGroup) page.getView().findViewById(R.id.tag_flow_layout_1)).getChildAt(slot);
                }
            }
        }
        throw new AssertionError("no page for day " + day);
    }

    @Test
    public void bookedCourseShowsInTheDayList() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home must have its week fragment and must have fetched the course list before the switch
        // to the day list is tapped.
        TestSession.waitFor(() -> week() != null && Backend.lastCall("course?do=getCourseList") != null);
        week().getView().findViewById(R.id.linear_switch_day).performClick();
        ShadowLooper.idleMainLooper();
        // The pause keeps the "+" tap from being dropped by the fast-tap guard after the switch.
        Ui.pause();
        home.findViewById(R.id.image_course_add).performClick();
        openAdd(Shadows.shadowOf(home).getNextStartedActivity());

        pickStudent();
        pickTemplate();
        assertEquals("芳芳", ((TextView) add.findViewById(R.id.tv_student_name)).getText().toString());
        morningSlot(1, 8).performClick();   // 10:00
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tv_confirm).performClick();
        TestSession.waitFor(add::isFinishing);
        assertEquals("排课成功！", TestSession.toast());
        // The newest booking (the class tab added today's demo bookings before).
        List<JsonObject> courses = Backend.store().table("courses");
        // The last row is the new booking, tomorrow at 10:00:00 for student 2002.
        JsonObject course = courses.get(courses.size() - 1);
        assertEquals(tomorrow.toString("yyyy-MM-dd") + " 10:00:00", course.get("startTime").getAsString());
        assertEquals("2002", course.get("studentId").getAsString());

        // The class tab reloads its week; tomorrow in the day list shows the booking.
        Fragment day = home.getSupportFragmentManager().findFragmentByTag(AttendClassDayFragment.class.getSimpleName());
        RecyclerView list = day.getView().findViewById(R.id.recyclerView);
        // The day cell is tapped again on every check, since the reloaded week may arrive after an
        // earlier tap; the list must then hold exactly the 10:00 booking.
        TestSession.waitFor(() -> {
            dayCell(day.getView(), tomorrow).performClick();
            ShadowLooper.idleMainLooper();
            return list.getChildCount() == 1
                    && "10:00".equals(((TextView) list.getChildAt(0).findViewById(R.id.text_date)).getText().toString());
        });
        assertEquals("姓名  芳芳", ((TextView) list.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
    }

    /** The date's cell in the day list's week strip. */
    private static View dayCell(View view, DateTime date) {
        // Cells carry their DateTime as tag; dates are compared as yyyy-MM-dd strings, so the time
        // of day does not matter.
        if (view instanceof CalendarProgressView && date.toString("yyyy-MM-dd").equals(((DateTime) view.getTag()).toString("yyyy-MM-dd"))) {
            return view;
        }
        // Searches the children depth-first and returns the first match, or null when the subtree
        // has none.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTakenSlotCannotBeBooked() {
        String day = tomorrow.toString("yyyy-MM-dd");
        // Tomorrow 10:00 to 11:00 is booked before the screen opens, so its calendar loads that
        // hour as taken.
        ClassesRoutes.book(coachId, "2002", "3001", day + " 10:00", day + " 11:00");
        // Taken hours refuse the tap, and nothing is sent without a time.
        openAdd(new Intent(RuntimeEnvironment.getApplication(), AddDayCourseActivity.class));
        pickStudent();
        pickTemplate();
        morningSlot(1, 8).performClick();
        // Tapping a taken hour only toasts; confirm then toasts for the missing time, sends no
        // proxyAppoint call and leaves the screen open.
        assertEquals("该段时间不可选！", TestSession.toast());
        ShadowLooper.idleMainLooper();
        add.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择上课时间！", TestSession.toast());
        assertNull(Backend.lastCall("course?do=proxyAppoint"));
        assertFalse(add.isFinishing());
    }

    @Test
    public void turningTheScreenKeepsOneCourseForm() {
        ActivityController<AddDayCourseActivity> screen = Robolectric.buildActivity(AddDayCourseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddDayCourseActivity.class)).setup();
        ShadowLooper.idleMainLooper();
        // recreate runs a configuration-change cycle, after which the restored fragments must not
        // be joined by a second new form.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        int forms = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReservePersonalCourseFragment) {
                forms++;
            }
        }
        assertEquals(1, forms);
    }
}
