/*
 * Drives the course-folder picker (PersonalCourseListActivity) under Robolectric, opened either
 * from a club course's details screen or directly with a "type" extra. Before each test the
 * backend is started, the session logged in and cached folder listings cleared, so entry counts
 * come from the backend alone. Activities are built through open(), which records each controller
 * so that leave() can tear them down afterwards. folder() waits until the picker's fragment for
 * one folder id shows an expected number of entries. The tests then tap and type through the
 * Screens helpers and check the requests the backend recorded, the toasts shown and the results
 * the activities set.
 */
package cc.coach.bodyplus.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseCreateActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseListActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.StuCourseFragmnet;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.widget.floatviewgroup.FloatViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From a club course's details, choose one of the coach's folders and add the course there; and the coach's own folder work in that picker. */
@RunWith(RobolectricTestRunner.class)
public class CourseFolderPickerTest {

    @Before
    public void logIn() {
        // The backend must be running before login, and the login must come before any screen is
        // built, because every screen here loads its data from it.
        TestSession.startBackend();
        TestSession.login();
        // Listings of folders "0", "501", "502", "503" and "511" may still be cached from an
        // earlier test in the same process; without this, counts such as 3 entries in folder "0"
        // could come from stale data.
        Screens.noCachedFolders();
    }

