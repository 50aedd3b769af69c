/*
 * Drives HomeActivity under Robolectric against the test backend. Each test logs the demo coach
 * in, opens Home and waits for its two count requests. It then checks tab selection, the badges on
 * the class and Me tabs, or the double-Back exit. Badge state comes from rows placed in the
 * backend store or counts written to UserPrefHelperUtils, and App.execCallBack events 21 and 37
 * carry it into Home's badge views. Setup order matters: the backend starts before login, and the
 * splash state is set because BaseActivity checks it.
 */
package cc.coach.bodyplus.home;

import android.view.KeyEvent;
import android.view.View;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.login.Screens;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.view.home.AttendClassFragment;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.home.MeFragment;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Home shell (tabs, badges, double Back) and the badge counts and app-wide events behind it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The coach returned by TestSession.login; its user id is what the assign notice below is
     * keyed to.
     */
    private UserBean coach;

    @Before
    public void logIn() {
        // Started first so that login and every later request in the test reach it.
        TestSession.startBackend();
        Screens.splashHasRun();
        coach = TestSession.login();
    }

    /** Opened after a login, as BPLoginRouter / the splash do. */
    private HomeActivity openHome() {
        // setup() takes the activity through create, start and resume, so Home's own startup code
        // has run before the looper is idled.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home asks for its counts 200 ms after it opens.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Returns only once both count requests have reached the backend, so badge checks do not
        // race Home's first fetch.
        TestSession.waitFor(() -> Backend.lastCall("course?do=waitForAssignCourseNum") != null
                && Backend.lastCall("train?do=waitingForReviewTrainList") != null);
        return home;
    }

    @Test
    public void homeOpensOnClassesAndSwitchesTabs() {
        HomeActivity home = openHome();

        // Home opens on the first tab, with the class fragment attached under CLASS_FG_TAG.
        assertTrue(home.findViewById(R.id.view_tab1).isSelected());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(HomeActivity.CLASS_FG_TAG) instanceof AttendClassFragment);
        // The class fragment loads its student lists by itself; seeing both calls shows it has
        // started.
        TestSession.waitFor(() -> Backend.lastCall("student?do=newStudent") != null
                && Backend.lastCall("student?do=getStudentList") != null);

        // The Me fragment is looked up by its simple class name, not by a tag constant like the
        // class fragment.
        Screens.tap(home.findViewById(R.id.view_tab4));
        assertTrue(home.findViewById(R.id.view_tab4).isSelected());
        assertFalse(home.findViewById(R.id.view_tab1).isSelected());
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName()).isVisible());
    }

    /** A course the club assigned shows the class tab's badge; the coach's answers there clear it. */
    @Test
    public void assignedCourseShowsTheClassBadge() {
        // One notice row for this coach's user id; the stored assign count read back below is then
        // 1.
        JsonObject notice = new JsonObject();
        notice.addProperty("coachId", coach.user.userId);
        notice.addProperty("courseId", "1");
        Backend.store().table("home.assignNotices").add(notice);

        HomeActivity home = openHome();
        TestSession.waitFor(() -> home.findViewById(R.id.tab_menu_subject_num).getVisibility() == View.VISIBLE);
        // Home keeps the fetched count in the preferences, so 1 here matches the single notice
        // row.
        assertEquals(1, UserPrefHelperUtils.Companion.getInstance().getAssignMessage());

        Backend.store().table("home.assignNotices").clear();
        // With the table cleared, event 21 makes Home count again and find nothing, which hides
        // the badge.
        App.getInstance().execCallBack(21, null);
        TestSession.waitFor(() -> home.findViewById(R.id.tab_menu_subject_num).getVisibility() == View.GONE);
    }

    /** A new student request (event 37 after the counts are stored) lights the Me badge. */
    @Test
    public void newStudentEventShowsTheMeBadge() {
        HomeActivity home = openHome();
        // Event 37 is checked without waiting, so the count must already be stored when it fires
        // for the badge to show.
        UserPrefHelperUtils.Companion.getInstance().setStudentAddNum(1);
        App.getInstance().execCallBack(37, "");
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_menu_message_num).getVisibility());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        HomeActivity home = openHome();
        // One ACTION_DOWN event is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first Back only shows the exit toast and keeps Home open; the second press finishes
        // it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(home.isFinishing());
        assertEquals(home.getString(R.string.app_exit_str), TestSession.toast());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(home.isFinishing());
    }
}
