/*
 * Fetches club course directories and course lists through MeApi and hands each result to the
 * CMClubCourseView. Both requests subscribe on the RxJava io scheduler and observe on the Android
 * main thread, so view callbacks run on the UI thread. Results are dropped if the view is no
 * longer attached, and failures pass their message to onError. createApiService must supply meApi
 * before either request runs.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseDir;
import cc.coach.bodyplus.mvp.module.course.entity.CMClubCourseList;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.CMClubCoursePresenter;
import cc.coach.bodyplus.mvp.view.course.view.CMClubCourseView;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class CMClubCoursePresenterImpl extends BasePresenter<CMClubCourseView, Nullable> implements CMClubCoursePresenter {


    /**
     * Assigned once by createApiService. Both request methods dereference it, so they fail with
     * NullPointerException if called before it is set.
     */
    protected MeApi meApi;

    @Inject
    public CMClubCoursePresenterImpl() {

    }

    @Override
    public void getClubCourseDirList(Map<String, String> stringStringMap) {
        // Only success and error callbacks are given here, so unlike ActionTagsPersenterImpl,
        // onStart and onCompleted are not called for these requests.
        Disposable disposable = meApi.getCMClubCourseDir("tplTopic?do=getByClub", stringStringMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CMClubCourseDir>() {
                    @Override
                    public void accept(CMClubCourseDir list) throws Exception {
                        // Skips delivery when the view has detached while the request was in
                        // flight.
                        if (CMClubCoursePresenterImpl.this.isViewAttached()){
                            CMClubCoursePresenterImpl.this.getView().toCMClubCourseDir(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // getMessage() can be null for exceptions built without a message, and
                        // that null is passed on as it is.
                        CMClubCoursePresenterImpl.this.onError(throwable.getMessage());
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void getClubCourseList(Map<String, String> stringStringMap) {
        // Same pattern as the directory request, with a different path and a CMClubCourseList
        // result.
        Disposable disposable = meApi.getCMClubCourseList("template?do=getByTopic", stringStringMap)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CMClubCourseList>() {
                    @Override
                    public void accept(CMClubCourseList list) throws Exception {
                        if (CMClubCoursePresenterImpl.this.isViewAttached()){
                            CMClubCoursePresenterImpl.this.getView().toCMClubCourseList(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CMClubCoursePresenterImpl.this.onError(throwable.getMessage());
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi meApi) {
        // Keeps the first non-null service; later calls change nothing.
        if (this.meApi == null) {
            this.meApi = meApi;
        }
    }
}
