package cc.coach.bodyplus.course;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.CourseCustomListActivity;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** C11: the legacy list of the coach's own courses (an orphan screen), with delete by long press. */
@RunWith(RobolectricTestRunner.class)
public class CourseCustomListTest {

    @Before
    public void logIn() {
        TestSession.startBackend();
        TestSession.login();
    }

    /** The courses shown; the list adds a pull-to-refresh header (row 0) and a load-more footer. */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void longPressDeletesACourse() {
        CourseCustomListActivity screen = Robolectric.buildActivity(CourseCustomListActivity.class, new Intent()).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        TestSession.waitFor(() -> rows(list) == 3);
        Shadows.shadowOf(list).populateItems();
        View first = list.getChildAt(1);
        assertEquals("李明的减脂课", Screens.text(first, R.id.text_name));

        list.getOnItemLongClickListener().onItemLongClick(list, first, 1, list.getItemIdAtPosition(1));
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_confirm).performClick();
        TestSession.waitFor(() -> rows(list) == 2);
        assertEquals("621", Backend.lastCall("template?do=delCustomTpl").params().get("templateId"));
        Shadows.shadowOf(list).populateItems();
        assertEquals("腿部基础课", Screens.text(list.getChildAt(1), R.id.text_name));
    }
}
