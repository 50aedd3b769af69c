/*
 * Robolectric tests for booking a personal course on the booking screen: from a student's detail
 * screen, at a free or taken slot, and moving an existing booking. Helpers open the screen, wait
 * for its calendar, find a slot view on a given day page and feed back a template as the chooser
 * would. book() creates a booking through the app's own service so the calendar shows it as taken.
 * The calendar is kept in statics, so setup resets them before every test. Tomorrow's date is
 * computed once per class and used both in requests and in the expected stored times.
 */
package cc.coach.bodyplus.student;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.mvp.view.student.frag.CalendarCourseFragment;
import cc.coach.bodyplus.net.service.StudentApiService;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.Call;
import cc.coach.bodyplus.utils.CourseCalendarHelper;
import cc.coach.bodyplus.utils.courseFile.FileDirBean;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Booking a personal course for a student at a free slot, and moving a booking. */
@RunWith(RobolectricTestRunner.class)
public class ReserveCourseTest {

    /**
     * The yyyy-MM-dd format matches the courseDate the screen sends and the date part of the
     * stored startTime.
     */
    private static final String TOMORROW = new DateTime().plusDays(1).toString("yyyy-MM-dd");

    @Before
    public void startBackend() {
        TestSession.startBackend();
        // The booking screen keeps its calendar in statics that its onDestroy clears; start each
        // test as a fresh process would.
        CourseCalendarHelper.courseCalendarData = null;
        CourseCalendarHelper.selectDayReserveTimer = null;
    }

    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    private static ReservePersonCourseActivity waitForCalendar(ReservePersonCourseActivity reserve) {
        // The loading label goes away once the calendar data has arrived; idling afterwards lets
        // the day pages be built before slots are looked up.
        TestSession.waitFor(() -> reserve.findViewById(R.id.tv_load_calendar).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        return reserve;
    }

    /** From the first student's detail screen, as the user taps 约课. */
    private static ReservePersonCourseActivity openFromDetail() {
        StudentDetailActivity detail = StudentDetailTest.openFirstStudent();
        StudentListTest.pause();
        // Tapping 约课 only records the started intent; the booking screen is then built from that
        // intent with the student's extras.
        detail.findViewById(R.id.tv_reserve).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        return waitForCalendar(Robolectric.buildActivity(ReservePersonCourseActivity.class, next).setup().get());
    }

    /** The slot tag of the day page (0 today, 1 tomorrow …) in its morning section. */
    private static View morningSlot(ReservePersonCourseActivity reserve, int day, int slot) {
        // Idling first makes sure the day fragments are attached before the fragment manager is
        // searched.
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : reserve.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their fragmentIndex argument, not by their order in the
            // fragment manager. So day 1 means tomorrow wherever its page sits.
            if (fragment instanceof CalendarCourseFragment && fragment.getArguments().getInt("fragmentIndex") == day) {
                // The morning section is tag_flow_layout_1, and slot is the child index within it.
                // From the tests, index 4 is 08:00 and index 8 is 10:00, so each index is half an
                // hour.
                return ((ViewGroup) fragment.getView().findViewById(R.id.tag_flow_layout_1)).getChildAt(slot);
            }
        }
        // Fails the test rather than returning null when no page for that day was created.
        throw new AssertionError("no page for day " + day);
    }

