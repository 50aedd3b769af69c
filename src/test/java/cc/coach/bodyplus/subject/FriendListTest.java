/*
 * Checks the student list and one training's course data through StudentListPresenterImpl and
 * TrainListPresenterImpl, both bound to one stub view. The view stores whichever result or error
 * arrives in shown[0]. load clears that slot, runs the request, waits for the slot to fill and
 * returns the object for the test to cast. The first test reads three friends, takes the second
 * one's latest session and checks its sport time and calories. The second expects the error for an
 * unknown train id.
 */
package cc.coach.bodyplus.subject;

import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.module.subject.entity.CourseData;
import cc.coach.bodyplus.mvp.module.subject.entity.StudentData;
import cc.coach.bodyplus.mvp.module.subject.impl.TrainListInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.StudentListPresenterImpl;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TrainListPresenterImpl;
import cc.coach.bodyplus.mvp.view.subject.view.StudentListView;
import cc.coach.bodyplus.mvp.view.subject.view.TrainListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The friend (student) list and one student's course info through their presenters (no screen uses them). */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

    private final Object[] shown = new Object[1];

    @Before
    public void setUp() {
        TestSession.startBackend();
        TestSession.login();
    }

    /**
     * One abstract class implements both view interfaces, so a single instance serves both
     * presenters; the callbacks they share are filled in here.
     */
    private abstract class View implements StudentListView, TrainListView {
        @Override public void showProgress(boolean pullToRefresh) { }
        @Override public void hideProgress() { }
        @Override public void showErrorMsg(String errorMsg) { shown[0] = errorMsg; }
        @Override public void loadData(boolean pullToRefresh) { }
    }

    private final View view = new View() {
        @Override public void showStudentList(List<StudentData> studentList) { shown[0] = studentList; }
        @Override public void showTrainList(CourseData courseData) { shown[0] = courseData; }
    };

    /**
     * Returns a String when showErrorMsg fired, and otherwise the list or course data, so callers
     * cast according to the outcome they expect.
     */
    private Object load(Runnable request) {
        shown[0] = null;
        request.run();
        TestSession.waitFor(() -> shown[0] != null);
        return shown[0];
    }

    private Object courseInfo(String trainId) {
        // A new presenter per call, set up in order: onCreate, then the view, then the API
        // service, before the request.
        TrainListPresenterImpl presenter = new TrainListPresenterImpl(new TrainListInteractorImpl());
        presenter.onCreate();
        presenter.onBindView(view);
        presenter.createApiService(CourseCommentTest.subjectService());
        Map<String, String> params = new HashMap<>();
        params.put("trainId", trainId);
        return load(() -> presenter.getTrainList(params));
    }

    @Test
    public void aStudentPickedFromTheFriendListShowsTheirLatestCourse() {
        StudentListPresenterImpl presenter = new StudentListPresenterImpl();
        presenter.onCreate();
        presenter.onBindView(view);
        presenter.createApiService(CourseCommentTest.subjectService());
        @SuppressWarnings("unchecked")
        List<StudentData> friends = (List<StudentData>) load(() -> presenter.getStudentList(new HashMap<>()));
        // Index 1 is the second of the three friends; its nickname and remark are checked before
        // its userId is used.
        assertEquals(3, friends.size());
        StudentData friend = friends.get(1);
        assertEquals("王芳", friend.nickname);
        assertEquals("芳芳", friend.remark);

        // The friend's userId selects that student's latest session, whose trainId is then looked
        // up as course data.
        CourseData course = (CourseData) courseInfo(CourseCommentTest.latestSession(friend.userId).trainId);
        assertEquals("3600", course.sportTime);
        assertEquals("380", course.kCal);
    }

    @Test
    public void anUnknownCourseIsNotShown() {
        // "1" is a trainId with no course, so the view gets the error string instead of course
        // data.
        assertEquals("课程不存在", courseInfo("1"));
    }
}
