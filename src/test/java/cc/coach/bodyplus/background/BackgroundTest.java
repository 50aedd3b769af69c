/*
 * Covers app behaviour outside a single screen: push broadcasts sent to the app's own package, the
 * file provider's URI for a download, renewal of an expired access token, the file-checking
 * service started at launch, and a screen rebuilt without the splash. Before each test the backend
 * stub starts and the splash is marked as run. Tests seed the stub's tables, such as
 * home.assignNotices, then watch Home's badge or the intents the app starts. Robolectric records
 * started activities and services instead of launching them, so the tests read them back from the
 * shadows.
 */
package cc.coach.bodyplus.background;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.login.Screens;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.subject.service.CheckFileService;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.AppUtils;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Push, the Bugly file provider, token renewal, the check-file service, restart after process death. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    @Before
    public void start() {
        TestSession.startBackend();
        // Marks the splash as run so screens built directly open normally; the last test puts the
        // app in the force-killed status instead.
        Screens.splashHasRun();
    }

    /** A "booking" notification (type 0) makes Home fetch its counts again, and the class badge appears. */
    @Test
    public void pushNotificationRefreshesTheHomeBadge() {
        UserBean coach = TestSession.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets Home's delayed startup work run for one simulated second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waits for the first count request so the badge is read after that fetch has been made.
        TestSession.waitFor(() -> Backend.lastCall("course?do=waitForAssignCourseNum") != null);
        // With no notice seeded yet, the class badge is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.tab_menu_subject_num).getVisibility());
        JsonObject notice = new JsonObject();
        notice.addProperty("coachId", coach.user.userId);
        notice.addProperty("courseId", "7");
        // Seeds a notice for this coach so the next count fetch has something to report.
        Backend.store().table("home.assignNotices").add(notice);

        // Shaped like the push library's broadcast: its action, this package, the category and an
        // extras JSON with type 0.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addCategory("cc.coach.bodyplus")
                .putExtra("cn.jpush.android.EXTRA", "{\"extras\":{\"type\":0}}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);

        // The badge turning visible shows the broadcast made Home fetch its counts again.
        TestSession.waitFor(() -> home.findViewById(R.id.tab_menu_subject_num).getVisibility() == View.VISIBLE);
    }

    /** A notification tapped while another app is in front reopens the app through the splash. */
    @Test
    public void tappedNotificationReopensTheAppFromTheBackground() {
        // Lists this process as cached, so the app sees itself as running in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.pid = android.os.Process.myPid();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Shadows.shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));

        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .addCategory("cc.coach.bodyplus")
                .putExtra("cn.jpush.android.EXTRA", "{\"extras\":{\"type\":0}}");
        RuntimeEnvironment.getApplication().sendBroadcast(tap);
        // Lets the receiver's posted work run before the started activity is read.
        ShadowLooper.idleMainLooper();

        // The receiver starts the activity through the application, so it is read from the
        // application's shadow.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KtSplashActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Bugly's upgrade download is shared through the app's provider. */
    @Test
    public void buglyProviderSharesADownload() {
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/coach.apk");
        // FileProvider maps the path without checking that the file exists, so no download is
        // needed.
        Uri uri = FileProvider.getUriForFile(App.getContext(), "cc.coach.bodyplus.fileProvider", apk);
        // The URI must be exactly the authority, the path name "beta_external_path" and the file
        // name.
        assertEquals("content://cc.coach.bodyplus.fileProvider/beta_external_path/coach.apk", uri.toString());
    }

    /** An expired login token is renewed once, and Home's request then goes through. */
    @Test
    public void expiredTokenIsRenewed() {
        UserBean coach = TestSession.login();
        // Kept so the renewal can be shown by a changed token.
        String before = UserPrefHelperUtils.Companion.getInstance().getAccessToken();
        JsonObject notice = new JsonObject();
        notice.addProperty("coachId", coach.user.userId);
        notice.addProperty("courseId", "8");
        Backend.store().table("home.assignNotices").add(notice);
        // Expires the tokens in the stub, so Home's first authorised request has to be renewed.
        Backend.expireTokens();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The badge appearing shows Home's count request went through after renewal.
        TestSession.waitFor(() -> home.findViewById(R.id.tab_menu_subject_num).getVisibility() == View.VISIBLE);
        assertNotNull(Backend.lastCall("system?do=refToken"));
        assertNotEquals(before, UserPrefHelperUtils.Companion.getInstance().getAccessToken());
    }

    /** The app's start starts the service once; it makes the training folders a session writes to, then stops. */
    @Test
    public void checkFileServiceMakesTheTrainingFolders() {
        File zips = new File(SubjectConfig.Companion.getSUBJECT_DATA_SAVE_PATH());
        // File.delete removes only a file or an empty directory and returns false otherwise; that
        // result is ignored.
        zips.delete();
        // The app's own start under Robolectric already asked for the service; that request was
        // recorded and is read here.
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckFileService.class.getName(), started.getComponent().getClassName());
        // A second read returns null, so the service was asked for once.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // startCommand(0, 1) delivers the recorded intent with flags 0 and start id 1.
        ServiceController<CheckFileService> service = Robolectric.buildService(CheckFileService.class, started).create().startCommand(0, 1);

        // The service stopping itself marks the end of its work, after which the folders are
        // checked.
        TestSession.waitFor(() -> Shadows.shadowOf(service.get()).isStoppedBySelf());
        assertTrue(zips.isDirectory());
        assertTrue(new File(SubjectConfig.Companion.getTRAIN_ERROR_PATH()).isDirectory());
    }

    /** A screen rebuilt in a fresh process (the splash never ran) starts again from the splash. */
    @Test
    public void screenWithoutSplashRestartsThroughIt() {
        // The force-killed status stands for a process in which the splash never ran.
        AppUtils.getInstance().setAppStatus(AppUtils.STATUS_FORCE_KILLED);
        LoginChoiceActivity screen = Robolectric.buildActivity(LoginChoiceActivity.class).setup().get();

        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(KtSplashActivity.class.getName(), next.getComponent().getClassName());
        // The restart intent carries -1 as its launch action, distinct from the 0 default used
        // when reading it.
        assertEquals(-1, next.getIntExtra("start_launch_action", 0));
        // The app still records the redirected screen as its current activity.
        assertSame(screen, App.getInstance().getActivity());
    }
}
