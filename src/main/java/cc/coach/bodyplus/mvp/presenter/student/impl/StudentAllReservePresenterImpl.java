/*
 * Loads a list of course bookings and cancels bookings for the AllReserveView, calling
 * StudentApiService on the io scheduler and handling results on the Android main thread. The list
 * arrives already mapped to ReserveCourseInfo, while cancellation reads a raw JSON reply and
 * checks its status. Every view call here is guarded by isViewAttached, and createApiService must
 * be given a non-null service before either request runs.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.student.StudentAllReservePresenter;
import cc.coach.bodyplus.mvp.view.student.view.AllReserveView;
import cc.coach.bodyplus.net.service.StudentApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class StudentAllReservePresenterImpl extends BasePresenter<AllReserveView, ReserveCourseInfo> implements StudentAllReservePresenter {

    /**
     * Null until createApiService supplies a service.
     */
    private StudentApiService mApiService;

    @Inject
    public StudentAllReservePresenterImpl() {
    }

    @Override
    public void createApiService(StudentApiService studentApiService) {
        // A null argument leaves the current service unchanged.
        if (studentApiService != null) {
            this.mApiService = studentApiService;
        }
    }

    @Override
    public void getReserveData(Map<String, String> map, int dataType) {
        // dataType 1 selects the getAllAppointment endpoint; 0 and any other value, for example 2
        // or -1, keep the getAssignCourse path set here.
        String httpUrl = "course?do=getAssignCourse";
        if (dataType == 0) {
            httpUrl = "course?do=getAssignCourse";
        } else if (dataType == 1) {
            httpUrl = "course?do=getAllAppointment";
        }
        Disposable disposable = mApiService.getReserveCourseType(httpUrl, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ReserveCourseInfo>() {

                    @Override
                    public void onNext(ReserveCourseInfo value) {
                        if (isViewAttached()) {
                            getView().reReserveCourseInfo(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Shows the exception's own message rather than a fixed text, so the
                            // wording depends on what failed.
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
    public void cancelCourse(Map<String, String> map) {
        // Uses the fixed cancel endpoint with the booking parameters carried in the map.
        Disposable disposable = mApiService.cancelCourse("course?do=cancelCourse", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // Reading the body and parsing it can both throw; either case falls to
                            // the catch and shows the fixed cancel failure message.
                            JSONObject jsonObj = new JSONObject(value.string());
                            // A missing or non-numeric status reads as 0 through optInt and is
                            // treated as a failure that shows msg.
                            int status = jsonObj.optInt("status");
                            if (status == 200) {
                                if (isViewAttached()) {
                                    getView().cancelCourseSucceed();
                                }
                            } else {
                                String msg = jsonObj.optString("msg");
                                if (isViewAttached()) {
                                    getView().showErrorMsg(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (isViewAttached()) {
                                getView().showErrorMsg("取消预约失败！");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg("取消预约失败！");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Stores the subscription handle in the inherited mDisposable container.
        mDisposable.add(disposable);
    }

}
