/*
 * Tests the course manager reached from the home screen and the pages inside its CourseFragment:
 * the coach's own templates, club topics and their courses, and club videos listed by theme or in
 * the collection. openManager builds CourseManagerActivity and runs the main looper's pending
 * work. page() picks one page fragment by class from the children of the fragment tagged with
 * CourseFragment's simple name. Each test follows a tap by reading the next started intent from
 * Robolectric's shadow and building the target activity from it. It then checks rows, toasts,
 * stored preferences and the requests the backend recorded.
 */
package cc.coach.bodyplus.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.ClubCourseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoActivity;
import cc.coach.bodyplus.mvp.view.course.activity.ClubVideoDirListActivity;
import cc.coach.bodyplus.find.FindTest;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.VideoDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.ClubCourseFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.ClubVideoFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalCourseFragment;
import cc.coach.bodyplus.mvp.view.home.CourseFragment;
import cc.coach.bodyplus.mvp.view.home.CourseManagerActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The course manager from the Totem tab, and its tabs: own courses, club courses, club videos. */
@RunWith(RobolectricTestRunner.class)
public class CourseManagerTest {

    @Before
    public void logIn() {
        TestSession.startBackend();
        TestSession.login();
    }

    private static CourseManagerActivity openManager() {
        // Waits out the app's interval between taps before the new screen is built, so that a tap
        // on it right after an earlier one is not dropped.
        Screens.pause();
        CourseManagerActivity manager = Robolectric.buildActivity(CourseManagerActivity.class,
                new Intent()).setup().get();
        // Runs the work posted to the main thread during setup, so that pages and their first
        // loads exist before a test reads them.
        ShadowLooper.idleMainLooper();
        return manager;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T page(CourseManagerActivity manager, Class<T> type) {
        // The pages are not held by the activity's own fragment manager but are children of the
        // fragment tagged with CourseFragment's simple name.
        Fragment host = manager.getSupportFragmentManager().findFragmentByTag(CourseFragment.class.getSimpleName());
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        // Fails the test with the name of the page class when no child fragment is of that type.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void totemCourseButtonOpensTheManagerWithItsTabs() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The tap only records the start of the manager; the test checks that intent and then
        // opens a manager of its own with an empty intent.
        Screens.tap(home.findViewById(R.id.linear_course));
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CourseManagerActivity.class.getName(), next.getComponent().getClassName());

        CourseManagerActivity manager = openManager();
        ViewPager pager = manager.findViewById(R.id.viewpager);
        // The pager holds 4 pages; titles are checked at positions 0 and 2 only.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("私教课程", pager.getAdapter().getPageTitle(0));
        assertEquals("俱乐部视频", pager.getAdapter().getPageTitle(2));
        // The club totals arrive and are kept for the video tab.
        TestSession.waitFor(() -> "3".equals(UserPrefHelperUtils.Companion.getInstance().getVediocount()));
    }

    @Test
    public void ownCoursesTabListsTheCoachsTemplates() {
        CourseManagerActivity manager = openManager();
        RecyclerView list = Screens.list(page(manager, PersonalCourseFragment.class).getView());
        // The own-courses page must show exactly the 3 templates from the backend.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("李明的减脂课", Screens.text(Screens.row(list, 0), R.id.tv_name));
        // Own templates are requested with templateType "4".
        assertEquals("4", Backend.lastCall("template?do=getCustomTpl").params().get("templateType"));
    }

