/*
 * Opens the template details screen with the extras the club course list passes and checks the
 * stages it shows, who may edit the template, and the error for an unknown id. The longest test
 * edits a template end to end: details, then the naming screen, then the step editor, then the
 * details again. Each next screen is built from the intent the previous one started, since
 * Robolectric does not launch it. Template 601 is treated as the coach's own, 611 as the club's,
 * and 999 as unknown to the stub.
 */
package cc.coach.bodyplus.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCreateStepActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseCreateActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A template's details, stage by stage (and editing them), opened as the club course list and the folders open it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {

    @Before
    public void logIn() {
        TestSession.startBackend();
        TestSession.login();
    }

    /** The intent of PersonalCourseDetailsActivity.startSelfWithParams as ClubCourseActivity passes it. */
    static Intent details(String templateId, int courseType, boolean isAddShow) {
        // Names the details screen explicitly and sets every extra the screen reads; studentId is
        // an int, and 0 means no student.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCourseDetailsActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("imageUrl", "");
        intent.putExtra("isAddShow", isAddShow);
        intent.putExtra("courseType", courseType);
        intent.putExtra("parentId", "");
        intent.putExtra("studentId", 0);
        intent.putExtra("authStatus", "1");
        return intent;
    }

    @Test
    public void ownTemplateShowsItsStagesAndCanBeEdited() {
        PersonalCourseDetailsActivity screen = Robolectric.buildActivity(PersonalCourseDetailsActivity.class,
                details("601", 0, false)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Four rows make up template 601.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("胸背力量课", screen.getSupportActionBar().getTitle());
        assertEquals("胸背部基础力量训练", ((android.widget.TextView) screen.findViewById(R.id.text_description)).getText().toString());
        // Rows are actions numbered within their stage; only a stage's first row shows the stage
        // label.
        View warmUp = Screens.row(list, 0);
        assertEquals("热身阶段", Screens.text(warmUp, R.id.tv_style));
        assertEquals("1.开合跳", Screens.text(warmUp, R.id.tv_content));
        View second = Screens.row(list, 2);
        assertEquals("2.哑铃划船", Screens.text(second, R.id.tv_content));
        // Row 2, numbered 2, is not the first action of its stage, so its stage label is hidden.
        assertEquals(View.GONE, second.findViewById(R.id.tv_style).getVisibility());
        // The edit and play controls are shown for the coach's own template.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_edit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_load_play).getVisibility());
    }

    /** The club's template, opened from the club course list, is not the coach's to edit. */
    @Test
    public void aClubTemplateCannotBeEdited() {
        PersonalCourseDetailsActivity screen = Robolectric.buildActivity(PersonalCourseDetailsActivity.class,
                details("611", 0, false)).setup().get();
        // The title changing marks the end of loading before the edit control is checked.
        TestSession.waitFor(() -> "燃脂循环课".equals(screen.getSupportActionBar().getTitle()));
        assertEquals(View.GONE, screen.findViewById(R.id.image_edit).getVisibility());
    }

    @Test
    public void unknownTemplateShowsTheServersMessage() {
        Activity screen = Robolectric.buildActivity(PersonalCourseDetailsActivity.class,
                details("999", 0, false)).setup().get();
        // The server's error is toasted, and the list stays empty.
        TestSession.waitFor(() -> "教案不存在".equals(TestSession.toast()));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A student's template is edited for that student. */
    @Test
    public void editingAStudentsTemplateKeepsTheStudent() {
        Intent intent = details("601", 0, false);
        // A student id replaces the default 0.
        intent.putExtra("studentId", 2001);
        PersonalCourseDetailsActivity screen = Robolectric.buildActivity(PersonalCourseDetailsActivity.class, intent).setup().get();
        TestSession.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        Screens.tap(screen.findViewById(R.id.image_edit));
        Intent edit = Shadows.shadowOf(screen).getNextStartedActivity();
        // The edit intent carries the same student id forward.
        assertEquals(2001, edit.getIntExtra("studentId", 0));
    }

    /** Editing: from the details, rename the template and add an action to its training stage. */
    @Test
    public void editingATemplateSavesItsNameAndNewAction() {
        PersonalCourseDetailsActivity screen = Robolectric.buildActivity(PersonalCourseDetailsActivity.class,
                details("601", 0, false)).setup().get();
        TestSession.waitFor(() -> ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        Screens.tap(screen.findViewById(R.id.image_edit));
        Intent edit = Shadows.shadowOf(screen).getNextStartedActivity();
        // Editing starts with the naming screen, filled with the current name.
        assertEquals(PersonalCourseCreateActivity.class.getName(), edit.getComponent().getClassName());
        PersonalCourseCreateActivity naming = Robolectric.buildActivity(PersonalCourseCreateActivity.class, edit).setup().get();
        EditText name = naming.findViewById(R.id.et_course_name);
        assertEquals("胸背力量课", name.getText().toString());
        // An empty name is refused with a toast, and no next screen opens.
        name.setText("");
        Screens.tap(naming.findViewById(R.id.layout_course_add));
        assertEquals("请输入课程名称", TestSession.toast());
        name.setText("胸背进阶课");
        // With a name set, the tap opens the step editor.
        Screens.tap(naming.findViewById(R.id.layout_course_add));
        Intent steps = Shadows.shadowOf(naming).getNextStartedActivity();
        assertEquals(CourseCreateStepActivity.class.getName(), steps.getComponent().getClassName());

        ActivityController<CourseCreateStepActivity> stepController =
                Robolectric.buildActivity(CourseCreateStepActivity.class, steps).setup();
        CourseCreateStepActivity editor = stepController.get();
        // Records an action choice through Screens; the editor is paused and resumed after it, so
        // the choice reaches the editor through its resume path.
        Screens.pickAction("404", "杠铃深蹲", "2");
        stepController.pause().resume();
        // The title bar's right text saves the edited template.
        Screens.tap(editor.findViewById(R.id.base_title_right_textView));

        // The editor finishes once the save has answered.
        TestSession.waitFor(editor::isFinishing);
        // The update is sent with the original id, so editing changes template 601.
        assertEquals("601", Backend.lastCall("template?do=updateTpl").params().get("templateId"));
        // After saving, the editor starts the details screen again, which is rebuilt from that
        // intent.
        Intent again = Shadows.shadowOf(editor).getNextStartedActivity();
        PersonalCourseDetailsActivity updated = Robolectric.buildActivity(PersonalCourseDetailsActivity.class, again).setup().get();
        RecyclerView list = updated.findViewById(R.id.recyclerView);
        // The added action makes five rows.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("胸背进阶课", updated.getSupportActionBar().getTitle());
        // named as in the action library
        assertEquals("3.杠铃深蹲", Screens.text(Screens.row(list, 3), R.id.tv_content));
    }
}
