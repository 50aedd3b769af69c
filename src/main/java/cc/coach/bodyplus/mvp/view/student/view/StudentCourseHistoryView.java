/*
 * Callback that hands a student's course history to the screen as a raw HTTP response body.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface StudentCourseHistoryView  extends BaseView {
    void showHistoryData(ResponseBody responseBody);
}
