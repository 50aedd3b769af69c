/*
 * Presenter for a profile-editing screen that sends profile updates, with or without a file,
 * through EditorProfileInteractorImpl. It also compresses a photo off the main thread and submits
 * body data through MeApi. Interactor results come back through this presenter's onSuccess, which
 * calls toActivityFinish. Errors from the interactor, from compression and from fillBodyData all
 * reach onError, which calls the base handler and also shows a toast. createApiService must set
 * meApi before the two update methods, which pass the field on, while fillBodyData uses the MeApi
 * it is given.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import android.text.TextUtils;

import cc.coach.bodyplus.mvp.module.login.entity.FillBodyDataBean;
import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.EditorProfileInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.EditorProfilePresenter;
import cc.coach.bodyplus.mvp.view.me.view.EditorProfileView;
import cc.coach.bodyplus.net.log.JsonUtil;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.net.upload.UpLoadUtil;
import cc.coach.bodyplus.utils.ImageUtil;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class EditorProfilePresenterimpl extends BasePresenter<EditorProfileView, EditorProfileInfo> implements EditorProfilePresenter {
    private MeApi meApi;
    private EditorProfileInteractorImpl editorProfileInteractor;


    @Inject
    public EditorProfilePresenterimpl(EditorProfileInteractorImpl editorProfileInteractor) {
        this.editorProfileInteractor = editorProfileInteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onSuccess(EditorProfileInfo data) {
        getView().toActivityFinish(data);
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // Runs after the base handling, so every error routed here is also shown as a toast.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void updateUserFileInfo(Map<String, String> parmes, File file) {
        // The presenter is the callback, so a result ends in onSuccess and toActivityFinish.
        // Nothing from this call is added to mDisposable.
        editorProfileInteractor.updateUserFileInfo(parmes, file, meApi, this);

    }

    @Override
    public void updateUserInfo(Map<String, String> parmes) {
        editorProfileInteractor.updateUserInfo(parmes, meApi, this);
    }

    @Override
    public void compressIMG(String mCurrentPhotoPath) {
        // A null or empty path does nothing, and no callback reaches the view.
        if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
            // The File is created when the chain is built, on the caller's thread. Only the map
            // step, which does the compression, runs on the io thread.
            Disposable disposable = Observable
                    .just(new File(mCurrentPhotoPath))
                    .map(new Function<File, File>() {
                        @Override
                        public File apply(File file) throws Exception {
                            return ImageUtil.compressIMG(file);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<File>() {
                        @Override
                        public void onNext(File value) {
                            if (isViewAttached()) {
                                getView().compressImgSuccess(value.getAbsolutePath());
                            }
                        }

                        // A compression failure goes through this presenter's onError.
                        @Override
                        public void onError(Throwable e) {
                            // The class name is needed here, because an unqualified onError would
                            // call this observer's own method.
                            EditorProfilePresenterimpl.this.onError(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            mDisposable.add(disposable);
        }
    }

    @Override
    public void fillBodyData(Map<String, String> params, String filePath, MeApi meApi) {
        Observable<FillBodyDataBean> observable;
        // A non-empty filePath sends a multipart request with the params converted by
        // JsonUtil.getRequestMap plus the file part. A null or empty path sends the plain params
        // through fillBodyDataInfo2.
        if (filePath != null && filePath.length() > 0) {
            observable = meApi.fillBodyDataInfo("users?do=basicInfo", JsonUtil.getRequestMap(params), UpLoadUtil.filePart(filePath));
        } else {
            observable = meApi.fillBodyDataInfo2("users?do=basicInfo", params);
        }
        Disposable disposable =
                observable
                        .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<FillBodyDataBean>() {
                                    @Override
                                    public void accept(FillBodyDataBean fillBodyDataBean) throws Exception {
                                        getView().onFillBodyData(fillBodyDataBean);
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // Consumer has no onError member, so this call resolves to
                                        // the presenter's onError and the message is shown as a
                                        // toast.
                                        onError(throwable.getMessage());
                                    }
                                }
                        );
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi mApi) {
        // Only the first non-null service is stored, and a later argument is ignored.
        if (meApi == null) {
            this.meApi = mApi;
        }
    }
}
