package cc.coach.bodyplus.course;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** C3: a template's details, stage by stage, opened as the club course list and the folders open it. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {

    @Before
    public void logIn() {
        TestSession.startBackend();
        TestSession.login();
    }

    /** The intent of PersonalCourseDetailsActivity.startSelfWithParams as ClubCourseActivity passes it. */
    static Intent details(String templateId, int courseType, boolean isAddShow) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalCourseDetailsActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("imageUrl", "");
        intent.putExtra("isAddShow", isAddShow);
        intent.putExtra("courseType", courseType);
        intent.putExtra("parentId", "");
        intent.putExtra("studentId", 0);
        intent.putExtra("authStatus", "1");
        return intent;
    }

    @Test
    public void ownTemplateShowsItsStagesAndCanBeEdited() {
        PersonalCourseDetailsActivity screen = Robolectric.buildActivity(PersonalCourseDetailsActivity.class,
                details("601", 0, false)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        TestSession.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("胸背力量课", screen.getSupportActionBar().getTitle());
        assertEquals("胸背部基础力量训练", ((android.widget.TextView) screen.findViewById(R.id.text_description)).getText().toString());
        View warmUp = Screens.row(list, 0);
        assertEquals("热身阶段", Screens.text(warmUp, R.id.tv_style));
        assertEquals("1.开合跳", Screens.text(warmUp, R.id.tv_content));
        View second = Screens.row(list, 2);
        assertEquals("2.哑铃划船", Screens.text(second, R.id.tv_content));
        assertEquals(View.GONE, second.findViewById(R.id.tv_style).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.image_edit).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.text_load_play).getVisibility());
    }

    @Test
    public void unknownTemplateShowsTheServersMessage() {
        Activity screen = Robolectric.buildActivity(PersonalCourseDetailsActivity.class,
                details("999", 0, false)).setup().get();
        TestSession.waitFor(() -> "教案不存在".equals(Screens.toast()));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
