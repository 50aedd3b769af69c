/*
 * Drives CommentPresenterImpl through a stub CommentView that writes the last outcome into
 * shown[0]: "comment" on success, or the error message. comment() clears that slot, sends trainId,
 * content and five stars, and waits for the slot to fill. latestSession reads a student's newest
 * session through the student API, and FriendListTest reuses it together with subjectService. The
 * tests check the session's isComment flag going from "0" to "1", and the refusals of a blank
 * comment and of a second comment.
 */
package cc.coach.bodyplus.subject;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.di.component.DaggerStudentComponent;
import cc.coach.bodyplus.di.component.DaggerSubjectComponent;
import cc.coach.bodyplus.di.module.StudentApiModule;
import cc.coach.bodyplus.di.module.SubjectApiModule;
import cc.coach.bodyplus.mvp.module.student.StudentMovement;
import cc.coach.bodyplus.mvp.presenter.subject.impl.CommentPresenterImpl;
import cc.coach.bodyplus.mvp.view.subject.view.CommentView;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.stubs.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** A comment on a finished course through CommentPresenterImpl (no screen uses it). */
@RunWith(RobolectricTestRunner.class)
public class CourseCommentTest {

    /**
     * A one-element array, so the anonymous view can store results in a field that stays final.
     */
    private final String[] shown = new String[1];
    private CommentPresenterImpl presenter;

    @Before
    public void setUp() {
        TestSession.startBackend();
        TestSession.login();
        // The presenter is set up in order: onCreate, then the view, then the API service, before
        // any toComment call.
        presenter = new CommentPresenterImpl();
        presenter.onCreate();
        presenter.onBindView(new CommentView() {
            @Override public void showComment() { shown[0] = "comment"; }
            @Override public void showProgress(boolean pullToRefresh) { }
            @Override public void hideProgress() { }
            @Override public void showErrorMsg(String errorMsg) { shown[0] = errorMsg; }
            @Override public void loadData(boolean pullToRefresh) { }
        });
        presenter.createApiService(subjectService());
    }

    static SubjectApiService subjectService() {
        // Built from the app's base component, so requests go through the same Retrofit instance
        // as the app.
        return DaggerSubjectComponent.builder().baseApiComponent(App.getBaseApiComponent())
                .subjectApiModule(new SubjectApiModule()).build().getApiService();
    }

    /** The student's latest session as the student detail screen lists it (StudentDetailPresenterImpl's call). */
    static StudentMovement latestSession(String studentId) {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("startIndex", "0");
        return DaggerStudentComponent.builder().baseApiComponent(App.getBaseApiComponent())
                .studentApiModule(new StudentApiModule()).build().getApiService()
                .getStudentMovement("student?do=getStudentInfo", params).blockingFirst().trainList.get(0);
    }

    private String comment(String trainId, String content) {
        // Cleared so that waitFor cannot return the outcome of an earlier call.
        shown[0] = null;
        Map<String, String> params = new HashMap<>();
        params.put("trainId", trainId);
        params.put("content", content);
        params.put("stars", "5");
        presenter.toComment(params);
        TestSession.waitFor(() -> shown[0] != null);
        return shown[0];
    }

    @Test
    public void aCommentIsKeptOnTheSession() {
        StudentMovement session = latestSession("2001");
        assertEquals("0", session.isComment);
        assertEquals("comment", comment(session.trainId, "动作标准"));
        assertEquals("1", latestSession("2001").isComment);
        assertEquals("动作标准", Backend.lastCall("course?do=comment").params().get("content"));
    }

    @Test
    public void aBlankCommentIsRefused() {
        StudentMovement session = latestSession("2001");
        // A content of only spaces counts as blank, and the session's flag must stay "0".
        assertEquals("点评内容不能为空", comment(session.trainId, "  "));
        assertEquals("0", latestSession("2001").isComment);
    }

    @Test
    public void aSessionIsCommentedOnlyOnce() {
        String trainId = latestSession("2001").trainId;
        comment(trainId, "动作标准");
        // The second comment on the same trainId must be refused with the backend's message.
        assertEquals("该课程已点评", comment(trainId, "再来一次"));
    }
}
