/*
 * Robolectric tests of the core (the Bluetooth sensor) as handled from the resting heart-rate
 * screen: searching and binding, ignoring the search, renaming and unbinding, and a firmware
 * update applied when the core connects. restingScreen opens that screen through the hub, and text
 * reads a TextView's current label. Binding always follows the same order. The test clicks
 * tv_no_core, pauses the resting screen and builds the bind screen from the started intent. It
 * then lets three seconds of looper time pass for the search and picks the first result. Firmware
 * info is kept in DfuNetConfig's static list, which an After method clears so one test's published
 * firmware cannot reach another.
 */
package cc.coach.bodyplus.assess;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.bodyplus.sdk.ble.dfu.DfuNetConfig;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessRestingActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.BindDeviceActivity;
import cc.coach.bodyplus.stubs.backend.AssessRoutes;
import cc.coach.bodyplus.utils.CacheRef;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Searching for and binding a core, the core widget (power, rename, unbind), firmware download and update on connect. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Before
    public void start() {
        AssessSteps.start();
    }

    @After
    public void noFirmwareLeft() {
        // setUpdateInfoList is a static call, so the list lives beyond the test's activities;
        // setting null after each test removes firmware published by the update test.
        DfuNetConfig.setUpdateInfoList(null);
    }

    private static ActivityController<AssessRestingActivity> restingScreen() throws InterruptedException {
        Intent intent = AssessSteps.openFromHub(R.id.ll_heart_resting);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and clickable on return.
        return Robolectric.buildActivity(AssessRestingActivity.class, intent).setup();
    }

    private static String text(ActivityController<?> screen, int id) {
        // The cast fails with ClassCastException if the id belongs to a view that is not a
        // TextView.
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    @Test
    public void searchedCoreIsBoundAndShownWithItsPower() throws Exception {
        ActivityController<AssessRestingActivity> screen = restingScreen();
        screen.get().findViewById(R.id.tv_no_core).performClick();
        Intent started = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        if (started == null) { // Bluetooth was off: the widget turned it on
            // A second click, now that Bluetooth is on, is expected to start the bind screen.
            screen.get().findViewById(R.id.tv_no_core).performClick();
            started = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        }
        // Pausing the resting screen mirrors it being covered by the bind screen before that
        // screen is built.
        screen.pause();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, started).setup().get();
        // Three seconds of main looper time let the scan deliver its results; the list must then
        // hold 3 cores, with Core-0001 at position 0.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ListView found = bind.findViewById(R.id.search_result_list);
        assertEquals(3, found.getAdapter().getCount());
        View strongest = found.getAdapter().getView(0, null, found);
        assertEquals("Core-0001", ((TextView) strongest.findViewById(R.id.tv_device_name)).getText().toString());
        // Clicking the first row binds that core; two more seconds let the bind finish, close the
        // screen and show the success toast.
        found.performItemClick(strongest, 0, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(bind.isFinishing());
        assertEquals("绑定成功", TestSession.toast());
        // AssessSteps.comeBack receives the resting screen, the bind intent and the finished bind
        // screen, so the checks below read the resting screen after the return.
        AssessSteps.comeBack(screen, started, bind);

        assertEquals("芯片：Core-0001", text(screen, R.id.tv_core_name));
        assertEquals("SN：SC10000001", text(screen, R.id.tv_sn));
        // Name, serial number and battery level all come from the bound core, each behind its own
        // label prefix.
        assertEquals("电量：86%", text(screen, R.id.tv_power));
    }

    @Test
    public void ignoringTheSearchBindsNothing() throws Exception {
        ActivityController<AssessRestingActivity> screen = restingScreen();
        // Unlike the binding test, a student is picked first; the search is still opened through
        // the same double-click fallback.
        AssessSteps.pickStudent(screen);
        screen.get().findViewById(R.id.tv_no_core).performClick();
        Intent started = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        if (started == null) {
            screen.get().findViewById(R.id.tv_no_core).performClick();
            started = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        }
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, started).setup().get();
        // bond_ignore closes the bind screen without choosing any device, so the selected device
        // in CacheRef must stay null.
        bind.findViewById(R.id.bond_ignore).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(bind.isFinishing());
        assertNull(CacheRef.getInstance().getSelectDeviceInfo());
    }

    @Test
    public void coreIsRenamedAndUnbound() throws Exception {
        ActivityController<AssessRestingActivity> screen = restingScreen();
        // pickCore leaves a bound core on the screen, which the rename dialog and the change
        // button below rely on.
        AssessSteps.pickCore(screen);

        screen.get().findViewById(R.id.tv_core_rename).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rename dialog opens pre-filled with the current name.
        assertEquals("Core-0001", ((EditText) dialog.findViewById(R.id.dlg_edit)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dlg_edit)).setText("   ");
        dialog.findViewById(R.id.dlg_confirm).performClick();
        assertEquals("请输入正确名称", TestSession.toast());

        // The dialog is opened again because the rejected attempt is followed by a fresh one with
        // a real name.
        screen.get().findViewById(R.id.tv_core_rename).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_edit)).setText("小林的芯");
        dialog.findViewById(R.id.dlg_confirm).performClick();
        // Renaming completes asynchronously; idling the looper lets the toast and the new name
        // label appear.
        ShadowLooper.idleMainLooper();
        assertEquals("设备名称已修改！", TestSession.toast());
        assertEquals("芯片：小林的芯", text(screen, R.id.tv_core_name));

        // tv_change_core unbinds: the no-core prompt returns, the core info block hides and
        // CacheRef loses the selected device.
        screen.get().findViewById(R.id.tv_change_core).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.tv_no_core).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.ll_core_info).getVisibility());
        assertNull(CacheRef.getInstance().getSelectDeviceInfo());
    }

    @Test
    public void newFirmwareIsDownloadedAtHomeAndInstalledOnConnect() throws Exception {
        // Publishes firmware with a current version, a newer version, a release note and a small
        // payload, so the backend stub offers 1.0.1 as newer than 1.0.
        AssessRoutes.publishFirmware("1.0", "1.0.1", "心率更稳定", new byte[]{'P', 'K', 3, 4});
        // The app's start: the splash hands the DFU listener to the core SDK, Home fetches the newest firmware.
        AssessSteps.home();
        // Home fetches the firmware list asynchronously, so the test polls until DfuNetConfig
        // holds at least one entry.
        TestSession.waitFor(() -> !DfuNetConfig.getUpdateInfoList().isEmpty());
        assertEquals("1.0.1", DfuNetConfig.getUpdateInfoList().get(0).swVn);

        ActivityController<AssessRestingActivity> screen = restingScreen();
        screen.get().findViewById(R.id.tv_no_core).performClick();
        Intent started = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        if (started == null) {
            screen.get().findViewById(R.id.tv_no_core).performClick();
            started = Shadows.shadowOf(screen.get()).getNextStartedActivity();
        }
        screen.pause();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ListView found = bind.findViewById(R.id.search_result_list);
        // Picking the first found core starts the connection that compares its firmware with the
        // fetched list.
        found.performItemClick(found, 0, 0);
        // Connecting finds the old firmware: the update runs with its progress dialog, the core restarts and reconnects.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // After 1.5 s the newest dialog must be the update dialog, recognised by its dlg_percent
        // view, and still showing.
        TextView percent = ShadowDialog.getLatestDialog().findViewById(R.id.dlg_percent);
        // The null check comes first, so a dialog without a percent view fails the assertion
        // instead of throwing.
        assertTrue(percent != null && ShadowDialog.getLatestDialog().isShowing());
        // Five more seconds let the update, the restart and the reconnect finish; the bound device
        // must then report the new version.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(bind.isFinishing());
        assertEquals("1.0.1", CacheRef.getInstance().getSelectDeviceInfo().swVn);
    }
}
