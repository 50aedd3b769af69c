package cc.coach.bodyplus.subject;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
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

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** S8: a booked session run with a heart-rate core, ended and uploaded. */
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
        return Backend.store().table("plans").stream()
                .filter(row -> row.get("trainId").equals(booking.get("trainId"))).findFirst().get();
    }

    /** A session of a booking of 李明's today run to its end; its training once uploaded. */
    public static JsonObject runSession() throws InterruptedException {
        JsonObject booking = bookToday();
        PersonalTrainSportActivity session = startSession(booking);
        runUntilHeartShown(session);
        finish(session);
        JsonObject train = train(booking);
        TestSession.waitFor(() -> "1".equals(train.get("status").getAsString()));
        return train;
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
