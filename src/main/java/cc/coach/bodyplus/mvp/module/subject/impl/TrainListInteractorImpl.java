/*
 * Requests a student's course info from SubjectApiService on the io scheduler and delivers the
 * CourseData unchanged to a RequestCallBack on the Android main thread.
 */
package cc.coach.bodyplus.mvp.module.subject.impl;

import cc.coach.bodyplus.mvp.module.subject.TrainListInteractor;
import cc.coach.bodyplus.mvp.module.subject.entity.CourseData;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

public class TrainListInteractorImpl implements TrainListInteractor<CourseData>
{

    @Inject
    public TrainListInteractorImpl()
    {
    }

    @Override
    public Disposable getTrainList(Map<String, String> params, SubjectApiService apiService, final RequestCallBack<CourseData> callBack)
    {
        // No conversion step sits between the request and the callback, so whatever CourseData the
        // API emits reaches onSuccess as is; the returned Disposable lets the caller cancel, after
        // which no callback fires.
        return apiService.getTrainList("course?do=getStudentCourseInfo", params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<CourseData>()
                {
                    @Override
                    public void onNext(CourseData value)
                    {
                        callBack.onSuccess(value);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // Only the exception's message is forwarded, and it may be null;
                        // onComplete below does nothing.
                        callBack.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {
                    }
                });
    }

}
