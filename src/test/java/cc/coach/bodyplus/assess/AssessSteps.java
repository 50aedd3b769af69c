package cc.coach.bodyplus.assess;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessBodyFunctionActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentBodyFunctionActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.BindDeviceActivity;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.mvp.view.video.videorecord.TCVideoRecordActivity;
import cc.coach.bodyplus.student.StudentDetailTest;
import cc.coach.bodyplus.student.StudentListTest;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the assessment tests share: the logged-in coach with one student, the two pickers of
 * SelectStudentAndCoreView, and recording a video (also for the action editor's tests).
 */
public final class AssessSteps {

    static final String STUDENT_ID = "2002";

    private AssessSteps() {
    }

    /** Backend, demo login, no selection left over; Home's student tab then stores the coach's students. */
    static void start() {
        TestSession.startBackend();
        TestSession.login();
        CacheRef.release();
        BleConnectionManger.getInstance().disconnect();
    }

    /** The user has left the screen for another and comes back to it with that screen's result. */
    static void comeBack(ActivityController<? extends Activity> host, Intent started, Activity other) {
        ShadowActivity otherShadow = Shadows.shadowOf(other);
        Shadows.shadowOf(host.get()).receiveResult(started, otherShadow.getResultCode(), otherShadow.getResultIntent());
        host.resume();
        ShadowLooper.idleMainLooper();
    }

    /** Taps "选择学员" and picks the student in StudentListActivity. */
    static void pickStudent(ActivityController<? extends Activity> host) throws InterruptedException {
        host.get().findViewById(R.id.tv_no_student).performClick();
        Intent started = Shadows.shadowOf(host.get()).getNextStartedActivity();
        host.pause();
        StudentListActivity list = Robolectric.buildActivity(StudentListActivity.class, started).setup().get();
        RecyclerView rows = list.findViewById(R.id.single_student_recycler_view);
        // the coach's students as the server lists them
        TestSession.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        Thread.sleep(400); // the list ignores taps closer than 350 ms
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        comeBack(host, started, list);
    }

    /**
     * The user's camera app: records a clip of two seconds and returns it to the
     * TCVideoRecordActivity the host started (the recorder makes the cover from its middle frame,
     * then uploads both). Returns the clip as the recorder keeps it.
     */
    public static File recordVideo(Activity host) throws IOException {
        Intent recorderIntent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(TCVideoRecordActivity.class.getName(), recorderIntent.getComponent().getClassName());
        TCVideoRecordActivity recorder = Robolectric.buildActivity(TCVideoRecordActivity.class, recorderIntent).setup().get();
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(recorder).getNextStartedActivityForResult();
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        String kept = new File(SubjectConfig.Companion.getSUBJECT_DATA_PATH(), TXVideoStartUtils.VIDEO_TITLE + ".mp4").getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(kept, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(kept, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(kept, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(kept, 1000000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        Shadows.shadowOf(recorder).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        assertTrue(recorder.isFinishing());
        return new File(kept);
    }

    /** The bytes an address serves, fetched as the app's players fetch them. */
    public static byte[] download(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }

    /**
     * The tested student's body-function screen as the student tab opens it (Home's student tab,
     * the student's row, 身体机能), once its two requests are answered.
     */
    static StudentBodyFunctionActivity bodyFunction() {
        StudentDetailActivity detail = StudentDetailTest.openStudent(1);
        StudentListTest.pause();
        detail.findViewById(R.id.tv_body_function).performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        StudentBodyFunctionActivity body = Robolectric.buildActivity(StudentBodyFunctionActivity.class, next).setup().get();
        TestSession.waitFor(() -> Backend.lastCall("physicalTest?do=fmsList") != null);
        settle();
        return body;
    }

    /** Taps "选择心率芯", waits for the search, picks the first core and waits until it is connected. */
    static void pickCore(ActivityController<? extends Activity> host) {
        View noCore = host.get().findViewById(R.id.tv_no_core);
        noCore.performClick();
        Intent started = Shadows.shadowOf(host.get()).getNextStartedActivity();
        if (started == null) {
            // Bluetooth was off: the widget turned it on; the user taps again.
            noCore.performClick();
            started = Shadows.shadowOf(host.get()).getNextStartedActivity();
        }
        host.pause();
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        android.widget.ListView found = bind.findViewById(R.id.search_result_list);
        found.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        comeBack(host, started, bind);
    }

    /**
     * The app's start with the saved login: the splash (permissions granted) logs in again and
     * opens Home, which shows the Totem tab; returns once Home's own requests are answered.
     */
    static HomeActivity home() {
        HomeActivity home = TestSession.launchHome();
        settle();
        return home;
    }

    /** Home opens on the Totem tab; taps 运动功能评估 and opens the hub, then the entry with this id. */
    static Intent openFromHub(int entryId) throws InterruptedException {
        HomeActivity home = home();
        home.findViewById(R.id.linear_body_assess).performClick();
        ShadowLooper.idleMainLooper();
        Intent hubIntent = Shadows.shadowOf(home).getNextStartedActivity();
        AssessBodyFunctionActivity hub = Robolectric.buildActivity(AssessBodyFunctionActivity.class, hubIntent).setup().get();
        Thread.sleep(400); // the hub ignores taps closer than 350 ms
        hub.findViewById(entryId).performClick();
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(hub).getNextStartedActivity();
    }

    /** The newest row of a backend table. */
    static JsonObject lastRow(String table) {
        List<JsonObject> rows = Backend.store().table(table);
        return rows.get(rows.size() - 1);
    }

    /** The view with this text in the window on top (a dialog or a popup), or null. */
    static View onTop(String text) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        return find(windows.get(windows.size() - 1), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screens' background requests are answered (no new request for a while). */
    static void settle() {
        int seen = -1;
        try {
            while (seen != Backend.calls().size()) {
                seen = Backend.calls().size();
                ShadowLooper.idleMainLooper();
                Thread.sleep(400);
                ShadowLooper.idleMainLooper();
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
