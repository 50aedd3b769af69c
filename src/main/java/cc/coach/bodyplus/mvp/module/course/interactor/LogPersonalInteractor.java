/*
 * Declares the class-log requests. Two read calls fetch free and order log data, two update calls
 * send changes back, and sendReportData submits a report. Each takes the parameter map, the MeApi
 * service and a callback, and returns a Disposable for cancelling.
 */
package cc.coach.bodyplus.mvp.module.course.interactor;

import cc.coach.bodyplus.mvp.module.course.entity.LogAllFreeBean;
import cc.coach.bodyplus.mvp.module.course.entity.LogOrderBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 个人中心 训练 上课日志
 */

public interface LogPersonalInteractor {

    Disposable getLogFreeData(Map<String, String> accountInfo, MeApi trainService,
                              RequestCallBack<LogAllFreeBean> callBack);

    /**
     * Unlike the generic list calls elsewhere, the result type here is fixed to
     * ArrayList<LogOrderBean>.
     */
    Disposable getLogOrderData(Map<String, String> accountInfo, MeApi trainService,
                               RequestCallBack<ArrayList<LogOrderBean>> callBack);

    /**
     * The write calls, and sendReportData, hand back the raw ResponseBody; the callback decides
     * how to read it.
     */
    Disposable updateLogFreeData(Map<String, String> accountInfo, MeApi trainService,
                                 RequestCallBack<ResponseBody> callBack);

    Disposable updateLogOrderData(Map<String, String> accountInfo, MeApi trainService,
                                  RequestCallBack<ResponseBody> callBack);

    Disposable sendReportData(Map<String, String> accountInfo, MeApi trainService,
                              RequestCallBack<ResponseBody> callBack);
}
