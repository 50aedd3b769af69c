/*
 * Opens course screens directly with the extras they read and checks what they show. The coach's
 * own course list loads three seeded courses; a long press opens a delete confirmation whose
 * request goes to the stub. The history screen lists the records passed in its "data" extra or
 * shows its empty view. The plan screen shows only its title and an empty list. Each test starts
 * the stub and logs in first.
 */
package cc.coach.bodyplus.course;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.subject.entity.RecordItemBean;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCustomListActivity;
import cc.coach.bodyplus.mvp.view.course.activity.CoursePlanActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalHistoryCourseActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The legacy course screens nothing starts, opened with the extras their code reads: the list
 * of the coach's own courses (delete by long press), the completed-training records, the plan row.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseCustomListTest {

    @Before
    public void logIn() {
        TestSession.startBackend();
        TestSession.login();
    }

    /** The courses shown; the list adds a pull-to-refresh header (row 0) and a load-more footer. */
    private static int rows(ListView list) {
        // Subtracts the list's header and footer; with three courses, one header and one footer
        // the adapter counts 5 and this returns 3.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The course list, opened and laid out with the three seeded courses. */
    private static ListView shownCourses() {
        // An empty intent is enough for this screen to load the coach's courses.
        CourseCustomListActivity screen = Robolectric.buildActivity(CourseCustomListActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // Waits for the three seeded courses to arrive.
        TestSession.waitFor(() -> rows(list) == 3);
        // Lays out the children so getChildAt works; child 0 is the header, so the first course is
        // child 1.
        Shadows.shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void longPressDeletesACourse() {
        ListView list = shownCourses();
        View first = list.getChildAt(1);
        assertEquals("李明的减脂课", Screens.text(first, R.id.text_name));

        // Calls the long-press listener directly with position 1, the first course.
        list.getOnItemLongClickListener().onItemLongClick(list, first, 1, list.getItemIdAtPosition(1));
        ShadowLooper.idleMainLooper();
        // Confirms the delete dialog the long press opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(() -> rows(list) == 2);
        // The delete request named the first course's template id.
        assertEquals("621", Backend.lastCall("template?do=delCustomTpl").params().get("templateId"));
        // Lays the changed list out again before reading a row.
        Shadows.shadowOf(list).populateItems();
        // The second seeded course has moved up to the first course row.
        assertEquals("腿部基础课", Screens.text(list.getChildAt(1), R.id.text_name));
    }

    /** A long press on the pull-to-refresh header (row 0) offers no delete. */
    @Test
    public void longPressOnTheHeaderDeletesNothing() {
        ListView list = shownCourses();
        // Position 0 is the header row.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        ShadowLooper.idleMainLooper();
        // No dialog was opened, and the list still holds all three courses.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, rows(list));
    }

    private static RecordItemBean record(String name, String tag) {
        // A record with the given name and one tag.
        RecordItemBean record = new RecordItemBean();
        record.setStuffName(name);
        TagsBean tagBean = new TagsBean();
        tagBean.setTagName(tag);
        record.setTags(new ArrayList<>(Arrays.asList(tagBean)));
        return record;
    }

    @Test
    public void historyListsTheRecordsItIsGiven() {
        // The "data" extra carries the records as a serializable ArrayList.
        Intent intent = new Intent().putExtra("data", new ArrayList<>(Arrays.asList(record("深蹲", "下肢"), record("平板支撑", "核心"))));
        PersonalHistoryCourseActivity screen = Robolectric.buildActivity(PersonalHistoryCourseActivity.class, intent).setup().get();
        assertEquals("已完成训练", ((TextView) screen.findViewById(R.id.tv_center_base_title)).getText().toString());
        ListView list = screen.findViewById(R.id.listView);
        Shadows.shadowOf(list).populateItems();
        // This list has no header, so its two children are the two records.
        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        // Each name is shown after its 1-based number.
        assertEquals("2.平板支撑", Screens.text(second, R.id.text_name));
        ViewGroup tags = second.findViewById(R.id.tag_flow_layout);
        // Tags are shown with a leading "#".
        assertEquals("#核心", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.linear_null).getVisibility());
    }

    @Test
    public void historyWithoutRecordsShowsTheEmptyView() {
        // Without a "data" extra the screen has nothing to list.
        PersonalHistoryCourseActivity screen = Robolectric.buildActivity(PersonalHistoryCourseActivity.class, new Intent()).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_null).getVisibility());
    }

    /** The plan screen loads nothing (its initData is never called): it shows its title and an empty row. */
    @Test
    public void planOpensWithItsTitleAndAnEmptyRow() {
        CoursePlanActivity screen = Robolectric.buildActivity(CoursePlanActivity.class, new Intent()).setup().get();
        assertEquals("安排课程", ((TextView) screen.findViewById(R.id.tv_center_base_title)).getText().toString());
        // The adapter holds no items and no detail request was sent.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        assertEquals(null, Backend.lastCall("template?do=detail"));
    }
}
