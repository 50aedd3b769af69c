package cc.coach.bodyplus.student;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.home.StudentFragment;
import cc.coach.bodyplus.net.service.StudentApiService;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The student tab of Home with its totals, letter groups and star toggle. */
@RunWith(RobolectricTestRunner.class)
public class StudentListTest {

    @Before
    public void startBackend() {
        TestSession.startBackend();
    }

    /** Lets the taps' follow-ups run (ButterKnife re-enables clicks on the next loop). */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** Logs in, opens Home (which caches the student list) and taps the student tab. */
    static StudentFragment openStudentTab() {
        return openStudentTab(3);
    }

    /** As openStudentTab, once the coach's students are cached. */
    static StudentFragment openStudentTab(int students) {
        TestSession.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSession.waitFor(() -> BPStudentModelDbDao.Companion.queryAll().size() == students);
        home.findViewById(R.id.view_tab2).performClick();
        ShadowLooper.idleMainLooper();
        return (StudentFragment) home.getSupportFragmentManager().findFragmentByTag(HomeActivity.STUDENT_FG_TAG);
    }

    /** The row's view, the list laid out first as the screen would be. */
    public static View row(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2560);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static TextView text(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** A user's next tap comes later than the app's 350 ms double-tap guard (FastClickUtil). */
    public static void pause() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void studentTabShowsTotalsAndStarsAStudent() {
        StudentFragment tab = openStudentTab();
        TextView students = tab.getView().findViewById(R.id.tv_person_course);
        TestSession.waitFor(() -> "3".equals(students.getText().toString()));
        // 3600 + 2700 + 3000 + 3600 seconds of sessions, rounded up to hours.
        assertEquals("4H", ((TextView) tab.getView().findViewById(R.id.tv_total_time)).getText().toString());

        RecyclerView list = tab.getView().findViewById(R.id.student_member);
        assertEquals(3, list.getAdapter().getItemCount());
        // The starred student leads; the others follow by the pinyin of their shown names.
        assertEquals("李明", text(list, 0, R.id.tv_stu_name).getText().toString());
        int zhang = "张强".equals(text(list, 1, R.id.tv_stu_name).getText().toString()) ? 1 : 2;
        assertEquals("张强", text(list, zhang, R.id.tv_stu_name).getText().toString());

        row(list, zhang).findViewById(R.id.iv_stu_star).performClick();
        TestSession.waitFor(() -> "1".equals(BPStudentModelDbDao.Companion.queryBPStudentModel("2003").getStarTag()));
        assertEquals("2003", Backend.lastCall("student?do=star").params().get("studentId"));
        // Both starred students now lead the list.
        String first = text(list, 0, R.id.tv_stu_name).getText().toString();
        String second = text(list, 1, R.id.tv_stu_name).getText().toString();
        assertEquals("李明张强", first.compareTo(second) > 0 ? first + second : second + first);
    }

    /** 30 more students, every other one starred and the rest named from a digit: all 33 are listed. */
    @Test
    public void manyStarredAndDigitNamedStudentsAreAllListed() {
        String coachId = Backend.store().byEmail(TestSession.DEMO_EMAIL).userId;
        for (int i = 0; i < 30; i++) {
            // People who took the coach's friend request (the student's own app answers it).
            JsonObject person = new JsonObject();
            person.addProperty("studentId", String.valueOf(3000 + i));
            person.addProperty("nickname", i + "号学员");
            Backend.store().table("people").add(person);
            JsonObject relation = new JsonObject();
            relation.addProperty("coachId", coachId);
            relation.addProperty("studentId", String.valueOf(3000 + i));
            relation.addProperty("starTag", "0");
            relation.addProperty("remarkName", "");
            Backend.store().table("students").add(relation);
        }
        // The coach stars every other one, through the route the star toggle calls.
        TestSession.login();
        StudentApiService api = App.getBaseApiComponent().getRetrofit().create(StudentApiService.class);
        for (int i = 0; i < 30; i += 2) {
            Map<String, String> star = new HashMap<>();
            star.put("studentId", String.valueOf(3000 + i));
            star.put("type", "1");
            api.requestModifyStar("student?do=star", star).blockingFirst().close();
        }
        StudentFragment tab = openStudentTab(33);

        RecyclerView list = tab.getView().findViewById(R.id.student_member);
        assertEquals(33, list.getAdapter().getItemCount());
    }

    @Test
    public void starOfAStudentNoLongerTheCoachsShowsTheServersMessage() {
        StudentFragment tab = openStudentTab();
        RecyclerView list = tab.getView().findViewById(R.id.student_member);
        ShadowLooper.idleMainLooper();
        // The student was removed on another device; the cached row is still shown.
        Backend.store().table("students").removeIf(row -> row.get("studentId").getAsString().equals("2001"));
        row(list, 0).findViewById(R.id.iv_stu_star).performClick();
        TestSession.waitFor(() -> "学员不存在".equals(TestSession.toast()));
        assertEquals("1", BPStudentModelDbDao.Companion.queryBPStudentModel("2001").getStarTag());
    }
}
