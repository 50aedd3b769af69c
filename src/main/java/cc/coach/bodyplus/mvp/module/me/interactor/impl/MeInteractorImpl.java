/*
 * Fetches coach-side counts and the WeChat binding state from the server through MeApi. Each
 * method issues one request and relays its lifecycle to a RequestCallBack. Every method has the
 * same shape: pass a fixed endpoint path and the caller's parameter map to MeApi, apply
 * RxjavaHelperUtil's shared schedulers transformer, then subscribe with four handlers. The
 * callback hears onStart when the subscription is made, onSuccess for each emitted value, and
 * onCompleted when the stream ends normally. The returned Disposable is the caller's handle for
 * cancelling the request, and the class holds no fields.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.HisCourseNumBean;
import cc.coach.bodyplus.mvp.module.me.entity.WeChatBindBean;
import cc.coach.bodyplus.mvp.module.me.interactor.MeInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

/**
 * Implements MeInteractor with HisCourseNumBean as its type argument, though getCoachWeChatBind
 * takes a callback typed to WeChatBindBean instead.
 */
public class MeInteractorImpl implements MeInteractor<HisCourseNumBean> {
    @Inject
    public MeInteractorImpl() {

    }

    @Override
    public Disposable getHisCourseNum(Map<String, String> map, MeApi meApi, final RequestCallBack<HisCourseNumBean> callBack) {
        // Requests the coach course count at course?do=coachCourseNum with the caller's
        // parameters; this method reads nothing from the map and does not change it.
        return meApi.toGetHisNum("course?do=coachCourseNum", map)
                .compose(RxjavaHelperUtil.<HisCourseNumBean>schedulersTransformer())
                .subscribe(new Consumer<HisCourseNumBean>() {
                    @Override
                    public void accept(HisCourseNumBean data) throws Exception {
                        // Each value the stream emits is handed to the callback as it arrives; no
                        // conversion happens between the decoded bean and onSuccess.
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only when the stream terminates normally, so it always comes after
                        // every onSuccess for this request.
                        callBack.onCompleted();
                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription can already be disposed when this handler runs, and in
                        // that case onStart is skipped.
                        if (!disposable.isDisposed()) {
                            callBack.onStart();
                        }
                    }
                });
    }

    @Override
    public Disposable getCommentedCourseNum(Map<String, String> map, MeApi meApi, final RequestCallBack<HisCourseNumBean> callBack) {
        // Reads the count of courses not yet commented from student?do=getNonCommentedCourse,
        // decoded into the same HisCourseNumBean type used for the coach course count.
        return meApi.toGetCommentedNum("student?do=getNonCommentedCourse", map)
                .compose(RxjavaHelperUtil.<HisCourseNumBean>schedulersTransformer())
                .subscribe(new Consumer<HisCourseNumBean>() {
                    @Override
                    public void accept(HisCourseNumBean data) throws Exception {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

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
    public Disposable getWaitForAssignCourseNum(Map<String, String> map, MeApi meApi, final RequestCallBack<HisCourseNumBean> callBack) {
        // Reuses MeApi.toGetCommentedNum with course?do=waitForAssignCourseNum; only the path
        // string separates this request from getCommentedCourseNum.
        return meApi.toGetCommentedNum("course?do=waitForAssignCourseNum", map)
                .compose(RxjavaHelperUtil.<HisCourseNumBean>schedulersTransformer())
                .subscribe(new Consumer<HisCourseNumBean>() {
                    @Override
                    public void accept(HisCourseNumBean data) throws Exception {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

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
    public Disposable getCoachWeChatBind(Map<String, String> map, MeApi meApi, final RequestCallBack<WeChatBindBean> callBack) {
        // Queries the coach's WeChat binding through users?do=coachWeChatBind; this is the one
        // method here whose stream and callback carry WeChatBindBean.
        return meApi.getCoachWeChatBind("users?do=coachWeChatBind", map)
                .compose(RxjavaHelperUtil.<WeChatBindBean>schedulersTransformer())
                .subscribe(new Consumer<WeChatBindBean>() {
                    @Override
                    public void accept(WeChatBindBean data) throws Exception {
                        callBack.onSuccess(data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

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
