/*
 * Drives course booking: it loads bookable time slots, books a course and cancels a booking
 * through StudentApiService, running each request on the io scheduler and handling replies on the
 * Android main thread. Every reply is raw ResponseBody JSON whose integer status decides between a
 * success callback on the view and showing the server's msg; parse failures and transport errors
 * show a fixed failure message instead. createApiService has to run first with a non-null service,
 * as every request method uses mApiService directly, and each subscription handle is stored in the
 * inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.student.ReserveCoursePresenter;
import cc.coach.bodyplus.mvp.view.student.view.ReserveCourseView;
import cc.coach.bodyplus.net.service.StudentApiService;
import cc.coach.bodyplus.utils.subject.TrainUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReserveCoursePresenterImpl extends BasePresenter<ReserveCourseView, DayReserveTimer> implements ReserveCoursePresenter {
    /**
     * Assigned by createApiService, and null before that call.
     */
    private StudentApiService mApiService;

    @Inject
    public ReserveCoursePresenterImpl() {
    }

    @Override
    public void getReserveTimerList(Map<String, String> queryMap) {
        // Turns the server's key-to-array slot map into one DayReserveTimer per key.
        Disposable disposable = mApiService.getReserveTimerList("course?do=getCourseTime", queryMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObj = new JSONObject(value.string());
                            int status = jsonObj.optInt("status");
                            if (status == 200) {
                                // getJSONObject throws when data is absent or not an object, and
                                // the catch turns that into the slot-list failure message.
                                JSONObject data = jsonObj.getJSONObject("data");
                                Iterator<String> keys = data.keys();
                                List<DayReserveTimer> timerList = new ArrayList<>();
                                // Example: data {"a":["1","0"],"b":["2"]} yields two timers, one
                                // with date "a" and two status entries and one with date "b" and
                                // one entry; list order follows the iteration order of
                                // data.keys().
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    // The cast throws ClassCastException when a key's value is not
                                    // an array, and the catch below handles that like any parse
                                    // error, so no partial list is shown.
                                    JSONArray array = (JSONArray) data.get(key);
                                    DayReserveTimer timer = new DayReserveTimer();
                                    timer.date = key;
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is first turned into its string form, so
                                        // both numeric and string entries go through
                                        // TrainUtil.getIntOfString.
                                        timer.status.add(TrainUtil.getIntOfString(array.get(i).toString()));
                                    }
                                    timerList.add(timer);
                                }
                                // Only a fully parsed list is handed over, and only while the view
                                // is attached.
                                if (isViewAttached()) {
                                    getView().showReserveTimerList(timerList);
                                }
                            } else {
                                // Non-200 replies show the server's msg, which is an empty string
                                // when absent.
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showErrorMsg("课表获取失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg("课表获取失败");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void requestReserveCourse(String url, Map<String, String> map) {
        // Unlike the other two requests, the endpoint path comes from the caller, so the same
        // reply handling serves whichever booking URL is passed in.
        Disposable disposable = mApiService.requestReserveCourse(url, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObj = new JSONObject(value.string());
                            int status = jsonObj.optInt("status");
                            // A status of 200 reports success; 300 and every other value show msg
                            // from the reply.
                            if (status == 200) {
                                if (isViewAttached()) {
                                    getView().showReserveSucceed();
                                }
                            } else if (status == 300) {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            } else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            // Failing to read the body or parse it as JSON shows the fixed booking
                            // failure message.
                            e.printStackTrace();
                            getView().showErrorMsg("排课失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().showErrorMsg("排课失败！");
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
        // Cancelling uses a fixed endpoint with the booking parameters from the map, and only
        // status 200 counts as cancelled.
        Disposable disposable = mApiService.cancelCourse("course?do=cancelCourse", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObj = new JSONObject(value.string());
                            int status = jsonObj.optInt("status");
                            if (status == 200) {
                                if (isViewAttached()) {
                                    getView().cancelCourseSucceed();
                                }
                            } else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getView().showErrorMsg("取消预约失败！");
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
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(StudentApiService studentApiService) {
        // A null service is ignored, keeping any service set earlier.
        if (studentApiService != null) {
            this.mApiService = studentApiService;
        }
    }
}
