/*
 * Drives the splash activity under Robolectric from the package's launch intent and checks three
 * outcomes. With the permissions in PERMS granted, it reaches the enter button and moves on to the
 * login choice screen. With them denied, it finishes. With a saved login, it logs in again on its
 * own and opens Home. Each test starts the stub backend first, and launch() builds the activity up
 * to its resumed state, then idles the main looper for three seconds so delayed work runs before
 * any assertion.
 */
package cc.coach.bodyplus.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The splash from the launcher intent, its permission gate and the enter button. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * The six runtime permissions granted up front in the success tests; the denial test sizes its
     * result array from this array, so the two always have the same length.
     */
    private static final String[] PERMS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Before
    public void startBackend() {
        TestSession.startBackend();
    }

    private KtSplashActivity launch() {
        // Uses the package's launch intent rather than a bare one, so the activity starts with the
        // same action and categories the launcher would send.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        KtSplashActivity splash = Robolectric.buildActivity(KtSplashActivity.class, launcher).setup().get();
        // Advances the main looper's clock by three seconds so messages the splash posts with a
        // delay run before the caller inspects its views.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void withPermissionsTheAnimationEndsOnTheEnterButton() {
        // Confirms the Robolectric application is the app's own class, so its application-level
        // setup has run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Granting before launch lets the splash go straight on instead of asking for permissions.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        KtSplashActivity splash = launch();

        assertEquals(View.VISIBLE, splash.findViewById(R.id.rl_sp_video).getVisibility());
        splash.findViewById(R.id.bt_in).performClick();
        // Runs what the click posted, so the start of the next activity is recorded before it is
        // read.
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginChoiceActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionsEndTheApp() {
        // No permissions are granted here, so the splash is expected to request them.
        KtSplashActivity splash = launch();

        assertTrue(Shadows.shadowOf(splash).getLastRequestedPermission() != null);
        int[] denied = new int[PERMS.length];
        // One denial for each permission passed in the callback below.
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Calls the result callback directly with every permission denied, as the system would
        // after a refusal.
        splash.onRequestPermissionsResult(0, PERMS, denied);
        assertTrue(splash.isFinishing());
        assertEquals(View.GONE, splash.findViewById(R.id.rl_sp_video).getVisibility());
    }

    /** With a saved login the splash logs in again silently and opens Home. */
    @Test
    public void savedLoginAutoLogsInToHome() {
        // Saves a login before launch so the splash takes the automatic login path rather than
        // waiting on the enter button.
        TestSession.login();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        KtSplashActivity splash = launch();

        // peekNextStartedActivity leaves the recorded start in place, so getNextStartedActivity on
        // the next line can still consume it.
        TestSession.waitFor(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // lastCall looks up the most recent recorded call for that key; reading its key back
        // confirms the automatic login endpoint was reached.
        assertEquals("users?do=autoLogin", Backend.lastCall("users?do=autoLogin").key);
    }
}
