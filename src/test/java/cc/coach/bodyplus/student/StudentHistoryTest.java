package cc.coach.bodyplus.student;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentTrainHistoryActivity;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** ST8: a student's sessions by month, each opening its report. */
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

    @Test
    public void thisMonthsSessionsOpenTheirReport() {
        StudentDetailActivity detail = StudentDetailTest.openFirstStudent();
        StudentListTest.pause();
        detail.findViewById(R.id.ll_show_more).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        StudentTrainHistoryActivity history = Robolectric.buildActivity(StudentTrainHistoryActivity.class, next).setup().get();
        View data = history.findViewById(R.id.view_report_data);
        TestSession.waitFor(() -> data.getVisibility() == View.VISIBLE);
        RecyclerView months = history.findViewById(R.id.recyclerView);
        RecyclerView sessions = StudentListTest.row(months, 0).findViewById(R.id.listView);
        View today = StudentListTest.row(sessions, 0);
        assertEquals("上肢力量", ((TextView) today.findViewById(R.id.tv_templateName)).getText().toString());
        today.performClick();
        Intent report = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(PersonalReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("2001", report.getStringExtra("studentId"));
        assertEquals("7", report.getStringExtra("trainType"));
    }

    @Test
    public void aStudentWithoutSessionsShowsTheEmptyView() {
        StudentListTest.openStudentTab();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudentTrainHistoryActivity.class)
                .putExtra("studentModel", BPStudentModelDbDao.Companion.queryBPStudentModel("2003"));
        StudentTrainHistoryActivity history = Robolectric.buildActivity(StudentTrainHistoryActivity.class, intent).setup().get();
        TestSession.waitFor(() -> history.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.findViewById(R.id.view_report_data).getVisibility());
    }
}
