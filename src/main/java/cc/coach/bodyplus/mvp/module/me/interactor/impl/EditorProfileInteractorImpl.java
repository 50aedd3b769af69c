/*
 * Sends edited profile fields to the users basicInfo endpoint, either alone or with a file, and
 * copies the reply into the stored user preferences before notifying the caller. Both methods
 * apply the shared schedulers transformer and wire the same four handlers: onStart on
 * subscription, onSuccess after the preferences are written, onError with the throwable's message,
 * and onCompleted at the end. Preference writes go through the instance from
 * UserPrefHelperUtils.Companion.getInstance(), so code that reads it after onSuccess sees the new
 * profile.
 */
package cc.coach.bodyplus.mvp.module.me.interactor.impl;

import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo;
import cc.coach.bodyplus.mvp.module.me.interactor.EditorProfileInteractor;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.net.upload.UpLoadUtil;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class EditorProfileInteractorImpl implements EditorProfileInteractor<EditorProfileInfo> {

    @Inject
    public EditorProfileInteractorImpl() {

    }

    /*更新用户基本信息和更换用户动态头像*/
    @Override
    public Disposable updateUserFileInfo(Map<String, String> map, File file, MeApi userService, final RequestCallBack<EditorProfileInfo> callback) {
        // Uses the same endpoint as updateUserInfo, but the file, wrapped by UpLoadUtil.filePart,
        // is sent alongside the map through a separate API method.
        return userService.uploadUserFileInfo("users?do=basicInfo", map, UpLoadUtil.filePart(file))
                .doOnNext(new Consumer<EditorProfileInfo>() {
                    @Override
                    public void accept(EditorProfileInfo editorProfileInfo) throws Exception {
                    }
                })
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(
                        new Consumer<EditorProfileInfo>() {
                            @Override
                            public void accept(EditorProfileInfo userBean) throws Exception {
                                // Preferences are written before onSuccess, so anything the
                                // callback reads from them is already current. The head URL and
                                // nickname are stored separately as well as inside the whole info
                                // object.
                                UserPrefHelperUtils.Companion.getInstance().setUserInfo(userBean);
                                UserPrefHelperUtils.Companion.getInstance().setUserHeadUrl(userBean.avatarUrl);
                                UserPrefHelperUtils.Companion.getInstance().setUserName(userBean.nickname);
                                callback.onSuccess(userBean);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure no preference is touched, so the stored profile keeps
                                // its old values.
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

    /*更新用户基本信息*/
    @Override
    public Disposable updateUserInfo(Map<String, String> map, MeApi userService, final RequestCallBack<EditorProfileInfo> callback) {
        return userService.uploadUserInfo("users?do=basicInfo", map)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(
                        new Consumer<EditorProfileInfo>() {
                            @Override
                            public void accept(EditorProfileInfo userBean) {
                                // Without a file only the whole info object is saved; the separate
                                // head URL and nickname entries keep whatever they held before.
                                UserPrefHelperUtils.Companion.getInstance().setUserInfo(userBean);
                                callback.onSuccess(userBean);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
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
                                // The isDisposed check keeps onStart from firing for a
                                // subscription that is already cancelled.
                                if (!disposable.isDisposed()) {
                                    callback.onStart();
                                }
                            }
                        });
    }
}
