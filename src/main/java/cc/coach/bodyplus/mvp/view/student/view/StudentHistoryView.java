/*
 * Single callback that receives a student's history as an unparsed OkHttp response body.
 */
package cc.coach.bodyplus.mvp.view.student.view;

import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface StudentHistoryView extends BaseView {
    void studentHistory(ResponseBody responseBody);
}