    private static void pickTemplate(ReservePersonCourseActivity reserve) {
        reserve.findViewById(R.id.rl_course).performClick();
        // The course row must start the template list for a result, and the assert checks which
        // screen it asked for.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(reserve).getNextStartedActivityForResult();
        assertEquals(PersonalCourseListActivity.class.getName(), request.intent.getComponent().getClassName());
        FileDirBean template = new FileDirBean();
        template.setTemplateId("601");
        template.setTemplateName("胸背力量课");
        // Feeds back RESULT_OK with a FileDirBean under selectCourse, as the template list would,
        // without running that screen.
        Shadows.shadowOf(reserve).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("selectCourse", template));
    }

    /** Books 李明 through the app's own service, as another screen would have. */
    private static void book(int timeIndex) {
        // Student 2001 (李明) with template 601 for tomorrow; timeIndex picks the start slot in the
        // same half-hour indexing as the calendar.
        Map<String, String> params = new HashMap<>();
        params.put("studentId", "2001");
        params.put("templateId", "601");
        params.put("courseDate", TOMORROW);
        params.put("timeIndex", String.valueOf(timeIndex));
        // blockingFirst waits for the stub's answer, so the booking exists before the screen
        // opens; the response is closed once read.
        App.getBaseApiComponent().getRetrofit().create(StudentApiService.class)
                .requestReserveCourse("course?do=proxyAppoint", params).blockingFirst().close();
    }

    @Test
    public void bookingAtAFreeSlotReachesTheTimetable() {
        ReservePersonCourseActivity reserve = openFromDetail();
        assertEquals("李明", ((TextView) reserve.findViewById(R.id.tv_student_name)).getText().toString());

        // Nothing is sent before a template is chosen.
        reserve.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择训练教案！", TestSession.toast());
        // A null last call shows that the refused confirm sent no request at all.
        assertNull(Backend.lastCall("course?do=proxyAppoint"));

        pickTemplate(reserve);
        assertEquals("胸背力量课", ((TextView) reserve.findViewById(R.id.tv_course_name)).getText().toString());
        // Slot 4 of tomorrow's morning, which the request must carry as timeIndex 4.
        morningSlot(reserve, 1, 4).performClick();
        reserve.findViewById(R.id.tv_confirm).performClick();
        TestSession.waitFor(() -> "排课成功！".equals(TestSession.toast()));
        // A successful booking closes the screen; the request is then checked field by field.
        assertTrue(reserve.isFinishing());
        Call call = Backend.lastCall("course?do=proxyAppoint");
        assertEquals(TOMORROW, call.params().get("courseDate"));
        assertEquals("4", call.params().get("timeIndex"));
        assertEquals("601", call.params().get("templateId"));
    }

    @Test
    public void aTakenSlotCannotBePicked() {
        // The session is set up before book() calls the service outside any screen.
        TestSession.login();
        book(4);
        ReservePersonCourseActivity reserve = openFromDetail();
        // 08:00 is booked for an hour, so 08:00 and 08:30 are taken.
        morningSlot(reserve, 1, 5).performClick();
        assertEquals("该段时间不可选！", TestSession.toast());
        pickTemplate(reserve);
        reserve.findViewById(R.id.tv_confirm).performClick();
        // The refused slot leaves no time selected, so confirming with a template still stops at
        // the time check.
        assertEquals("请选择上课时间！", TestSession.toast());
    }

    @Test
    public void aBookingFromTheRequestListIsMovedToAnotherSlot() {
        TestSession.login();
        book(4);
        // The asserts at the end read this same JsonObject, so they rely on the stub changing the
        // stored row in place when the booking is moved.
        JsonObject course = Backend.store().table("courses").get(0);
        // CourseInfo is an inner class, so it needs a ReserveCourseInfo instance to be created.
        ReserveCourseInfo.CourseInfo info = new ReserveCourseInfo().new CourseInfo();
        info.courseId = course.get("courseId").getAsString();
        info.studentId = "2001";
        info.nickname = "李明";
        info.templateId = "601";
        info.courseName = "胸背力量课";
        info.courseDate = TOMORROW;
        info.startTime = "08:00";
        Intent intent = new Intent(App.getContext(), ReservePersonCourseActivity.class)
                .putExtra("courseInfo", info).putExtra("type", 3);
        ReservePersonCourseActivity reserve = waitForCalendar(
                Robolectric.buildActivity(ReservePersonCourseActivity.class, intent).setup().get());

        // Slot 8 is 10:00: four half-hour steps after the booking's 08:00 at index 4.
        morningSlot(reserve, 1, 8).performClick();
        reserve.findViewById(R.id.tv_confirm).performClick();
        TestSession.waitFor(() -> "排课成功！".equals(TestSession.toast()));
        assertTrue(reserve.isFinishing());
        // The stored booking now holds index 8 and the start time 10:00 on tomorrow's date, as
        // slot 8 gives.
        assertEquals("8", course.get("timeIndex").getAsString());
        assertEquals(TOMORROW + " 10:00:00", course.get("startTime").getAsString());
    }
}