    /**
     * Holds every controller built by open(), in order of opening; a test that tears one down
     * itself removes it first so that leave() does not destroy it a second time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void leave() {
        // Folder views unregister from the app's folder controller when they are destroyed.
        for (ActivityController<?> controller : opened) {
            // Each activity is taken through the lifecycle in this order; skipping destroy would
            // leave its folder views registered with the app's folder controller into the next
            // test.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first loads have begun when the activity is returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The folder view on screen in the picker once it shows the folder's entries. */
    private static RecyclerView folder(PersonalCourseListActivity picker, String folderId, int entries) {
        // A one-element array lets the lambda store the view it finds, since a local variable
        // captured by a lambda must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        TestSession.waitFor(() -> {
            for (Fragment fragment : picker.getSupportFragmentManager().getFragments()) {
                // Only the first fragment whose parent folder equals folderId and which has a view
                // decides the outcome: its count is compared and the loop ends there, even when
                // the count does not yet match.
                if (fragment instanceof StuCourseFragmnet && folderId.equals(((StuCourseFragmnet) fragment).getParentFolder())
                        && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.stu_recycler_view);
                    return list[0].getAdapter().getItemCount() == entries;
                }
            }
            // Returns false while no such fragment has a view yet, for example just after a tap
            // has started opening a sub-folder.
            return false;
        });
        return list[0];
    }

    private PersonalCourseListActivity openPickerFromDetails(PersonalCourseDetailsActivity details) {
        // The add button is only tapped once it is visible, because a tap before that would not
        // start the picker.
        TestSession.waitFor(() -> details.findViewById(R.id.ic_image_add).getVisibility() == View.VISIBLE);
        Screens.tap(details.findViewById(R.id.ic_image_add));
        // The details screen starts the picker for a result. Robolectric records that start rather
        // than launching it, so the test builds the picker itself from the recorded intent.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(details).getNextStartedActivityForResult();
        assertEquals(PersonalCourseListActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Opened through open() so that leave() also destroys the picker.
        return open(PersonalCourseListActivity.class, pick.intent);
    }

    @Test
    public void clubCourseIsAddedToTheChosenFolder() {
        // FindCourseActivity opens club courses with the add button offered.
        PersonalCourseDetailsActivity details = open(PersonalCourseDetailsActivity.class,
                CourseDetailsTest.details("611", 1, true));
        PersonalCourseListActivity picker = openPickerFromDetails(details);

        // The root folder is id "0" and must list 3 entries; its first row is a topic that shows
        // its counts of topics and templates.
        RecyclerView top = folder(picker, "0", 3);
        View strength = Screens.row(top, 0);
        assertEquals("力量训练", Screens.text(strength, R.id.tv_name));
        assertEquals("1个专题  1个教案", Screens.text(strength, R.id.tv_course_num));
        Screens.tap(strength);
        // Tapping the topic replaces the view with folder "501" inside the same picker, which
        // lists 2 entries.
        RecyclerView inside = folder(picker, "501", 2);
        assertEquals("初级力量", Screens.text(Screens.row(inside, 0), R.id.tv_name));

        // The add button acts on the folder open at that moment, which is why the request at 107
        // names "501" and not the root "0".
        Screens.tap(picker.findViewById(R.id.btn_add_action));
        TestSession.waitFor(picker::isFinishing);
        assertEquals("501", Backend.lastCall("template?do=addTo").params().get("parentId"));
        assertEquals("611", Backend.lastCall("template?do=addTo").params().get("templateId"));
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        // The picker finishes with RESULT_OK and a result intent, which the details screen
        // receives next.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());

        // Back in the details the course counts as added.
        Shadows.shadowOf(details).receiveResult(new Intent(details, PersonalCourseListActivity.class), Activity.RESULT_OK, result);
        Screens.tap(details.findViewById(R.id.ic_image_add));
        assertEquals("已授权", TestSession.toast());
    }

    /** A closed picker no longer listens for the broadcast that closes it. */
    @Test
    public void aClosedPickerLetsGoOfItsCloseReceiver() {
        openPickerFromDetails(open(PersonalCourseDetailsActivity.class, CourseDetailsTest.details("611", 1, true)));
        // The last controller in the list is the picker, because the details screen was opened
        // before it. It is removed here so that leave() does not destroy it again.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Checks that, once the picker is destroyed, no receiver registered with the application
        // still matches the action "con.lcry.close.activity".
        assertFalse(Shadows.shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent("con.lcry.close.activity")));
    }

    /** The picker's "+" acts on the folder open in it: a new topic shows there at once, a new template is made there. */
    @Test
    public void newTopicFromThePickersMenuShowsInTheOpenFolder() {
        PersonalCourseListActivity picker = openPickerFromDetails(open(PersonalCourseDetailsActivity.class,
                CourseDetailsTest.details("611", 1, true)));
        Screens.tap(Screens.row(folder(picker, "0", 3), 0));
        RecyclerView inside = folder(picker, "501", 2);
        // The menu is looked up inside the fragment for folder "501" rather than the root
        // fragment, because the "+" must act on the folder that is open.
        FloatViewGroup menu = picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StuCourseFragmnet && "501".equals(((StuCourseFragmnet) f).getParentFolder()))
                .findFirst().get().getView().findViewById(R.id.float_view_group);
        // Child 0 of the menu opens it; child 1 is the group of items, where index 0 is a new
        // topic and index 1 a new template.
        Screens.tap(menu.getChildAt(0));
        Screens.tap(((ViewGroup) menu.getChildAt(1)).getChildAt(0));
        Screens.typeAndConfirm("爆发力");
        // The folder grows from 2 to 3 entries and the new topic is shown at position 1, without
        // leaving and reopening the folder.
        inside = folder(picker, "501", 3);
        assertEquals("爆发力", Screens.text(Screens.row(inside, 1), R.id.tv_name));
        assertEquals("501", Backend.lastCall("folder?do=createFolder").params().get("parentId"));

        Screens.tap(menu.getChildAt(0));
        Screens.tap(((ViewGroup) menu.getChildAt(1)).getChildAt(1));
        // A new template is not made on the spot: the create screen is started with the open
        // folder's id as "parentId".
        Intent create = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals(PersonalCourseCreateActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("501", create.getStringExtra("parentId"));
    }

    /** The coach's own templates in the picker are copied, renamed and deleted from their "more" sheet. */
    @Test
    public void templateInThePickerIsCopiedRenamedAndDeleted() {
        // Opened directly with type 2 and no details screen, so the picker shows the coach's own
        // folders, where each template row offers a "more" button.
        PersonalCourseListActivity picker = open(PersonalCourseListActivity.class, new Intent().putExtra("type", 2));
        Screens.tap(Screens.row(folder(picker, "0", 3), 0));
        RecyclerView inside = folder(picker, "501", 2);
        assertEquals(View.VISIBLE, Screens.row(inside, 1).findViewById(R.id.iv_more).getVisibility());
        Screens.tap(Screens.row(inside, 1).findViewById(R.id.iv_more));
        // Sheet index 1 makes a copy. chooseInSheet doubles the index to skip the dividers between
        // rows.
        Screens.chooseInSheet(1);
        Screens.typeAndConfirm("胸背力量课副本");
        // The copy is added after the two existing entries, at position 2.
        inside = folder(picker, "501", 3);
        assertEquals("胸背力量课副本", Screens.text(Screens.row(inside, 2), R.id.tv_name));

        Screens.tap(Screens.row(inside, 2).findViewById(R.id.iv_more));
        Screens.chooseInSheet(0);
        Screens.typeAndConfirm("胸背进阶课");
        // A second variable is needed because inside is reassigned above and so cannot be captured
        // by the lambda.
        RecyclerView renamed = inside;
        TestSession.waitFor(() -> "胸背进阶课".equals(Screens.text(Screens.row(renamed, 2), R.id.tv_name)));

        Screens.tap(Screens.row(inside, 2).findViewById(R.id.iv_more));
        Screens.chooseInSheet(2);
        // The confirm button is clicked directly rather than through tap(), so the pause is taken
        // by hand to clear the app's 350 ms interval between taps.
        Screens.pause();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // Deleting the copy brings the folder back to its 2 original entries.
        folder(picker, "501", 2);
    }

    @Test
    public void addingTheSameCourseTwiceIsRefused() {
        PersonalCourseDetailsActivity details = open(PersonalCourseDetailsActivity.class,
                CourseDetailsTest.details("612", 1, true));
        PersonalCourseListActivity first = openPickerFromDetails(details);
        // The root folder is left open, so course "612" is added to folder "0".
        folder(first, "0", 3);
        Screens.tap(first.findViewById(R.id.btn_add_action));
        TestSession.waitFor(first::isFinishing);

        PersonalCourseListActivity second = open(PersonalCourseListActivity.class,
                new Intent().putExtra("type", 2).putExtra("templateId", "612"));
        // A second picker for the same template lists 4 entries in the root: the 3 shown before
        // plus the course just added.
        folder(second, "0", 4);
        Screens.tap(second.findViewById(R.id.btn_add_action));
        TestSession.waitFor(() -> "已添加过该教案".equals(TestSession.toast()));
        // A refused add leaves the picker open, unlike the successful add at 183.
        assertTrue(!second.isFinishing());
    }
}
