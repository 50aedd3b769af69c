/*
 * Tests the action editor and the picker screens it opens, against the backend replacement with
 * the demo coach logged in by the @Before. Each test opens its screen in one of two ways: through
 * the library with myLibrary and TestSession.next, or from a hand-made intent with extras such as
 * select, categoryId or data. It then taps views, waits for the backend's answers, and reads what
 * the screen returned through result. Saved actions are checked both in the returned
 * PersonalActionListBean and in the parameters Backend.lastCall recorded. The recording test also
 * compares the uploaded video and cover bytes with what the backend serves back.
 */
package cc.coach.bodyplus.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.assess.AssessSteps;
import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCreateStepActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionCoachActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTagsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalAddMuscleActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalApplianceTagActivity;
import cc.coach.bodyplus.mvp.view.video.videorecord.TCVideoRecordActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static cc.coach.bodyplus.action.ActionLibraryTest.tap;
import static cc.coach.bodyplus.action.ActionLibraryTest.firstText;
import static cc.coach.bodyplus.TestSession.next;
import static cc.coach.bodyplus.action.ActionLibraryTest.myLibrary;
import static cc.coach.bodyplus.action.ActionLibraryTest.pause;
import static cc.coach.bodyplus.action.ActionLibraryTest.shownPage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The action editor (with the video recorder and upload) and its pickers, and the unit dialog. */
@RunWith(RobolectricTestRunner.class)
public class ActionEditorTest {

    @Before
    public void startBackend() {
        // The backend comes first because login sends its request to the address startBackend
        // sets.
        TestSession.startBackend();
        TestSession.login();
    }

    private static Intent result(Activity activity) {
        // A screen that returns data must have called finish and set RESULT_OK; its intent is read
        // from the shadow, because Robolectric does not deliver it to a caller.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        return Shadows.shadowOf(activity).getResultIntent();
    }

    @Test
    public void newActionIsSavedInTheCategory() throws Exception {
        PersonalActionCoachActivity coach = myLibrary(1);
        tap(shownPage(coach).getView().findViewById(R.id.linear_add_action));
        PersonalActionDetailsActivity editor = Robolectric.buildActivity(PersonalActionDetailsActivity.class,
                next(coach, PersonalActionDetailsActivity.class)).setup().get();

        ((EditText) editor.findViewById(R.id.edit_name)).setText("弓步蹲");
        tap(editor.findViewById(R.id.relative_video_add));
        // The returned clip file is compared byte for byte with the uploaded video below.
        File clip = AssessSteps.recordVideo(editor);
        // Moving the clock past that delay lets the upload begin before the test polls for the
        // play button.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the upload starts half a second later
        // Polls with the main looper running until the play button shows, so the video is in place
        // before the save.
        TestSession.waitFor(() -> editor.findViewById(R.id.image_video_play).getVisibility() == View.VISIBLE);
        // The first unit tag is 负重x次数, the unit the saved action is checked for below.
        tap(((TagFlowLayout) editor.findViewById(R.id.tfl_actionclass)).getChildAt(0));
        tap(editor.findViewById(R.id.btn_ok));
        TestSession.waitFor(editor::isFinishing);

        // The editor returns the saved action as a Serializable extra under the key data.
        PersonalActionListBean saved = (PersonalActionListBean) result(editor).getSerializableExtra("data");
        assertEquals("弓步蹲", saved.getStuffName());
        assertEquals("负重x次数", saved.getFieldUnit().get(0).getUnitName());
        // 332 is the category the library page passed on, the same categoryId the hand-made
        // intents below use.
        assertEquals("332", Backend.lastCall("stuff?do=addStuff").params().get("categoryId"));
        // the video and its cover went to the VOD service of the backend replacement, which serves them back
        assertArrayEquals(Files.readAllBytes(clip.toPath()), AssessSteps.download(saved.getVideo()));
        // The cover file takes the clip's name with _cover.jpg in place of .mp4, so a.mp4 gives
        // a_cover.jpg in the camera path.
        File cover = new File(SubjectConfig.Companion.getSUBJECT_CAMERA_PATH(), clip.getName().replace(".mp4", "_cover.jpg"));
        assertArrayEquals(Files.readAllBytes(cover.toPath()), AssessSteps.download(saved.getImage()));
    }

