/*
 * Drives the coach's action library through Robolectric against the stub backend: the topics
 * reached from Home, a topic's category strip and its pages, deleting from the coach's own
 * library, and search. Each screen is built from the Intent the previous screen started, fetched
 * with TestSession.next, so every step of the navigation is checked as well as the screen's
 * content. Lists are read through their adapters, and asynchronous loads are awaited with
 * TestSession.waitFor. Taps are spaced so the app's fast-click guards do not drop them. The static
 * helpers are package-visible or public because other tests reuse them.
 */
package cc.coach.bodyplus.action;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionCoachActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalQueryActionActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalFragment;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.stubs.backend.Call;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static cc.coach.bodyplus.TestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Topics from the Totem tab, actions by category (club and own), search. */
@RunWith(RobolectricTestRunner.class)
public class ActionLibraryTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    /** The text of a list row as the list's own adapter draws it. */
    static String rowText(AbsListView list, int position, int textId) {
        // A null convertView makes the adapter inflate a fresh row, so the text can be read for
        // any position even if the ListView has laid out no children.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    /**
     * Depth-first, in child order: returns the text of the first TextView found, or null. The view
     * must be a TextView or a ViewGroup, because anything else is cast to ViewGroup. It is used to
     * read a category tab's label without knowing the tab's layout.
     */
    static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = firstText(group.getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** TestSession.waitFor, telling on failure what reached the backend and what the user was told. */
    static void await(java.util.concurrent.Callable<Boolean> condition) {
        try {
            TestSession.waitFor(condition);
        } catch (AssertionError e) {
            // Adds every backend call and the last toast to the timeout message, so a failure
            // shows whether the request was sent and what error the user saw.
            throw new AssertionError(e.getMessage() + "; calls " + Backend.calls() + "; toast " + TestSession.toast());
        }
    }

    /** A tap; idling lets ButterKnife's debouncer take the next one. */
    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets FastClickUtil's 350 ms window pass before a tap, as between a user's taps. */
    static void pause() {
        // The check is repeated until the guard reports that enough time has passed, advancing the
        // shadow clock a second each time.
        while (FastClickUtil.isFastClick()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Both clocks are moved forward: the looper's by idling and the real one by sleeping 400
        // ms, which is more than the 350 ms window.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting the tap come too early.
            throw new AssertionError(e);
        }
    }

    /**
     * Opens Home, waits out the click guard, taps the train-action entry and checks that the list
     * screen is started with select 1. The topics screen it returns is built from that same
     * Intent.
     */
    static PersonalActionListActivity openTopics() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pause();
        tap(home.findViewById(R.id.linear_train_action));
        Intent intent = next(home, PersonalActionListActivity.class);
        assertEquals(1, intent.getIntExtra("select", 0));
        return Robolectric.buildActivity(PersonalActionListActivity.class, intent).setup().get();
    }

    /** The page of the category strip the user sees. */
    public static PersonalFragment shownPage(PersonalActionCoachActivity coach) {
        // Only the pager's current page has a true user-visible hint. Before any page is attached,
        // this returns null.
        for (Fragment fragment : coach.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalFragment && fragment.getUserVisibleHint()) {
                return (PersonalFragment) fragment;
            }
        }
        return null;
    }

    public static PersonalActionCoachActivity openCategories(Intent intent) {
        PersonalActionCoachActivity coach = Robolectric.buildActivity(PersonalActionCoachActivity.class, intent).setup().get();
        // Ready means a page is shown, its view exists and its category menu has at least one row,
        // which means the category answer has arrived. shownPage is called again each time, so a
        // page that changes during the wait is still found.
        TestSession.waitFor(() -> shownPage(coach) != null && shownPage(coach).getView() != null
                && ((ListView) shownPage(coach).getView().findViewById(R.id.lv_menu)).getAdapter().getCount() > 0);
        return coach;
    }

    /** 我的动作库 as the library's entry opens it (select: 1 to manage, 2 to pick for a course). */
    static PersonalActionCoachActivity myLibrary(int select) {
        // Both ids are "0" and step is 1. Only select differs between callers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActionCoachActivity.class)
                .putExtra("parentId", "0").putExtra("clubId", "0").putExtra("parentname", "我的动作库")
                .putExtra("step", 1).putExtra("select", select);
        return openCategories(intent);
    }

    /** The club's topic 力量训练, opened to manage. */
    private static PersonalActionCoachActivity strengthTopic() {
        Intent intent = new Intent().putExtra("clubId", "1").putExtra("parentId", "301")
                .putExtra("parentname", "力量训练").putExtra("step", 1).putExtra("select", 1);
        // setClass after building the Intent is the same as passing the class to the constructor,
        // as myLibrary does.
        intent.setClass(RuntimeEnvironment.getApplication(), PersonalActionCoachActivity.class);
        return openCategories(intent);
    }

    @Test
    public void totemOpensTheTopicsAndATopicItsCategoriesAndActions() {
        PersonalActionListActivity topics = openTopics();
        ListView list = topics.findViewById(R.id.list_view);
        // The stub backend holds two topics, and the list fills in only after the topic request is
        // answered.
        TestSession.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("力量训练", rowText(list, 0, R.id.text_title));

        // Position 0 is the 力量训练 row checked above, and its topic id 301 must arrive in the next
        // Intent.
        list.performItemClick(null, 0, 0);
        Intent intent = next(topics, PersonalActionCoachActivity.class);
        assertEquals("301", intent.getStringExtra("parentId"));
        PersonalActionCoachActivity coach = openCategories(intent);

        LinearLayout tabs = coach.findViewById(R.id.mRadioGroup_content);
        // Each category of the topic becomes one child of the tab strip, and the stub has two.
        assertEquals(2, tabs.getChildCount());
        assertEquals("上肢", firstText(tabs.getChildAt(0)));
        View page = shownPage(coach).getView();
        ListView menu = page.findViewById(R.id.lv_menu);
        assertEquals("胸部", rowText(menu, 0, R.id.item_name));
        ListView actions = page.findViewById(R.id.lv_home);
        assertEquals("杠铃卧推", rowText(actions, 0, R.id.item_home_name));

        // a club action is not the coach's to delete
        actions.getOnItemLongClickListener().onItemLongClick(actions, null, 0, 0);
        assertEquals("不属于教练个人的动作,请勿删除", TestSession.toast());
    }

    /** Tapping a category tab selects it and turns the pager to its page. */
    @Test
    public void categoryTabMovesThePager() {
        PersonalActionCoachActivity coach = strengthTopic();
        LinearLayout tabs = coach.findViewById(R.id.mRadioGroup_content);
        ViewPager pager = coach.findViewById(R.id.mViewPager);
        assertEquals(0, pager.getCurrentItem());

        // Tab 1 is the second category. The pager must follow it, and the tab's selected state
        // must move with it.
        tap(tabs.getChildAt(1));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
    }

    @Test
    public void theTopicsAreLoadedOncePerUser() {
        openTopics();
        // Waiting until the first screen's request has reached the backend makes sure the second
        // screen can only have found the topics already loaded.
        TestSession.waitFor(() -> Backend.lastCall("stuff?do=topic") != null);
        PersonalActionListActivity again = openTopics();

        ListView list = again.findViewById(R.id.list_view);
        // The second screen shows both topics at once, with no wait, yet the count below shows
        // that only one topic request was ever made.
        assertEquals(2, list.getAdapter().getCount());
        int requests = 0;
        for (Call call : Backend.calls()) {
            requests += call.key.equals("stuff?do=topic") ? 1 : 0;
        }
        assertEquals(1, requests);
    }

    @Test
    public void ownActionIsDeletedFromMyLibrary() {
        PersonalActionListActivity topics = openTopics();
        pause();
        // linear_video on the topics screen opens the coach's own library, whose first row is the
        // coach's action 开合跳.
        tap(topics.findViewById(R.id.linear_video));
        PersonalActionCoachActivity coach = openCategories(next(topics, PersonalActionCoachActivity.class));
        ListView actions = shownPage(coach).getView().findViewById(R.id.lv_home);
        assertEquals("开合跳", rowText(actions, 0, R.id.item_home_name));

        // Because the action is the coach's own, a long press opens the confirm dialog instead of
        // the club-action toast.
        actions.getOnItemLongClickListener().onItemLongClick(actions, null, 0, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm));
        TestSession.waitFor(() -> actions.getAdapter().getCount() == 0);
        // Id 406 is the deleted row's stuffId as the stub stores it, so the request named the
        // right action.
        assertEquals("406", Backend.lastCall("stuff?do=delStuff").params().get("stuffId"));
    }

    @Test
    public void aDeletedOwnActionStaysDeletedWhenMyLibraryOpensAgain() {
        ListView actions = shownPage(myLibrary(1)).getView().findViewById(R.id.lv_home);
        actions.getOnItemLongClickListener().onItemLongClick(actions, null, 0, 0);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm));
        TestSession.waitFor(() -> actions.getAdapter().getCount() == 0);

        // a later launch reads the library from the database, not from this process's entities
        App.getDaoInstant().clear();
        PersonalActionCoachActivity again = myLibrary(1);
        assertEquals(0, ((ListView) shownPage(again).getView().findViewById(R.id.lv_home)).getAdapter().getCount());
    }

    @Test
    public void searchFindsActionsOfTheTopicAndOpensOneReadOnly() {
        PersonalActionCoachActivity coach = strengthTopic();
        tap(coach.findViewById(R.id.image_query));
        PersonalQueryActionActivity query = Robolectric.buildActivity(PersonalQueryActionActivity.class,
                next(coach, PersonalQueryActionActivity.class)).setup().get();

        EditText field = query.findViewById(R.id.edit_each);
        field.setText("杠铃");
        // onEditorAction with IME_ACTION_SEARCH runs the field's listener as the keyboard's search
        // key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = query.findViewById(R.id.listview);
        // Only the topic's two barbell actions match 杠铃, and the second row is 杠铃深蹲.
        TestSession.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("杠铃深蹲", rowText(list, 1, R.id.item_home_name));

        list.performItemClick(null, 0, 0);
        Intent details = next(query, PersonalActionDetailsActivity.class);
        // Opening from search passes select 3 and the tapped row's bean, serialized under "data".
        assertEquals(3, details.getIntExtra("select", 0));
        assertEquals("杠铃卧推", ((PersonalActionListBean) details.getSerializableExtra("data")).getStuffName());
    }
}
