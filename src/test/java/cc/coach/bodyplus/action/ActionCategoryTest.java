/*
 * Tests the coach's category management screens against the backend replacement, with the demo
 * coach logged in by the @Before. Each test opens the coach's library through
 * ActionLibraryTest.myLibrary and taps into the first- or second-level manager. It then drives the
 * tag layout and the name dialog through typeInDialog. Results are checked on the rebuilt tags, on
 * toasts, and on the parameters Backend.lastCall recorded. Robolectric records a started activity
 * without opening it, so each next screen is built from the intent the tap left.
 */
package cc.coach.bodyplus.action;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionCoachActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionOneTypeManageActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTwoTypeManageActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static cc.coach.bodyplus.action.ActionLibraryTest.tap;
import static cc.coach.bodyplus.action.ActionLibraryTest.firstText;
import static cc.coach.bodyplus.TestSession.next;
import static cc.coach.bodyplus.action.ActionLibraryTest.myLibrary;
import static cc.coach.bodyplus.action.ActionLibraryTest.rowText;
import static cc.coach.bodyplus.action.ActionLibraryTest.shownPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

/** The coach's own first- and second-level categories. */
@RunWith(RobolectricTestRunner.class)
public class ActionCategoryTest {

    @Before
    public void startBackend() {
        // The backend comes first because login sends its request to the address startBackend
        // sets.
        TestSession.startBackend();
        TestSession.login();
    }

    /** My library, as PersonalActionListActivity opens it. */
    private static void typeInDialog(String text) {
        // Acts on whichever dialog opened last, so it must follow the tap that opens the name
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dlg_edit)).setText(text);
        tap(dialog.findViewById(R.id.dlg_confirm));
        // Runs the work the confirm tap queued; for a name the screen refuses, this is enough for
        // the toast to show without any request.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void firstLevelCategoryIsAddedAndDeleted() {
        PersonalActionCoachActivity coach = myLibrary(1);
        tap(coach.findViewById(R.id.ll_more_columns));
        Intent manageIntent = next(coach, PersonalActionOneTypeManageActivity.class);
        PersonalActionOneTypeManageActivity manage = Robolectric.buildActivity(PersonalActionOneTypeManageActivity.class,
                manageIntent).setup().get();
        TagFlowLayout tags = manage.findViewById(R.id.tag_flow_layout);
        // The screen is ready once getCategory was called and two tags show; the second tag, at
        // index 1, is the one tapped to open the name dialog.
        TestSession.waitFor(() -> Backend.lastCall("stuff?do=getCategory") != null && tags.getChildCount() == 2);

        tap(tags.getChildAt(1));
        typeInDialog("拉伸");
        TestSession.waitFor(() -> tags.getChildCount() == 3);
        // The new category appears at index 1; trim drops padding around the tag's text.
        assertEquals("拉伸", firstText(tags.getChildAt(1)).trim());

        // Deleting asks for confirmation in a second dialog, whose confirm button is tapped next.
        tap(tags.getChildAt(1).findViewById(R.id.image_del));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm));
        TestSession.waitFor(() -> tags.getChildCount() == 2);
        // A top-level category is sent with parentId "0".
        assertEquals("0", Backend.lastCall("stuff?do=addCategory").params().get("parentId"));
        assertEquals("我的训练", firstText(tags.getChildAt(0)).trim());

        // back in my library, the rebuilt first tab lists each action once
        tap(manage.findViewById(R.id.image_back));
        // Robolectric does not send the manager's result back, so it is passed to the library by
        // hand, and the library then rebuilds its tabs.
        Shadows.shadowOf(coach).receiveResult(manageIntent, Activity.RESULT_OK, Shadows.shadowOf(manage).getResultIntent());
        ShadowLooper.idleMainLooper();
        ListView actions = shownPage(coach).getView().findViewById(R.id.lv_home);
        assertEquals(1, actions.getAdapter().getCount());
        assertEquals("开合跳", rowText(actions, 0, R.id.item_home_name));
    }

    @Test
    public void emptyOrTakenCategoryNamesAreRefused() {
        PersonalActionCoachActivity coach = myLibrary(1);
        tap(coach.findViewById(R.id.ll_more_columns));
        PersonalActionOneTypeManageActivity manage = Robolectric.buildActivity(PersonalActionOneTypeManageActivity.class,
                next(coach, PersonalActionOneTypeManageActivity.class)).setup().get();
        TagFlowLayout tags = manage.findViewById(R.id.tag_flow_layout);
        TestSession.waitFor(() -> tags.getChildCount() == 2);

        tap(tags.getChildAt(1));
        // A name of spaces only is refused before any request, so addCategory is never recorded.
        typeInDialog("  ");
        assertEquals("请输入分类名称", TestSession.toast());
        assertNull(Backend.lastCall("stuff?do=addCategory"));

        // The duplicate refusal is awaited instead of read at once, because it may come after
        // queued work; no tag is added.
        typeInDialog("我的训练");
        TestSession.waitFor(() -> "已有同名分类".equals(TestSession.toast()));
        assertEquals(2, tags.getChildCount());
    }

    @Test
    public void secondLevelCategoryIsRenamedAndShownInThePage() {
        PersonalActionCoachActivity coach = myLibrary(1);
        tap(shownPage(coach).getView().findViewById(R.id.linear_add_class));
        ShadowLooper.idleMainLooper();
        // The same steps as TestSession.next, written out.
        Intent intent = org.robolectric.Shadows.shadowOf(coach).getNextStartedActivity();
        assertEquals(PersonalActionTwoTypeManageActivity.class.getName(), intent.getComponent().getClassName());
        PersonalActionTwoTypeManageActivity manage = Robolectric.buildActivity(PersonalActionTwoTypeManageActivity.class, intent)
                .setup().get();
        TagFlowLayout tags = manage.findViewById(R.id.tag_flow_layout);
        assertEquals("热身", firstText(tags.getChildAt(0)).trim());

        // Tapping an existing tag renames it in place; tapping index 1 below adds a new
        // second-level category.
        tap(tags.getChildAt(0));
        typeInDialog("激活");
        TestSession.waitFor(() -> "激活".equals(firstText(tags.getChildAt(0)).trim()));
        tap(tags.getChildAt(1));
        typeInDialog("放松");
        TestSession.waitFor(() -> tags.getChildCount() == 3);
        // The second-level add carries parentId 331, not the "0" used for a first-level category.
        assertEquals("331", Backend.lastCall("stuff?do=addCategory").params().get("parentId"));
    }
}
