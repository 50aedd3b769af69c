/*
 * Robolectric tests of the two-tab send-subject screen on its give-class tab, opened with a
 * Calendar extra set to 14:00 tomorrow. setUp starts the backend, logs in, builds the screen and
 * checks that the tab shows the one-hour slot for that time. Each test then picks a template by
 * sending a new intent to the same controller. A student is supplied either by calling the
 * fragment's onActivityResult directly or by driving the real student picker. The tests then check
 * the toast, the activity result, and the course the backend stores or the call it records.
 */
package cc.coach.bodyplus.subject;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SendSubjectActivity;
import cc.coach.bodyplus.mvp.view.subject.fragment.GiveClassFragment;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.student.StudentListTest;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;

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

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The older two-tab screen, tab "give a class" for the hour it was opened at. */
@RunWith(RobolectricTestRunner.class)
public class AssignTabTest {

    /**
     * A fixed hour tomorrow keeps the slot in the future and lets the expected start and end
     * strings be built from the same date.
     */
    private final DateTime tomorrow = new DateTime().plusDays(1).withTime(14, 0, 0, 0);
    private ActivityController<SendSubjectActivity> controller;
    /**
     * This is the pager's first page, the give-class tab; it is kept so tests can read and tap its
     * views after the activity receives new intents.
     */
    private View page;

    @Before
    public void setUp() {
        TestSession.startBackend();
        TestSession.login();
        Ui.afterSplash();
        // The screen reads its time as a Calendar extra, so the DateTime is converted.
        Calendar time = Calendar.getInstance();
        time.setTime(tomorrow.toDate());
        controller = Robolectric.buildActivity(SendSubjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SendSubjectActivity.class).putExtra("time", time)).setup();
        page = ((ViewPager) controller.get().findViewById(R.id.viewpager)).getChildAt(0);
        // A 14:00 start gives a one-hour slot, shown as 14:00-15:00.
        assertEquals("14:00-15:00", ((TextView) page.findViewById(R.id.tv_time)).getText().toString());
    }

    /** The course comes back by starting the screen again with it, as the screen reads it. */
    private void pickTemplate() {
        // newIntent delivers the template to the live activity without rebuilding it, so the page
        // views held in the field stay the shown ones.
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), SendSubjectActivity.class)
                .putExtra("templateId", "3001").putExtra("templateName", "减脂私教课"));
        assertEquals("减脂私教课", ((TextView) page.findViewById(R.id.tv_sub_name)).getText().toString());
    }

    @Test
    public void theClassIsGivenForTheHour() {
        pickTemplate();
        // The student comes back as the student list returns it (request 101, "selectStudents").
        BPStudentModelBean student = new BPStudentModelBean();
        student.setStudentId("2001");
        student.setNickname("李明");
        // The result goes straight to each GiveClassFragment with request code 101, without
        // running the picker screen.
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GiveClassFragment) {
                fragment.onActivityResult(101, Activity.RESULT_OK, new Intent().putExtra("selectStudents", student));
            }
        }
        assertEquals("李明", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        page.findViewById(R.id.tv_finish).performClick();
        // Finishing marks a successful send; the toast, RESULT_OK and the stored course are
        // checked after it.
        TestSession.waitFor(controller.get()::isFinishing);
        assertEquals("派课成功", TestSession.toast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(controller.get()).getResultCode());
        // The courses table is read at index 0 as this course; its start and end must be tomorrow
        // at 14:00:00 and 15:00:00.
        JsonObject course = Backend.store().table("courses").get(0);
        assertEquals("2001", course.get("studentId").getAsString());
        assertEquals(tomorrow.toString("yyyy-MM-dd") + " 14:00:00", course.get("startTime").getAsString());
        assertEquals(tomorrow.toString("yyyy-MM-dd") + " 15:00:00", course.get("endTime").getAsString());
    }

    /** The student row opens the student list; the student picked there is the one the class goes to. */
    @Test
    public void theStudentIsPickedFromTheStudentList() {
        pickTemplate();
        page.findViewById(R.id.view_choose_stu).performClick();
        // The student row must start StudentListActivity for a result; that intent builds the
        // picker and routes its answer back.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(StudentListActivity.class.getName(), request.intent.getComponent().getClassName());
        StudentListActivity picker = Robolectric.buildActivity(StudentListActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.single_student_recycler_view);
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int qiang = 0;
        // Finds the student by shown name; that row is id 2003, which the assign call must carry.
        while (!"张强".equals(((TextView) StudentListTest.row(list, qiang).findViewById(R.id.tv_student_name_reserve)).getText().toString())) {
            qiang++;
        }
        // The pause lets the row click get past the fast-tap guard.
        StudentListTest.pause();
        StudentListTest.row(list, qiang).performClick();
        Shadows.shadowOf(controller.get()).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        assertEquals("张强", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());

        page.findViewById(R.id.tv_finish).performClick();
        TestSession.waitFor(controller.get()::isFinishing);
        assertEquals("2003", Backend.lastCall("course?do=assignCourse").field("studentId"));
    }

    @Test
    public void noClassIsGivenWithoutAStudent() {
        pickTemplate();
        // Without a student, finish only shows the prompt toast and makes no assign call.
        page.findViewById(R.id.tv_finish).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择", TestSession.toast());
        assertNull(Backend.lastCall("course?do=assignCourse"));
    }
}
