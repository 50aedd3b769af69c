/*
 * Robolectric tests of the two body-function assessments reached from the assessment hub:
 * foundation data entry and posture photos. Each test asks AssessSteps.openFromHub for the intent
 * a hub entry starts and builds that activity from it. Most tests then pick a student and drive
 * the screen's views. They check the resulting toast, the last row the Backend stub stored under a
 * table name, and what the student's body-function screen shows. Asynchronous work is flushed by
 * idling the main looper or by polling with TestSession.waitFor.
 */
package cc.coach.bodyplus.assess;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFoundationActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessPostureActivity;
import cc.coach.bodyplus.mvp.view.video.videorecord.TCPictureRecordActivity;
import cc.coach.bodyplus.student.StudentListTest;
import cc.coach.bodyplus.stubs.backend.Backend;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;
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
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The body-function hub, foundation data, posture photos (with the camera screen). */
@RunWith(RobolectricTestRunner.class)
public class BodyFunctionTest {

    @Before
    public void start() {
        // Runs before each test, so every test opens its screens from the starting state
        // AssessSteps builds rather than from whatever an earlier test left.
        AssessSteps.start();
    }

    @Test
    public void foundationValuesArePickedAndUploaded() throws Exception {
        // The intent's target class is checked before the activity is built from it, so a wrong
        // hub link fails here instead of as a confusing failure further on.
        Intent intent = AssessSteps.openFromHub(R.id.ll_body_foundation);
        assertEquals(AssessFoundationActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AssessFoundationActivity> screen = Robolectric.buildActivity(AssessFoundationActivity.class, intent).setup();
        AssessSteps.pickStudent(screen);

        ListView rows = screen.get().findViewById(R.id.lv_foundation);
        // The loop below depends on this count of 11, because it branches on row index 3 as the
        // one row that is typed in.
        assertEquals(11, rows.getAdapter().getCount());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Position and id are both passed as i; the click opens either the input dialog or the
            // wheel for that row.
            rows.performItemClick(rows, i, i);
            ShadowLooper.idleMainLooper();
            if (i == 3) { // 基础代谢 is typed in
                Dialog dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.dlg_edit)).setText("1650");
                dialog.findViewById(R.id.dlg_confirm).performClick();
            } else { // the others are picked on a wheel that opens on the usual value
                AssessSteps.onTop("确定").performClick();
                // Advances the main looper clock by 400 ms, so work the wheel posts with a delay
                // runs before the next row is clicked.
                ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            }
        }
        screen.get().findViewById(R.id.btn_start).performClick();
        // Saving is asynchronous; waiting until the activity finishes guarantees the upload round
        // trip is over before the toast and stored row are read.
        TestSession.waitFor(screen.get()::isFinishing);
        assertEquals("身体基础数据测试完成！", TestSession.toast());

        JsonObject row = AssessSteps.lastRow("assessPhysical");
        assertEquals(AssessSteps.STUDENT_ID, row.get("studentId").getAsString());
        // Height, weight and hip circumference only had their wheel confirmed, so 170, 60.0 and 95
        // are the wheel's opening values, while 1650 is the value typed at row 3.
        assertEquals("170", row.get("height").getAsString());
        assertEquals("60.0", row.get("weight").getAsString());
        assertEquals("1650", row.get("metabolism").getAsString());
        assertEquals("95", row.get("hipCircumference").getAsString());

        // The student's body-function screen shows the new values.
        RecyclerView shown = AssessSteps.bodyFunction().findViewById(R.id.recycle_view_body_base);
        // The first row of the body-function list shows the stored height with its unit appended,
        // so "170" becomes "170 cm".
        assertEquals("170 cm", ((TextView) StudentListTest.row(shown, 0).findViewById(R.id.tv_value)).getText().toString());
    }

    @Test
    public void foundationNeedsEveryValue() throws Exception {
        // No row is filled in before pressing start, which exercises the screen's check that every
        // value is present.
        Intent intent = AssessSteps.openFromHub(R.id.ll_body_foundation);
        ActivityController<AssessFoundationActivity> screen = Robolectric.buildActivity(AssessFoundationActivity.class, intent).setup();
        AssessSteps.pickStudent(screen);
        screen.get().findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("需要填写所有项的数据!", TestSession.toast());
        // A null last call proves the rejected form never reached the save endpoint.
        assertNull(Backend.lastCall("physicalTest?do=savePhysical"));
    }

    @Test
    public void posturePhotosAreTakenAndUploaded() throws Exception {
        // The posture entry of the hub must lead to the posture activity, checked the same way as
        // the foundation entry.
        Intent intent = AssessSteps.openFromHub(R.id.ll_body_posture);
        assertEquals(AssessPostureActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AssessPostureActivity> screen = Robolectric.buildActivity(AssessPostureActivity.class, intent).setup();
        AssessSteps.pickStudent(screen);

        Thread.sleep(400); // the screen ignores taps closer than 350 ms
        // btn_start2 is the button that leads to the camera screen; the next started activity is
        // the picture screen, not a result request.
        screen.get().findViewById(R.id.btn_start2).performClick();
        Intent cameraScreen = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(TCPictureRecordActivity.class.getName(), cameraScreen.getComponent().getClassName());
        // Setting up the picture screen makes it launch a camera request for a result, which the
        // shadow records and the test answers below.
        TCPictureRecordActivity picture = Robolectric.buildActivity(TCPictureRecordActivity.class, cameraScreen).setup().get();
        // The camera app answers with a small picture.
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(picture).getNextStartedActivityForResult();
        // A 48 by 64 ARGB bitmap under the "data" extra matches how an image-capture result
        // carries its thumbnail.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(picture).receiveResult(camera.intent, Activity.RESULT_OK, shot);

        // The upload runs asynchronously after the camera result, so the test polls for the
        // success toast before reading the stored row.
        TestSession.waitFor(() -> "上传成功！".equals(TestSession.toast()));
        JsonObject row = AssessSteps.lastRow("assessPosture");
        assertEquals(AssessSteps.STUDENT_ID, row.get("studentId").getAsString());
        assertEquals("2", row.get("type").getAsString());
        // Only the suffix of the stored image name is checked, since the rest of the name is not
        // fixed by the test.
        assertTrue(row.get("img").getAsString().endsWith(".jpg"));

        // The student's body-function screen shows today's side photo.
        TextView side = AssessSteps.bodyFunction().findViewById(R.id.tv_posture_side_one);
        // The side-photo label holds the upload date, formatted yyyy-MM-dd as Joda's DateTime
        // renders it for now.
        assertEquals(new DateTime().toString("yyyy-MM-dd"), side.getText().toString());
    }

    @Test
    public void postureNeedsAStudent() throws Exception {
        Intent intent = AssessSteps.openFromHub(R.id.ll_body_posture);
        AssessPostureActivity screen = Robolectric.buildActivity(AssessPostureActivity.class, intent).setup().get();
        // The same wait as in the photo test, so the tap below is not swallowed by the screen's
        // tap spacing.
        Thread.sleep(400);
        // No student was picked, so pressing btn_start must be refused with a toast instead of
        // proceeding.
        screen.findViewById(R.id.btn_start).performClick();
        assertEquals("请选择测试学员！", TestSession.toast());
    }
}
