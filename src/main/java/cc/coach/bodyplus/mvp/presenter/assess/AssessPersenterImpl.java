/*
 * Sends three kinds of assessment uploads to the server through AssessApiService and reports each
 * outcome to the attached AssessBodyBaseView. Every method follows the same path: the request runs
 * on the io scheduler, the reply comes back on the Android main thread, the body is parsed as a
 * JSON object, and its status field picks between uploadSucceed and showErrorMsg. Each
 * subscription is added to the mDisposable set inherited from BasePresenter. That set exists only
 * between onCreate and onDestroy, so uploads must be started inside that window. The view is
 * fetched again in every callback because it may have been detached while the request was in
 * flight.
 */
package cc.coach.bodyplus.mvp.presenter.assess;

import android.support.annotation.Nullable;

import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.view.assess.activity.view.AssessBodyBaseView;
import cc.coach.bodyplus.net.service.AssessApiService;
import cc.coach.bodyplus.net.upload.UpLoadUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class AssessPersenterImpl extends BasePresenter<AssessBodyBaseView, Nullable> implements AssessPersenter {


    @Inject
    public AssessPersenterImpl() {
    }

    @Override
    public void uploadAssessData(AssessApiService service, Map<String, String> params) {
        // The path string selects the heartLung action, and params are handed to the service call
        // unchanged.
        Disposable disposable = service.getLatelyHeartLung("physicalTest?do=heartLung", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string() reads the whole body at once, and an OkHttp body can be
                        // consumed only once.
                        String s = responseBody.string();
                        // A reply that is not a JSON object makes this constructor throw; RxJava
                        // then routes the exception to the error consumer below instead of
                        // crashing.
                        JSONObject jsonObject = new JSONObject(s);
                        // optInt gives 0 when status is missing or not a number, so such a reply
                        // takes the error branch, as does any status other than 200.
                        if (jsonObject.optInt("status") == 200) {
                            if (getView() != null) {
                                getView().uploadSucceed();
                            }
                        } else {
                            // If the reply has no msg field, a fixed fallback text is shown
                            // instead.
                            String msg = jsonObject.optString("msg", "\u9519\u8bef");
                            if (getView() != null) {
                                getView().showErrorMsg(msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            // Network and parsing failures show the throwable's own message, which
                            // Throwable allows to be null.
                            getView().showErrorMsg(throwable.getMessage());
                        }
                    }
                });
        // Tracking the subscription lets BasePresenter.onDestroy cancel it, so no callback reaches
        // a destroyed screen.
        mDisposable.add(disposable);
    }

    @Override
    public void uploadPosturePic(AssessApiService service, Map<String, RequestBody> params, String picFilPath) {

        // The picture path goes through UpLoadUtil.filePart, and the result is sent with the
        // params parts to the posture action.
        Disposable disposable = service.uploadPosturePic("physicalTest?do=posture", params, UpLoadUtil.filePart(picFilPath))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String s = responseBody.string();
                        JSONObject jsonObject = new JSONObject(s);
                        // This uses the same rule as uploadAssessData: only a status of exactly
                        // 200 counts as success.
                        if (jsonObject.optInt("status") == 200) {
                            if (getView() != null) {
                                getView().uploadSucceed();
                            }
                        } else {
                            String msg = jsonObject.optString("msg", "\u9519\u8bef");
                            if (getView() != null) {
                                getView().showErrorMsg(msg);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showErrorMsg(throwable.getMessage());
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void uploadBodyFoundationData(AssessApiService service, Map<String, String> params) {
        // The savePhysical action is chosen by the path string, and the reply handling matches the
        // other two methods.
        Disposable disposable = service.uploadBodyFoundationData("physicalTest?do=savePhysical", params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String s = responseBody.string();
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.optInt("status") == 200) {
                            if (getView() != null) {
                                getView().uploadSucceed();
                            }
                        } else {
                            String msg = jsonObject.optString("msg", "\u9519\u8bef");
                            if (getView() != null) {
                                getView().showErrorMsg(msg);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showErrorMsg(throwable.getMessage());
                        }
                    }
                });
        mDisposable.add(disposable);
    }
}
