/*
 * Tests Home's Me tab and the screens it opens: the QR code and WeChat state, settings and logout,
 * the version check in About, the message hub with student requests and sessions awaiting a
 * comment, system messages, and the private session history. openMe builds Home, waits until its
 * startup requests have stored the pending request count, switches tab, and waits for the
 * fragment's private session count. It also keeps Home in the home field, which next() uses
 * afterwards. Later screens are built from the intent the previous screen started, which
 * TestSession.next returns for the expected class. Some tests first run a booked and a free
 * session through SessionTest and FreeSessionTest, so those sessions also appear in the comment
 * list and the history.
 */
package cc.coach.bodyplus.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.net.service.StudentApiService;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.home.MeFragment;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.me.activity.AboutActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MessageCommentActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MessageStudentActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MessageSystemActivity;
import cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity;
import cc.coach.bodyplus.mvp.view.me.activity.SystemMessageActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserSetActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.stubs.backend.Backend;
import cc.coach.bodyplus.subject.FreeSessionTest;
import cc.coach.bodyplus.subject.SessionTest;
import cc.coach.bodyplus.widget.dialog.QrCodeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.google.gson.JsonObject;

import org.joda.time.DateTime;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static cc.coach.bodyplus.TestSession.list;
import static cc.coach.bodyplus.TestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The Me tab, the QR code, settings and logout, about, the messages, the history. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Set by openMe, so tests must open the Me tab before passing home to next().
     */
    private HomeActivity home;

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

    static String text(View view) {
        // Casts, so the view must be a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Home, then tab 3 once Home's own start requests are answered. */
    private View openMe() {
        return openMe("3");
    }

    /** As openMe, once the private session count reads privateSessions. */
    private View openMe(String privateSessions) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One second of looper time lets Home's posted startup work run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Waits for Home's startup requests to store the pending student request count of 2, the
        // two requests the request list shows later.
        TestSession.waitFor(() -> UserPrefHelperUtils.Companion.getInstance().getStudentAddNum() == 2);
        home.findViewById(R.id.view_tab4).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View me = home.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getSimpleName()).getView();
        // Compares against the given count: 3 when nothing was run, 5 after a booked and a free
        // session.
        TestSession.waitFor(() -> text(me.findViewById(R.id.text_history_personal)).equals(privateSessions));
        return me;
    }

    @Test
    public void meTabShowsTheCoachHerSessionsAndWeChatState() {
        View me = openMe();

        assertEquals("示范教练", text(me.findViewById(R.id.tv_nick)));
        assertEquals("（未绑定微信）", text(me.findViewById(R.id.tv_wx_content)));
        // once WeChat is bound elsewhere, the app's notice 39 refreshes the state
        Backend.store().byEmail(TestSession.DEMO_EMAIL).openIds.put("2", "wx-demo");
        App.getInstance().execCallBack(39, "");
        TestSession.waitFor(() -> text(me.findViewById(R.id.tv_wx_content)).equals("（已绑定微信）"));

        me.findViewById(R.id.image_qr_code).performClick();
        // The most recently shown dialog is the QR dialog the tap opened.
        QrCodeDialog qr = (QrCodeDialog) ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        assertEquals("教练：示范教练", text(qr.findViewById(R.id.text_name)));
        // The QR image must decode to "coach:" followed by the coach's userId from the store.
        assertEquals("coach:" + Backend.store().byEmail(TestSession.DEMO_EMAIL).userId,
                TestSession.qrCode(qr.findViewById(R.id.image_qr_code)));
    }

    @Test
    public void settingsSayWhenThereIsNoCacheAndLogOut() {
        View me = openMe();
        me.findViewById(R.id.view_setting).performClick();
        // Settings is started for a result, and the logout result is passed back to Home below.
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(home).getNextStartedActivityForResult();
        UserSetActivity settings = Robolectric.buildActivity(UserSetActivity.class, forResult.intent).setup().get();
        // The cache size is filled in after the screen starts, so the test waits for the zero
        // reading.
        TestSession.waitFor(() -> text(settings.findViewById(R.id.tv_clear_cache)).equals("0.00KB"));

        settings.findViewById(R.id.view_clear_cache).performClick();
        // With nothing cached, clearing only shows a toast.
        assertEquals("没有缓存", TestSession.toast());
        // Spaces the logout tap from the previous one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settings.findViewById(R.id.logout_btn).performClick();
        // Logout finishes settings at once and clears the login flag in preferences.
        assertTrue(settings.isFinishing());
        assertFalse(UserPrefHelperUtils.Companion.getInstance().getAppIsLogin());

        // Passing RESULT_OK back to Home makes it open the login choice screen and finish itself.
        Shadows.shadowOf(home).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        next(home, LoginChoiceActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void aboutChecksForANewerVersion() {
        openMe().findViewById(R.id.view_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(home, AboutActivity.class)).setup().get();
        assertTrue(text(about.findViewById(R.id.tv_code)).startsWith("训练图腾教练 "));

        about.findViewById(R.id.view_app_version).performClick();
        TestSession.waitFor(() -> "已是最新版本".equals(TestSession.toast()));
        // The version check sends systemType 2.
        assertEquals("2", Backend.lastCall("app?do=getNewesVn").params().get("systemType"));

        // once the server has a newer version, it is offered
        Backend.store().catalogue().getAsJsonObject("app").addProperty("verNumber", "99");
        Backend.store().catalogue().getAsJsonObject("app").addProperty("verName", "2.0");
        // Advances the looper so the second tap on the version row is not dropped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        about.findViewById(R.id.view_app_version).performClick();
        // The dialog appears only after the server's answer, so the test waits for it to be
        // showing.
        TestSession.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发现新版本 2.0", text(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_title)));
    }

    private SystemMessageActivity openMessages() {
        openMe().findViewById(R.id.image_message).performClick();
        return Robolectric.buildActivity(SystemMessageActivity.class, next(home, SystemMessageActivity.class)).setup().get();
    }

    static View row(RecyclerView list, int position) {
        // Reads the item view of a position that already has a bound view holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** From the message hub, the student requests screen's list once its two requests show. */
    private View studentRequests(SystemMessageActivity hub) {
        hub.findViewById(R.id.linear_student).performClick();
        MessageStudentActivity requests = Robolectric.buildActivity(MessageStudentActivity.class,
                next(hub, MessageStudentActivity.class)).setup().get();
        View xList = requests.findViewById(R.id.recycler_view);
        // list() gets the RecyclerView from the list view; both seeded requests must be bound
        // before rows are read.
        TestSession.waitFor(() -> list(xList).getAdapter().getItemCount() == 2);
        return xList;
    }

    @Test
    public void studentRequestsAreAcceptedOrIgnored() {
        SystemMessageActivity hub = openMessages();
        assertEquals("您有新的学员申请", text(hub.findViewById(R.id.text_student_txt)));
        View xList = studentRequests(hub);

        assertEquals("周杰", text(row(list(xList), 0).findViewById(R.id.tv_student_name)));
        row(list(xList), 0).findViewById(R.id.tv_confirm).performClick();
        TestSession.waitFor(() -> "学员申请已通过".equals(TestSession.toast()));
        // Accepting the request adds a row for student 2101 to the store's students table.
        assertTrue(Backend.store().table("students").stream()
                .anyMatch(row -> row.get("studentId").getAsString().equals("2101")));
        // The size is recorded so the check after ignoring can show it added no student.
        int students = Backend.store().table("students").size();
        // The accepted request leaves the list, leaving one row.
        assertEquals(1, list(xList).getAdapter().getItemCount());

        row(list(xList), 0).findViewById(R.id.tv_cancel).performClick();
        TestSession.waitFor(() -> "已忽略该学员的申请".equals(TestSession.toast()));
        assertEquals(students, Backend.store().table("students").size());
        // With both requests handled, the pending count in preferences drops to 0.
        assertEquals(0, UserPrefHelperUtils.Companion.getInstance().getStudentAddNum());
    }

    /** Accept on one row and ignore on the other before either answer: both rows go. */
    @Test
    public void twoRequestsHandledBeforeEitherAnswerBothLeaveTheList() {
        View xList = studentRequests(openMessages());

        row(list(xList), 0).findViewById(R.id.tv_confirm).performClick();
        // The second tap comes before the first answer, so both rows must still leave once the
        // answers arrive.
        row(list(xList), 1).findViewById(R.id.tv_cancel).performClick();
        TestSession.waitFor(() -> list(xList).getAdapter().getItemCount() == 0);
        assertEquals(0, UserPrefHelperUtils.Companion.getInstance().getStudentAddNum());
    }

    @Test
    public void sessionsAwaitingACommentAreListed() {
        SystemMessageActivity hub = openMessages();
        assertEquals("您有新的点评信息", text(hub.findViewById(R.id.text_comment_txt)));
        hub.findViewById(R.id.linear_comment).performClick();
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class,
                next(hub, MessageCommentActivity.class)).setup().get();
        View xList = comments.findViewById(R.id.recycler_view);
        // One seeded session awaits a comment.
        TestSession.waitFor(() -> list(xList).getAdapter().getItemCount() == 1);

        assertEquals("上肢力量", text(row(list(xList), 0).findViewById(R.id.tv_course_name)));
        assertEquals("待点评", text(row(list(xList), 0).findViewById(R.id.tv_status)));
    }

    /** The row of the list whose view (id) reads text. */
    private static View row(RecyclerView list, int id, String text) {
        // Scans each position in order and returns the first row whose view reads text; if none
        // does, it throws an AssertionError naming the text, failing the test.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            if (text.equals(text(row(list, position).findViewById(id)))) {
                return row(list, position);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * The Me tab and its messages with a booked and a free session just run: counted, each opening its
     * report from 待点评; a blank comment is refused, one sent takes the free session out.
     */
    @Test
    public void sessionsJustRunAreCountedAndAwaitTheirComment() throws Exception {
        // Each run returns the session's JSON; heartMax maps each template name to the value
        // openReport checks on that session's report.
        JsonObject booked = SessionTest.runSession();
        JsonObject free = FreeSessionTest.runFreeSession();
        Map<String, String> heartMax = SessionTest.heartMax(booked, free);
        // Five private sessions: the seeded three plus the two just run.
        openMe("5").findViewById(R.id.image_message).performClick();
        SystemMessageActivity hub = Robolectric.buildActivity(SystemMessageActivity.class, next(home, SystemMessageActivity.class)).setup().get();
        hub.findViewById(R.id.linear_comment).performClick();
        Intent toComments = next(hub, MessageCommentActivity.class);
        MessageCommentActivity comments = Robolectric.buildActivity(MessageCommentActivity.class, toComments).setup().get();
        View xList = comments.findViewById(R.id.recycler_view);
        // Three rows await a comment: the seeded one and the two just run.
        TestSession.waitFor(() -> list(xList).getAdapter().getItemCount() == 3);

        // a blank comment on the booked session, one with spaces around it on the free session
        JsonObject[] sessions = {booked, free};
        String[] typed = {"   ", "  节奏很好 "};
        for (int i = 0; i < 2; i++) {
            String name = sessions[i].get("templateName").getAsString();
            // Finds the session's row by name because the list order is not relied on.
            row(list(xList), R.id.tv_course_name, name).performClick();
            PersonalReportActivity report = SessionTest.openReport(next(comments, PersonalReportActivity.class), heartMax.get(name));
            ((TextView) report.findViewById(R.id.et_comment)).setText(typed[i]);
            report.findViewById(R.id.tv_send).performClick();
            String trainId = sessions[i].get("trainId").getAsString();
            // Waits until the latest sendReport call carries this session's trainId, so the next
            // pass does not mistake the previous call for its own.
            TestSession.waitFor(() -> Backend.lastCall("train?do=sendReport") != null
                    && trainId.equals(Backend.lastCall("train?do=sendReport").params().get("trainId")));
        }
        // The session objects are read back after sending: the blank comment left isComment at 0,
        // and the free session's comment is stored trimmed.
        assertEquals("0", booked.get("isComment").getAsString());
        assertEquals("节奏很好", free.get("comment").getAsString());

        MessageCommentActivity again = Robolectric.buildActivity(MessageCommentActivity.class, toComments).setup().get();
        // A fresh list drops the commented free session, leaving the seeded and the booked one.
        TestSession.waitFor(() -> list(again.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        row(list(again.findViewById(R.id.recycler_view)), R.id.tv_course_name, "上肢力量");
        row(list(again.findViewById(R.id.recycler_view)), R.id.tv_course_name, "减脂私教课");
    }

    /** This month's private sessions, the seeded and those just run, each opening its report. */
    @Test
    public void historyShowsThisMonthsPrivateSessions() throws Exception {
        Map<String, String> heartMax = SessionTest.heartMax(SessionTest.runSession(), FreeSessionTest.runFreeSession());
        openMe("5").findViewById(R.id.linear_personal).performClick();
        PersonalHistoryActivity history = Robolectric.buildActivity(PersonalHistoryActivity.class,
                next(home, PersonalHistoryActivity.class)).setup().get();
        TestSession.waitFor(() -> history.findViewById(R.id.view_report_data).getVisibility() == View.VISIBLE);

        View month = row(list(history.findViewById(R.id.recyclerView)), 0);
        // The first history row is the current month, formatted yyyy年MM月.
        assertEquals(new DateTime().toString("yyyy年MM月"), text(month.findViewById(R.id.tv_time_item)));
        RecyclerView sessions = list(month.findViewById(R.id.listView));
        View session = row(sessions, 0);
        assertEquals("上肢力量", text(session.findViewById(R.id.tv_templateName)));
        assertEquals("待点评", text(session.findViewById(R.id.tv_status)));
        // The history request asks for type 1.
        assertEquals("1", Backend.lastCall("course?do=getCourseHistory").params().get("type"));
        // Each of the three sessions opens its report with the value heartMax holds for it.
        for (String name : new String[]{"上肢力量", "减脂私教课", "自由训练"}) {
            row(sessions, R.id.tv_templateName, name).performClick();
            SessionTest.openReport(next(history, PersonalReportActivity.class), heartMax.get(name));
        }
    }

    /** A session of a student the coach has given a remark name lists that name. */
    @Test
    public void historyNamesTheStudentByTheCoachsRemark() {
        View me = openMe();
        Map<String, String> params = new HashMap<>();
        params.put("studentId", "2001");
        params.put("remarkName", "小李");
        // Sets the remark through the app's own Retrofit service against the stub, blocks until
        // the answer comes, and closes the response.
        App.getBaseApiComponent().getRetrofit().create(StudentApiService.class)
                .modifyNoteName("student?do=remark", params).blockingFirst().close();
        me.findViewById(R.id.linear_personal).performClick();
        PersonalHistoryActivity history = Robolectric.buildActivity(PersonalHistoryActivity.class,
                next(home, PersonalHistoryActivity.class)).setup().get();
        TestSession.waitFor(() -> history.findViewById(R.id.view_report_data).getVisibility() == View.VISIBLE);

        RecyclerView sessions = list(row(list(history.findViewById(R.id.recyclerView)), 0).findViewById(R.id.listView));
        // The seeded session's student is shown by the remark name just set.
        assertEquals("小李", text(row(sessions, R.id.tv_templateName, "上肢力量").findViewById(R.id.tv_name)));
    }

    @Test
    public void systemMessagesShowTheEmptyPage() {
        SystemMessageActivity hub = openMessages();
        hub.findViewById(R.id.linear_system).performClick();
        MessageSystemActivity system = Robolectric.buildActivity(MessageSystemActivity.class,
                next(hub, MessageSystemActivity.class)).setup().get();

        assertEquals("系统消息", text(system.findViewById(R.id.tv_center_base_title)));
        // With no system messages, the empty page is visible.
        assertEquals(View.VISIBLE, system.findViewById(R.id.linear_null).getVisibility());
    }
}
