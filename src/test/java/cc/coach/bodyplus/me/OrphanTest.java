/*
 * Robolectric tests that start three Me screens directly by intent, since no other screen opens
 * them, and check what each shows and sends against the stub backend. Each test starts the backend
 * and logs in first, then builds its activity, waits for asynchronous loads by polling, and checks
 * both the views and the backend's recorded calls or stored tables. The booking tests read the
 * same two stub bookings. The assignment test also checks that the app-wide action hook fires
 * once.
 */
package cc.coach.bodyplus.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.me.activity.AllOrderActivity;
import cc.coach.bodyplus.mvp.view.me.activity.CourseNameActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MessageSetActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static cc.coach.bodyplus.TestSession.list;
import static cc.coach.bodyplus.me.MeTest.row;
import static cc.coach.bodyplus.me.MeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me screens nothing starts: today's bookings, the course name, the notification switches. */
@RunWith(RobolectricTestRunner.class)
public class OrphanTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    @After
    public void idle() {
        // Draining the main looper after each test runs whatever the test left queued on the main
        // thread before the next test starts its backend.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTemplateIsGivenToTodaysOpenBooking() {
        AtomicInteger notices = new AtomicInteger();
        // The && short-circuits, so the counter rises only for action 1004; the incremented value
        // is always above zero, so the lambda returns true exactly for that action. The end of the
        // test expects one such notice from the assignment.
        App.getInstance().regeditAction((which, extra) -> which == 1004 && notices.incrementAndGet() > 0);
        // The templateId extra is what the assignment later ties to the new course, checked
        // against the courses table at the end.
        Intent intent = new Intent(App.getInstance(), AllOrderActivity.class).putExtra("templateId", "3001");
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, intent).setup().get();
        View xList = orders.findViewById(R.id.recycler_view);
        // The bookings load asynchronously, so the test polls until the adapter holds the two rows
        // the stub serves before reading any row.
        TestSession.waitFor(() -> list(xList).getAdapter().getItemCount() == 2);

        RecyclerView bookings = list(xList);
        assertEquals("李明", text(row(bookings, 0).findViewById(R.id.text_name)));
        // Row 0 is still open, so its action text reads as a prompt. Row 1 already shows a course
        // name in the same view, and the next test shows it cannot be assigned again.
        assertEquals("安排课程", text(row(bookings, 0).findViewById(R.id.text_txt)));
        assertEquals("预约今日20:00-21:00", text(row(bookings, 0).findViewById(R.id.text_date)));
        assertEquals("减脂私教课", text(row(bookings, 1).findViewById(R.id.text_txt)));

        row(bookings, 0).performClick();
        // Tapping an open booking raises a confirmation dialog; only its confirm button sends the
        // assignment.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // The screen closes itself after a successful assignment, and the toast is read only once
        // it has done so.
        TestSession.waitFor(orders::isFinishing);
        assertEquals("派课成功！", TestSession.toast());
        assertEquals(1, notices.get());
        // The courseId from the last assignCourse request must match a stored course whose
        // templateId is 3001. This proves the backend kept the template given at launch, not just
        // that a request went out.
        String courseId = Backend.lastCall("course?do=assignCourse").params().get("courseId");
        assertTrue(Backend.store().table("courses").stream().anyMatch(course ->
                courseId.equals(course.get("courseId").getAsString()) && "3001".equals(course.get("templateId").getAsString())));
    }

    @Test
    public void anAssignedBookingIsNotOfferedAgain() {
        Intent intent = new Intent(App.getInstance(), AllOrderActivity.class).putExtra("templateId", "3001");
        AllOrderActivity orders = Robolectric.buildActivity(AllOrderActivity.class, intent).setup().get();
        View xList = orders.findViewById(R.id.recycler_view);
        TestSession.waitFor(() -> list(xList).getAdapter().getItemCount() == 2);
        // Clearing earlier dialogs means a null below shows that this tap opened none.
        ShadowDialog.reset();
        row(list(xList), 1).performClick();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theCourseNameIsHandedBackAndAnEmptyOneRefused() {
        Intent intent = new Intent(App.getInstance(), CourseNameActivity.class).putExtra("courseName", "上肢力量");
        CourseNameActivity name = Robolectric.buildActivity(CourseNameActivity.class, intent).setup().get();
        EditText field = name.findViewById(R.id.et_course_name);
        assertEquals("上肢力量", field.getText().toString());

        // Whitespace-only input counts as empty: the tap is refused with a toast and the screen
        // stays open.
        field.setText("  ");
        name.findViewById(R.id.tv_right_base_title).performClick();
        assertEquals("输入不能为空", TestSession.toast());
        assertFalse(name.isFinishing());

        field.setText("核心训练");
        // The second tap comes only after the main looper has run a second forward, so delayed
        // work queued by the first attempt has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        name.findViewById(R.id.tv_right_base_title).performClick();
        assertTrue(name.isFinishing());
        // A valid name closes the screen with RESULT_OK and hands the new text back under the same
        // courseName key it was opened with.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(name).getResultCode());
        assertEquals("核心训练", Shadows.shadowOf(name).getResultIntent().getStringExtra("courseName"));
    }

    @Test
    public void notificationSettingsOpen() {
        // This screen is built with no extras and needs no backend data to show its switch.
        MessageSetActivity set = Robolectric.buildActivity(MessageSetActivity.class).setup().get();
        assertEquals("消息通知", text(set.findViewById(R.id.tv_center_base_title)));
        assertEquals(View.VISIBLE, set.findViewById(R.id.new_message_switch_button).getVisibility());
    }
}
