/*
 * Works a student's course folder in StudentCourseListActivity: renaming, copying and deleting
 * templates, adding topics, syncing club templates into it, and building new templates in the
 * action editor. The @Before opens the screen with courseStatus "0" and waits for the single
 * student row. Tapping that row puts the student's StuCourseFragmnet, folder id "511", on the same
 * screen. folder() waits until that fragment's list reaches an expected size. openEditor goes
 * through the folder's "+" menu and the naming screen to CourseCreateStepActivity; newTemplate
 * then places a picked action in CacheRef's select map and pauses and resumes the editor so it
 * takes the action in. Results are checked on screen and in the parameters, files and JSON of the
 * requests the backend recorded.
 */
package cc.coach.bodyplus.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.action.ActionLibraryTest;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCreateStepActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionCoachActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseCreateActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.StudentCourseListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TrainTemplateActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.CourseStepFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.StuCourseFragmnet;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.Call;
import cc.coach.bodyplus.subject.SessionTest;
import cc.coach.bodyplus.widget.floatviewgroup.FloatViewGroup;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student's own course folder, the folder work on it (rename, new topic), syncing club templates into it, a new template in it */
@RunWith(RobolectricTestRunner.class)
public class StudentCoursesTest {

    private ActivityController<StudentCourseListActivity> controller;
    private StudentCourseListActivity screen;

    @Before
    public void openTheStudentsFolder() {
        TestSession.startBackend();
        TestSession.login();
        Screens.noCachedFolders();
        controller = Robolectric.buildActivity(StudentCourseListActivity.class,
                new Intent().putExtra("courseStatus", "0")).setup();
        screen = controller.get();
        RecyclerView students = screen.findViewById(R.id.student_member);
        // Waits until the adapter is set as well as loaded, since a null adapter would fail the
        // count check.
        TestSession.waitFor(() -> students.getAdapter() != null && students.getAdapter().getItemCount() == 1);
        View student = Screens.row(students, 0);
        assertEquals("李明", Screens.text(student, R.id.tv_name));
        // The student's folder opens inside this same activity, so folder() can find it among
        // screen's fragments.
        Screens.tap(student);
    }

    @After
    public void leave() {
        // Folder views unregister from the app's folder controller when they are destroyed.
        controller.pause().stop().destroy();
    }