    @Test
    public void clubTopicOpensItsCoursesAndACourseItsDetails() {
        CourseManagerActivity manager = openManager();
        RecyclerView topics = Screens.list(page(manager, ClubCourseFragment.class).getView());
        // At least 2 topics are required, not an exact count; only the first is read and tapped.
        TestSession.waitFor(() -> topics.getAdapter().getItemCount() >= 2);
        View topic = Screens.row(topics, 0);
        assertEquals("燃脂系列", Screens.text(topic, R.id.tv_name));
        assertEquals("2个课程", Screens.text(topic, R.id.tv_time));
        Screens.tap(topic);
        Intent open = Shadows.shadowOf(manager).getNextStartedActivity();
        assertEquals(ClubCourseActivity.class.getName(), open.getComponent().getClassName());

        // The topic's course list is built from the intent the manager recorded, because
        // Robolectric does not launch started activities.
        ClubCourseActivity courses = Robolectric.buildActivity(ClubCourseActivity.class, open).setup().get();
        RecyclerView list = Screens.list(courses.findViewById(R.id.recycler_view));
        TestSession.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        View course = Screens.row(list, 0);
        assertEquals("燃脂循环课", Screens.text(course, R.id.tv_name));
        assertEquals("2个动作", Screens.text(course, R.id.tv_course_num));
        Screens.tap(course);
        Intent details = Shadows.shadowOf(courses).getNextStartedActivity();
        assertEquals(PersonalCourseDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Tapping the first course passes its id "611" to the details screen as "templateId".
        assertEquals("611", details.getStringExtra("templateId"));
    }

    @Test
    public void clubVideosByThemeAndRemovingACollectedVideo() {
        CourseManagerActivity manager = openManager();
        ClubVideoFragment videos = page(manager, ClubVideoFragment.class);
        // rl_club_video opens the list of themes, and rl_collection at 333 opens the collected
        // videos; both are on the club video page.
        Screens.tap(videos.getView().findViewById(R.id.rl_club_video));
        Intent open = Shadows.shadowOf(manager).getNextStartedActivity();
        assertEquals(ClubVideoDirListActivity.class.getName(), open.getComponent().getClassName());
        ClubVideoDirListActivity themes = Robolectric.buildActivity(ClubVideoDirListActivity.class, open).setup().get();
        RecyclerView themeList = Screens.list(themes.findViewById(R.id.recycler_view));
        TestSession.waitFor(() -> themeList.getAdapter().getItemCount() >= 2);
        Screens.tap(Screens.row(themeList, 0));
        Intent theme = Shadows.shadowOf(themes).getNextStartedActivity();
        // The first theme passes "801" as "themeId" to the video list.
        assertEquals("801", theme.getStringExtra("themeId"));
        ClubVideoActivity inTheme = Robolectric.buildActivity(ClubVideoActivity.class, theme).setup().get();
        RecyclerView videoList = Screens.list(inTheme.findViewById(R.id.recycler_view));
        TestSession.waitFor(() -> videoList.getAdapter().getItemCount() >= 2);
        assertEquals("动态热身", Screens.text(Screens.row(videoList, 0), R.id.tv_name));
        // Every listed video is opened, not only the first; row() lays the list out again for each
        // position, so rows below the first are bound too.
        for (int position = 0; position < videoList.getAdapter().getItemCount(); position++) {
            opensItsDetails(inTheme, Screens.row(videoList, position));
        }

        Screens.tap(videos.getView().findViewById(R.id.rl_collection));
        Intent collection = Shadows.shadowOf(manager).getNextStartedActivity();
        ClubVideoActivity collected = Robolectric.buildActivity(ClubVideoActivity.class, collection).setup().get();
        RecyclerView collectedList = Screens.list(collected.findViewById(R.id.recycler_view));
        TestSession.waitFor(() -> collectedList.getAdapter().getItemCount() >= 1);
        opensItsDetails(collected, Screens.row(collectedList, 0));
        // The row's "more" button opens a sheet whose first row is tapped; that tap opens a
        // confirm dialog, which becomes the latest dialog after the looper is idled.
        Screens.tap(Screens.row(collectedList, 0).findViewById(R.id.iv_more));
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_items)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        // The removal request is sent asynchronously, so the test waits until it is recorded
        // before reading its parameters.
        TestSession.waitFor(() -> Backend.lastCall("video?do=removeTo") != null);
        assertEquals("903", Backend.lastCall("video?do=removeTo").params().get("videoId"));
        // After removal of video "903" the collection list becomes empty, so it held that one
        // video before.
        TestSession.waitFor(() -> collectedList.getAdapter().getItemCount() == 0);
    }

    /** Taps a video's row: the details screen shows the video (its tags, its address to play). */
    private static void opensItsDetails(ClubVideoActivity list, View row) {
        // The name is read before the tap, because the details screen must show the same name.
        String name = Screens.text(row, R.id.tv_name);
        Screens.tap(row);
        // The details screen is built from the intent started by the list activity that holds the
        // row.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        TestSession.waitFor(() -> name.equals(((TextView) details.findViewById(R.id.text_name)).getText().toString()));
    }

    /** A video added from Discover is listed in 收藏视频 and opens from there. */
    @Test
    public void aVideoAddedFromDiscoverIsCollectedAndOpens() {
        VideoDetailsActivity found = FindTest.details("501");
        TestSession.waitFor(() -> "深蹲要领".equals(((TextView) found.findViewById(R.id.text_name)).getText().toString()));
        found.findViewById(R.id.image_video_add).performClick();
        // Idling the main looper for one second also runs work posted with a delay of up to that
        // time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Adding from Discover only counts once the success toast is shown; the collection is
        // opened after that.
        TestSession.waitFor(() -> "授权成功！".equals(TestSession.toast()));

        CourseManagerActivity manager = openManager();
        Screens.tap(page(manager, ClubVideoFragment.class).getView().findViewById(R.id.rl_collection));
        ClubVideoActivity collected = Robolectric.buildActivity(ClubVideoActivity.class,
                Shadows.shadowOf(manager).getNextStartedActivity()).setup().get();
        RecyclerView list = Screens.list(collected.findViewById(R.id.recycler_view));
        // The collection now holds 2 videos: the one it held before, and the video just added at
        // position 1.
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("深蹲要领", Screens.text(Screens.row(list, 1), R.id.tv_name));
        Screens.tap(Screens.row(list, 1));
        VideoDetailsActivity opened = Robolectric.buildActivity(VideoDetailsActivity.class,
                Shadows.shadowOf(collected).getNextStartedActivity()).setup().get();
        TextView name = opened.findViewById(R.id.text_name);
        TestSession.waitFor(() -> "深蹲要领".equals(name.getText().toString()));
    }
}
