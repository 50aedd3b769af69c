/*
 * Extends BaseView with one callback that receives an unparsed okhttp ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.me.view;

import cc.coach.bodyplus.mvp.view.base.BaseView;

import okhttp3.ResponseBody;

public interface HistoryView extends BaseView {


    void toHistoryListView(ResponseBody body);

}