    /** The student's folder on screen once it shows the given number of entries. */
    private RecyclerView folder(int entries) {
        RecyclerView[] list = new RecyclerView[1];
        TestSession.waitFor(() -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                // Unlike the picker's version, there is no folder-id filter: the first folder
                // fragment with a view decides, and its count is compared straight away.
                if (fragment instanceof StuCourseFragmnet && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.stu_recycler_view);
                    return list[0].getAdapter().getItemCount() == entries;
                }
            }
            return false;
        });
        return list[0];
    }

    @Test
    public void renamingATemplateShowsTheNewName() {
        RecyclerView list = folder(1);
        assertEquals("李明的减脂课", Screens.text(Screens.row(list, 0), R.id.tv_name));
        Screens.tap(Screens.row(list, 0).findViewById(R.id.iv_more));
        Screens.chooseInSheet(0);
        Screens.typeAndConfirm("李明的燃脂课");
        TestSession.waitFor(() -> "李明的燃脂课".equals(Screens.text(Screens.row(list, 0), R.id.tv_name)));
        // The rename is done in place on row 0 and sent with the template's id "621".
        assertEquals("621", Backend.lastCall("template?do=renameTpl").params().get("templateId"));
    }

    @Test
    public void newTopicNeedsANameThenAppearsInTheFolder() {
        folder(1);
        FloatViewGroup menu = screen.findViewById(R.id.float_view_group);
        Screens.tap(menu.getChildAt(0));
        Screens.tap(((ViewGroup) menu.getChildAt(1)).getChildAt(0));
        // A name of spaces only sends no createFolder request; the real name is then typed into
        // the latest dialog.
        Screens.typeAndConfirm("  ");
        assertEquals(null, Backend.lastCall("folder?do=createFolder"));
        Screens.typeAndConfirm("体态矫正");
        // The new topic is listed at position 0, ahead of the existing template, and is created
        // under "511", the student's folder.
        RecyclerView list = folder(2);
        assertEquals("体态矫正", Screens.text(Screens.row(list, 0), R.id.tv_name));
        assertEquals("511", Backend.lastCall("folder?do=createFolder").params().get("parentId"));

        // renamed, the topic shows its new name at once
        Screens.tap(Screens.row(list, 0).findViewById(R.id.iv_more));
        Screens.chooseInSheet(0);
        Screens.typeAndConfirm("体态调整");
        TestSession.waitFor(() -> "体态调整".equals(Screens.text(Screens.row(list, 0), R.id.tv_name)));
    }

    @Test
    public void syncingClubTemplatesCopiesThemIntoTheFolder() {
        folder(1);
        Fragment folder = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StuCourseFragmnet).findFirst().get();
        // The title's right button in the folder fragment starts the club template list for a
        // result, passing the folder as "parentId".
        Screens.tap(folder.getView().findViewById(R.id.base_title_right_textView));
        ShadowActivity.IntentForResult sync = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(TrainTemplateActivity.class.getName(), sync.intent.getComponent().getClassName());
        assertEquals("511", sync.intent.getStringExtra("parentId"));

        TrainTemplateActivity templates = Robolectric.buildActivity(TrainTemplateActivity.class, sync.intent).setup().get();
        RecyclerView list = Screens.list(templates.findViewById(R.id.xxrecycler_view));
        // The club list shows 2 templates. After the title's right button, the add button and the
        // confirm dialog, both ids go out together in a single request.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        Screens.tap(templates.findViewById(R.id.base_title_right_textView));
        Screens.tap(templates.findViewById(R.id.btn_add_action));
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(templates::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(templates).getResultCode());
        assertEquals("[611, 612]", Backend.lastCall("template?do=asynTrainTpl").params().get("tplIds"));

        // The result is delivered with no data; the folder then grows from 1 entry to 3, one for
        // each synced template.
        Shadows.shadowOf(screen).receiveResult(sync.intent, Activity.RESULT_OK, null);
        folder(3);
    }

    @Test
    public void copyOfATemplateCanBeDeletedAgain() {
        RecyclerView list = folder(1);
        Screens.tap(Screens.row(list, 0).findViewById(R.id.iv_more));
        // Sheet index 1 copies the template; the copy is added at position 1 and created under
        // "511".
        Screens.chooseInSheet(1);
        Screens.typeAndConfirm("李明的减脂课副本");
        list = folder(2);
        assertEquals("李明的减脂课副本", Screens.text(Screens.row(list, 1), R.id.tv_name));
        assertEquals("511", Backend.lastCall("template?do=copyTpl").params().get("parentId"));

        Screens.tap(Screens.row(list, 1).findViewById(R.id.iv_more));
        Screens.chooseInSheet(2);
        // The confirm button is clicked directly, so the pause is taken by hand to clear the app's
        // interval between taps.
        Screens.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // Deleting the copy brings the folder back to its one original template.
        list = folder(1);
        assertEquals("李明的减脂课", Screens.text(Screens.row(list, 0), R.id.tv_name));
    }

    /** The folder's "+" menu, "新建教案", a name, then the action editor. */
    private ActivityController<CourseCreateStepActivity> openEditor(String name) {
        // The folder must be loaded before its "+" menu is used.
        folder(1);
        FloatViewGroup menu = screen.findViewById(R.id.float_view_group);
        Screens.tap(menu.getChildAt(0));
        // Item 1 of the menu's group is the new template; item 0 would be a new topic.
        Screens.tap(((ViewGroup) menu.getChildAt(1)).getChildAt(1));
        Intent create = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonalCourseCreateActivity.class.getName(), create.getComponent().getClassName());
        PersonalCourseCreateActivity naming = Robolectric.buildActivity(PersonalCourseCreateActivity.class, create).setup().get();
        ((EditText) naming.findViewById(R.id.et_course_name)).setText(name);
        // The name is typed first, then the add row starts the editor, which is built from the
        // recorded intent.
        Screens.tap(naming.findViewById(R.id.layout_course_add));
        return Robolectric.buildActivity(CourseCreateStepActivity.class, Shadows.shadowOf(naming).getNextStartedActivity()).setup();
    }

    /** A new template's action editor with the given action picked, saved. */
    private ActivityController<CourseCreateStepActivity> newTemplate(String name, String stage) {
        ActivityController<CourseCreateStepActivity> editor = openEditor(name);
        // Action "45" with 12 repetitions is put in the select map for the given stage.
        Screens.pickAction("45", "深蹲", stage);
        // The editor only takes in the select map when it resumes, so it is paused and resumed to
        // pick the action up.
        editor.pause().resume();
        // The title's right button saves the template; the controller is returned so that callers
        // can inspect the finished editor.
        Screens.tap(editor.get().findViewById(R.id.base_title_right_textView));
        return editor;
    }

    @Test
    public void newTemplateIsSavedWithItsCoverAndListedInTheFolder() {
        // With the action in stage "2", saving succeeds: the folder grows to 2 entries and the new
        // template is listed at position 1.
        CourseCreateStepActivity editor = newTemplate("李明的核心课", "2").get();
        RecyclerView list = folder(2);
        assertEquals("李明的核心课", Screens.text(Screens.row(list, 1), R.id.tv_name));
        Call call = Backend.lastCall("template?do=addTpl");
        assertEquals("511", call.params().get("parentId"));
        // The save request carries exactly one file, the cover.
        assertEquals(1, call.files().size());
        assertTrue(editor.isFinishing());
        Intent details = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(PersonalCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
    }

    /** The row of the list whose name (numbered) ends with name. */
    private static View rowNamed(RecyclerView list, int nameId, String name) {
        // Positions are tried from 0 upward, and row() lays the list out again for each one; a
        // match on the end of the name allows for numbering shown before it.
        for (int i = 0; ; i++) {
            View row = Screens.row(list, i);
            if (Screens.text(row, nameId).endsWith(name)) {
                return row;
            }
        }
    }

    /**
     * A new template of library actions of the unit types 1, 2 and 4 takes a
     * quantity for each in its rows, saves all of them, shows them with their quantities, and a
     * class of it opens each action's picker with its type's columns.
     */
    @Test
    public void newTemplateOfLibraryActionsKeepsEachActionsQuantity() {
        // the coach's own action of type 4 (公里/时x阻力x分钟)
        PersonalActionDetailsActivity own = Robolectric.buildActivity(PersonalActionDetailsActivity.class,
                new Intent().putExtra("select", 2).putExtra("categoryId", "332")).setup().get();
        ((EditText) own.findViewById(R.id.edit_name)).setText("动感单车");
        Screens.tap(((TagFlowLayout) own.findViewById(R.id.tfl_actionclass)).getChildAt(3));
        Screens.tap(own.findViewById(R.id.btn_ok));
        // The coach's own action is saved once its details screen finishes, so it appears in the
        // library opened below.
        TestSession.waitFor(own::isFinishing);

        // picked in the library: 坐姿体前屈 (type 2) of 拉伸放松, 开合跳 (type 1) and 动感单车 of 我的动作库
        ActivityController<CourseCreateStepActivity> editor = openEditor("李明的综合课");
        Screens.tap(editor.get().findViewById(R.id.tv_actionsTitle));
        PersonalActionListActivity topics = Robolectric.buildActivity(PersonalActionListActivity.class,
                TestSession.next(editor.get(), PersonalActionListActivity.class)).setup().get();
        ListView topicList = topics.findViewById(R.id.list_view);
        TestSession.waitFor(() -> topicList.getAdapter().getCount() == 2);
        // The topic list must show 2 topics; the one at position 1 is opened.
        topicList.performItemClick(null, 1, 0);
        PersonalActionCoachActivity stretches = ActionLibraryTest.openCategories(TestSession.next(topics, PersonalActionCoachActivity.class));
        ListView actions = ActionLibraryTest.shownPage(stretches).getView().findViewById(R.id.lv_home);
        Screens.tap(actions.getAdapter().getView(0, null, actions).findViewById(R.id.image_add));
        // linear_video on the topic list opens a second category screen, for the coach's own
        // actions.
        Screens.tap(topics.findViewById(R.id.linear_video));
        PersonalActionCoachActivity mine = ActionLibraryTest.openCategories(TestSession.next(topics, PersonalActionCoachActivity.class));
        ListView myActions = ActionLibraryTest.shownPage(mine).getView().findViewById(R.id.lv_home);
        // The first two rows of the coach's own library are added.
        for (int i = 0; i < 2; i++) {
            Screens.tap(myActions.getAdapter().getView(i, null, myActions).findViewById(R.id.image_add));
        }
        Screens.tap(ActionLibraryTest.shownPage(mine).getView().findViewById(R.id.linear_confirm));
        // Confirming opens the unit dialog fragment; saving it returns to the editor, whose start
        // is checked at 768.
        Screens.tap(ActionLibraryTest.shownPage(mine).getChildFragmentManager()
                .findFragmentByTag("CourseUnitDialogFragmnet").getView().findViewById(R.id.btn_save_unit));
        TestSession.next(mine, CourseCreateStepActivity.class);
        // As in newTemplate, pausing and resuming the editor takes in the actions picked in the
        // library.
        editor.pause().resume();

        // The training stage is the CourseStepFragment whose "step" argument is "2".
        Fragment training = editor.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CourseStepFragment && "2".equals(f.getArguments().getString("step"))).findFirst().get();
        RecyclerView rows = training.getView().findViewById(R.id.rv_step_detail);
        String[] names = {"开合跳", "坐姿体前屈", "动感单车"};
        // The editor's picker shows each type's columns plus a last one for sets; the class picker
        // at 808 shows the same columns without that last one.
        String[] columns = {"公斤 次 组", "公斤 秒 组", "公里/时 阻力 分 组"};
        String[] quantities = new String[3];
        for (int i = 0; i < 3; i++) {
            View row = rowNamed(rows, R.id.tv_action_name, names[i]);
            Screens.tap(row.findViewById(R.id.relative_num));
            Dialog picker = ShadowDialog.getLatestDialog();
            assertEquals(columns[i], Screens.columns(picker));
            NumberPicker first = (NumberPicker) ((ViewGroup) picker.findViewById(R.id.dlg_pickers)).getChildAt(0);
            first.setValue(5);
            // The expected quantity is the label at index 5 of the first picker followed by the
            // first column's unit, and the row's units text must start with it after confirming.
            quantities[i] = first.getDisplayedValues()[5] + columns[i].split(" ")[0];
            picker.findViewById(R.id.dlg_confirm).performClick();
            assertTrue(Screens.text(row, R.id.tv_units).startsWith(quantities[i]));
        }
        Screens.tap(editor.get().findViewById(R.id.base_title_right_textView));

        TestSession.waitFor(editor.get()::isFinishing);
        JsonArray saved = new JsonParser().parse(Backend.lastCall("template?do=addTpl").params().get("jsonData")).getAsJsonArray();
        // A TreeSet sorts the unit ids and collapses duplicates, so the string reads "[1, 2, 4]"
        // only when each of the three types is saved.
        Set<String> types = new TreeSet<>();
        for (JsonElement action : saved) {
            types.add(action.getAsJsonObject().get("unitId").getAsString());
        }
        assertEquals("[1, 2, 4]", types.toString());
        Intent details = Shadows.shadowOf(editor.get()).getNextStartedActivity();
        PersonalCourseDetailsActivity shown = Robolectric.buildActivity(PersonalCourseDetailsActivity.class, details).setup().get();
        RecyclerView detailRows = shown.findViewById(R.id.recyclerView);
        // The details screen of the saved template lists the 3 actions, each showing its quantity
        // in its group text.
        TestSession.waitFor(() -> detailRows.getAdapter().getItemCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(Screens.text(rowNamed(detailRows, R.id.tv_content, names[i]), R.id.tv_group).contains(quantities[i]));
        }

        // a class of the template: each action's group opens the picker of its type
        PersonalTrainSportActivity session = SessionTest.startSession(SessionTest.bookToday(details.getStringExtra("templateId")));
        RecyclerView items = TestSession.list(session.findViewById(R.id.recycler_view));
        String[] classColumns = {"公斤 次", "公斤 秒", "公里/时 阻力 分"};
        for (int i = 0; i < 3; i++) {
            RecyclerView groups = TestSession.list(rowNamed(items, R.id.text_template_name, names[i]).findViewById(R.id.list_text_num));
            // Clicking the first group of each action opens the class's quantity picker for that
            // action's type.
            groups.getChildAt(0).performClick();
            assertEquals(classColumns[i], Screens.columns(ShadowDialog.getLatestDialog()));
        }
    }

    @Test
    public void templateWithoutATrainingActionIsNotSaved() {
        // With its only action in stage "1", the template is refused: a toast asks for an action
        // in the training stage.
        CourseCreateStepActivity editor = newTemplate("李明的热身课", "1").get();
        assertEquals("请添加训练阶段动作", TestSession.toast());
        // The editor switches to the second stage's tab and sends no save request.
        assertTrue(((RadioButton) editor.findViewById(R.id.tv_step2)).isChecked());
        assertEquals(null, Backend.lastCall("template?do=addTpl"));
    }
}
