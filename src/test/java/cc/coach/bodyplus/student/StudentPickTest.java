/*
 * Robolectric tests of the single-student picker used by bookings. One test starts a booking from
 * a course template, follows its student row to the picker, taps a student and hands the picker's
 * result back to the booking by hand. The other test books a student for today and opens the
 * picker in its today-class mode to check that student leads the list. Rows are found by their
 * shown name, since the test does not fix the order of the other rows.
 */
package cc.coach.bodyplus.student;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalListBean;
import cc.coach.bodyplus.mvp.module.student.StudentListType;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;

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

import static org.junit.Assert.assertEquals;

/** Picking a student for a booking; today's booked students first. */
@RunWith(RobolectricTestRunner.class)
public class StudentPickTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
    }

    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads a picker row's name view; the shared helper lays the list out first so the row's
     * holder exists.
     */
    private static TextView name(RecyclerView list, int position) {
        return StudentListTest.text(list, position, R.id.tv_student_name_reserve);
    }

    @Test
    public void thePickedStudentReturnsToTheBooking() {
        TestSession.login();
        // Course details' "play" opens the booking with its template chosen.
        PersonalListBean template = new PersonalListBean();
        // The booking starts with this template, passed under selectCourse with type 2, the way
        // course details would open it.
        template.setTemplateId("601");
        template.setTemplateName("胸背力量课");
        Intent play = new Intent(App.getContext(), ReservePersonCourseActivity.class)
                .putExtra("type", 2).putExtra("selectCourse", template);
        ReservePersonCourseActivity reserve = Robolectric.buildActivity(ReservePersonCourseActivity.class, play).setup().get();
        reserve.findViewById(R.id.rl_student).performClick();
        // The student row starts the picker for a result; the request intent is kept both to build
        // the picker and to deliver its answer later.
        ShadowActivity.IntentForResult request = Shadows.shadowOf(reserve).getNextStartedActivityForResult();

        StudentListActivity picker = Robolectric.buildActivity(StudentListActivity.class, request.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.single_student_recycler_view);
        // The adapter is set only once the students load, so both the null check and the count of
        // three are needed before rows are read.
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        int fang = 0;
        // Steps through the rows until the wanted name shows, since the list order is not asserted
        // here.
        while (!"芳芳".equals(name(list, fang).getText().toString())) {
            fang++;
        }
        StudentListTest.pause();
        StudentListTest.row(list, fang).performClick();
        // Tapping a row answers at once with RESULT_OK and the chosen student, id 2002, under
        // selectStudents.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        assertEquals("2002", ((BPStudentModelBean) result.getSerializableExtra("selectStudents")).getStudentId());

        // Robolectric does not return results by itself, so the picker's answer is handed to the
        // booking screen, which then shows the chosen name.
        Shadows.shadowOf(reserve).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("芳芳", ((TextView) reserve.findViewById(R.id.tv_student_name)).getText().toString());
    }

    @Test
    public void todaysBookedStudentsComeFirst() {
        // Today's date as yyyy-MM-dd, joined with 20:00 and 21:00 to book student 2003 for this
        // evening.
        String today = new DateTime().toString("yyyy-MM-dd");
        ClassesRoutes.book(TestSession.login().user.userId, "2003", "601", today + " 20:00", today + " 21:00");

        Intent intent = new Intent(App.getContext(), StudentListActivity.class).putExtra("type", StudentListType.TODAY_CLASS);
        StudentListActivity picker = Robolectric.buildActivity(StudentListActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.single_student_recycler_view);
        // Four rows: the booked student once in the today section, then all three students again.
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // 张强 is booked at 20:00 today: listed on top, and again among all students.
        assertEquals("张强", name(list, 0).getText().toString());
    }
}
