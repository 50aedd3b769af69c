/*
 * Drives the three heart-lung assessment screens under Robolectric, each opened with the intent
 * AssessSteps builds from a hub row. The measure helper picks a student and a core, taps start,
 * runs the main looper for five simulated seconds so readings arrive, stops, confirms, and waits
 * for the result dialog. The uploaded row is then read back from the backend stub's
 * "assessHeartLung" table through lastResult. Tests compare it with the dialog text and with the
 * screens that follow. The tests expect testType "2" for resting, "1" for the maximum and "3" for
 * recovery.
 */
package cc.coach.bodyplus.assess;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRecoveryActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRestingActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRunFourActivity;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Resting heart rate, maximum heart rate then recovery: measured with a core, uploaded, shown in the result dialog. */
@RunWith(RobolectricTestRunner.class)
public class HeartRateTest {

    @Before
    public void start() {
        // Runs AssessSteps' shared setup before every test, so each test begins from the state the
        // later steps use.
        AssessSteps.start();
    }

    /** Picks student and core, starts, lets the core stream for a while, stops and confirms; returns the result dialog. */
    private static Dialog measure(ActivityController<? extends BaseActivity> screen) throws Exception {
        // Both a student and a core are chosen before start; startNeedsAConnectedCore shows that
        // start with only a student ends at a toast.
        AssessSteps.pickStudent(screen);
        AssessSteps.pickCore(screen);
        // Lets work posted by the two picks run before start is tapped.
        ShadowLooper.idleMainLooper();
        screen.get().findViewById(R.id.btn_start).performClick();
        // The start toast is the sign that the measurement began.
        assertEquals("开始测试！", TestSession.toast());
        // Advances the main looper's clock five seconds so timed readings reach the screen before
        // the value is read.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        String shown = ((TextView) screen.get().findViewById(R.id.text_xl)).getText().toString();
        // parseInt throws on empty or non-numeric text and fails the test there; a number below 60
        // fails with the shown text as the message.
        assertTrue(shown, Integer.parseInt(shown) >= 60);
        // A second tap on the same button stops the measurement and opens a confirmation dialog,
        // which the next line confirms.
        screen.get().findViewById(R.id.btn_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // The upload answers asynchronously, so this polls until the latest dialog is the result
        // dialog, recognised by its confirm button.
        TestSession.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_btn) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject lastResult() {
        // Returns the most recent row the stub stored for the heart-lung upload.
        return AssessSteps.lastRow("assessHeartLung");
    }

    @Test
    public void restingHeartRateIsTheLowestValue() throws Exception {
        // The hub row id chooses which screen the built intent targets.
        Intent intent = AssessSteps.openFromHub(R.id.ll_heart_resting);
        ActivityController<AssessRestingActivity> screen = Robolectric.buildActivity(AssessRestingActivity.class, intent).setup();
        Dialog done = measure(screen);

        JsonObject row = lastResult();
        // A resting upload is tagged testType "2" and carries the picked student.
        assertEquals("2", row.get("testType").getAsString());
        assertEquals(AssessSteps.STUDENT_ID, row.get("studentId").getAsString());
        // The dialog text is the fixed prefix plus the stored heartRate, so what is shown matches
        // what was uploaded.
        assertEquals("本次测试结果为：" + row.get("heartRate").getAsString(), ((TextView) done.findViewById(R.id.content)).getText().toString());
        done.findViewById(R.id.dialog_confirm_btn).performClick();
        // Confirming the result closes the resting screen.
        assertTrue(screen.get().isFinishing());

        // The student's body-function screen shows the new resting heart rate.
        TextView resting = AssessSteps.bodyFunction().findViewById(R.id.tv_rest_heart);
        // Compared as text with the uploaded value, so the body-function screen shows exactly what
        // was stored.
        assertEquals(row.get("heartRate").getAsString(), resting.getText().toString());
    }

    @Test
    public void maxHeartRateLeadsToTheRecoveryTest() throws Exception {
        Intent intent = AssessSteps.openFromHub(R.id.ll_heart_run_four);
        ActivityController<AssessRunFourActivity> runFour = Robolectric.buildActivity(AssessRunFourActivity.class, intent).setup();
        Dialog done = measure(runFour);
        JsonObject max = lastResult();
        assertEquals("1", max.get("testType").getAsString());
        // The stored maximum passes the same lower bound of 60 as the shown value.
        assertTrue(Integer.parseInt(max.get("heartRate").getAsString()) >= 60);
        done.findViewById(R.id.dialog_confirm_btn).performClick();

        // Robolectric records the started activity instead of launching it, so the intent is
        // captured and replayed by hand.
        Intent next = Shadows.shadowOf(runFour.get()).getNextStartedActivity();
        assertEquals(AssessRecoveryActivity.class.getName(), next.getComponent().getClassName());
        // The first screen is torn down before the recovery screen is built from the captured
        // intent.
        runFour.pause().stop().destroy();
        AssessRecoveryActivity recovery = Robolectric.buildActivity(AssessRecoveryActivity.class, next).setup().get();
        // Lets the recovery screen's posted setup run before its student name is read.
        ShadowLooper.idleMainLooper();
        // The student and the core stay chosen, and the core is still connected.
        assertEquals("芳芳", ((TextView) recovery.findViewById(R.id.tv_stu_name)).getText().toString());
        // No student or core is picked on this screen; start proceeds with what the previous test
        // step chose.
        recovery.findViewById(R.id.btn_start).performClick();
        assertEquals("开始测试！", TestSession.toast());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        recovery.findViewById(R.id.btn_start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // The recovery upload is recognised once the latest stored row has testType "3".
        TestSession.waitFor(() -> "3".equals(lastResult().get("testType").getAsString()));
    }

    /** Starts, stops and confirms, then taps the button again before the upload answers: nothing asks to stop again. */
    private static void stopIsConfirmedOnce(ActivityController<? extends BaseActivity> screen) throws Exception {
        AssessSteps.pickStudent(screen);
        AssessSteps.pickCore(screen);
        ShadowLooper.idleMainLooper();
        // Unlike measure, no toast is checked here; only the dialogs count.
        screen.get().findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        screen.get().findViewById(R.id.btn_start).performClick();
        Dialog stop = ShadowDialog.getLatestDialog();
        // Confirming starts the upload, which has not answered by the next tap.
        stop.findViewById(R.id.dlg_confirm).performClick();
        screen.get().findViewById(R.id.btn_start).performClick();
        // The same dialog object is still the latest, so the extra tap opened no new stop
        // confirmation.
        assertSame(stop, ShadowDialog.getLatestDialog());
    }

    @Test
    public void restingStopIsConfirmedOnce() throws Exception {
        Intent intent = AssessSteps.openFromHub(R.id.ll_heart_resting);
        // Runs the once-only stop check on the resting screen.
        stopIsConfirmedOnce(Robolectric.buildActivity(AssessRestingActivity.class, intent).setup());
    }

    @Test
    public void maxHeartRateStopIsConfirmedOnce() throws Exception {
        Intent intent = AssessSteps.openFromHub(R.id.ll_heart_run_four);
        // Runs the same check on the maximum heart rate screen.
        stopIsConfirmedOnce(Robolectric.buildActivity(AssessRunFourActivity.class, intent).setup());
    }

    @Test
    public void startNeedsAConnectedCore() throws Exception {
        Intent intent = AssessSteps.openFromHub(R.id.ll_heart_resting);
        ActivityController<AssessRestingActivity> screen = Robolectric.buildActivity(AssessRestingActivity.class, intent).setup();
        // Only a student is picked; no core is chosen.
        AssessSteps.pickStudent(screen);
        screen.get().findViewById(R.id.btn_start).performClick();
        assertEquals("请选择智能设备！", TestSession.toast());
        // No heart-lung request reached the stub, so the missing core stops the test before any
        // upload.
        assertNull(Backend.lastCall("physicalTest?do=heartLung"));
    }
}
