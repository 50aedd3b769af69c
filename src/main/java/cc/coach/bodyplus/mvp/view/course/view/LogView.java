/*
 * Callbacks for log records: the order and free data arrive as a LogOrderBean list and a
 * LogAllFreeBean, while sending a report and both update kinds receive only a raw OkHttp
 * ResponseBody.
 */
package cc.coach.bodyplus.mvp.view.course.view;

import cc.coach.bodyplus.mvp.module.course.entity.LogAllFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogOrderBean;
import cc.coach.bodyplus.mvp.view.base.BaseView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 日志记录
 */
public interface LogView extends BaseView {

    void toLogOrderView(ArrayList<LogOrderBean> userBean);

    void toLogFreeView(LogAllFreeBean userBean);

    void toSendReportView(ResponseBody userBean);

    void toUpdateLogOrderView(ResponseBody userBean);

    void toUpdateLogFreeView(ResponseBody userBean);

}
