/*
 * Sends three course requests for SendSubjectView: assigning a course, and closing or opening
 * booking time. Each one calls SubjectApiService.sendSubject with a fixed "course?do=..." path and
 * the caller's parameter map, subscribes on the io scheduler, observes on the main thread, and
 * registers its observer in the inherited mDisposable. createApiService must be called first,
 * because each request is built from mApiService. The three differ in the path and in which view
 * callback reports success.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.subject.entity.SendData;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.subject.SendPresenter;
import cc.coach.bodyplus.mvp.view.subject.view.SendSubjectView;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class SendPresenterImpl extends BasePresenter<SendSubjectView, SendData> implements SendPresenter {

    private SubjectApiService mApiService;

    @Inject
    public SendPresenterImpl() {
    }

    @Override
    public void createApiService(SubjectApiService subjectService) {
        // First non-null service wins; a later call cannot replace it.
        if (this.mApiService == null) {
            this.mApiService = subjectService;
        }
    }

    @Override
    public void sendSubject(Map<String, String> params) {
        // The params map is sent as given, so the caller must supply every field the assign
        // request needs.
        DisposableObserver<SendData> disposableObserver = mApiService
                .sendSubject("course?do=assignCourse", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SendData>() {
                    @Override
                    public void onComplete() {
                        // RxJava delivers either onComplete or onError, not both. On a failed
                        // request this hideProgress call does not run, and only the error message
                        // reaches the view.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SendData value) {
                        if (isViewAttached()) {
                            // The SendData value is not forwarded; showCourse only signals that
                            // the request succeeded.
                            getView().showCourse();
                        }
                    }
                });


        // Registering with mDisposable ties this request's lifetime to the presenter's, so it can
        // be disposed with the rest.
        mDisposable.add(disposableObserver);

    }

    /**
     * 关闭约课时间
     */
    @Override
    public void closeSubject(Map<String, String> params) {
        // openSubject makes exactly the same call with the setBreakTime path. The only difference
        // the two methods make is the success callback, so any difference between closing and
        // opening has to travel in params.
        DisposableObserver<SendData> disposableObserver = mApiService
                .sendSubject("course?do=setBreakTime", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SendData>() {
                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SendData value) {
                        if (isViewAttached()) {
                            // showCloseCourse is what separates this path from openSubject, which
                            // reports through showOpen.
                            getView().showCloseCourse();
                        }
                    }
                });


        mDisposable.add(disposableObserver);
    }

    /**
     * 打开约课时间
     */
    @Override
    public void openSubject(Map<String, String> params) {
        // Same request shape and path as closeSubject; see the params note there.
        DisposableObserver<SendData> disposableObserver = mApiService
                .sendSubject("course?do=setBreakTime", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SendData>() {
                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SendData value) {
                        if (isViewAttached()) {
                            // Success is reported through showOpen; the SendData value is not
                            // passed on.
                            getView().showOpen();
                        }
                    }
                });


        mDisposable.add(disposableObserver);
    }
}
