package cc.coach.bodyplus.course;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CollectionInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.me.impl.CollectionHelper;
import cc.coach.bodyplus.mvp.presenter.me.impl.CollectionPresenterImpl;
import cc.coach.bodyplus.mvp.view.me.view.CollectionView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;

/** C12: collecting a course (CollectionHelper) and the collection list (CollectionPresenterImpl); no screen uses them. */
@RunWith(RobolectricTestRunner.class)
public class CourseCollectionTest {

    private final CategoryTypeBean[] shown = new CategoryTypeBean[1];
    private CollectionPresenterImpl presenter;

    @Before
    public void logIn() {
        TestSession.startBackend();
        TestSession.login();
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
        presenter.createApiService(DaggerMeComponent.builder().baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule()).build().getApiService());
    }

    private CategoryTypeBean collection() {
        shown[0] = null;
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", "0");
        presenter.toCollectionCourse(params);
        TestSession.waitFor(() -> shown[0] != null);
        return shown[0];
    }

    @Test
    public void collectedCourseIsListedUntilUncollected() {
        CollectionHelper helper = new CollectionHelper();
        helper.updateCollection("611", "1");
        TestSession.waitFor(() -> "已收藏".equals(Screens.toast()));
        assertEquals("燃脂循环课", collection().getDataList().get(0).getTemplateName());

        helper.updateCollection("611", "2");
        TestSession.waitFor(() -> "已取消收藏".equals(Screens.toast()));
        assertEquals(0, collection().getDataList().size());
    }
}
