/*
 * Presenter for a course detail screen that loads a course, adds a training entry, cancels the
 * course and assigns it, passing each outcome to the CourseDetailsView. Loading and adding go
 * through CourseDetailsInteractorImpl. Cancelling and assigning call the MeApi service directly,
 * with the request on an io thread and the result observed on the Android main thread. Every
 * request's Disposable is added to the base presenter's mDisposable. createApiService has to
 * supply the MeApi before any request, because every request method reads trainService.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.CourseDetailsInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.CourseDetailsPresenter;
import cc.coach.bodyplus.mvp.view.me.view.CourseDetailsView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CourseDetailsPresenterImpl extends BasePresenter<CourseDetailsView, CourseDetailsBean> implements CourseDetailsPresenter {
    /**
     * Null until createApiService sets it. toCourseDetails and addTrain hand it to the interactor,
     * and deleteCourse and sendCourse call it directly.
     */
    private MeApi trainService;
    private CourseDetailsInteractorImpl courseInteractor;

    @Inject
    public CourseDetailsPresenterImpl(CourseDetailsInteractorImpl courseInteractor) {
        this.courseInteractor = courseInteractor;
    }

    @Override
    public void toCourseDetails(Map<String, String> accountInfo) {
        // The presenter itself is the callback, so the loaded CourseDetailsBean comes back through
        // onSuccess below and on to the view.
        Disposable disposable = courseInteractor.toCourseDetails(accountInfo, trainService, this);
        mDisposable.add(disposable);
    }

    @Override
    public void addTrain(Map<String, String> accountInfo) {
        // Only onError and the one-argument onSuccess reach the view. onStart, onCompleted and the
        // two-argument onSuccess do nothing.
        RequestCallBack<ArrayList<TrainBean>> callBack = new RequestCallBack<ArrayList<TrainBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<TrainBean> trainBeen, int bodyCount) {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onSuccess(ArrayList<TrainBean> data) {
                getView().addTrainSuccess(data);
            }
        };
        Disposable disposable = courseInteractor.addTrain(accountInfo, trainService, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void deleteCourse(Map<String, String> parmas) {
        DisposableObserver<ResponseBody> disposableObserver = trainService.deleteCourse("course?do=cancelCourse", parmas).
                subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // string() reads the whole body once. A read failure or a JSON parse
                            // failure falls to the catch block, and its message is shown.
                            JSONObject jsonObj = new JSONObject(value.string());
                            // optInt gives 0 when status is missing, so such a body takes the
                            // error branch. For example, a body with status 200 closes the page,
                            // while status 500 with msg "x" shows "x".
                            int status = jsonObj.optInt("status");
                            if (status == 200) {
                                getView().closePage();
                            } else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showErrorMsg(e.getMessage());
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
                        // hideProgress is called only here, so it runs after a normal completion
                        // and not after onError.
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                    }
                });
        mDisposable.add(disposableObserver);
    }

    @Override
    public void sendCourse(Map<String, String> params) {
        // Posts the assignment and passes the returned OrderSubBean to toStudentDetail. Both
        // consumers check isViewAttached, so nothing is sent to a detached view.
        Disposable disposable = trainService.toOrderSubData("course?do=assignCourse", params)
                .subscribeOn(Schedulers.io())//请求数据的事件发生在io线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<OrderSubBean>() {
                            @Override
                            public void accept(OrderSubBean bondResultBean) throws Exception {
                                if (isViewAttached()) {
                                    getView().toStudentDetail(bondResultBean);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                if (isViewAttached()) {
                                    getView().showErrorMsg(e.getMessage());
                                }
                            }
                        }
                );
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(CourseDetailsBean data) {
        getView().toCourseDetails(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    @Override
    public void createApiService(MeApi meApi) {
        // Only the first non-null service is kept and later calls are ignored. A null argument
        // leaves the field unset, so a later call can still set it.
        if (trainService == null) {
            this.trainService = meApi;
        }
    }
}
