/*
 * Opens the action screens directly, each in its own test, and checks them against the stub
 * backend. The screens are the coach category browser fragment hosted in a bare FragmentActivity,
 * the older library with its search, details and equipment filter, the customized-training picker,
 * and the create form. Before each test the backend is started and the session logged in, as in
 * ActionLibraryTest, and that class's rowText and tap helpers are reused here. The older lists
 * begin with a header row, so real actions start at position 1 and rowOf finds rows by title
 * instead of trusting fixed positions.
 */
package cc.coach.bodyplus.action;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCreateActionActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCoachFragment;
import cc.coach.bodyplus.mvp.module.me.entity.CustomBean;
import cc.coach.bodyplus.mvp.view.me.activity.ActionActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ActionFragmentActivity;
import cc.coach.bodyplus.mvp.view.me.activity.ActionSearchActivity;
import cc.coach.bodyplus.mvp.view.me.activity.TrainCustomizedActivity;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static cc.coach.bodyplus.TestSession.next;
import static cc.coach.bodyplus.action.ActionLibraryTest.rowText;
import static cc.coach.bodyplus.action.ActionLibraryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The action screens no code starts (orphans), opened directly, and the screens they start. */
@RunWith(RobolectricTestRunner.class)
public class LegacyActionTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    @Test
    public void coachBrowserListsTheCategoriesAndActionsOfAParent() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Parent 311 has two categories in the stub. The second argument is passed as it stands.
        PersonalCoachFragment browser = PersonalCoachFragment.newInstance("311", 1);
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();
        ListView menu = browser.getView().findViewById(R.id.lv_menu);
        TestSession.waitFor(() -> menu.getAdapter().getCount() == 2);

        assertEquals("背部", rowText(menu, 1, R.id.item_name));
        ListView actions = browser.getView().findViewById(R.id.lv_home);
        assertEquals("杠铃卧推", rowText(actions, 0, R.id.item_home_name));
    }

    /** The row of a legacy list (header row first) whose title is the name. */
    private static int rowOf(ListView list, String name) {
        // Each row is inflated fresh from the adapter. Rows without a text_title, such as the
        // header, never match. Returns -1 when no row has the name.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.text_title);
            // contentEquals compares the CharSequence directly, whatever its span type.
            if (title != null && name.contentEquals(title.getText())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void legacyLibrarySearchFindsAnActionAndItsDetailsShowIt() {
        ActionActivity library = Robolectric.buildActivity(ActionActivity.class).setup().get();
        ListView list = library.findViewById(R.id.listview);
        // Position 1 means the action sits just after the header row.
        TestSession.waitFor(() -> rowOf(list, "杠铃卧推") == 1);

        tap(library.findViewById(R.id.base_title_right_imageButton));
        ActionSearchActivity search = Robolectric.buildActivity(ActionSearchActivity.class,
                next(library, ActionSearchActivity.class)).setup().get();
        EditText keyWord = search.findViewById(R.id.edit_each);
        keyWord.setText("深蹲");
        ListView found = search.findViewById(R.id.listview);
        // The keyboard's Enter is handled before the answer arrives, as over a real network:
        // the backend answers only once this test lets go of it.
        synchronized (Backend.class) {
            keyWord.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ShadowLooper.idleMainLooper();
        }
        // Only once the lock is released does the answer arrive and fill the list.
        TestSession.waitFor(() -> rowOf(found, "杠铃深蹲") == 1);
        // The other barbell action is missing, so the keyword really filtered the results.
        assertEquals(-1, rowOf(found, "杠铃卧推"));
        assertEquals("深蹲", Backend.lastCall("stuff?do=getClubStuff").field("keyWord"));

        found.performItemClick(found.getChildAt(1), 1, 1);
        Intent intent = next(search, ActionDetailsActivity.class);
        // 404 is the stuffId that 杠铃深蹲 has in the stub data, so the details screen gets the tapped
        // row's id.
        assertEquals("404", intent.getStringExtra("stuffId"));
        ActionDetailsActivity details = Robolectric.buildActivity(ActionDetailsActivity.class, intent).setup().get();
        assertEquals("杠铃深蹲", ((TextView) details.findViewById(R.id.text_title)).getText().toString());
        // Each tag is followed by " / ", the last one included.
        assertEquals("力量 / 杠铃 / ", ((TextView) details.findViewById(R.id.text_str)).getText().toString());
        assertEquals("股四头肌", ((TextView) details.findViewById(R.id.text_muscle)).getText().toString());
        // The main muscle (股四头肌, id 5) is highlighted on the body picture.
        TestSession.waitFor(() -> ((ImageView) details.findViewById(R.id.muscle_image_0_08)).getDrawable() != null);
    }

    @Test
    public void legacyLibraryFiltersByAppliance() {
        ActionFragmentActivity library = Robolectric.buildActivity(ActionFragmentActivity.class).setup().get();
        ListView list = library.findViewById(R.id.listview);
        // Any position greater than 0 will do: the unfiltered list has loaded and contains the
        // bodyweight action.
        TestSession.waitFor(() -> rowOf(list, "俯卧撑") > 0);
        TextView appliance = library.findViewById(R.id.text3);
        assertEquals("使用器材", appliance.getText().toString());

        // Tapping the equipment column opens a PopupWindow, which is read from the application
        // shadow because it is not part of the activity's view tree.
        tap(library.findViewById(R.id.linear3));
        PopupWindow popup = Shadows.shadowOf(library.getApplication()).getLatestPopupWindow();
        ListView options = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        // The popup's content is a ViewGroup whose first child is the option list, and option 3 is
        // 杠铃.
        assertEquals("杠铃", ((TextView) options.getAdapter().getView(3, null, options)).getText().toString());
        options.performItemClick(null, 3, 3);
        // Waiting until the bodyweight action disappears means the filtered answer has replaced
        // the list.
        TestSession.waitFor(() -> rowOf(list, "俯卧撑") < 0);

        assertEquals("杠铃", appliance.getText().toString());
        // The filter sends the equipment's id, 23, not its name, and the header label takes the
        // name.
        assertEquals("23", Backend.lastCall("stuff?do=getClubStuff").field("equip"));
        assertEquals(1, rowOf(list, "杠铃卧推"));
        assertEquals(2, rowOf(list, "杠铃深蹲"));
        // Picking an option also closes the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void customizedTrainingReturnsThePickedActionsWithDefaultUnits() {
        TrainCustomizedActivity picker = Robolectric.buildActivity(TrainCustomizedActivity.class).setup().get();
        ListView list = picker.findViewById(R.id.listview);
        TestSession.waitFor(() -> rowOf(list, "杠铃卧推") == 1);

        // The add icon on the action's row both marks the row and raises the counter in the
        // footer.
        tap(list.getChildAt(1).findViewById(R.id.image_add));
        assertTrue(list.getChildAt(1).findViewById(R.id.image_add).isSelected());
        assertEquals("(1)", ((TextView) picker.findViewById(R.id.text_num)).getText().toString());

        tap(picker.findViewById(R.id.linear_confirm));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        // The result's "data" extra carries the number of picked actions, here 1.
        assertEquals(1, Shadows.shadowOf(picker).getResultIntent().getIntExtra("data", 0));
        // The picks themselves go through CacheRef's course map, keyed by stuffId, with the
        // default unit quantity and custom type filled in.
        CustomBean picked = CacheRef.getInstance().getSelectCourseMap().get("401");
        assertEquals("杠铃卧推", picked.getStuffName());
        assertEquals("{\"1\":\"15\"}", picked.getUnitQty());
        assertEquals(1, picked.getCustomType());
    }

    @Test
    public void legacyCreateFormOpensEmpty() {
        PersonalCreateActionActivity form = Robolectric.buildActivity(PersonalCreateActionActivity.class).setup().get();
        // With no extras, the form shows its empty view.
        assertEquals(View.VISIBLE, form.findViewById(R.id.null_view).getVisibility());
    }
}
