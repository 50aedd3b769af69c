/*
 * Loads a personal training session's details for a StartAttendClassView and cancels a booking.
 * getPersonalTrainDetailsData uses the presenter as the callback, so the PersonalNumberBean goes
 * through onSuccess to toPersonalTrainDetailsView. cancelCourse reads the raw JSON reply in its
 * own callback. Both calls pass the SubjectApiService stored by createApiService, which is null
 * before that call, and add their Disposable to mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.StartAttendClassInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.StartAttendClassPresenter;
import cc.coach.bodyplus.mvp.view.subject.view.StartAttendClassView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.SubjectApiService;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class StartAttendClassPresenterImpl extends BasePresenter<StartAttendClassView, PersonalNumberBean> implements StartAttendClassPresenter {

    /**
     * Set once by createApiService and passed to both interactor calls.
     */
    private SubjectApiService subjectApiService;
    private StartAttendClassInteractorImpl startInteractor;

    @Inject
    public StartAttendClassPresenterImpl(StartAttendClassInteractorImpl sportsCourseInteractor) {
        this.startInteractor = sportsCourseInteractor;
    }

    @Override
    public void getPersonalTrainDetailsData(Map<String, String> map) {
        Disposable disposable = startInteractor.toPersonalTrainDetailsData(map,subjectApiService,this);
        mDisposable.add(disposable);
    }

    @Override
    public void cancelCourse(Map<String, String> map) {
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {


            @Override
            public void onStart() {

            }


            // Reads the body as text and checks its status field. For {"status":200},
            // cancelCourseSucceed is called if the view is attached. Any other value, including a
            // missing field that optInt reads as 0, shows the reply's msg, or an empty string if
            // msg is absent. ResponseBody.string() consumes the body, so it is read once.
            @Override
            public void onSuccess(ResponseBody data) {
                try {
                    JSONObject jsonObj = new JSONObject(data.string());
                    if (jsonObj.optInt("status") == 200) {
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
            public void onSuccess(ResponseBody data, int responseCode) {

            }

            // Transport errors for the cancel request are shown to the view while it is attached.
            @Override
            public void onError(String errorMsg) {
                if (isViewAttached()) {
                    getView().showErrorMsg(errorMsg);
                }
            }

            @Override
            public void onCompleted() {

            }
        };


        Disposable disposable = startInteractor.cancelCourse(map,subjectApiService,callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only detail requests call back here.
     */
    @Override
    public void onSuccess(PersonalNumberBean data) {
        getView().toPersonalTrainDetailsView(data);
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
    public void createApiService(SubjectApiService meService) {
        // The first service is kept, and later calls are ignored.
        if (subjectApiService == null) {
            subjectApiService = meService;
        }
    }
}
