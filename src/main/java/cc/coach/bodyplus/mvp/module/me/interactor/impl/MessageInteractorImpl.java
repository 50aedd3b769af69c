/*
 * Loads data for the message screens and submits a student application review, all through MeApi.
 * The reads cover new students, a system message from app?do=getNewesVn, and trainings waiting for
 * review. Each method sends one request with a fixed endpoint path and the caller's map, then
 * applies RxjavaHelperUtil's schedulers transformer. It subscribes with four handlers: onSubscribe
 * triggers callBack.onStart, each emitted value goes to onSuccess, an error goes to onError as the
 * throwable's message, and normal termination calls onCompleted. An error ends an Rx stream, so
 * one request never delivers both onError and onCompleted. The returned Disposable lets the caller
 * cancel, and the class holds no fields.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.MessageCommentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageStudentBean;
import cc.coach.bodyplus.mvp.module.me.entity.MessageSystemBean;
import cc.coach.bodyplus.mvp.module.me.interactor.MessageInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * @Description 消息界面接口
 */

public class MessageInteractorImpl implements MessageInteractor<ArrayList<MessageStudentBean>> {
    @Inject
    public MessageInteractorImpl() {

    }

    @Override
    public Disposable MessageStudent(Map<String, String> map, MeApi meApi, final RequestCallBack<ArrayList<MessageStudentBean>> callBack) {
        // Fetches new students from student?do=newStudent; the decoded list goes to onSuccess as
        // it is, with no filtering or sorting here.
        return meApi.getMessageStudent("student?do=newStudent", map)
                .compose(RxjavaHelperUtil.<ArrayList<MessageStudentBean>>schedulersTransformer())
                .subscribe(new Consumer<ArrayList<MessageStudentBean>>() {
                    @Override
                    public void accept(ArrayList<MessageStudentBean> studentBean) throws Exception {
                        callBack.onSuccess(studentBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message string is passed on, not the exception type or stack,
                        // and getMessage() returns null for exceptions created without a message.
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Skips onStart when the subscription is already disposed by the time this
                        // handler runs.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    @Override
    public Disposable MessageSystem(Map<String, String> map, MeApi meApi, final RequestCallBack<MessageSystemBean> callBack) {
        // Requests app?do=getNewesVn and delivers a single MessageSystemBean rather than the list
        // type named in the class declaration.
        return meApi.getMessageSystem("app?do=getNewesVn", map)
                .compose(RxjavaHelperUtil.<MessageSystemBean>schedulersTransformer())
                .subscribe(new Consumer<MessageSystemBean>() {
                    @Override
                    public void accept(MessageSystemBean studentBean) throws Exception {
                        callBack.onSuccess(studentBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    @Override
    public Disposable toStudentApplyData(Map<String, String> map, MeApi meApi, final RequestCallBack<ResponseBody> callBack) {
        // Posts the caller's map to student?do=reviewApply and hands back the raw okhttp
        // ResponseBody, which is not read or closed here; reading and closing it falls to the
        // callback.
        return meApi.toStudentApplyData("student?do=reviewApply", map)
                .compose(RxjavaHelperUtil.<ResponseBody>schedulersTransformer())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody data) throws Exception {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    @Override
    public Disposable MessageComment(Map<String, String> map, MeApi meApi, final RequestCallBack<MessageCommentBean> callBack) {
        // Reads train?do=waitingForReviewTrainList into a MessageCommentBean, reporting through
        // the same four-step callback sequence as the other methods.
        return meApi.getMessageComment("train?do=waitingForReviewTrainList", map)
                .compose(RxjavaHelperUtil.<MessageCommentBean>schedulersTransformer())
                .subscribe(new Consumer<MessageCommentBean>() {
                    @Override
                    public void accept(MessageCommentBean studentBean) throws Exception {
                        callBack.onSuccess(studentBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callBack.onError(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }
}
