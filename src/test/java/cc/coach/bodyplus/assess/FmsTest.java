/*
 * Robolectric tests of the FMS assessment opened from Home's Totem tab. openFromTotem clicks the
 * FMS entry, checks the started intent targets the intro activity and builds it. The main test
 * picks a student, starts, and drives AssessFMSItemActivity through seven items. For each item it
 * walks the info, recording and score fragments, found by tag, and finally reaches the result
 * fragment. It checks the uploaded JSON, the stored video served back by the backend stub, the
 * cleared local cache and the student's FMS list. Other tests cover a cached unfinished record
 * offered on opening and a start refused without a student.
 */
package cc.coach.bodyplus.assess;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cc.bodyplus.lib_tcsuperplayer.SuperPlayerView;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemResultBean;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsUploadDataBean;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSDescActivity;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSItemActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.CacheData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The FMS intro from the Totem tab, the seven items with a video each, the upload (and the video player, recorder and upload through the FMS items). */
@RunWith(RobolectricTestRunner.class)
public class FmsTest {

    @Before
    public void start() {
        AssessSteps.start();
    }

    private ActivityController<AssessFMSDescActivity> openFromTotem() {
        HomeActivity home = AssessSteps.home();
        // ll_fms_test on Home is the Totem tab's entry to FMS; the click only records the started
        // intent, which is built into an activity below.
        home.findViewById(R.id.ll_fms_test).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AssessFMSDescActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AssessFMSDescActivity> desc = Robolectric.buildActivity(AssessFMSDescActivity.class, intent).setup();
        // Idling after setup lets the intro finish its start-up work, such as showing the dialog
        // that offers a cached record.
        ShadowLooper.idleMainLooper();
        return desc;
    }

    @Test
    public void sevenItemsWithVideosAreScoredAndUploaded() throws Exception {
        ActivityController<AssessFMSDescActivity> desc = openFromTotem();
        AssessSteps.pickStudent(desc);
        // The picked student's name must appear on the intro before the test is started.
        assertEquals("芳芳", ((TextView) desc.get().findViewById(R.id.tv_stu_name)).getText().toString());
        desc.get().findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(desc.get()).getNextStartedActivity();
        AssessFMSItemActivity test = Robolectric.buildActivity(AssessFMSItemActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        File clip = null;
        // Item order decides the label: for item 0, item + 1 is added as integers first, then
        // joined with the colon, giving "1：".
        for (int item = 0; item < 7; item++) {
            View info = fragmentView(test, AssessFMSItemActivity.CLASS_FMS_INFO);
            assertEquals(item + 1 + "：", ((TextView) info.findViewById(R.id.tv_fms_item_name)).getText().toString().substring(0, 2));
            info.findViewById(R.id.btn_start).performClick();
            ShadowLooper.idleMainLooper();
            // recordVideo returns the recorded file; clip is overwritten each round, so after the
            // loop it holds the seventh item's clip.
            clip = AssessSteps.recordVideo(test);
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the upload starts half a second later
            View score = fragmentView(test, AssessFMSItemActivity.CLASS_FMS_SCORE);
            // Scoring waits until the score fragment's button is enabled.
            TestSession.waitFor(() -> score.findViewById(R.id.btn_start).isEnabled());
            if (item == 0) {
                // Only the first item opens the player, so its one-time guide is checked once.
                watchTheClip(test, score);
            }
            // Every item gets rb_2, so the seven items total 7 × 2 = 14, the score expected on the
            // result fragment.
            score.findViewById(R.id.rb_2).performClick();
            score.findViewById(R.id.btn_start).performClick();
            ShadowLooper.idleMainLooper();
        }

        View result = fragmentView(test, AssessFMSItemActivity.CLASS_FMS_RESULT);
        assertEquals("14", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        result.findViewById(R.id.btn_start).performClick();
        // The final upload is asynchronous; the item activity finishing marks its end.
        TestSession.waitFor(test::isFinishing);
        assertEquals("FMS测试完成！", TestSession.toast());

        JsonObject row = AssessSteps.lastRow("assessFms");
        assertEquals(AssessSteps.STUDENT_ID, row.get("studentId").getAsString());
        // The "data" field holds the FMS result as a JSON string, so it is parsed a second time
        // into an object.
        JsonObject fms = new JsonParser().parse(row.get("data").getAsString()).getAsJsonObject();
        assertEquals("14", fms.get("totalScore").getAsString());
        assertEquals(7, fms.getAsJsonArray("items").size());
        // The last clip went to the VOD service of the backend replacement, which serves it back
        String videoUrl = fms.getAsJsonArray("items").get(6).getAsJsonObject().get("videoUrl").getAsString();
        assertTrue(videoUrl, videoUrl.startsWith(Backend.url()));
        // The bytes downloaded from the stored URL must equal the recorded file, proving the clip
        // was uploaded whole.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), AssessSteps.download(videoUrl));
        // A successful upload leaves no cached record under the user's uid, so the intro will not
        // offer it again.
        assertNull(CacheData.getFMSNetCacheBean(UserPrefHelperUtils.Companion.getInstance().getUserUid()));

        // The student's body-function screen lists the result.
        ListView listed = AssessSteps.bodyFunction().findViewById(R.id.list_fms);
        // The body-function screen must list exactly one FMS result, with the total of 14 as its
        // value.
        assertEquals(1, listed.getAdapter().getCount());
        assertEquals("14", ((TextView) listed.getAdapter().getView(0, null, listed).findViewById(R.id.tv_value)).getText().toString());
    }

    /** The recorded clip plays in the player; the first time, its two-step guide is shown. */
    private static void watchTheClip(AssessFMSItemActivity test, View score) {
        // iv_fms_play2 opens the player with the clip's URL in the "video" extra, which must point
        // at the backend stub.
        score.findViewById(R.id.iv_fms_play2).performClick();
        Intent play = Shadows.shadowOf(test).getNextStartedActivity();
        assertEquals(SuperPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video").startsWith(Backend.url()));
        SuperPlayerActivity player = Robolectric.buildActivity(SuperPlayerActivity.class, play).setup().get();
        // The player must already be playing on open, with the first guide mask showing.
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, ((SuperPlayerView) player.findViewById(R.id.superVodPlayerView)).getPlayState());
        assertEquals(View.VISIBLE, player.findViewById(R.id.small_rl_mask_one).getVisibility());
        // The guide is two steps: the first button reveals the second mask, and the second button
        // hides the title mask.
        player.findViewById(R.id.small_tv_btn1).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.small_rl_mask_two).getVisibility());
        player.findViewById(R.id.small_tv_btn2).performClick();
        assertEquals(View.GONE, player.findViewById(R.id.super_view_title_mask).getVisibility());
        // The back button must finish the player so the test can return to scoring.
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
    }