    /** An action's unit is one of the five unit types, saved under its id and read back as that type. */
    @Test
    public void actionsSavedWithEachUnitTypeReadBackTheirTypes() {
        // Order matters: index i is both the tag that is tapped and, plus one, the unit id sent as
        // stuffUnit.
        String[] types = {"负重x次数", "负重x秒", "公里/时x公斤x分钟", "公里/时x阻力x分钟", "公里/时x坡度x分钟"};
        PersonalActionCoachActivity coach = myLibrary(1);
        tap(shownPage(coach).getView().findViewById(R.id.linear_add_action));
        Intent add = next(coach, PersonalActionDetailsActivity.class);
        // The same add intent builds a fresh editor for each later type; the first editor is also
        // used for the unit help dialog.
        PersonalActionDetailsActivity first = Robolectric.buildActivity(PersonalActionDetailsActivity.class, add).setup().get();
        tap(first.findViewById(R.id.iv_unit_warm));
        // The help dialog is found by its fragment tag, and TestSession.list lays out its list at
        // phone size so that its rows exist as child views.
        RecyclerView help = TestSession.list(((DialogFragment) first.getSupportFragmentManager()
                .findFragmentByTag("UnitDialog")).getView().findViewById(R.id.my_recycler_view));
        // getChildCount counts only rows that were laid out, so all five must fit in the
        // 1920-pixel height.
        assertEquals(5, help.getChildCount());
        assertEquals("公里/时x阻力x分钟", firstText(help.getChildAt(3).findViewById(R.id.tv_title)));
        assertTrue(firstText(help.getChildAt(3).findViewById(R.id.tv_name)).contains("阻力"));

        for (int i = 0; i < types.length; i++) {
            PersonalActionDetailsActivity editor = i == 0 ? first
                    : Robolectric.buildActivity(PersonalActionDetailsActivity.class, add).setup().get();
            ((EditText) editor.findViewById(R.id.edit_name)).setText("动作" + i);
            TagFlowLayout units = editor.findViewById(R.id.tfl_actionclass);
            assertEquals(types[i], firstText(units.getChildAt(i)));
            tap(units.getChildAt(i));
            tap(editor.findViewById(R.id.btn_ok));
            TestSession.waitFor(editor::isFinishing);
            // Unit ids start at 1: the first type goes out as [1] and the fifth as [5].
            assertEquals("[" + (i + 1) + "]", Backend.lastCall("stuff?do=addStuff").params().get("stuffUnit"));
            PersonalActionListBean saved = (PersonalActionListBean) result(editor).getSerializableExtra("data");
            assertEquals(types[i], saved.getFieldUnit().get(0).getUnitName());

            // opened again, the server's type marks its tag alone
            Intent again = new Intent(RuntimeEnvironment.getApplication(), PersonalActionDetailsActivity.class)
                    .putExtra("select", 1).putExtra("data", saved);
            // A new intent with the saved bean and select 1 opens the stored action again, so the
            // tag marks come from what the server returned.
            TagFlowLayout shown = Robolectric.buildActivity(PersonalActionDetailsActivity.class, again).setup().get()
                    .findViewById(R.id.tfl_actionclass);
            int type = i;
            // Tag type 3 marks the chosen tag; the next tag, found with (i + 1) % 5 so that i = 4
            // wraps to 0, stays at type 4.
            ActionLibraryTest.await(() -> ((TagsBean) shown.getAdapter().getItem(type)).getTagType() == 3);
            assertEquals(4, ((TagsBean) shown.getAdapter().getItem((i + 1) % types.length)).getTagType());
        }
    }

