package cc.coach.bodyplus.subject;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.subject.TrainCache;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A session cut off while it ran is found by the Totem tab at the next start, ended there and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class QueuedUploadTest {

    private JsonObject booking;

    @Before
    public void setUp() {
        TestSession.startBackend();
        booking = SessionTest.bookToday();
        // A device with no unsent sessions (the training folders outlive one test in this process).
        String uid = UserPrefHelperUtils.Companion.getInstance().getUserUid();
        TrainCache.deleHisDataCache();
        TrainCache.saveTrainPlanData(uid, new ArrayList<>());
        TrainCache.saveTrainFreeData(uid, new ArrayList<>());
    }

    @Test
    public void anInterruptedSessionEndedFromTheTotemTabIsUploaded() throws Exception {
        ActivityController<PersonalTrainSportActivity> session = SessionTest.sessionScreen(booking);
        // The session keeps a snapshot every 30 seconds; then the app goes away without it being ended.
        String uid = UserPrefHelperUtils.Companion.getInstance().getUserUid();
        for (int i = 0; i < 45 && TrainCache.getTrainHisDataCache(uid) == null; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(1000);
        }

        HomeActivity home = TestSession.launchHome();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSession.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dlg_cancel) != null);
        Dialog resume = ShadowDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dialog_reconnect_end),
                ((TextView) resume.findViewById(R.id.dlg_cancel)).getText().toString());
        resume.findViewById(R.id.dlg_cancel).performClick();

        JsonObject train = Backend.store().table("plans").stream()
                .filter(row -> row.get("trainId").equals(booking.get("trainId"))).findFirst().get();
        TestSession.waitFor(() -> "1".equals(train.get("status").getAsString()));
        assertTrue(Integer.parseInt(train.get("sportTime").getAsString()) >= 30);
        assertEquals("1", booking.get("state").getAsString());
        TestSession.waitFor(() -> TrainCache.getTrainPlanData(uid).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_upload_his).getVisibility());

        // The old screen is still counting in this process: ended, it stops (its upload is refused as done).
        SessionTest.finish(session.get());
        TestSession.waitFor(session.get()::isFinishing);
    }
}
