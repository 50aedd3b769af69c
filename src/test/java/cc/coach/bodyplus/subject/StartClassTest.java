/*
 * Tests SubjectCourseActivity, the start-class screen, for student 2001's booking at 10:00 today.
 * Starting hands PersonalTrainSportActivity the booking's plan; cancelling removes the booking; a
 * booking opened as another day refuses to start; and a student picked without an age can still be
 * started. setUp seeds both the backend booking and the on-device student record that the screen
 * and the student picker read. Each tap on the start button comes right after a call to
 * Ui.pause().
 */
package cc.coach.bodyplus.subject;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;
import cc.coach.bodyplus.student.StudentListTest;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Starting (or cancelling) a booked class from the timetable. */
@RunWith(RobolectricTestRunner.class)
public class StartClassTest {

    private JsonObject booking;

    @Before
    public void setUp() {
        TestSession.startBackend();
        String coachId = TestSession.login().user.userId;
        String today = new DateTime().toString("yyyy-MM-dd");
        // Student "2001" on template "3001" for today. The first test expects that template's
        // name, "减脂私教课".
        booking = ClassesRoutes.book(coachId, "2001", "3001", today + " 10:00", today + " 11:00");
        // The student list of the student tab, kept on the device.
        BPStudentModelBean student = new BPStudentModelBean();
        student.setStudentId("2001");
        student.setNickname("李明");
        student.setAge("30");
        // The picker test reads this record back by its id and changes it.
        BPStudentModelDbDao.Companion.insertBPStudentModel(student);
        Ui.afterSplash();
    }

    /**
     * isToday is passed to Ui.startClass: 0 opens the booking as today's, and 1 is what the test
     * for another day uses.
     */
    private SubjectCourseActivity open(int isToday) {
        return Ui.startClass(booking, isToday).setup().get();
    }

    @Test
    public void startingABookingOpensTheSessionWithItsPlan() {
        SubjectCourseActivity start = open(0);
        // The label is the student's nickname followed by the template name in brackets.
        assertEquals("李明(减脂私教课)", ((TextView) start.findViewById(R.id.tv_name)).getText().toString());

        Ui.pause();
        start.findViewById(R.id.tv_start_course).performClick();
        // The start is asynchronous. peek waits without taking the Intent, and
        // getNextStartedActivity then takes it.
        TestSession.waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(PersonalTrainSportActivity.class.getName(), next.getComponent().getClassName());
        // The "data" extra carries the plan, checked by its trainId and template name.
        PersonalNumberBean plan = (PersonalNumberBean) next.getSerializableExtra("data");
        assertEquals(booking.get("trainId").getAsString(), plan.getTrainId());
        assertEquals("减脂私教课", plan.getTemplateName());
    }

    @Test
    public void cancellingTheBookingRemovesIt() {
        SubjectCourseActivity start = open(0);
        // The title's right button opens a confirmation dialog; the idle lets it show.
        start.findViewById(R.id.tv_right_base_title).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dlg_confirm).performClick();

        TestSession.waitFor(start::isFinishing);
        assertEquals("已取消预约", TestSession.toast());
        // Only the one booking was seeded, so an empty courses table means it was deleted.
        assertTrue(Backend.store().table("courses").isEmpty());
    }

    @Test
    public void aBookingOfAnotherDayCannotStartYet() {
        SubjectCourseActivity start = open(1);
        Ui.pause();
        start.findViewById(R.id.tv_start_course).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("还未到预约时间！", TestSession.toast());
        // The refusal comes before any train?do=detail request.
        assertNull(Backend.lastCall("train?do=detail"));
    }

    /** From the class tab's start button: today's booked student, whose age the coach never entered, is picked and started. */
    @Test
    public void aPickedStudentWithoutAgeStartsTheSession() {
        BPStudentModelBean student = BPStudentModelDbDao.Companion.queryBPStudentModel("2001");
        student.setAge(null);
        // Written back with no age, so the session must start for a student whose age is null.
        BPStudentModelDbDao.Companion.insertBPStudentModel(student);
        // Opened with no booking Intent, as from the class tab's start button, so the student has
        // to be picked.
        SubjectCourseActivity start = Robolectric.buildActivity(SubjectCourseActivity.class).setup().get();
        Ui.pause();
        start.findViewById(R.id.view_choose1).performClick();
        // view_choose1 starts the student picker for a result.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(start).getNextStartedActivityForResult();
        StudentListActivity picker = Robolectric.buildActivity(StudentListActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.single_student_recycler_view);
        // Waits until the picker's list holds two rows. Row 0 is the student the last assertion
        // expects.
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        StudentListTest.pause();
        StudentListTest.row(list, 0).performClick();
        // Activities built one by one are not linked, so the picker's result is delivered to the
        // screen by hand.
        Shadows.shadowOf(start).receiveResult(request.intent, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());

        Ui.pause();
        start.findViewById(R.id.tv_start_course).performClick();
        TestSession.waitFor(() -> Shadows.shadowOf(start).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(start).getNextStartedActivity();
        assertEquals(PersonalTrainSportActivity.class.getName(), next.getComponent().getClassName());
        // The picked student's booking for today is found, and its trainId and the student both
        // reach the session screen.
        assertEquals(booking.get("trainId").getAsString(), ((PersonalNumberBean) next.getSerializableExtra("data")).getTrainId());
        assertEquals("2001", ((BPStudentModelBean) next.getSerializableExtra("student")).getStudentId());
    }
}
