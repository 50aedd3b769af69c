/*
 * Tests the course collection helper and the collection presenter against the backend stub, with
 * no screen. Before each test the stub starts, a coach logs in, and a presenter is bound to a view
 * stub that writes each delivered list into the one-slot shown array. collection() clears that
 * slot, requests the list from index 0 and waits for a new value. CollectionHelper results are
 * seen through toasts and started activities, which the tests poll.
 */
package cc.coach.bodyplus.course;

import android.content.Intent;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CollectionInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.CollectionHelper;
import cc.coach.bodyplus.mvp.presenter.me.impl.CollectionPresenterImpl;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.me.view.CollectionView;
import cc.coach.bodyplus.stubs.backend.ClassesRoutes;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/** Collecting a course and giving a booking a course (CollectionHelper), the collection list (CollectionPresenterImpl); no screen uses them. */
@RunWith(RobolectricTestRunner.class)
public class CourseCollectionTest {

    /**
     * Kept so a booking can be seeded for the logged-in coach.
     */
    private String coachId;
    /**
     * A one-element array lets the anonymous view store into it; the array field is final, its
     * element is not.
     */
    private final CategoryTypeBean[] shown = new CategoryTypeBean[1];
    private CollectionPresenterImpl presenter;

    @Before
    public void logIn() {
        TestSession.startBackend();
        coachId = TestSession.login().user.userId;
        presenter = new CollectionPresenterImpl(new CollectionInteractorImpl());
        presenter.onCreate();
        presenter.onBindView(new CollectionView() {
            @Override public void toCourseCollectView(CategoryTypeBean data) { shown[0] = data; }
            @Override public void toCourseCancelView(ResponseBody body) { }
            @Override public void showProgress(boolean pullToRefresh) { }
            @Override public void hideProgress() { }
            @Override public void showErrorMsg(String errorMsg) { }
            @Override public void loadData(boolean pullToRefresh) { }
        });
        presenter.createApiService(Screens.meApi());
    }

    private CategoryTypeBean collection() {
        // Cleared first so a value from an earlier request cannot satisfy the wait.
        shown[0] = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", "0");
        presenter.toCollectionCourse(params);
        // Waits for the stub's answer.
        TestSession.waitFor(() -> shown[0] != null);
        return shown[0];
    }

    @Test
    public void collectedCourseIsListedUntilUncollected() {
        CollectionHelper helper = new CollectionHelper();
        // "1" collects template 611 and "2" uncollects it; each result is awaited through its
        // toast.
        helper.updateCollection("611", "1");
        TestSession.waitFor(() -> "已收藏".equals(TestSession.toast()));
        // After collecting, the collected template is the first entry of the list.
        assertEquals("燃脂循环课", collection().getDataList().get(0).getTemplateName());

        helper.updateCollection("611", "2");
        TestSession.waitFor(() -> "已取消收藏".equals(TestSession.toast()));
        // After uncollecting, the list is empty.
        assertEquals(0, collection().getDataList().size());
    }

    @Test
    public void sendingACourseGivesTheBookingTheTemplateAndGoesHome() {
        // Tomorrow's date in yyyy-MM-dd, so the seeded booking runs from 10:00 to 11:00 on a
        // future day.
        String tomorrow = new DateTime().plusDays(1).toString("yyyy-MM-dd");
        JsonObject booking = ClassesRoutes.book(coachId, "2001", "3001", tomorrow + " 10:00", tomorrow + " 11:00");
        // The course id comes from the booking the stub stored.
        new CollectionHelper().sendCourse("611", booking.get("courseId").getAsString());
        Intent[] home = new Intent[1];
        // The assignment inside the lambda keeps the intent, since getNextStartedActivity takes it
        // off the queue as it is polled.
        TestSession.waitFor(() -> (home[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), home[0].getComponent().getClassName());
        // The same booking object is read after the call, so these checks see the template the
        // call gave it.
        assertEquals("611", booking.get("templateId").getAsString());
        assertEquals("燃脂循环课", booking.get("templateName").getAsString());
    }

    @Test
    public void sendingACourseToAnUnknownBookingShowsTheServersMessage() {
        // No booking has this id, so the request fails on the server side.
        new CollectionHelper().sendCourse("611", "999999");
        TestSession.waitFor(() -> "预约不存在".equals(TestSession.toast()));
        // On failure only the server's message is toasted; no activity is started.
        assertEquals(null, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
