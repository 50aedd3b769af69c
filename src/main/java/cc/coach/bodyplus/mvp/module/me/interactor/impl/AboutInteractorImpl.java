/*
 * Asks the server for the newest app version and passes the reply to the callback only when it is
 * newer than the installed build. The request goes through MeApi with the caller's map and the
 * shared schedulers transformer. Four subscribe handlers map next, error, completion and
 * subscription onto the callback's onSuccess, onError, onCompleted and onStart.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.AboutInfo;
import cc.coach.bodyplus.mvp.module.me.interactor.AboutInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.ApkHelper;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

public class AboutInteractorImpl implements AboutInteractor<AboutInfo> {

    @Inject
    public AboutInteractorImpl() {
    }


    /*检测升级*/
    @Override
    public Disposable updateApp(Map<String, String> map, MeApi userService, final RequestCallBack<AboutInfo> callback) {
        return userService.uploadApp("app?do=getNewesVn", map)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(
                        new Consumer<AboutInfo>() {
                            @Override
                            public void accept(AboutInfo aboutInfo) throws Exception {
                                String string = aboutInfo.verNumber;
                                // The server sends its version as a string, which
                                // TrainUtil.getIntOfString turns into an integer so it can be
                                // compared with the installed version code. For example, a
                                // converted value of 25 against a local code of 24 passes and
                                // reaches onSuccess, while 24 against 24 falls through to the
                                // toast.
                                Integer getVers = TrainUtil.getIntOfString(string);
                                /*当服务器最新版本 大于 本地版本时,提示升级*/
                                if (getVers > ApkHelper.getVersionCode(App.getContext())) {
                                    callback.onSuccess(aboutInfo);
                                } else {
                                    // When there is no newer version the callback never gets
                                    // onSuccess; the user only sees this toast, and onCompleted
                                    // still follows when the stream ends.
                                    ToastUtil.show(R.string.me_latest_version);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // If the conversion or comparison in the success handler throws,
                                // RxJava also routes that exception here. The message passed on
                                // may be null.
                                callback.onError(throwable.getMessage());
                            }
                        },
                        new Action() {
                            @Override
                            public void run() throws Exception {
                                callback.onCompleted();
                            }
                        },
                        new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                if (!disposable.isDisposed()) {
                                    callback.onStart();
                                }
                            }
                        });
    }
}
