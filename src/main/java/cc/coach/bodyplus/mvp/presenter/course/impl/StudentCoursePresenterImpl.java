/*
 * Presenter for a student's custom courses that calls MeApi directly, sending a fixed request path
 * plus the caller's parameter map. Every request subscribes on the io scheduler and observes on
 * the Android main thread, so the observer callbacks can update StudentCourseView. Results and
 * errors reach the view only while it is attached. Each subscription is added to the inherited
 * mDisposable. createApiService must run first, because every request dereferences trainService.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import android.content.Context;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalStudentBean;
import cc.coach.bodyplus.mvp.module.course.entity.TrainTplData;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseCustomInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.StudentCourseCustomPresenter;
import cc.coach.bodyplus.mvp.view.course.view.StudentCourseView;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.courseFile.netbean.CourseFileNetData;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 学生定制课程
 */

public class StudentCoursePresenterImpl extends BasePresenter<StudentCourseView, PersonalStudentBean>
        implements StudentCourseCustomPresenter {

    private CourseCustomInteractorImpl interactor;
    /**
     * The service behind every request; null until createApiService sets it, so calling a request
     * earlier throws NullPointerException.
     */
    private MeApi trainService;

    /**
     * The constructor body is empty; the request methods depend only on trainService, supplied
     * later through createApiService.
     */
    @Inject
    public StudentCoursePresenterImpl(CourseCustomInteractorImpl interactor) {

    }

    @Override
    public void getStudentList(Map<String, String> accountInfo) {
        // The string is the request path with its action query, and accountInfo supplies the
        // remaining parameters; unsubscribeOn moves disposal work onto the io scheduler as well.
        Disposable disposable = trainService.getStudentCourseListData("tplTopic?do=getByStud", accountInfo)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<PersonalStudentBean>>() {
                    @Override
                    public void onNext(List<PersonalStudentBean> tplTopic) {
                        // A null body becomes an empty list, so the view always receives a
                        // non-null list to display.
                        if (tplTopic == null) {
                            tplTopic = new ArrayList<>();
                        }
                        // The response can arrive after the view has detached, so the update is
                        // skipped rather than touching a missing view.
                        if (isViewAttached()) {
                            getView().showStudentCourseList(tplTopic);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the view, and getMessage can return
                        // null for some exceptions.
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getTrainTql(Map<String, String> accountInfo) {
        Disposable disposable = trainService.getTrainTqlData("template?do=getByTrainTpl", accountInfo)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<TrainTplData>>() {
                    @Override
                    public void onNext(List<TrainTplData> trainTqlData) {
                        // As with the student list, null becomes an empty list before display.
                        if (trainTqlData == null) {
                            trainTqlData = new ArrayList<>();
                        }
                        if (isViewAttached()) {
                            getView().showTrainTqlList(trainTqlData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * 获取学生数据
     */
    @Override
    public void getStudentCourse(Map<String, String> accountInfo) {
        Disposable disposable = trainService.getStudentCoursesData("folder?do=getTplWithFolder", accountInfo)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseFileNetData>() {
                    @Override
                    public void onNext(CourseFileNetData courseFileNetData) {
                        // The folder data is passed as it arrives, without the null replacement
                        // used for the lists.
                        if (isViewAttached()) {
                            getView().showStudentCourse(courseFileNetData);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void delStudentCourse(Map<String, String> accountInfo) {
        Disposable disposable = trainService.delStudentCourse("folder?do=delFolder", accountInfo)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The response body is not read; any successful emission counts as
                        // deletion, which triggers the fixed toast and tells the view to remove
                        // the course.
                        if (isViewAttached()) {
                            ToastUtil.show("删除成功");
                            getView().delCourse();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void toAsynTrainTpl(Map<String, String> accountInfo, Context context) {
        Disposable disposable = trainService.asynTrainTpl("template?do=asynTrainTpl", accountInfo)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The view is only signalled that the request finished; no data from the
                        // body is passed on.
                        if (isViewAttached()) {
                            getView().toAsynTrainTpl();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }


    @Override
    public void createApiService(MeApi meApi) {
        // The first non-null service is kept, and later calls leave it unchanged.
        if (trainService == null) {
            this.trainService = meApi;
        }
    }
}
