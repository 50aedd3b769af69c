/*
 * Robolectric tests that drive one student's detail screen the way a user does: the student tab is
 * opened, a row is tapped, and the recorded intent is built into a StudentDetailActivity. The stub
 * backend starts before each test, and the main looper is idled after it, so follow-ups of the
 * last tap run inside that test. Checks read the screen's views and lists, then compare them with
 * the local student table (BPStudentModelDbDao) and with the calls or rows that Backend records.
 * openStudent and openFirstStudent are static so other test classes can reach the detail screen
 * the same way.
 */
package cc.coach.bodyplus.student;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.StudentFragment;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.subject.FreeSessionTest;
import cc.coach.bodyplus.subject.SessionTest;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** One student's detail screen, its remark name and deleting the student. */
@RunWith(RobolectricTestRunner.class)
public class StudentDetailTest {

    @Before
    public void startBackend() {
        // Every helper below logs in and loads the student list from the stub backend, so the
        // backend must be running before any screen is built.
        TestSession.startBackend();
    }

    @After
    public void settle() {
        // Drains tasks still queued on the main looper after the last tap, so they run here and
        // not during the next test.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the student tab and taps the student's row, as the user does. */
    public static StudentDetailActivity openStudent(int position) {
        // The shared helper waits until three students are cached, so the list has rows to tap.
        StudentFragment tab = StudentListTest.openStudentTab();
        RecyclerView list = tab.getView().findViewById(R.id.student_member);
        // The pause lets the row tap get past the app's fast-tap guard after the tab tap, which
        // could otherwise drop the click.
        StudentListTest.pause();
        StudentListTest.row(list, position).performClick();
        // Robolectric only records the started intent, so the detail activity is built from it by
        // hand, which carries the student's extras into the screen.
        Intent next = Shadows.shadowOf(tab.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(StudentDetailActivity.class, next).setup().get();
    }

    /** Opens the first student (李明) once the detail screen shows the sessions. */
    static StudentDetailActivity openFirstStudent() {
        // This is the private session count from the seeded data; tests that first run one booked
        // and one free session pass "4" instead.
        return openFirstStudent("2");
    }

    /** As openFirstStudent, once the private session count reads privateSessions. */
    static StudentDetailActivity openFirstStudent(String privateSessions) {
        StudentDetailActivity detail = openStudent(0);
        TextView sessions = detail.findViewById(R.id.tv_total_person);
        // The count is filled in after the screen's data loads, so callers wait on it as text
        // before reading other fields.
        TestSession.waitFor(() -> privateSessions.equals(sessions.getText().toString()));
        return detail;
    }

    /**
     * Opens the title bar's popup and taps one of its rows by id (linear_up for the remark name,
     * linear_down for deletion here), then idles the looper so the dialog that row opens is
     * showing.
     */
    private static void menu(StudentDetailActivity detail, int row) {
        detail.findViewById(R.id.base_title_right_imageButton).performClick();
        // The latest popup is taken from the application shadow, so this relies on the
        // right-button click having just opened it.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void detailShowsTheSessionsAndTakesARemarkName() {
        StudentDetailActivity detail = openFirstStudent();
        assertEquals("李明", ((TextView) detail.findViewById(R.id.tv_student_name)).getText().toString());
        // These are the seeded figures for this student: one team session, 1250 kcal and three
        // listed sessions.
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_total_team)).getText().toString());
        assertEquals("1250", ((TextView) detail.findViewById(R.id.tv_total_kcal)).getText().toString());
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        // the invitation: the student's QR code
        StudentListTest.pause();
        detail.findViewById(R.id.tv_wx_content).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        assertEquals("student:2001", TestSession.qrCode(qr.findViewById(R.id.image_qr_code)));
        qr.dismiss();
        // A second pause keeps the title button's click from being swallowed by the guard after
        // the QR dialog tap.
        StudentListTest.pause();

        menu(detail, R.id.linear_up);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_edit)).setText("小李");
        dialog.findViewById(R.id.dlg_confirm).performClick();
        TextView name = detail.findViewById(R.id.tv_student_name);
        // After confirming, the remark becomes the shown name and the old name moves to the remark
        // line; the remark must also reach the local table and the backend call's remarkName
        // parameter.
        TestSession.waitFor(() -> "小李".equals(name.getText().toString()));
        assertEquals("李明", ((TextView) detail.findViewById(R.id.tv_student_remark)).getText().toString());
        assertEquals("小李", BPStudentModelDbDao.Companion.queryBPStudentModel("2001").getRemarkName());
        assertEquals("小李", Backend.lastCall("student?do=remark").params().get("remarkName"));
    }

    /**
     * The detail screen with a booked and a free session just run with 李明: counted, listed, and every
     * row (those and the seeded sessions) opens its report with its figures.
     */
    @Test
    public void sessionsJustRunAreCountedAndEverySessionOpensItsReport() throws Exception {
        // A booked and a free session are run with this student before the screen opens, so the
        // detail figures include them.
        JsonObject booked = SessionTest.runSession();
        JsonObject free = FreeSessionTest.runFreeSession();
        // This maps each session's row name to its expected heart maximum, which is looked up
        // again below when that row's report is opened.
        Map<String, String> heartMax = SessionTest.heartMax(booked, free);

        // The two new sessions raise the private count from 2 to 4.
        StudentDetailActivity detail = openFirstStudent("4");
        // Calories are the seeded 1250 plus each run's kCal rounded to a whole number, e.g. 300.4
        // and 199.6 give 1250 + 300 + 200 = 1750.
        assertEquals(String.valueOf(1250 + Math.round(booked.get("kCal").getAsDouble()) + Math.round(free.get("kCal").getAsDouble())),
                ((TextView) detail.findViewById(R.id.tv_total_kcal)).getText().toString());
        RecyclerView rows = detail.findViewById(R.id.recycle_view);
        // The three seeded rows plus the two new sessions.
        assertEquals(5, rows.getAdapter().getItemCount());
        for (int position = 0; position < 5; position++) {
            String name = ((TextView) StudentListTest.row(rows, position).findViewById(R.id.tv_name)).getText().toString();
            StudentListTest.pause();
            StudentListTest.row(rows, position).performClick();
            // The row's report intent is opened and checked against the heart maximum stored in
            // the map under that row's shown name.
            SessionTest.openReport(Shadows.shadowOf(detail).getNextStartedActivity(), heartMax.get(name));
        }
    }

    @Test
    public void aBlankRemarkIsNotSent() {
        StudentDetailActivity detail = openFirstStudent();
        menu(detail, R.id.linear_up);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_edit)).setText("  ");
        dialog.findViewById(R.id.dlg_confirm).performClick();
        assertEquals(detail.getString(R.string.dialog_input_empty), TestSession.toast());
        assertNull(Backend.lastCall("student?do=remark"));
    }

    @Test
    public void deletingTheStudentClosesTheScreenAndDropsTheRow() {
        StudentDetailActivity detail = openFirstStudent();
        menu(detail, R.id.linear_down);
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // Deletion ends with the screen finishing; only then are the local table and the backend's
        // students table checked for the removed id.
        TestSession.waitFor(detail::isFinishing);
        assertNull(BPStudentModelDbDao.Companion.queryBPStudentModel("2001"));
        assertTrue(Backend.store().table("students").stream()
                .noneMatch(row -> row.get("studentId").getAsString().equals("2001")));
    }
}
