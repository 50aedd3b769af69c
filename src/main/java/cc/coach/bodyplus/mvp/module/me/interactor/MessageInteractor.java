/*
 * Declares four MeApi message requests. Only the student-message request uses the generic type T;
 * the others fix their callback types.
 */
package cc.coach.bodyplus.mvp.module.me.interactor;

import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface MessageInteractor<T> {
    Disposable MessageStudent(Map<String, String> paramsMap,
                              MeApi mApiService, RequestCallBack<T> callBack);

    /**
     * Returns the raw ResponseBody for the caller to parse.
     */
    Disposable toStudentApplyData(Map<String, String> paramsMap,
                                  MeApi mApiService, RequestCallBack<ResponseBody> callBack);

    /**
     * Comment messages and system messages each have their own bean type, whatever T is.
     */
    Disposable MessageComment(Map<String, String> paramsMap,
                              MeApi mApiService, RequestCallBack<MessageCommentBean> callBack);

    Disposable MessageSystem(Map<String, String> paramsMap,
                             MeApi mApiService, RequestCallBack<MessageSystemBean> callBack);
}
