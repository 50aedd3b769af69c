/*
 * Reads and updates reservable time slots for TimeSettingView. getReserveTimerList fetches
 * "course?do=getCourseTime", parses the raw JSON body itself, and turns each key of "data" into a
 * DayReserveTimer holding that key's status integers. setWorkTime posts to "course?do=setWorkday"
 * and hands the raw ResponseBody straight to the view. Both go through the getReserveTimerList
 * service method, run on the io scheduler, report on the main thread, and are added to
 * mDisposable. createApiService must be called first.
 */
package cc.coach.bodyplus.mvp.presenter.subject.impl;

import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.subject.TimeSettingPresenter;
import cc.coach.bodyplus.mvp.view.subject.view.TimeSettingView;
import cc.coach.bodyplus.net.service.SubjectApiService;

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

/**
 * 时间设置的P层接口
 */
public class TimeSettingPresenterImpl extends BasePresenter<TimeSettingView, ResponseBody> implements TimeSettingPresenter {

    private SubjectApiService mApiService;

    @Inject
    public TimeSettingPresenterImpl() {
    }

    @Override
    public void createApiService(SubjectApiService subjectService) {
        if (this.mApiService == null) {
            // Only the first non-null service is kept; later calls are ignored.
            this.mApiService = subjectService;
        }
    }

    @Override
    public void getReserveTimerList(Map<String, String> params) {
        Disposable disposable = mApiService
                .getReserveTimerList("course?do=getCourseTime", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // Transport failures show a fixed message rather than the exception
                            // text, unlike setWorkTime.
                            getView().showErrorMsg("课表获取失败");
                        }
                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // ResponseBody.string() reads the whole body and closes it, so the
                            // body cannot be read a second time.
                            JSONObject jsonObj = new JSONObject(value.string());
                            // optInt returns 0 when "status" is missing or not numeric, so such a
                            // response takes the msg branch.
                            int statusCode = jsonObj.optInt("status");
                            if (statusCode == 200) {
                                // getJSONObject throws if "data" is absent or not an object; the
                                // catch below turns that into the fixed failure message.
                                JSONObject jsonData = jsonObj.getJSONObject("data");
                                // Each key of "data" becomes the date of one DayReserveTimer, and
                                // the list order follows the key iteration order.
                                Iterator iterator = jsonData.keys();
                                List<DayReserveTimer> reserveTimers = new ArrayList<>();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    // The cast throws if a key's value is not an array, and the
                                    // catch below handles it.
                                    JSONArray array = (JSONArray) jsonData.get(key);
                                    DayReserveTimer dayReserveTimer = new DayReserveTimer();
                                    dayReserveTimer.date = key;
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is cast to int by unboxing an Integer. For
                                        // example, key "k" with [1,0,2] yields date "k" and status
                                        // [1,0,2]. A non-Integer element, such as a decimal,
                                        // throws and ends in the catch.
                                        dayReserveTimer.status.add((int) array.get(i));
                                    }
                                    reserveTimers.add(dayReserveTimer);
                                }
                                // The attach check comes only after the whole response has been
                                // parsed into reserveTimers.
                                if (isViewAttached()) {
                                    getView().showReserveTimerList(reserveTimers);
                                }
                            } else {
                                // optString returns an empty string when "msg" is missing, so the
                                // view may get an empty message.
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or cast failure ends here with the same fixed message used
                            // for transport errors.
                            getView().showErrorMsg("课表获取失败");
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /*
    * 设置对应时间状态
    * */
    @Override
    public void setWorkTime(Map<String, String> params) {
        // Uses the getReserveTimerList service method with the setWorkday path. The body is not
        // parsed here, so checking its status is left to the view's setWorkTime.
        DisposableObserver<ResponseBody> disposableObserver = mApiService
                .getReserveTimerList("course?do=setWorkday", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onComplete() {
                        if (isViewAttached()) {
                            // Runs only after a successful stream; on failure, onError shows the
                            // message instead.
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
                    public void onNext(ResponseBody value) {
                        if (isViewAttached()) {
                            getView().setWorkTime(value);
                        }
                    }
                });
        mDisposable.add(disposableObserver);
    }
}
