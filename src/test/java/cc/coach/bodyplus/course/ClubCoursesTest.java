/*
 * Exercises two presenters directly, with no activity involved. Each test starts the backend stub,
 * logs in, creates a presenter over its interactor, binds a view stub that only records what it
 * receives, hands it the API service, then makes one request and polls until a callback arrives.
 * The tests keep the order onCreate, onBindView, createApiService, then the request. Assertions
 * rest on the stub's seeded templates.
 */
package cc.coach.bodyplus.course;

import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.course.entity.ClubByTplBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseInteractorImpl;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.SportsCourseInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.CoursePresenterImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.SportsCoursePresenterImpl;
import cc.coach.bodyplus.mvp.view.me.view.CourseTypeView;
import cc.coach.bodyplus.mvp.view.me.view.CourseView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/** The club's courses by template type (CoursePresenterImpl); no screen uses it. */
@RunWith(RobolectricTestRunner.class)
public class ClubCoursesTest {

    @Test
    public void clubCoursesArriveGroupedByTemplateType() {
        TestSession.startBackend();
        TestSession.login();
        // Callbacks are collected in a list so waitFor can poll for the first arrival.
        List<ArrayList<ClubByTplBean>> shown = new ArrayList<>();
        CoursePresenterImpl presenter = new CoursePresenterImpl(new CourseInteractorImpl());
        presenter.onCreate();
        presenter.onBindView(new CourseView() {
            @Override public void toCourse(ArrayList<ClubByTplBean> list) { shown.add(list); }
            @Override public void showProgress(boolean pullToRefresh) { }
            @Override public void hideProgress() { }
            @Override public void showErrorMsg(String errorMsg) { }
            @Override public void loadData(boolean pullToRefresh) { }
        });
        // The API service is set before the request below is made.
        presenter.createApiService(Screens.meApi());

        // No parameters are passed, so the result comes from the stub's seeded data for the
        // logged-in coach.
        presenter.toCourse(new HashMap<>());
        TestSession.waitFor(() -> !shown.isEmpty());

        ArrayList<ClubByTplBean> groups = shown.get(0);
        // The seeded data gives two groups in this order: type "1" with two courses, then type "2"
        // with one.
        assertEquals(2, groups.size());
        assertEquals("1", groups.get(0).getTplType());
        assertEquals(2, groups.get(0).getDataList().size());
        assertEquals("2", groups.get(1).getTplType());
        assertEquals(1, groups.get(1).getDataList().size());
    }

    @Test
    public void coursesOfOneCategoryArrive() {
        TestSession.startBackend();
        TestSession.login();
        List<CategoryTypeBean> shown = new ArrayList<>();
        SportsCoursePresenterImpl presenter = new SportsCoursePresenterImpl(new SportsCourseInteractorImpl());
        presenter.onCreate();
        presenter.onBindView(new CourseTypeView() {
            @Override public void toCategory(CategoryTypeBean data) { shown.add(data); }
            @Override public void todelSuccess(ResponseBody body) { }
            @Override public void showProgress(boolean pullToRefresh) { }
            @Override public void hideProgress() { }
            @Override public void showErrorMsg(String errorMsg) { }
            @Override public void loadData(boolean pullToRefresh) { }
        });
        presenter.createApiService(Screens.meApi());

        Map<String, String> params = new HashMap<>();
        // Asks for template type "2" only; the seeded data holds one course of that type.
        params.put("tplType", "2");
        presenter.toCategory(params);
        TestSession.waitFor(() -> !shown.isEmpty());

        assertEquals(1, shown.get(0).getDataList().size());
        // The one course of type "2" is identified by its template name.
        assertEquals("间歇燃脂跑", shown.get(0).getDataList().get(0).getTemplateName());
    }
}
