/*
 * Presenter for creating and editing a custom course, and for compressing the image chosen for it.
 * The create and edit requests both go through the interactor with this presenter as callback, so
 * both results arrive in the same onSuccess. That method uses the response's isCustom flag to pick
 * the view method. compressIMG runs ImageUtil.compressIMG off the main thread and delivers the
 * compressed file's path to the view on the main thread.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import android.text.TextUtils;

import cc.coach.bodyplus.mvp.module.me.entity.CourseCustomSuccess;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseCustomInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.CourseCustomPresenter;
import cc.coach.bodyplus.mvp.view.me.view.CourseCustomView;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.ImageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class CourseCustomPresenterImpl extends BasePresenter<CourseCustomView, CourseCustomSuccess>
        implements CourseCustomPresenter {

    private MeApi trainService;
    private CourseCustomInteractorImpl interactor;

    @Inject
    public CourseCustomPresenterImpl(CourseCustomInteractorImpl interactor) {
        this.interactor = interactor;
    }

    @Override
    public void toCourseCustomData(Map<String, String> map, String filePath) {
        // trainService must already be set by createApiService, since it is passed as is.
        Disposable disposable = interactor.toCourseCustomData(map, filePath, trainService, CourseCustomPresenterImpl.this);
        mDisposable.add(disposable);
    }

    @Override
    public void toCourseCustomEditData(Map<String, String> map, String filePath) {
        Disposable disposable = interactor.toCourseCustomEditData(map, filePath, trainService, CourseCustomPresenterImpl.this);
        mDisposable.add(disposable);
    }

    @Override
    public void compressIMG(String compressImgPath) {
        // A null or empty path starts no work and produces no callback.
        if (!TextUtils.isEmpty(compressImgPath)) {

            // Observable.just emits the single File. map replaces it with the file that
            // ImageUtil.compressIMG returns, so onNext receives the compressed file, not the
            // original.
            Disposable disposable = Observable.just(new File(compressImgPath))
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
                        public void onNext(File file) {
                            // The view may have detached while compression ran; in that case the
                            // result path is dropped.
                            if (isViewAttached()){
                                getView().compressImgSuccess(file.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            mDisposable.add(disposable);
        }
    }

    @Override
    public void onSuccess(CourseCustomSuccess data) {
        super.onSuccess(data);
        // super.onSuccess runs first even when no view is attached; only the view update is
        // skipped.
        if (!isViewAttached()) {
            return;
        }


        if (data != null) {
            // Create and edit share this callback, so the flag in the response decides, not the
            // request made. True calls toCourseCustomView and false calls toEditCourseCustomView;
            // null data calls neither.
            if (data.isCustom) {
                getView().toCourseCustomView(data);
            } else {
                getView().toEditCourseCustomView(data);

            }

        }

    }

    @Override
    public void createApiService(MeApi meApi) {
        // Only the first non-null MeApi is kept.
        if (trainService == null) {
            trainService = meApi;
        }
    }
}
