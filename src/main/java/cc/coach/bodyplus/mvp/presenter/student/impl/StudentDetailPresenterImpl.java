/*
 * Backs the student detail screen with three server calls: getStudentMovement loads the student's
 * info, modifyNoteName saves a remark for the student, and deleteStudent removes the student. Each
 * call goes through the StudentApiService set by createApiService, using a fixed "student?do=..."
 * path and the caller's map. Each runs on the io scheduler and reports back to StudentDetailView
 * on the main thread. The two write calls read the reply as JSON and treat status 200 as success.
 * A non-200 reply shows the server's msg, while read, parse and request failures show a fixed
 * message per action. Every subscription is added to the inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.student.impl;

import cc.coach.bodyplus.mvp.module.student.StudentInfoBean;
import cc.coach.bodyplus.mvp.module.student.StudentMovement;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.student.StudentDetailPresenter;
import cc.coach.bodyplus.mvp.view.student.view.StudentDetailView;
import cc.coach.bodyplus.net.service.StudentApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class StudentDetailPresenterImpl extends BasePresenter<StudentDetailView, StudentMovement> implements StudentDetailPresenter {

    /**
     * Set only through createApiService; the three request methods use it without a null check.
     */
    private StudentApiService mApiService;

    @Inject
    public StudentDetailPresenterImpl() {

    }

    @Override
    public void createApiService(StudentApiService retrofitManager) {
        // A null argument is ignored, keeping whichever service was set before.
        if (retrofitManager != null) {
            mApiService = retrofitManager;
        }
    }

    @Override
    public void getStudentMovement(Map<String, String> map) {
        // The response is mapped to StudentInfoBean and passed to showMomentList only while a view
        // is attached.
        Disposable disposable = mApiService.getStudentMovement("student?do=getStudentInfo", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<StudentInfoBean>() {
                    @Override
                    public void onNext(StudentInfoBean value) {
                        if (isViewAttached()) {
                            getView().showMomentList(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are dropped when the view has gone.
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
    public void modifyNoteName(Map<String, String> map) {
        // Read as a raw body because success comes from the status field in the JSON, not from the
        // HTTP result alone.
        Disposable disposable = mApiService.modifyNoteName("student?do=remark", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObj = new JSONObject(value.string());
                            // optInt gives 0 for a missing status, so only an explicit 200 counts
                            // as success. For example, {"status":200} triggers
                            // modifyNoteNameSucceed, while {"status":500,"msg":"x"} shows "x".
                            if (jsonObj.optInt("status")==200) {
                                if (isViewAttached()) {
                                   getView().modifyNoteNameSucceed();
                                }
                            }else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        } catch (Exception e){
                            // A failure to read the body or parse it as JSON is logged and
                            // reported with the fixed remark-failure text instead of the exception
                            // message.
                            e.printStackTrace();
                            getView().showErrorMsg("备注失败！");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()){
                            // Request failures also show the fixed remark-failure text; the
                            // throwable itself is not reported to the view.
                            getView().showErrorMsg("备注失败！");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposable.add(disposable);
    }

    @Override
    public void deleteStudent(Map<String, String> map) {
        // Handles the reply the same way as modifyNoteName. Status 200 calls deleteStudentSucceed,
        // and read, parse or request failures show a fixed delete-failure text.
        Disposable disposable = mApiService.deleteStudent("student?do=deleteStudent", map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            JSONObject jsonObj = new JSONObject(value.string());
                            if (jsonObj.optInt("status") == 200) {
                                if (isViewAttached()) {
                                    getView().deleteStudentSucceed();
                                }
                            }else {
                                String msg = jsonObj.optString("msg");
                                getView().showErrorMsg(msg);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            getView().showErrorMsg("删除学员失败！");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()){
                            getView().showErrorMsg("删除学员失败！");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Added to mDisposable like the other requests so it can be disposed with them.
        mDisposable.add(disposable);
    }


}
