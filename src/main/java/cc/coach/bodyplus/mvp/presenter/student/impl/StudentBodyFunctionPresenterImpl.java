/*
 * Loads a student's physical-test data for a view: the body-function summary, the posture list and
 * the FMS result list. It can also delete a posture record. Each request method calls the
 * StudentApiService held in mApiService with a fixed "physicalTest?do=..." path and the caller's
 * parameter map. The call runs on the RxJava io scheduler and its result is delivered on the
 * Android main thread. Results and errors go to the attached StudentBodyFunctionView and are
 * skipped when no view is present. Each subscription is added to the inherited mDisposable.
 * createApiService must be called with a non-null service before any request method.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyFunctionBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.student.StudentBodyFunctionPresenter;
import cc.coach.bodyplus.mvp.view.student.view.StudentBodyFunctionView;
import cc.coach.bodyplus.net.service.StudentApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class StudentBodyFunctionPresenterImpl extends BasePresenter<StudentBodyFunctionView, StudentBodyFunctionBean>
        implements StudentBodyFunctionPresenter {
    /**
     * Set only through createApiService, and every request method dereferences it, so it must be
     * set before the first request.
     */
    private StudentApiService mApiService;

    @Inject
    public StudentBodyFunctionPresenterImpl() {
    }

    /**
     * A null argument is ignored, so a later null call leaves the previously set service in place.
     */
    @Override
    public void createApiService(StudentApiService retrofitManager) {
        if (retrofitManager != null) {
            mApiService = retrofitManager;
        }
    }

    @Override
    public void getStudentBodyFunction(Map<String, String> params) {
        // The request runs on an io thread and its callbacks run on the main thread, so the view
        // methods below are invoked on the UI thread.
        DisposableObserver<StudentBodyFunctionBean> disposableObserver = mApiService
                .getStudentBodyFunction("physicalTest?do=physicalTestData", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StudentBodyFunctionBean>() {
                    @Override
                    public void onNext(StudentBodyFunctionBean value) {
                        // The view may have been detached while the request was in flight, so both
                        // the value and the view are checked before delivering.
                        if (value!=null && getView()!=null){
                            getView().showStudentBodyFunction(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable's message, which may be null, is passed to the view
                        // unchanged.
                        if (getView()!=null){
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    // Nothing to do here because the response is fully handled in onNext.
                    @Override
                    public void onComplete() {

                    }
                });
        // Adds the observer to the inherited mDisposable so it can be disposed together with the
        // presenter's other pending requests.
        mDisposable.add(disposableObserver);
    }

    @Override
    public void getStudentBodyPostureList(Map<String, String> params) {
        DisposableObserver<List<StudentBodyPostureBean>> disposableObserver = mApiService
                .getStudentBodyPostureList("physicalTest?do=postureList", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<StudentBodyPostureBean>>() {
                    @Override
                    public void onNext(List<StudentBodyPostureBean> value) {
                        // Same guard as the body-function request; an empty list is still
                        // delivered to the view.
                        if (value!=null && getView()!=null){
                            getView().showStudentBodyPostureList(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView()!=null){
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposable.add(disposableObserver);
    }

    @Override
    public void getStudentFmsResultList(Map<String, String> params) {
        // Same io and main-thread pattern as the other requests; only the path and the view
        // callback differ.
        DisposableObserver<List<FmsResultListBean>> disposableObserver = mApiService
                .getStudentFmsResultList("physicalTest?do=fmsList", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<FmsResultListBean>>() {
                    @Override
                    public void onNext(List<FmsResultListBean> value) {
                        if (value!=null && getView()!=null){
                            getView().showStudentFmsList(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView()!=null){
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposable.add(disposableObserver);
    }

    @Override
    public void deletePosture(Map<String, String> params) {
        // The delete endpoint is read as a raw body because success is decided from the JSON
        // status field, not from a mapped bean.
        DisposableObserver<ResponseBody> disposableObserver = mApiService
                .deletePosture("physicalTest?do=postureDelete", params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // value.string() reads the whole body; an IOException from it or a
                            // JSONException from parsing lands in the catch block below.
                            JSONObject jsonObj = new JSONObject(value.string());
                            // optInt returns 0 when status is absent or cannot be read as a
                            // number, so such a reply takes the error branch. For example,
                            // {"status":200} calls showDeletePosture, while
                            // {"status":403,"msg":"denied"} shows "denied".
                            if (jsonObj.optInt("status")==200) {
                                if (getView()!=null){
                                    getView().showDeletePosture();
                                }
                            }else {
                                String msg = jsonObj.optString("msg");
                                if (getView()!=null){
                                    getView().showErrorMsg(msg);
                                }
                            }
                        } catch (Exception e){
                            // Read or parse failures are reported with the exception's own
                            // message.
                            if (getView()!=null){
                                getView().showErrorMsg(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures of the request itself arrive here, as opposed to a non-200
                        // status inside the reply.
                        if (getView()!=null){
                            getView().showErrorMsg(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposable.add(disposableObserver);
    }
}
