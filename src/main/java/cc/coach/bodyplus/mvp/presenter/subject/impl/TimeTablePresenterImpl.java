/*
 * Drives the course timetable screen: loads week events, shows cached events, and cancels courses.
 * Event loading is handed to TimeTableInteractorImpl, which gets this presenter as its callback
 * and reports back through onSuccess; the returned Disposable joins mDisposable like the direct
 * API calls. delete and cancelCourse both post to "course?do=cancelCourse" and read the "status"
 * field of the raw JSON body. They differ in the service method, the success callback, and the
 * fallback message on parse failure. createApiService must run before any network call, since each
 * one uses mApiService.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.constant.Constant;
import cc.coach.bodyplus.mvp.module.subject.impl.TimeTableInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.subject.TimeTablePresenter;
import cc.coach.bodyplus.mvp.view.subject.view.TimeTableView;
import cc.coach.bodyplus.net.service.SubjectApiService;
import cc.coach.bodyplus.utils.cache.Cache;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 课表页面的Presenter层缺省实现类
 */
public class TimeTablePresenterImpl extends BasePresenter<TimeTableView, List<WeekViewEvent>> implements TimeTablePresenter {

    private SubjectApiService mApiService;
    /**
     * Set once in the constructor and not reassigned here; getEventsData relies on it.
     */
    private TimeTableInteractorImpl interactor;

    @Inject
    public TimeTablePresenterImpl(TimeTableInteractorImpl tableInteractor) {
        this.interactor = tableInteractor;
    }

    @Override
    public void createApiService(SubjectApiService subjectService) {
        if (this.mApiService == null) {
            // First non-null service wins; later calls leave it unchanged.
            this.mApiService = subjectService;
        }
    }

    @Override
    public void delete(Map<String, String> params) {
        DisposableObserver<ResponseBody> disposableObserver = mApiService
                .deleteCourse("course?do=cancelCourse", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // string() consumes and closes the body, so it is read exactly once
                            // here.
                            JSONObject jsonObj = new JSONObject(value.string());
                            int statusCode = jsonObj.optInt("status");
                            // Only status 200 counts as success. A missing status reads as 0
                            // through optInt and takes the msg branch.
                            if (statusCode == 200) {
                                getView().deleteSuccess();
                            } else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Parse failures show the exception text here, whereas cancelCourse
                            // shows a fixed message.
                            getView().showErrorMsg(e.getMessage());
                        }
                    }
                });


        mDisposable.add(disposableObserver);
    }

    @Override
    public void getEventsData(Map<String, String> params, boolean isCache) {
        // Passing this presenter lets the interactor call onSuccess when data arrives. isCache and
        // mApiService are forwarded unexamined, so mApiService must already be set.
        Disposable disposable = interactor.getEventsData(params, mApiService, isCache, TimeTablePresenterImpl.this);
        mDisposable.add(disposable);
    }

    @Override
    public void getCacheData() {
        // Reads the list stored under Constant.CACHE_COURSE_TABLE as WeekViewEvent objects; when
        // no cache exists, nothing is shown.
        List<WeekViewEvent> cacheList = Cache.with(App.getContext()).getCacheList(Constant.CACHE_COURSE_TABLE, WeekViewEvent.class);
        if (cacheList != null) {
            getView().showEvents(cacheList);
        }
    }

    @Override
    public void onSuccess(List<WeekViewEvent> data) {
        // BasePresenter's own success handling runs first; the same list is then forwarded to the
        // view only while one is attached.
        super.onSuccess(data);
        if (isViewAttached()) {
            getView().showEvents(data);
        }
    }

    /**
     * 取消教练的约课
     */
    @Override
    public void cancelCourse(Map<String, String> params) {
        // Posts to the same cancelCourse path as delete, but through the service's cancelCourse
        // method, and reports through cancelCourseSucceed.
        Disposable disposable = mApiService.cancelCourse("course?do=cancelCourse", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            JSONObject jsonObj = new JSONObject(responseBody.string());
                            // As in delete, a missing or non-numeric status becomes 0 and is
                            // treated as a failure.
                            int statusCode = jsonObj.optInt("status");
                            if (statusCode == 200) {
                                if (isViewAttached()) {
                                    getView().cancelCourseSucceed();
                                }
                            } else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse failure shows this fixed message instead of the exception
                            // text.
                            getView().showErrorMsg("取消预约失败！");
                        }
                    }
                });

        mDisposable.add(disposable);
    }
}
