/*
 * Runs the discover tab and the screens it opens through Robolectric against the stub backend
 * after a login, checking what lists show and which screen and extras a tap starts. A tap on one
 * screen is read back as the next started intent, and that intent builds the next screen, so each
 * test walks the same path a user would. The static helpers open the tab, read or tap list rows
 * and tap banner pages. Time between taps is advanced a second at a time, not run out, because the
 * banner keeps posting work.
 */
package cc.coach.bodyplus.find;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateListBean;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.VideoDetailsActivity;
import cc.coach.bodyplus.mvp.view.find.activity.FindCourseActivity;
import cc.coach.bodyplus.mvp.view.find.activity.FindVideoActivity;
import cc.coach.bodyplus.mvp.view.find.activity.TopicCourseActivity;
import cc.coach.bodyplus.mvp.view.find.activity.VideoQueryActivity;
import cc.coach.bodyplus.mvp.view.home.FindFragment;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MovementDetailsActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static cc.coach.bodyplus.TestSession.list;
import static cc.coach.bodyplus.TestSession.next;
import static org.junit.Assert.assertEquals;

/** The discover tab, topics, the course grid and search, videos, a video's details, the web page. */
@RunWith(RobolectricTestRunner.class)
public class FindTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
        TestSession.login();
    }

    /** Runs what the last tap left queued (ButterKnife's debouncer turns taps back on that way). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets time pass between taps (the banner keeps turning, so the looper is advanced, not run out). */
    static void pause() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static String rowText(RecyclerView list, int position, int textId) {
        // A fresh holder is created and bound from the adapter instead of reading a laid-out row,
        // so any position can be read whether or not it is on screen; textId must name a TextView
        // in that row.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    static void tapRow(RecyclerView list, int position) {
        // Unlike rowText this needs the row laid out: a position with no holder gives null and the
        // click throws.
        list(list).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static View openFind(HomeActivity home) {
        // The second before the tap lets it be accepted after earlier taps; the second after lets
        // the fragment show, and the tab counts as ready once its topic list holds the two stub
        // topics.
        pause();
        home.findViewById(R.id.view_tab_find).performClick();
        pause();
        // The fragment is looked up by the tag its simple class name gives.
        View find = home.getSupportFragmentManager().findFragmentByTag(FindFragment.class.getSimpleName()).getView();
        View topics = find.findViewById(R.id.my_recycler_view);
        TestSession.waitFor(() -> list(topics).getAdapter().getItemCount() == 2);
        return find;
    }

    /** Taps banner page {@code index} as the user does when it turns up. */
    static void tapBanner(View find, int index) {
        // The banner's first child is taken as its pager.
        ViewPager pager = (ViewPager) ((ViewGroup) find.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Pages are tapped only once the adapter has more than one; instantiateItem builds the
        // page view for index without scrolling to it, and the click goes to that view.
        TestSession.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        ((View) pager.getAdapter().instantiateItem(pager, index)).performClick();
    }

    @Test
    public void discoverTabShowsTopicsAndOpensOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View find = openFind(home);

        RecyclerView topics = list(find.findViewById(R.id.my_recycler_view));
        assertEquals("核心力量专题", rowText(topics, 0, R.id.text_name));
        assertEquals("暂无简介", rowText(topics, 1, R.id.text_description));
        tapRow(topics, 0);
        // The whole topic object travels in the intent under the data key.
        TopicTemplateListBean topic = (TopicTemplateListBean) next(home, TopicCourseActivity.class).getSerializableExtra("data");
        assertEquals("301", topic.getTopicId());
    }

    @Test
    public void bannerWebLinkOpensTheWebPage() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapBanner(openFind(home), 0);
        MovementDetailsActivity web = Robolectric.buildActivity(MovementDetailsActivity.class,
                next(home, MovementDetailsActivity.class)).setup().get();

        assertEquals("新手训练指南", ((TextView) web.findViewById(R.id.tv_center_base_title)).getText().toString());
        WebView page = web.findViewById(R.id.webview);
        assertEquals("https://m.fitcoach.example/guide.html", Shadows.shadowOf(page).getLastLoadedUrl());
        // sharing is offered only for the invitation pages
        assertEquals(View.GONE, web.findViewById(R.id.base_title_right_imageButton).getVisibility());
    }

    @Test
    public void topicBannerListsTheTopicsCoursesAndOpensOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tapBanner(openFind(home), 1);
        TopicCourseActivity topic = Robolectric.buildActivity(TopicCourseActivity.class,
                next(home, TopicCourseActivity.class)).setup().get();

        assertEquals("核心力量专题", ((TextView) topic.findViewById(R.id.text_title)).getText().toString());
        // The topic screen loads its courses after setup, so the rows are read only once both are
        // there.
        TestSession.waitFor(() -> list(topic.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        RecyclerView courses = list(topic.findViewById(R.id.recycler_view));
        assertEquals("平板支撑进阶", rowText(courses, 1, R.id.text_name));
        tapRow(courses, 1);
        // The tapped row's template id is the extra the details screen is started with.
        Intent opened = next(topic, PersonalCourseDetailsActivity.class);
        assertEquals("402", opened.getStringExtra("templateId"));

        // The course's details, with the action named as in the action library
        PersonalCourseDetailsActivity details = Robolectric.buildActivity(PersonalCourseDetailsActivity.class, opened).setup().get();
        RecyclerView actions = details.findViewById(R.id.recyclerView);
        // The details screen loads one action; its title bar shows the course name.
        TestSession.waitFor(() -> actions.getAdapter().getItemCount() == 1);
        assertEquals("平板支撑进阶", details.getSupportActionBar().getTitle());
        assertEquals("1.俯卧撑", rowText(actions, 0, R.id.tv_content));
    }

    static FindCourseActivity openCourses() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // openFind returns the tab's view; its courses entry starts the grid screen, which counts
        // as ready when its list holds three courses.
        openFind(home).findViewById(R.id.linear_course).performClick();
        FindCourseActivity courses = Robolectric.buildActivity(FindCourseActivity.class,
                next(home, FindCourseActivity.class)).setup().get();
        TestSession.waitFor(() -> list(courses.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        return courses;
    }

    @Test
    public void courseGridShowsCoursesWithTheirCoachOrClub() {
        FindCourseActivity courses = openCourses();
        RecyclerView grid = list(courses.findViewById(R.id.recyclerView));

        assertEquals("核心稳定入门", rowText(grid, 0, R.id.text_content));
        assertEquals("示范教练", rowText(grid, 0, R.id.text_time));
        // without a coach the club is named
        assertEquals("示范健身俱乐部", rowText(grid, 1, R.id.text_time));
        // Position 2 is the third course, whose template id is 403.
        tapRow(grid, 2);
        assertEquals("403", next(courses, PersonalCourseDetailsActivity.class).getStringExtra("templateId"));
    }

    @Test
    public void searchFindsCoursesByKeyword() {
        FindCourseActivity courses = openCourses();
        // One second passes so the search tap is accepted after the courses-entry tap.
        pause();
        courses.findViewById(R.id.search_btn).performClick();
        VideoQueryActivity query = Robolectric.buildActivity(VideoQueryActivity.class,
                next(courses, VideoQueryActivity.class)).setup().get();

        EditText field = query.findViewById(R.id.edit_each);
        field.setText("燃脂");
        // The search runs from the keyboard's search action, not from a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSession.waitFor(() -> list(query.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        assertEquals("间歇燃脂跑", rowText(list(query.findViewById(R.id.recycler_view)), 0, R.id.text_name));

        field.setText("瑜伽");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With no matches the empty view is shown instead of rows; the backend's last call shows
        // the new keyword was the one sent.
        TestSession.waitFor(() -> query.findViewById(R.id.linear_null).getVisibility() == View.VISIBLE);
        assertEquals("瑜伽", Backend.lastCall("template?do=getClubByTpl").params().get("keywords"));
    }

    /** Discover → 视频, as the user taps it. */
    static FindVideoActivity openVideos() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openFind(home).findViewById(R.id.linear_video).performClick();
        return Robolectric.buildActivity(FindVideoActivity.class, next(home, FindVideoActivity.class)).setup().get();
    }

    @Test
    public void videosNewestFirstOpenTheirDetails() {
        FindVideoActivity videos = openVideos();
        // The first fragment in the manager is taken as the newest-first list.
        View newest = videos.getSupportFragmentManager().getFragments().get(0).getView();
        TestSession.waitFor(() -> list(newest.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);

        RecyclerView rows = list(newest.findViewById(R.id.recycler_view));
        assertEquals("开合跳热身", rowText(rows, 0, R.id.text_name));
        assertEquals("5次观看", rowText(rows, 0, R.id.text_nd));
        tapRow(rows, 0);
        Intent details = next(videos, VideoDetailsActivity.class);
        assertEquals("503", details.getStringExtra("videoId"));
        // Opened from the list, details gets isAdd 1; details below sets the same extra to build
        // the screen directly.
        assertEquals(1, details.getIntExtra("isAdd", 0));
    }

    @Test
    public void videosSearchBoxOpensTheSearch() {
        FindVideoActivity videos = openVideos();
        videos.findViewById(R.id.text_each).performClick();
        next(videos, VideoQueryActivity.class);
    }

    public static VideoDetailsActivity details(String videoId) {
        // Builds the details screen without the list before it, passing isAdd 1 as the list does.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoDetailsActivity.class)
                .putExtra("videoId", videoId).putExtra("isAdd", 1);
        return Robolectric.buildActivity(VideoDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void videoDetailsCountThePlayAndAddTheVideoOnce() {
        VideoDetailsActivity video = details("501");
        TextView name = video.findViewById(R.id.text_name);
        TestSession.waitFor(() -> "深蹲要领".equals(name.getText().toString()));
        assertEquals("13次播放", ((TextView) video.findViewById(R.id.text_num)).getText().toString());

        video.findViewById(R.id.image_video_add).performClick();
        // One second passes so the add request can go out and the button can take a second tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSession.waitFor(() -> "授权成功！".equals(TestSession.toast()));
        assertEquals("501", Backend.lastCall("video?do=addTo").params().get("videoId"));
        // The second tap shows the already-added toast at once, with no wait.
        video.findViewById(R.id.image_video_add).performClick();
        assertEquals("已授权", TestSession.toast());
    }

    @Test
    public void unknownVideoIsReported() {
        // An id the stub backend does not know yields a toast instead of details.
        details("999");
        TestSession.waitFor(() -> "视频不存在".equals(TestSession.toast()));
    }
}
