/*
 * Tests the report screen that follows a finished session. setUp runs a full session through the
 * SessionTest helpers, takes the Intent the session starts on finishing, and builds
 * PersonalReportActivity from it, so every test sees the report of a real upload. Assertions
 * compare the screen with the training row the backend replacement stores. waitForLog must run
 * before any test that touches the log list or the send button, because the log arrives only after
 * a delay.
 */
package cc.coach.bodyplus.subject;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.subject.TrainUtil;

import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertNull;

/** The report of a finished session, its log and sending the report with a comment */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    /**
     * Read again after the send without being fetched anew, so the comment assertions rely on it
     * being the stored row itself.
     */
    private JsonObject train;
    private PersonalReportActivity report;

    @Before
    public void setUp() throws Exception {
        TestSession.startBackend();
        JsonObject booking = SessionTest.bookToday();
        PersonalTrainSportActivity session = SessionTest.startSession(booking);
        SessionTest.runUntilHeartShown(session);
        SessionTest.finish(session);
        // peek leaves the Intent queued; getNextStartedActivity then takes it.
        TestSession.waitFor(() -> Shadows.shadowOf(session).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(session).getNextStartedActivity();
        train = SessionTest.train(booking);
        report = Robolectric.buildActivity(PersonalReportActivity.class, next).setup().get();
    }

    /**
     * Gives "" for a missing view, so polling waits never fail on a view that is not yet there.
     */
    private String text(int id) {
        View view = report.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The report, then the log it shows two seconds later. */
    private void waitForLog() {
        // The maximum heart rate showing means the report's data has arrived.
        TestSession.waitFor(() -> text(R.id.text_heart_max).equals(train.get("maxHr").getAsString()));
        // Moves the clock past the two-second delay so the log request is sent; the final idle
        // then delivers its answer.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSession.waitFor(() -> Backend.lastCall("train?do=getATRecord") != null);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theReportShowsTheSessionsHeartRateAndTime() {
        TestSession.waitFor(() -> text(R.id.text_heart_max).equals(train.get("maxHr").getAsString()));
        assertEquals(train.get("avgHr").getAsString(), text(R.id.text_heart_avg));
        // Formatted with the same helper, so the test does not depend on the time format itself.
        assertEquals(TrainUtil.getSportTime(train.get("sportTime").getAsString()), text(R.id.text_sport_time));
    }

    /** The heart-rate bands behind the report's help icon, for a student of 26 (maximum 195). */
    @Test
    public void theHeartRateBandsAreThoseOfTheMaximumHeartRate() {
        // A copy of the report's Intent with upperHr set, and a new activity is built from it so
        // the extra is in place at creation. The expected bands fit 50, 60 and 70 percent of 195:
        // 97.5 shows as 98, then 117, and 136.5 shows as 137.
        Intent intent = new Intent(report.getIntent()).putExtra("upperHr", String.valueOf(TrainUtil.getMaxHeart("26")));
        PersonalReportActivity reopened = Robolectric.buildActivity(PersonalReportActivity.class, intent).setup().get();
        reopened.findViewById(R.id.ic_report_problem).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("98-117", ((TextView) dialog.findViewById(R.id.text_0_60)).getText().toString());
        assertEquals("117-137", ((TextView) dialog.findViewById(R.id.text_60_70)).getText().toString());
    }

    @Test
    public void sendingTheReportKeepsTheComment() {
        waitForLog();
        RecyclerView log = report.findViewById(R.id.listview);
        TestSession.waitFor(() -> {
            // Measured and laid out on each poll, so the RecyclerView creates its rows and the
            // first log entry can be found.
            log.measure(0, 0);
            log.layout(0, 0, 1080, 1920);
            return Ui.find(log, TextView.class, "1.开合跳") != null;
        });
        ((TextView) report.findViewById(R.id.et_comment)).setText("动作标准，继续保持");
        report.findViewById(R.id.tv_send).performClick();
        TestSession.waitFor(() -> "发送成功！".equals(TestSession.toast()));
        assertEquals("1", train.get("isComment").getAsString());
        assertEquals("动作标准，继续保持", train.get("comment").getAsString());
        // After a successful send the button is hidden.
        assertEquals(View.GONE, report.findViewById(R.id.tv_send).getVisibility());
    }

    @Test
    public void aReportTheServerRefusesIsNotShownAsSent() {
        waitForLog();
        ((TextView) report.findViewById(R.id.et_comment)).setText("   ");
        report.findViewById(R.id.tv_send).performClick();
        // Waits for either toast, so a wrong success shows up as a failed assertion instead of a
        // timeout.
        TestSession.waitFor(() -> "点评内容不能为空".equals(TestSession.toast()) || "发送成功！".equals(TestSession.toast()));
        assertEquals("点评内容不能为空", TestSession.toast());
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_send).getVisibility());
    }

    @Test
    public void aReportIsNotSentWithoutAComment() {
        waitForLog();
        report.findViewById(R.id.tv_send).performClick();
        // The toast is checked without waiting, and no sendReport call was recorded.
        assertEquals("请输入点评！", TestSession.toast());
        assertNull(Backend.lastCall("train?do=sendReport"));
    }
}
