/*
 * Robolectric tests of a student's training history screen, which is reached either from the
 * detail screen's show-more row or started directly with a cached student. The first test runs a
 * booked and a free session, then walks every row of the first month group and opens each report.
 * The second test checks the empty state for a student with no sessions. Both tests start the stub
 * backend before they run and idle the main looper after they finish.
 */
package cc.coach.bodyplus.student;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentTrainHistoryActivity;
import cc.coach.bodyplus.subject.FreeSessionTest;
import cc.coach.bodyplus.subject.SessionTest;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student's sessions by month, each opening its report. */
@RunWith(RobolectricTestRunner.class)
public class StudentHistoryTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
    }

    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** This month's sessions, the seeded and a booked and a free one just run, each open their report. */
    @Test
    public void thisMonthsSessionsOpenTheirReport() throws Exception {
        // The returned map gives each session name's expected heart maximum; it is read again when
        // each row's report is opened.
        Map<String, String> heartMax = SessionTest.heartMax(SessionTest.runSession(), FreeSessionTest.runFreeSession());
        // "4" is the two seeded sessions plus the two just run.
        StudentDetailActivity detail = StudentDetailTest.openFirstStudent("4");
        StudentListTest.pause();
        detail.findViewById(R.id.ll_show_more).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        StudentTrainHistoryActivity history = Robolectric.buildActivity(StudentTrainHistoryActivity.class, next).setup().get();
        View data = history.findViewById(R.id.view_report_data);
        // The report area turns visible only once the history has loaded, so the rows are read
        // after this wait.
        TestSession.waitFor(() -> data.getVisibility() == View.VISIBLE);
        RecyclerView months = history.findViewById(R.id.recyclerView);
        // The first month group is taken as this month, and its nested list holds that month's
        // sessions.
        RecyclerView sessions = StudentListTest.row(months, 0).findViewById(R.id.listView);
        List<String> names = new ArrayList<>();
        for (int position = 0; position < sessions.getAdapter().getItemCount(); position++) {
            View row = StudentListTest.row(sessions, position);
            String name = ((TextView) row.findViewById(R.id.tv_templateName)).getText().toString();
            names.add(name);
            StudentListTest.pause();
            row.performClick();
            Intent report = Shadows.shadowOf(history).getNextStartedActivity();
            // Each report intent must carry the student's id along with its session.
            assertEquals("2001", report.getStringExtra("studentId"));
            SessionTest.openReport(report, heartMax.get(name));
        }
        // containsAll is used rather than equality, so the check holds whatever the row order and
        // even if there are extra rows.
        assertTrue(names.containsAll(List.of("上肢力量", "减脂私教课", "自由训练")));
    }

    @Test
    public void aStudentWithoutSessionsShowsTheEmptyView() {
        // Opening the tab logs in and caches the students, which the direct query for student 2003
        // below depends on.
        StudentListTest.openStudentTab();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudentTrainHistoryActivity.class)
                .putExtra("studentModel", BPStudentModelDbDao.Companion.queryBPStudentModel("2003"));
        StudentTrainHistoryActivity history = Robolectric.buildActivity(StudentTrainHistoryActivity.class, intent).setup().get();
        // With no sessions the empty view must show while the data view stays gone.
        TestSession.waitFor(() -> history.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.view_report_data).getVisibility());
    }
}
