package cc.coach.bodyplus.subject;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.TestSession;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.utils.AppUtils;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** What the tests of this area share: the state the splash leaves, the user's taps and reading toasts. */
final class Ui {

    private Ui() {
    }

    /** As after KtSplashActivity in this process; screens started otherwise relaunch the app. */
    static void afterSplash() {
        AppUtils.getInstance().setAppStatus(AppUtils.STATUS_NORMAL);
    }

    /** The start-class screen for a booking (of ClassesRoutes.book), as the timetable opens it (TimeTableInteractorImpl's fields). */
    static ActivityController<SubjectCourseActivity> startClass(JsonObject booking, int isToday) {
        WeekViewEvent event = new WeekViewEvent(Long.parseLong(booking.get("courseId").getAsString()), "李明",
                2000, 1, 1, 10, 0, 2000, 1, 1, 11, 0);
        for (String field : new String[]{"courseId", "trainId", "studentId", "templateId", "templateName",
                "avatarUrl", "remarkName", "startTime", "endTime", "courseDate", "state", "trainType"}) {
            String value = booking.get(field).getAsString();
            try {
                WeekViewEvent.class.getField(field).set(event, value);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        event.nickName = booking.get("nickname").getAsString();
        event.courseType = event.trainType;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectCourseActivity.class);
        intent.putExtra("studentType", 1);
        intent.putExtra("weekEvent", event);
        intent.putExtra("isToday", isToday);
        return Robolectric.buildActivity(SubjectCourseActivity.class, intent);
    }

    /** The user's pause between two taps (FastClickUtil drops a tap within 350 ms of the last one). */
    static void pause() {
        try {
            Thread.sleep(400);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger tap at (x, y) of the view, then the gesture detector's wait for a second tap. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The first visible view of the type (with the text, if given) under view. */
    static View find(View view, Class<?> type, String text) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
