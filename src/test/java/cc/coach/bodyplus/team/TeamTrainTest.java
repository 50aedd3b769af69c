/*
 * Walks the group-class screens: HomeActivity's centre tab leads to TeamTrainActivity, whose first
 * list opens TeamDetailsActivity. The create-team and team-list screens are opened directly from
 * their own intents. Robolectric does not launch screens started by clicks, so the test reads the
 * next started intent and builds that activity from it, keeping its extras. Each test starts the
 * backend and logs in, and after each test the main looper is idled to run the tasks still posted.
 */
package cc.coach.bodyplus.team;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.TeamDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TeamTrainActivity;
import cc.coach.bodyplus.mvp.view.course.activity.TeamTrainCreateActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.TeamTrainlistActivity;
import cc.coach.bodyplus.student.StudentListTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The group-class screens. */
@RunWith(RobolectricTestRunner.class)
public class TeamTrainTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * Returns the first direct child that is a RecyclerView and fails the test if there is none.
     * Deeper descendants are not searched.
     */
    private static RecyclerView inner(View xRecyclerView) {
        ViewGroup group = (ViewGroup) xRecyclerView;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) {
                return (RecyclerView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** Home's centre tab → 团课 → the two team lists → one team's members. */
    @Test
    public void groupClassOpensFromTheCentreTabAndShowsATeam() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs one second of the main looper's posted work before the tab is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.findViewById(R.id.view_tab3).performClick();
        StudentListTest.pause();
        home.findViewById(R.id.linear_groupclass).performClick();
        // This is the intent the click started, not a running activity.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(TeamTrainActivity.class.getName(), next.getComponent().getClassName());

        TeamTrainActivity teams = Robolectric.buildActivity(TeamTrainActivity.class, next).setup().get();
        // Lets the pages' posted work run before the pager and its list are read.
        ShadowLooper.idleMainLooper();
        ViewPager pager = teams.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("我的团课", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("俱乐部团课", pager.getAdapter().getPageTitle(1).toString());

        // The list inside the first page's recycler_view wrapper must already hold rows from the
        // backend.
        RecyclerView list = inner(pager.getChildAt(0).findViewById(R.id.recycler_view));
        assertTrue(list.getAdapter().getItemCount() > 0);
        StudentListTest.row(list, 0).performClick();
        Intent details = Shadows.shadowOf(teams).getNextStartedActivity();
        assertEquals(TeamDetailsActivity.class.getName(), details.getComponent().getClassName());

        TeamDetailsActivity team = Robolectric.buildActivity(TeamDetailsActivity.class, details).setup().get();
        assertEquals("团课训练", ((Toolbar) team.findViewById(R.id.toolbar)).getTitle().toString());
    }

    /** The create-team screen (no caller yet) opens and closes with its finish button. */
    @Test
    public void createTeamScreenOpensAndFinishes() {
        TeamTrainCreateActivity create = Robolectric.buildActivity(TeamTrainCreateActivity.class,
                new Intent(App.getContext(), TeamTrainCreateActivity.class)).setup().get();
        assertEquals("开启团课训练", create.getTitle().toString());
        create.findViewById(R.id.tv_finish).performClick();
        // The finish button's click alone marks the screen as finishing.
        assertTrue(create.isFinishing());
    }

    /** The team-list screen (no caller yet) opens with its tab strip and pager. */
    @Test
    public void teamListScreenOpens() {
        TeamTrainlistActivity list = Robolectric.buildActivity(TeamTrainlistActivity.class,
                new Intent(App.getContext(), TeamTrainlistActivity.class)).setup().get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.viewpager).getVisibility());
        // The screen stays open with nothing passed in its intent.
        assertTrue(!list.isFinishing());
    }
}
