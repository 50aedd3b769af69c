/*
 * Fetches all courses of a student for the course-history screen. getHistoryList posts the
 * caller's map to "course?do=getStudentAllCourse" through the StudentApiService set by
 * createApiService. The call runs on the io scheduler, and the raw ResponseBody is handed to
 * StudentHistoryView on the main thread. The subscription is added to the inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.student.StudentCourseHistoryPresenter;
import cc.coach.bodyplus.mvp.view.student.view.StudentHistoryView;
import cc.coach.bodyplus.net.service.StudentApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 学生课程历史
 */
public class StudentCourseHistoryPresenterImpl extends BasePresenter<StudentHistoryView, ResponseBody> implements StudentCourseHistoryPresenter {

    /**
     * Must be set through createApiService before getHistoryList is called.
     */
    private StudentApiService mApiService;

    @Inject
    public StudentCourseHistoryPresenterImpl() {

    }

    @Override
    public void createApiService(StudentApiService retrofitManager) {
        // A null argument is ignored and leaves the current service unchanged.
        if (retrofitManager != null) {
            mApiService = retrofitManager;
        }
    }

    @Override
    public void getHistoryList(Map<String, String> map) {
        Disposable disposable = mApiService.getStudnetHistoryData("course?do=getStudentAllCourse", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        // The body is forwarded unparsed, so reading and interpreting it is up to
                        // the view; delivery is skipped when no view is attached.
                        if (isViewAttached()) {
                            getView().studentHistory(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Kept in mDisposable so this request can be disposed along with the presenter's others.
        mDisposable.add(disposable);
    }

}
