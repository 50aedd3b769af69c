/*
 * Exercises the coach's homepage reached from the Me tab: adding a work experience, changing the
 * nickname and address, adding and deleting album photos, and picking, cropping and uploading an
 * avatar. Each test starts the stub backend and logs in, then builds each screen from the intent
 * the previous one recorded, handing results back with receiveResult as the system would. pause()
 * moves the looper clock while Thread.sleep moves wall-clock time, and both are used because
 * screens drop taps that come too soon after the previous one. Results are checked on screen and
 * in the backend store or its recorded calls.
 */
package cc.coach.bodyplus.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.home.MeFragment;
import cc.coach.bodyplus.mvp.view.me.activity.AddExperienceActivity;
import cc.coach.bodyplus.mvp.view.me.activity.EditorProfileActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ModifyNickActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserExperienceActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserPhotoActivity;
import cc.coach.bodyplus.login.Screens;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.widget.ucrop.UCropActivity;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The coach's homepage from the Me tab, adding a work experience to it, editing the profile. */
@RunWith(RobolectricTestRunner.class)
public class ExperienceTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    @After
    public void idle() {
        // Drains work the last tap queued so it does not run into the next test.
        ShadowLooper.idleMainLooper();
    }

    /** Lets time pass between taps (the screens ignore taps closer than 350 ms). */
    static void pause() {
        // Moves only the looper's clock; wall-clock checks still need Thread.sleep, as in
        // openHomepage.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static UserExperienceActivity openHomepage() throws InterruptedException {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        // This tab brings up the fragment registered under MeFragment's simple class name, which
        // is looked up next.
        home.findViewById(R.id.view_tab4).performClick();
        pause();
        View me = home.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName()).getView();
        // Waits for the seeded private session count of 3, so the fragment's own requests have
        // been answered before the tap.
        TestSession.waitFor(() -> ((TextView) me.findViewById(R.id.text_history_personal)).getText().toString().equals("3"));
        me.findViewById(R.id.text_user_experience).performClick();
        ShadowLooper.idleMainLooper();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(UserExperienceActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so the page gets the extras Home put on it.
        UserExperienceActivity page = Robolectric.buildActivity(UserExperienceActivity.class, intent).setup().get();
        // the server's profile is shown (it would replace rows added before it arrives)
        TestSession.waitFor(() -> ((TextView) page.findViewById(R.id.tv_photo_num)).getText().toString().equals("0张"));
        pause();
        // the user's next tap comes later than FastClickUtil's 350 ms (wall clock) after the last one
        Thread.sleep(400);
        return page;
    }

    /** Picks today in the date picker the tap opened. */
    static void pickToday() {
        // Taps the view at index 2 of the popup's first child, which confirms the picker's current
        // selection.
        ViewGroup picker = (ViewGroup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();
    }

    @Test
    public void workExperienceIsAddedToTheHomepage() throws InterruptedException {
        UserExperienceActivity page = openHomepage();
        // The seeded course count, shown once the server's profile has loaded.
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_course_num)).getText().toString());
        page.findViewById(R.id.tv_add_work).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(page).getNextStartedActivityForResult();
        AddExperienceActivity add = Robolectric.buildActivity(AddExperienceActivity.class, forResult.intent).setup().get();

        // nothing filled in yet
        add.findViewById(R.id.tv_right_base_title).performClick();
        // Drains the looper so any request the empty save started would have been sent; lastCall
        // returns null when the endpoint was never called.
        ShadowLooper.idleMainLooper();
        assertNull(Backend.lastCall("experience?do=addWork"));

        ((EditText) add.findViewById(R.id.et_hourse)).setText("城市运动中心");
        // Start and end both take today, so the row shows the same month on both sides of the
        // tilde.
        add.findViewById(R.id.view_start_time).performClick();
        pickToday();
        add.findViewById(R.id.view_end_time).performClick();
        pickToday();
        add.findViewById(R.id.tv_right_base_title).performClick();
        TestSession.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());

        // Delivers the add screen's result to the page through the intent that started it, as
        // onActivityResult would.
        Shadows.shadowOf(page).receiveResult(forResult.intent, Activity.RESULT_OK, Shadows.shadowOf(add).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The expected row is built from the current month in yyyy-MM form: the place name, two
        // spaces, then the month, a tilde, and the month again, so the test holds in any month.
        String month = new DateTime().toString("yyyy-MM");
        String row = "城市运动中心  " + month + " ~ " + month;
        assertEquals(row, ((TextView) ((LinearLayout) page.findViewById(R.id.ll_work_list)).getChildAt(0)).getText().toString());
        // the next visit shows it from the server
        UserExperienceActivity again = Robolectric.buildActivity(UserExperienceActivity.class, page.getIntent()).setup().get();
        LinearLayout works = again.findViewById(R.id.ll_work_list);
        // A fresh page built from the same intent fills its list from the server, so seeing one
        // row proves the experience was saved there.
        TestSession.waitFor(() -> works.getChildCount() == 1);
        assertEquals(row, ((TextView) works.getChildAt(0)).getText().toString());
    }

    /** The homepage's "edit profile". */
    static EditorProfileActivity openProfileEditor() throws InterruptedException {
        UserExperienceActivity page = openHomepage();
        page.findViewById(R.id.ll_edit_profile).performClick();
        EditorProfileActivity editor = Robolectric.buildActivity(EditorProfileActivity.class,
                Shadows.shadowOf(page).getNextStartedActivityForResult().intent).setup().get();
        // Lets time pass before the first tap on the editor.
        pause();
        return editor;
    }

    @Test
    public void profileEditorSavesANewNickname() throws InterruptedException {
        EditorProfileActivity editor = openProfileEditor();
        editor.findViewById(R.id.view_user_name).performClick();
        ShadowActivity.IntentForResult toNick = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        // The nickname screen is opened with the current seeded nickname in the extra named nick.
        assertEquals("示范教练", toNick.intent.getStringExtra("nick"));
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class, toNick.intent).setup().get();

        ((EditText) nick.findViewById(R.id.et_name)).setText("王教练");
        // Spaces the save tap from the typing, since close taps are dropped.
        pause();
        nick.findViewById(R.id.tv_multi_title_right).performClick();
        // Hands the nickname screen's result to the editor, which shows the new name before
        // saving.
        Shadows.shadowOf(editor).receiveResult(toNick.intent, Activity.RESULT_OK, Shadows.shadowOf(nick).getResultIntent());
        pause();
        assertEquals("王教练", ((TextView) editor.findViewById(R.id.tv_user_name)).getText().toString());
        // right_button saves the profile; the editor finishes once the server answers, and the
        // store keeps the name under nickname.
        editor.findViewById(R.id.right_button).performClick();
        TestSession.waitFor(editor::isFinishing);
        assertEquals("王教练", Backend.store().byEmail(TestSession.DEMO_EMAIL).get("nickname"));
    }

    /** The address picker offers the provinces of China and their cities; the chosen city is saved. */
    @Test
    public void profileAddressIsPickedAmongAllProvinces() throws InterruptedException {
        EditorProfileActivity editor = openProfileEditor();
        editor.findViewById(R.id.view_user_address).performClick();
        // The popup's second child holds the two pickers, provinces first and cities second.
        ViewGroup picker = (ViewGroup) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        NumberPicker provinces = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(0);
        NumberPicker cities = (NumberPicker) ((ViewGroup) picker.getChildAt(1)).getChildAt(1);
        // 34 province entries are offered.
        assertEquals(34, provinces.getDisplayedValues().length);
        int sichuan = Arrays.asList(provinces.getDisplayedValues()).indexOf("四川省");
        provinces.setValue(sichuan);
        // NumberPicker.setValue does not notify its listener, so the test calls the listener
        // itself to refill the city picker for the chosen province.
        Shadows.shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, sichuan);
        // Searches the refilled city list, so the index belongs to the chosen province.
        cities.setValue(Arrays.asList(cities.getDisplayedValues()).indexOf("绵阳市"));
        ((ViewGroup) picker.getChildAt(0)).getChildAt(2).performClick();

        // The screen shows province and city joined; only the city is stored, as the check below
        // shows.
        assertEquals("四川省绵阳市", ((TextView) editor.findViewById(R.id.txt_address)).getText().toString());
        pause();
        editor.findViewById(R.id.right_button).performClick();
        TestSession.waitFor(editor::isFinishing);
        assertEquals("绵阳市", Backend.store().byEmail(TestSession.DEMO_EMAIL).get("city"));
    }

    /** The homepage's album, opened from its photo row. */
    private static UserPhotoActivity openAlbum(UserExperienceActivity page) {
        page.findViewById(R.id.ll_photo).performClick();
        // The album is started for a result, so its intent is taken from the for-result record.
        Intent albumIntent = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(UserPhotoActivity.class, albumIntent).setup().get();
    }

    /** A tiny JPEG as a picture picked from the phone's gallery. */
    private static File pickedJpeg() throws Exception {
        // Always the same file in the cache dir, so each call overwrites it.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return picture;
    }

    /** A photo added to the homepage album is listed after a reload. */
    @Test
    public void photoAddedToTheAlbumIsListedAfterAReload() throws Exception {
        UserExperienceActivity page = openHomepage();
        UserPhotoActivity album = openAlbum(page);
        GridView grid = album.findViewById(R.id.gv_photo);
        // Sleeps past the wall-clock tap debounce before tapping the grid.
        Thread.sleep(400);
        // The cell that adds a photo sits after the photos; with an empty album it is at position
        // 0.
        grid.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult chooser = Shadows.shadowOf(album).getNextStartedActivityForResult();
        File picture = pickedJpeg();
        // Returns the picked file's URI as the chooser's data, which makes the album upload it.
        Shadows.shadowOf(album).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestSession.waitFor(() -> Backend.lastCall("photo?do=save") != null);

        UserExperienceActivity again = Robolectric.buildActivity(UserExperienceActivity.class, page.getIntent()).setup().get();
        // A reloaded page reads its count from the server, here one photo.
        TestSession.waitFor(() -> ((TextView) again.findViewById(R.id.tv_photo_num)).getText().toString().equals("1张"));
    }

    /** Two deletions confirmed before the server answers the first both leave the album. */
    @Test
    public void twoPhotosDeletedInARowBothLeaveTheAlbum() throws Exception {
        UserExperienceActivity page = openHomepage();
        UserPhotoActivity album = openAlbum(page);
        GridView grid = album.findViewById(R.id.gv_photo);
        File picture = pickedJpeg();
        // Each pass taps the add cell at position photos - 1 and waits for the grid to reach
        // photos + 1 cells; after the second pass, two photos plus the add cell make 3.
        for (int photos = 1; photos <= 2; photos++) {
            Thread.sleep(400);
            grid.performItemClick(null, photos - 1, 0);
            ShadowActivity.IntentForResult chooser = Shadows.shadowOf(album).getNextStartedActivityForResult();
            Shadows.shadowOf(album).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            final int cells = photos + 1;
            TestSession.waitFor(() -> grid.getAdapter().getCount() == cells);
        }

        // Both deletions are confirmed and the looper drained while this thread holds the monitor
        // on Backend.class, so the two requests are sent before the first answer is expected.
        synchronized (Backend.class) {
            // Long-clicks position 0, then position 1, the two photos, confirming each deletion in
            // its own dialog.
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, 1, 1);
            ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
            ShadowLooper.idleMainLooper();
        }
        // Once both answers arrive, only the add cell remains.
        TestSession.waitFor(() -> grid.getAdapter().getCount() == 1);
    }

    /** A picture picked from the album is cropped and uploaded with the profile, which keeps its address. */
    @Test
    public void pickedAvatarIsCroppedAndUploaded() throws Exception {
        EditorProfileActivity editor = openProfileEditor();
        editor.findViewById(R.id.view_user_head).performClick();
        // Picks the dialog entry by its visible text, which chooses a picture from the album.
        Screens.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        ShadowActivity.IntentForResult album = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // Writes a real 300 by 200 PNG so the crop screen has an image it can decode.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        Shadows.shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Receiving the picked picture makes the editor start the crop screen for a result.
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(editor).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        // Confirms the crop by its button text; the cropper must then report RESULT_OK.
        Screens.byText(cropper.getWindow().getDecorView(), "确定").performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultCode());
        Shadows.shadowOf(editor).receiveResult(crop.intent, Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultIntent());
        pause();
        editor.findViewById(R.id.right_button).performClick();
        TestSession.waitFor(editor::isFinishing);
        // The basicInfo upload carries exactly one file part, the cropped avatar.
        assertEquals(1, Backend.lastCall("users?do=basicInfo").files().size());
        String address = Backend.store().byEmail(TestSession.DEMO_EMAIL).get("avatarUrl");
        // The stored avatar address points at the local stub host, and the same value is saved in
        // preferences.
        assertTrue(address.startsWith("http://127.0.0.1"));
        assertEquals(address, UserPrefHelperUtils.Companion.getInstance().getUserHeadUrl());
    }
}