    /** A new action's video area is on screen and starts a recording. */
    @Test
    public void newActionCanRecordAVideo() {
        // Building the editor straight from select 2 and categoryId 332 skips the library.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActionDetailsActivity.class)
                .putExtra("select", 2).putExtra("categoryId", "332");
        PersonalActionDetailsActivity editor = Robolectric.buildActivity(PersonalActionDetailsActivity.class, intent).setup().get();
        View videoArea = editor.findViewById(R.id.relative_video_add);
        assertTrue(videoArea.isShown());
        tap(videoArea);
        // next asserts that the tap started the recorder; the test ends there.
        next(editor, TCVideoRecordActivity.class);
    }

    @Test
    public void actionNeedsANameAndAUnit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActionDetailsActivity.class)
                .putExtra("select", 2).putExtra("categoryId", "332");
        PersonalActionDetailsActivity editor = Robolectric.buildActivity(PersonalActionDetailsActivity.class, intent).setup().get();

        // The name is checked first: with both name and unit missing, only the name toast shows.
        tap(editor.findViewById(R.id.btn_ok));
        assertEquals("请输入动作名称", TestSession.toast());
        ((EditText) editor.findViewById(R.id.edit_name)).setText("弓步蹲");
        tap(editor.findViewById(R.id.btn_ok));
        assertEquals("请选择动作单位", TestSession.toast());
        // Neither refused save reached the backend.
        assertNull(Backend.lastCall("stuff?do=addStuff"));
    }

    @Test
    public void ownActionIsLoadedAndRenamed() {
        PersonalActionCoachActivity coach = myLibrary(1);
        ListView actions = shownPage(coach).getView().findViewById(R.id.lv_home);
        // Clicks the first row of the coach's own actions without drawing the list.
        actions.performItemClick(null, 0, 0);
        PersonalActionDetailsActivity editor = Robolectric.buildActivity(PersonalActionDetailsActivity.class,
                next(coach, PersonalActionDetailsActivity.class)).setup().get();
        TextView appliance = editor.findViewById(R.id.tv_tag_add_equipment);
        // Waits until the details have loaded, shown by the appliance text, before reading the
        // name.
        ActionLibraryTest.await(() -> "徒手".equals(appliance.getText().toString()));

        EditText name = editor.findViewById(R.id.edit_name);
        assertEquals("开合跳", name.getText().toString());
        name.setText("跳跃开合");
        tap(editor.findViewById(R.id.btn_save));
        TestSession.waitFor(editor::isFinishing);
        assertEquals("跳跃开合", ((PersonalActionListBean) result(editor).getSerializableExtra("data")).getStuffName());
        // The unchanged unit is sent again as [1] along with the new name.
        assertEquals("[1]", Backend.lastCall("stuff?do=updateStuff").params().get("stuffUnit"));
    }

    @Test
    public void tagIsCreatedAndChosen() {
        // An empty list in data starts the picker with no tag chosen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActionTagsActivity.class)
                .putExtra("data", new ArrayList<TagsBean>());
        PersonalActionTagsActivity tags = Robolectric.buildActivity(PersonalActionTagsActivity.class, intent).setup().get();
        TagFlowLayout all = tags.findViewById(R.id.tag_flow_layout);
        // Three tags once loaded, and tapping index 2 opens the new-tag dialog; after the add, the
        // new tag takes index 2, and the tap before confirming selects it.
        TestSession.waitFor(() -> all.getChildCount() == 3);

        tap(all.getChildAt(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_edit)).setText("核心");
        tap(dialog.findViewById(R.id.dlg_confirm));
        // A name already in the list is refused with a toast at once, without waiting for the
        // backend.
        assertEquals("已有同名标签", TestSession.toast());
        tap(all.getChildAt(2));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_edit)).setText("爆发");
        tap(dialog.findViewById(R.id.dlg_confirm));
        TestSession.waitFor(() -> all.getChildCount() == 4);

        tap(all.getChildAt(2));
        tap(tags.findViewById(R.id.tv_confirm));
        ArrayList<?> chosen = (ArrayList<?>) result(tags).getSerializableExtra("data");
        assertEquals("爆发", ((TagsBean) chosen.get(0)).getTagName());
    }

    @Test
    public void musclesArePickedByPart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalAddMuscleActivity.class)
                .putExtra("TAG_MUSCLE", new ArrayList<MuscleTagBean>());
        PersonalAddMuscleActivity picker = Robolectric.buildActivity(PersonalAddMuscleActivity.class, intent).setup().get();
        TagFlowLayout parts = picker.findViewById(R.id.tag_flow_layout);
        // Four parts load; the second, at index 1, is the part whose muscles are checked.
        TestSession.waitFor(() -> parts.getChildCount() == 4);

        tap(picker.findViewById(R.id.text_submit));
        // Submitting with no muscle chosen keeps the picker open.
        assertTrue(!picker.isFinishing());
        assertEquals("请选择肌肉", TestSession.toast());
        tap(parts.getChildAt(1));
        TagFlowLayout muscles = picker.findViewById(R.id.tag_flow_layout_muscle);
        // endsWith allows other text before the muscle's name in the tag.
        assertTrue(firstText(muscles.getChildAt(0)).endsWith("背阔肌"));
        tap(muscles.getChildAt(0));
        tap(picker.findViewById(R.id.text_submit));
        MuscleTagBean chosen = (MuscleTagBean) ((ArrayList<?>) result(picker).getSerializableExtra("TAG_MUSCLE")).get(0);
        assertEquals("3", chosen.getMuscleId());
        // The chosen muscle carries its part, so both ids come back: muscle 3 under part 602.
        assertEquals("602", chosen.getPart().getPartId());
    }

    @Test
    public void applianceIsPicked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalApplianceTagActivity.class)
                .putExtra("TAG_APPLICANCE", "+添加器材");
        PersonalApplianceTagActivity picker = Robolectric.buildActivity(PersonalApplianceTagActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.student_member);
        TestSession.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The row is created and bound by hand instead of laid out, which is enough to reach its
        // tag layout.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        TagFlowLayout letter = row.itemView.findViewById(R.id.tag_flow_layout_appliance);
        String name = firstText(letter.getChildAt(0)).trim();
        tap(letter.getChildAt(0));
        // The title bar's right-hand text confirms the choice.
        tap(picker.findViewById(R.id.base_title_right_textView));
        assertEquals(name, ((ActionTagsBean) result(picker).getSerializableExtra("TAG_APPLICANCE")).getEquipName());
    }

    @Test
    public void chosenActionsGetUnitsAndGoToTheCourse() {
        PersonalActionCoachActivity coach = myLibrary(2);
        View page = shownPage(coach).getView();
        pause();
        tap(page.findViewById(R.id.linear_confirm));
        // Confirming with no action selected is refused with a toast.
        assertEquals("请选择动作", TestSession.toast());

        ListView actions = page.findViewById(R.id.lv_home);
        tap(actions.getAdapter().getView(0, null, actions).findViewById(R.id.image_add));
        // The selection is held in the shared CacheRef singleton, which the test clears with
        // cleanMap before it ends.
        assertEquals(1, CacheRef.getInstance().getSelectMapCount());
        tap(page.findViewById(R.id.linear_confirm));
        ShadowLooper.idleMainLooper();
        // The unit dialog is a child fragment of the shown page and is found by its tag.
        View dialog = shownPage(coach).getChildFragmentManager().findFragmentByTag("CourseUnitDialogFragmnet").getView();
        RecyclerView units = TestSession.list(dialog.findViewById(R.id.my_recycler_view));
        assertEquals(1, units.getChildCount());
        View row = units.getChildAt(0);
        assertEquals(ActionLibraryTest.rowText(actions, 0, R.id.item_home_name), firstText(row.findViewById(R.id.tv_set_unit)));
        assertEquals("负重x次数", firstText(((TagFlowLayout) row.findViewById(R.id.tg_FlowLayout)).getChildAt(0)));
        pause();
        tap(dialog.findViewById(R.id.btn_save_unit));
        Intent course = next(coach, CourseCreateStepActivity.class);
        // The course screen receives the number of chosen actions, 1 here, as the int extra data.
        assertEquals(1, course.getIntExtra("data", 0));
        CacheRef.getInstance().cleanMap();
    }
}