    private static View fragmentView(AssessFMSItemActivity test, String tag) {
        // Fragments are found by tag because the item activity swaps them as the test moves on.
        Fragment fragment = test.getSupportFragmentManager().findFragmentByTag(tag);
        // The assertion message is the tag, and a missing or hidden fragment fails here before
        // getView could be called on null.
        assertTrue(tag, fragment != null && fragment.isVisible());
        return fragment.getView();
    }

    /** An unfinished record left from an earlier test is offered for upload when the intro opens. */
    @Test
    public void cachedRecordIsOfferedAndUploaded() {
        // A record with one item scored 3 is saved under the user's uid before the intro opens, so
        // it is found as unfinished.
        FmsUploadDataBean cached = new FmsUploadDataBean();
        cached.studentId = AssessSteps.STUDENT_ID;
        cached.studentNickName = "小林";
        cached.totalScore = "3";
        cached.desc = "该学员分值过低";
        List<FmsItemResultBean> items = new ArrayList<>();
        FmsItemResultBean squat = new FmsItemResultBean();
        squat.itemName = "深蹲";
        squat.itemIndex = "1";
        squat.score = "3";
        items.add(squat);
        cached.items = items;
        CacheData.saveFMSNetCacheBean(UserPrefHelperUtils.Companion.getInstance().getUserUid(), cached);

        openFromTotem();
        // Opening the intro must raise a dialog naming the cached record's student and asking
        // whether to upload it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("测试记录所选学员：小林\n是否上传该记录？",
                ((TextView) dialog.findViewById(R.id.dlg_content)).getText().toString());
        // Confirming uploads the cached record; the test polls because the upload finishes
        // asynchronously.
        dialog.findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(() -> "FMS测试记录提交成功！".equals(TestSession.toast()));
        // the two seeded results of another student and this one
        assertEquals(3, Backend.store().table("assessFms").size());
        assertEquals(AssessSteps.STUDENT_ID, AssessSteps.lastRow("assessFms").get("studentId").getAsString());
        // After upload the cached record is removed, so it is not offered again.
        assertNull(CacheData.getFMSNetCacheBean(UserPrefHelperUtils.Companion.getInstance().getUserUid()));
    }

    @Test
    public void startWithoutStudentIsRefused() {
        ActivityController<AssessFMSDescActivity> desc = openFromTotem();
        // No student was picked, so start must show a toast and open no item screen.
        desc.get().findViewById(R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请选择测试学员！", TestSession.toast());
        assertNull(Shadows.shadowOf(desc.get()).getNextStartedActivity());
    }
}
