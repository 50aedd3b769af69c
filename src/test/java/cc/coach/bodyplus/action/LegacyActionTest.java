package cc.coach.bodyplus.action;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.utils.AppUtils;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCreateActionActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCoachFragment;
import cc.coach.bodyplus.mvp.view.me.activity.ActionActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cc.coach.bodyplus.action.ActionLibraryTest.rowText;
import static org.junit.Assert.assertEquals;

/** AC11–AC13: screens no code starts (orphans), opened directly. */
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
        PersonalCoachFragment browser = PersonalCoachFragment.newInstance("311", 1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browser).commitNow();
        ListView menu = browser.getView().findViewById(R.id.lv_menu);
        TestSession.waitFor(() -> menu.getAdapter().getCount() == 2);

        assertEquals("背部", rowText(menu, 1, R.id.item_name));
        ListView actions = browser.getView().findViewById(R.id.lv_home);
        assertEquals("杠铃卧推", rowText(actions, 0, R.id.item_home_name));
    }

    @Test
    public void legacyLibraryListsTheClubActions() {
        ActionActivity library = Robolectric.buildActivity(ActionActivity.class).setup().get();
        ListView list = library.findViewById(R.id.listview);
        TestSession.waitFor(() -> Backend.lastCall("stuff?do=getClubStuff") != null
                && list.getAdapter().getCount() > 2);
        String first = null;
        for (int i = 0; i < list.getAdapter().getCount() && first == null; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.text_title) != null) {
                first = rowText(list, i, R.id.text_title);
            }
        }
        assertEquals("杠铃卧推", first);
    }

    @Test
    public void legacyCreateFormOpensEmpty() {
        PersonalCreateActionActivity form = Robolectric.buildActivity(PersonalCreateActionActivity.class).setup().get();
        assertEquals(View.VISIBLE, form.findViewById(R.id.null_view).getVisibility());
    }
}
