package cc.coach.bodyplus.subject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainAutoSportActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.mvp.view.video.videorecord.TCPictureRecordActivity;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A free session (no plan) with a student who has no booking today. */
@RunWith(RobolectricTestRunner.class)
public class FreeSessionTest {

    private ActivityController<PersonalTrainAutoSportActivity> controller;
    private PersonalTrainAutoSportActivity session;

    @Before
    public void setUp() {
        TestSession.startBackend();
        controller = start();
        session = controller.get();
    }

    /** The demo coach, logged in, starts a free session with 李明 from the class tab's start button. */
    static ActivityController<PersonalTrainAutoSportActivity> start() {
        TestSession.login();
        BPStudentModelBean student = new BPStudentModelBean();
        student.setStudentId("2001");
        student.setNickname("李明");
        student.setAge("30");
        if (BPStudentModelDbDao.Companion.queryBPStudentModel("2001") == null) {
            BPStudentModelDbDao.Companion.insertBPStudentModel(student);
        }
        Ui.afterSplash();

        // The class tab's start button opens the start-class screen without a booking; the coach picks the student.
        ActivityController<SubjectCourseActivity> host = Robolectric.buildActivity(SubjectCourseActivity.class).setup();
        Ui.pause();
        host.get().findViewById(R.id.view_choose1).performClick();
        Intent pick = Shadows.shadowOf(host.get()).getNextStartedActivity();
        host.pause();
        StudentListActivity list = Robolectric.buildActivity(StudentListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.single_student_recycler_view);
        Ui.pause();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // 李明's own row, the last (a row of a booking of his today would start the booked session)
        rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView.performClick();
        Shadows.shadowOf(host.get()).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
        host.resume();
        Ui.pause();
        host.get().findViewById(R.id.tv_start_course).performClick();
        Intent next = Shadows.shadowOf(host.get()).getNextStartedActivity();
        return Robolectric.buildActivity(PersonalTrainAutoSportActivity.class, next).setup();
    }

    /** After two seconds, the record "深蹲 20kg×10", then "结束" and its confirmation; the report it opens. */
    static Intent finish(PersonalTrainAutoSportActivity session) throws InterruptedException {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Thread.sleep(2100);
        ((TextView) session.findViewById(R.id.et_record)).setText("深蹲 20kg×10");
        session.findViewById(R.id.text_add_record).performClick();
        Ui.pause();
        session.findViewById(R.id.text_over).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(() -> Shadows.shadowOf(session).peekNextStartedActivity() != null);
        return Shadows.shadowOf(session).getNextStartedActivity();
    }

    /** A free session with 李明 run to its end; its training once uploaded. */
    public static JsonObject runFreeSession() throws InterruptedException {
        ActivityController<PersonalTrainAutoSportActivity> run = start();
        String trainId = finish(run.get()).getStringExtra("trainId");
        run.pause().stop().destroy();
        return SessionTest.train(trainId);
    }

    /** The screen goes away, and its timer with it (the timer thread outlives the test). */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aFreeSessionWithItsRecordsIsUploadedAndOpensItsReport() throws Exception {
        // A photo taken in the session (the camera app answers with a small picture)
        Ui.pause();
        session.findViewById(R.id.text_add_image).performClick();
        Intent cameraScreen = Shadows.shadowOf(session).getNextStartedActivity();
        TCPictureRecordActivity picture = Robolectric.buildActivity(TCPictureRecordActivity.class, cameraScreen).setup().get();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(picture).getNextStartedActivityForResult();
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(picture).receiveResult(camera.intent, Activity.RESULT_OK, shot);
        Shadows.shadowOf(picture).getNextStartedActivity(); // the camera app's, taken above
        Intent report = finish(session);
        assertNotNull(Ui.find(session.findViewById(R.id.ll_records), TextView.class, "第1组  深蹲 20kg×10"));
        assertEquals(PersonalReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("7", report.getStringExtra("trainType"));

        JsonObject train = SessionTest.train(report.getStringExtra("trainId"));
        assertEquals("7", train.get("trainType").getAsString());
        assertEquals("2001", train.get("studentId").getAsString());
        assertEquals("深蹲 20kg×10", train.getAsJsonArray("records").get(0).getAsJsonObject().get("record").getAsString());
        assertEquals(report.getStringExtra("sportTime"), train.get("sportTime").getAsString());
        assertEquals(1, train.getAsJsonArray("photos").size());

        // The photo deleted from the log is gone from the training, its record stays
        PersonalReportActivity screen = Robolectric.buildActivity(PersonalReportActivity.class, report).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        TestSession.waitFor(() -> {
            ShadowLooper.idleMainLooper();
            return screen.findViewById(R.id.image_1).getVisibility() == View.VISIBLE;
        });
        screen.findViewById(R.id.image_1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(() -> train.getAsJsonArray("photos").size() == 0);
        assertEquals("深蹲 20kg×10", train.getAsJsonArray("records").get(0).getAsJsonObject().get("record").getAsString());
    }

    @Test
    public void anEmptyRecordIsNotAdded() {
        Ui.pause();
        session.findViewById(R.id.text_add_record).performClick();
        assertEquals("请输入训练记录", TestSession.toast());
        assertEquals(0, ((android.view.ViewGroup) session.findViewById(R.id.ll_records)).getChildCount());
    }
}
