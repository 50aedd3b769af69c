/*
 * Drives the booking notices screen against the stub backend. setUp logs in and books a course for
 * student 2001 through the real API service, leaving the time to the student, and keeps that row
 * as `given`. Each test then adds or removes courses, opens the notices from the home screen's
 * message icon with open, finds list rows with row and taps their buttons. It then checks toasts,
 * the backend's recorded calls and its courses table. row measures and lays out the list again on
 * each call, so conditions passed to waitFor see rows that appear after a refresh.
 */
package cc.coach.bodyplus.subject;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAllReserveActivity;
import cc.coach.bodyplus.mvp.view.student.frag.ReserveListFragment;
import cc.coach.bodyplus.net.service.StudentApiService;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;
import cc.coach.bodyplus.utils.CourseCalendarHelper;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The booking notices behind the class tab's message icon: courses the coach gave, courses students asked for. */
@RunWith(RobolectricTestRunner.class)
public class BookingNoticesTest {

    /**
     * One instant feeds both request() and the expected time label, so the two always name the
     * same day.
     */
    private final DateTime tomorrow = new DateTime().plusDays(1);
    private String coachId;
    private StudentAllReserveActivity notices;
    /**
     * The course the coach gave in setUp, used later to check that it stays in the courses table
     * or to take it out.
     */
    private JsonObject given;

    @Before
    public void setUp() {
        TestSession.startBackend();
        // Kept because request() needs the coach's id to address the second student's request to
        // this coach.
        coachId = TestSession.login().user.userId;
        Ui.afterSplash();
        // The coach gives 李明 a course and leaves the time to him (as "+" does with "学员自选").
        Map<String, String> params = new HashMap<>();
        params.put("studentId", "2001");
        params.put("templateId", "3001");
        params.put("bySelf", "1");
        // blockingFirst makes the booking finish before the courses table is read on the next
        // line.
        App.getBaseApiComponent().getRetrofit().create(StudentApiService.class)
                .requestReserveCourse("course?do=proxyAppoint", params).blockingFirst().close();
        given = Backend.store().table("courses").get(0);
        // The booking screen keeps its calendar in statics that its onDestroy clears.
        CourseCalendarHelper.courseCalendarData = null;
        CourseCalendarHelper.selectDayReserveTimer = null;
    }

    /** Opens the notices from the class tab's icon; with requests, waits for the second tab's rows too. */
    private void open(boolean requests) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.image_message).performClick();
        // The notices screen is built from the intent that the icon's click started, so it gets
        // whatever extras the home screen put there.
        notices = Robolectric.buildActivity(StudentAllReserveActivity.class, Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
        // Both list requests must have reached the backend and the given course's pending row must
        // show on tab 0. Tab 1's row is awaited only when requests is true, since the gone-course
        // test makes no request.
        TestSession.waitFor(() -> Backend.lastCall("course?do=getAssignCourse") != null
                && Backend.lastCall("course?do=getAllAppointment") != null && row(0, "李明", "待确认") != null && (!requests || row(1, "芳芳", "排课") != null));
    }

    /** The row of the student's course with the label on tab 0 (given) or 1 (asked for); there are today's demo bookings too. */
    private View row(int tab, String student, String label) {
        // Each call scans the fragments anew, so repeated calls from waitFor pick up rows bound
        // after a reload.
        for (Fragment page : notices.getSupportFragmentManager().getFragments()) {
            // Both tabs use ReserveListFragment, and only the fragmentIndex argument tells them
            // apart.
            if (page instanceof ReserveListFragment && page.getArguments().getInt("fragmentIndex") == tab) {
                RecyclerView list = (RecyclerView) Ui.find(page.getView(), RecyclerView.class, null);
                // The explicit measure and layout in a 1080x1920 frame make the list bind holders.
                // Positions that don't fit give null holders and are skipped below.
                list.measure(0, 0);
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                    // A row matches only on both the student name and a TextView found with the
                    // label, so one student's "排课" and "已排课" rows count as different rows.
                    if (holder != null && student.equals(text(holder.itemView, R.id.tv_student_name))
                            && Ui.find(holder.itemView, TextView.class, label) != null) {
                        return holder.itemView;
                    }
                }
            }
        }
        // null means the row is not there yet, which the waitFor conditions test for.
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private JsonObject request() {
        String day = tomorrow.toString("yyyy-MM-dd");
        // Student 2002 asks for template 3001 tomorrow from 10:00 to 11:00. For example, a
        // tomorrow of 03-15 gives the label "预约 03-15日 10:00-11:00" asserted in the test.
        return ClassesRoutes.request(coachId, "2002", "3001", day + " 10:00", day + " 11:00");
    }

    /** A course 芳芳 asked for is listed; "排课" opens it at her time, and once booked it shows as scheduled. */
    @Test
    public void askedCourseIsScheduled() {
        // The request is stored before open, so it is listed on the first load of tab 1.
        JsonObject request = request();
        open(true);
        assertEquals("预约 " + tomorrow.toString("MM-dd") + "日 10:00-11:00", text(row(1, "芳芳", "排课"), R.id.tv_time));
        // The red marker is expected to be visible while a request is waiting on tab 1.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.text_red_type).getVisibility());

        row(1, "芳芳", "排课").findViewById(R.id.tv_confirm).performClick();
        ReservePersonCourseActivity reserve = Robolectric.buildActivity(ReservePersonCourseActivity.class,
                Shadows.shadowOf(notices).getNextStartedActivity()).setup().get();
        // The booking screen's calendar must have finished loading, and the looper is idled so
        // that posted UI work runs before its confirm is tapped.
        TestSession.waitFor(() -> reserve.findViewById(R.id.tv_load_calendar).getVisibility() == View.GONE);
        ShadowLooper.idleMainLooper();
        reserve.findViewById(R.id.tv_confirm).performClick();
        TestSession.waitFor(() -> row(1, "芳芳", "已排课") != null);
        assertEquals("排课成功！", TestSession.toast());
        // The assignCourse call must carry the courseId of the stored request, not of the course
        // given in setUp.
        assertEquals(request.get("courseId").getAsString(), Backend.lastCall("course?do=assignCourse").params().get("courseId"));
    }

    @Test
    public void askedCourseIsCancelled() {
        JsonObject request = request();
        open(true);
        row(1, "芳芳", "排课").findViewById(R.id.tv_cancel).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(() -> "已成功取消".equals(TestSession.toast()));
        // Cancelling removes only the request; the course given in setUp must still be stored.
        assertFalse(Backend.store().table("courses").contains(request));
        assertTrue(Backend.store().table("courses").contains(given));
    }

    @Test
    public void aCourseAlreadyGoneCannotBeCancelled() {
        open(false);
        // Removed after open, so its row is still listed but the backend no longer has the course
        // when the dialog's confirm is tapped.
        Backend.store().table("courses").remove(given);
        row(0, "李明", "待确认").findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(() -> "预约不存在".equals(TestSession.toast()));
    }
}
