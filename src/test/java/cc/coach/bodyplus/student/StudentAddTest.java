/*
 * Robolectric tests for the add-student screen, opened from the student tab's add button. A test
 * types a keyword and waits until the stub has recorded a search for it, then reads result rows
 * from the list. Searches match by phone number or by name. A result can get a friend request, and
 * a repeated request is refused. People already in the coach's students show as added, with no add
 * button.
 */
package cc.coach.bodyplus.student;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.StudentFragment;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAddActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Searching people by name or phone and asking one to become a student. */
@RunWith(RobolectricTestRunner.class)
public class StudentAddTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
    }

    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    private StudentAddActivity open() {
        StudentFragment tab = StudentListTest.openStudentTab();
        tab.getView().findViewById(R.id.ig_add).performClick();
        ShadowLooper.idleMainLooper();
        // The add button only records an intent; the test checks which screen it names before
        // building it.
        Intent next = Shadows.shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(StudentAddActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(StudentAddActivity.class, next).setup().get();
    }

    /** The result row at position (the list's first child is its pull header). */
    private static View row(StudentAddActivity add, int position) {
        ListView list = add.findViewById(R.id.listview);
        // The list is measured and laid out at a fixed 720×1280 so it creates its child views.
        // Without this, getChildAt would find no rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // Child 0 is the pull header, so result position 0 is child 1.
        return list.getChildAt(position + 1);
    }

    private static void search(StudentAddActivity add, String keyword) {
        ((EditText) add.findViewById(R.id.et_search)).setText(keyword);
        // Typing starts the search. The test polls the last recorded search call, which is null
        // before any search, until its keyword equals the one just typed.
        TestSession.waitFor(() -> keyword.equals(Backend.lastCall("student?do=search") == null ? null
                : Backend.lastCall("student?do=search").params().get("keyword")));
        // Idling lets the answer reach the list before rows are read.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchFindsAPersonAndSendsAFriendRequest() {
        StudentAddActivity add = open();

        search(add, "13900000004");
        TestSession.waitFor(() -> row(add, 0) != null);
        View row = row(add, 0);
        assertEquals("赵丽", ((TextView) row.findViewById(R.id.tv_student_name)).getText().toString());
        // The add button shows only for a person not yet linked to the coach.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_add).getVisibility());
        row.findViewById(R.id.tv_add).performClick();
        TestSession.waitFor(() -> "已发送好友请求！".equals(TestSession.toast()));
        // The request is sent for person 2004, the one found by that phone number.
        assertEquals("2004", Backend.lastCall("student?do=addFriend").params().get("studentId"));

        // Asking the same person again is refused until they answer.
        row.findViewById(R.id.tv_add).performClick();
        // The repeat is refused by a later answer, so the toast is polled for too.
        TestSession.waitFor(() -> "已发送过好友请求，请等待对方确认".equals(TestSession.toast()));
    }

    @Test
    public void aPersonWhoIsAlreadyAStudentShowsAsAdded() {
        StudentAddActivity add = open();

        search(add, "张");
        TestSession.waitFor(() -> row(add, 0) != null);
        View row = row(add, 0);
        assertEquals("张强", ((TextView) row.findViewById(R.id.tv_student_name)).getText().toString());
        // For an existing student the add button is gone and the added label shows in its place.
        assertEquals(View.GONE, row.findViewById(R.id.tv_add).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_hasAdd).getVisibility());
    }
}
