/*
 * Robolectric tests that open the coach's video-session history and the report of one session,
 * where the heart-rate figures come from a recording fetched after the screen opens. A test first
 * waits for the history to load, then taps the first session inside the first group. It then
 * builds the report from the intent the history started and polls until the recording's numbers
 * appear. A third test opens a report for a session the backend does not know and expects a
 * refusal toast.
 */
package cc.coach.bodyplus.me;

import android.content.Intent;
import android.view.View;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.VideoReportActivity;
import cc.coach.bodyplus.mvp.view.me.activity.VideoHistoryActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static cc.coach.bodyplus.TestSession.list;
import static cc.coach.bodyplus.TestSession.next;
import static cc.coach.bodyplus.me.MeTest.row;
import static cc.coach.bodyplus.me.MeTest.text;
import static org.junit.Assert.assertEquals;

/** The video-session history and a session's report from its downloaded recording. */
@RunWith(RobolectricTestRunner.class)
public class VideoReportTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theReportIsReadFromTheSessionsRecording() {
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        // The report-data view turns visible only once the history has loaded, so rows are read
        // after this wait.
        TestSession.waitFor(() -> history.findViewById(R.id.view_report_data).getVisibility() == View.VISIBLE);
        // The history request must ask for type 2, the video sessions.
        assertEquals("2", Backend.lastCall("course?do=getCourseHistory").params().get("type"));
        // The history is nested: row 0 of the outer list holds its own inner listView, and that
        // list's row 0 is the session.
        View session = row(list(row(list(history.findViewById(R.id.recyclerView)), 0).findViewById(R.id.listView)), 0);
        assertEquals("燃脂搏击", text(session.findViewById(R.id.tv_templateName)));

        session.performClick();
        // next() takes the intent the history started on the tap, so the report gets exactly the
        // extras the history passed.
        VideoReportActivity report = Robolectric.buildActivity(VideoReportActivity.class,
                next(history, VideoReportActivity.class)).setup().get();
        // Calories show at once, before the recording has arrived.
        assertEquals("96", text(report.findViewById(R.id.text_kCal)));
        // the recording (10 heart-rate samples) is downloaded, unpacked and read
        TestSession.waitFor(() -> text(report.findViewById(R.id.text_heart_max)).equals("180"));
        // Maximum and average come from the same read of the recording, so the average is set once
        // the maximum is.
        assertEquals("154", text(report.findViewById(R.id.text_heart_avg)));
    }

    /** A recorded session whose calories were never filled in still shows its report. */
    @Test
    public void aRecordingWithoutCaloriesIsStillRead() {
        VideoHistoryActivity history = Robolectric.buildActivity(VideoHistoryActivity.class).setup().get();
        TestSession.waitFor(() -> history.findViewById(R.id.view_report_data).getVisibility() == View.VISIBLE);
        // Every plans row named 燃脂搏击 gets an empty kCal string before the session is tapped.
        Backend.store().table("plans").stream()
                .filter(row -> row.has("templateName") && "燃脂搏击".equals(row.get("templateName").getAsString()))
                .forEach(row -> row.addProperty("kCal", ""));
        row(list(row(list(history.findViewById(R.id.recyclerView)), 0).findViewById(R.id.listView)), 0).performClick();
        VideoReportActivity report = Robolectric.buildActivity(VideoReportActivity.class,
                next(history, VideoReportActivity.class)).setup().get();
        // The test passes only if the heart figures still arrive despite the blank calories.
        TestSession.waitFor(() -> text(report.findViewById(R.id.text_heart_max)).equals("180"));
    }

    @Test
    public void aSessionThatIsNotTheCoachsIsRefused() {
        // trainId 0 matches no session of the logged-in coach, and the other extras are left
        // empty.
        Intent intent = new Intent(App.getInstance(), VideoReportActivity.class)
                .putExtra("trainId", "0").putExtra("studentId", "").putExtra("kCal", "").putExtra("birthday", "");
        Robolectric.buildActivity(VideoReportActivity.class, intent).setup();
        // The refusal arrives after a backend answer, so the toast is polled for rather than read
        // once.
        TestSession.waitFor(() -> "训练不存在".equals(TestSession.toast()));
    }
}
