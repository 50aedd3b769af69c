/*
 * Robolectric tests for a student's body-test screens: the body-function summary, the FMS result
 * and history, and the posture photo grid with deletion. Each screen is reached by tapping on the
 * one before and building the next activity from the intent it started. follow() does this and
 * also checks which activity was asked for. The expected dates are computed relative to today as
 * the stub data is. Loads are asynchronous, so the tests poll for them before reading views.
 */
package cc.coach.bodyplus.student;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.student.activity.StudentBodyFunctionActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentFmsListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentFmsResultActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentPostureListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentPosturePhotoActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.joda.time.DateTime;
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

import static org.junit.Assert.assertEquals;

/** A student's body tests, FMS results and posture photos. */
@RunWith(RobolectricTestRunner.class)
public class StudentBodyTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
    }

    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    private static String daysAgo(int days) {
        // The yyyy-MM-dd format matches the dates shown on the screens, so the relative stub dates
        // compare as strings.
        return new DateTime().minusDays(days).toString("yyyy-MM-dd");
    }

    private static StudentBodyFunctionActivity openBodyFunction() {
        StudentDetailActivity detail = StudentDetailTest.openFirstStudent();
        StudentListTest.pause();
        detail.findViewById(R.id.tv_body_function).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        StudentBodyFunctionActivity body = Robolectric.buildActivity(StudentBodyFunctionActivity.class, next).setup().get();
        TextView rest = body.findViewById(R.id.tv_rest_heart);
        // Both loads must finish before the screen is used: the rest heart rate shows 62 and the
        // FMS list holds its two results.
        TestSession.waitFor(() -> "62".equals(rest.getText().toString()));
        TestSession.waitFor(() -> ((ListView) body.findViewById(R.id.list_fms)).getAdapter().getCount() == 2);
        return body;
    }

    private static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> type) {
        // Idling first lets a click's posted work start the next activity before the intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static RecyclerView inner(View xRecyclerView) {
        // The wrapping list view holds a plain RecyclerView among its children, and the first such
        // child is returned. A layout without one fails the test.
        ViewGroup group = (ViewGroup) xRecyclerView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    @Test
    public void bodyFunctionShowsTheLatestTestsAndOpensAnFmsResult() {
        StudentBodyFunctionActivity body = openBodyFunction();
        assertEquals("192", ((TextView) body.findViewById(R.id.tv_max_heart)).getText().toString());
        // The two posture directions show their latest test dates, 5 and 20 days ago.
        assertEquals(daysAgo(5), ((TextView) body.findViewById(R.id.tv_posture_direct_one)).getText().toString());
        assertEquals(daysAgo(20), ((TextView) body.findViewById(R.id.tv_posture_direct_two)).getText().toString());
        // Two results only: the whole history fits and the "more" link is hidden.
        assertEquals(View.GONE, body.findViewById(R.id.tv_fms_more).getVisibility());

        ListView fms = body.findViewById(R.id.list_fms);
        // A click is simulated at position 0 with no view, so the list's item listener opens the
        // first FMS result.
        fms.performItemClick(null, 0, 0);
        StudentFmsResultActivity result = follow(body, StudentFmsResultActivity.class);
        assertEquals("16", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("肩部灵活性改善明显", ((TextView) result.findViewById(R.id.tv_desc)).getText().toString());
        ShadowLooper.idleMainLooper();
        // The result's item list fills in only after another idle, when it holds 7 entries.
        assertEquals(7, ((ListView) result.findViewById(R.id.list_view)).getAdapter().getCount());
    }

    /** The whole FMS history, newest first, as the body-function screen opens it. */
    @Test
    public void fmsHistoryListsEveryRecord() {
        StudentDetailActivity detail = StudentDetailTest.openFirstStudent();
        StudentListTest.pause();
        detail.findViewById(R.id.tv_body_function).performClick();
        Intent body = Shadows.shadowOf(detail).getNextStartedActivity();
        // The history screen is opened with the studentModel taken from the intent the
        // body-function tap made, as the body-function screen would pass it on.
        Intent history = new Intent(detail, StudentFmsListActivity.class)
                .putExtra("studentModel", body.getSerializableExtra("studentModel"));
        StudentFmsListActivity list = Robolectric.buildActivity(StudentFmsListActivity.class, history).setup().get();
        RecyclerView rows = inner(list.findViewById(R.id.recycler_view_fms));
        // The adapter may be absent until loading ends, so its presence is checked before the
        // count is read.
        TestSession.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        // Newest first: row 1 is the older result from 30 days ago, and it opens with score 14.
        assertEquals(daysAgo(30), StudentListTest.text(rows, 1, R.id.tv_date).getText().toString());
        StudentListTest.row(rows, 1).performClick();
        StudentFmsResultActivity result = follow(list, StudentFmsResultActivity.class);
        assertEquals("14", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
    }

    /** Front photos in full, one deleted from its full view. */
    @Test
    public void aDeletedPostureLeavesTheGrid() {
        StudentBodyFunctionActivity body = openBodyFunction();
        StudentListTest.pause();
        body.findViewById(R.id.tv_posture_direct_more).performClick();
        StudentPostureListActivity grid = follow(body, StudentPostureListActivity.class);
        RecyclerView photos = grid.findViewById(R.id.recycle_view);
        TestSession.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        StudentListTest.row(photos, 0).performClick();
        StudentPosturePhotoActivity photo = follow(grid, StudentPosturePhotoActivity.class);
        photo.findViewById(R.id.imageButton_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // The delete request is awaited first, so the close below is waited for only after the
        // request has gone out.
        TestSession.waitFor(() -> Backend.lastCall("physicalTest?do=postureDelete") != null);
        // The answer may come after the request is seen: let the screen's 300 ms close run once it has come.
        TestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return photo.isFinishing();
        });
        // The grid drops to one photo, and the stub's assessPosture table holds two rows once the
        // delete is done.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertEquals(2, Backend.store().table("assessPosture").size());
    }
}
