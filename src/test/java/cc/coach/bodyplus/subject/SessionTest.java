package cc.coach.bodyplus.subject;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.BindDeviceActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;
import cc.coach.bodyplus.utils.subject.TrainUtil;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** A booked session run with a heart-rate core, ended and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private JsonObject booking;

    @Before
    public void setUp() {
        TestSession.startBackend();
        booking = bookToday();
    }

    /** The demo coach, logged in, with a booking of 李明's at 10:00 today (and 李明 in the student list). */
    static JsonObject bookToday() {
        return bookToday("3001");
    }

    /** As bookToday, of the given template. */
    public static JsonObject bookToday(String templateId) {
        String coachId = TestSession.login().user.userId;
        String today = new DateTime().toString("yyyy-MM-dd");
        JsonObject booking = ClassesRoutes.book(coachId, "2001", templateId, today + " 10:00", today + " 11:00");
        BPStudentModelBean student = new BPStudentModelBean();
        student.setStudentId("2001");
        student.setNickname("李明");
        student.setAge("30");
        BPStudentModelDbDao.Companion.insertBPStudentModel(student);
        Ui.afterSplash();
        return booking;
    }

    /** From the booking's start-class screen: binds a core through BindDeviceActivity, then "开始上课". */
    public static PersonalTrainSportActivity startSession(JsonObject booking) {
        return sessionScreen(booking).get();
    }

    /** As startSession, the screen's controller. */
    static ActivityController<PersonalTrainSportActivity> sessionScreen(JsonObject booking) {
        ActivityController<SubjectCourseActivity> host = Ui.startClass(booking, 0).setup();
        BluetoothAdapter.getDefaultAdapter().enable();
        Ui.pause();
        host.get().findViewById(R.id.view_core_choose1).performClick();
        Intent bindIntent = Shadows.shadowOf(host.get()).getNextStartedActivity();
        host.pause();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, bindIntent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ((ListView) bind.findViewById(R.id.search_result_list)).performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        host.resume();
        Ui.pause();
        host.get().findViewById(R.id.tv_start_course).performClick();
        TestSession.waitFor(() -> Shadows.shadowOf(host.get()).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(host.get()).getNextStartedActivity();
        return Robolectric.buildActivity(PersonalTrainSportActivity.class, next).setup();
    }

    /** Lets the session run (the core streams once a second) until the heart rate shows; returns it. */
    static String runUntilHeartShown(PersonalTrainSportActivity session) throws InterruptedException {
        TextView heart = session.findViewById(R.id.text_collapse_heart);
        for (int i = 0; i < 50 && !heart.getText().toString().matches("\\d+"); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200);
        }
        return heart.getText().toString();
    }

    /** The training of the booking, as the backend replacement keeps it. */
    static JsonObject train(JsonObject booking) {
        return train(booking.get("trainId").getAsString());
    }

    /** A training as the backend replacement keeps it. */
    static JsonObject train(String trainId) {
        return Backend.store().table("plans").stream()
                .filter(row -> row.get("trainId").getAsString().equals(trainId)).findFirst().get();
    }

    private static String text(PersonalReportActivity report, int id) {
        View view = report.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The highest heart rate of each of 李明's sessions by name: the seeded ones' recordings and the sessions given. */
    public static Map<String, String> heartMax(JsonObject... run) {
        Map<String, String> max = new HashMap<>(Map.of("上肢力量", "162", "核心稳定", "140", "燃脂团课", "172"));
        for (JsonObject train : run) {
            max.put(train.get("templateName").getAsString(), train.get("maxHr").getAsString());
        }
        return max;
    }

    /**
     * Opens the report a list's row started, as the user sees it: the training's own time and the
     * highest heart rate read from its recording (heartMax), with no "数据异常".
     */
    public static PersonalReportActivity openReport(Intent intent, String heartMax) {
        JsonObject train = train(intent.getStringExtra("trainId"));
        PersonalReportActivity report = Robolectric.buildActivity(PersonalReportActivity.class, intent).setup().get();
        TestSession.waitFor(() -> TrainUtil.getSportTime(train.get("sportTime").getAsString()).equals(text(report, R.id.text_sport_time))
                && heartMax.equals(text(report, R.id.text_heart_max)));
        assertNotEquals("数据异常", TestSession.toast());
        assertEquals("授课教练：示范教练", text(report, R.id.text_coach));
        return report;
    }

    /** A session of a booking of 李明's today run to its end; its training once uploaded. */
    public static JsonObject runSession() throws InterruptedException {
        JsonObject booking = bookToday();
        PersonalTrainSportActivity session = startSession(booking);
        runUntilHeartShown(session);
        finish(session);
        // uploaded, it opens its report (taken here, so that no later wait for a screen finds it)
        TestSession.waitFor(() -> Shadows.shadowOf(session).getNextStartedActivity() != null);
        return train(booking);
    }

    /** "结束" and its confirmation. */
    static void finish(PersonalTrainSportActivity session) {
        session.findViewById(R.id.text_over).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
    }

    @Test
    public void aSessionWithLiveHeartRateIsUploadedAndOpensItsReport() throws Exception {
        PersonalTrainSportActivity session = startSession(booking);
        String heart = runUntilHeartShown(session);
        assertTrue(heart, Integer.parseInt(heart) >= 60);

        finish(session);
        TestSession.waitFor(() -> Shadows.shadowOf(session).peekNextStartedActivity() != null);
        Intent report = Shadows.shadowOf(session).getNextStartedActivity();
        assertEquals(PersonalReportActivity.class.getName(), report.getComponent().getClassName());

        JsonObject train = train(booking);
        assertEquals("1", train.get("status").getAsString());
        assertEquals(report.getStringExtra("sportTime"), train.get("sportTime").getAsString());
        assertTrue(Integer.parseInt(train.get("maxHr").getAsString()) >= 60);
        assertTrue(train.get("trainDB").getAsString().endsWith(".zip"));
        assertEquals("1", booking.get("state").getAsString());
    }

    @Test
    public void aSessionWhoseBookingWasCancelledIsNotSaved() throws Exception {
        PersonalTrainSportActivity session = startSession(booking);
        runUntilHeartShown(session);
        Backend.store().table("plans").clear();

        finish(session);
        TestSession.waitFor(session::isFinishing);
        assertEquals("数据提交失败，请等待后台自动上传！该课程不存在", TestSession.toast());
        assertEquals(null, Shadows.shadowOf(session).getNextStartedActivity());
    }
}
