/*
 * Presenter that loads a user's action types and the special list, and adds, deletes and updates
 * types. Each action hands a parameter map and the MeApi service to
 * CoursePersonalTypeInteractorImpl and forwards the result to PersonalTypeView. The list load
 * passes this presenter as its own callback, so the overridden onSuccess delivers the list. The
 * add, delete, update and special-list calls each build an anonymous RequestCallBack.
 * createApiService must be called before any request, since every interactor call receives the
 * meApi field, and each returned Disposable is added to the inherited mDisposable.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.CoursePersonalTypeInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.PersonalActionTypePersonter;
import cc.coach.bodyplus.mvp.view.course.view.PersonalTypeView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 个人动作所有哟数据，表，系列
 */

public class PersonalActionTypePersonterImpl extends BasePresenter<PersonalTypeView, ArrayList<ActionTypeBean>> implements PersonalActionTypePersonter {

    /**
     * Set once in the constructor; every request in this class is run through it.
     */
    private CoursePersonalTypeInteractorImpl interactor;
    /**
     * Stays null until createApiService supplies it, and is passed unchanged into every interactor
     * call.
     */
    private MeApi meApi;

    @Inject
    public PersonalActionTypePersonterImpl(CoursePersonalTypeInteractorImpl courseInteractor) {
        this.interactor = courseInteractor;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reached for the list request only, because getPersonalActionTypeData registers this
     * presenter as the callback; the base handling runs first, then the whole list goes to the
     * view.
     */
    @Override
    public void onSuccess(ArrayList<ActionTypeBean> data) {
        super.onSuccess(data);
        getView().toPersonTypeData(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
    }

    /**
     * Shows progress before starting the request, and passes this presenter as the callback so the
     * result comes back through the onSuccess and onError overrides above.
     */
    @Override
    public void getPersonalActionTypeData(Map<String, String> params) {
        getView().showProgress(false);
        Disposable disposable = interactor.getPersonalTypeData(params, meApi, this);
        // Keeping the Disposable in the inherited mDisposable holds this subscription together
        // with the presenter's other requests.
        mDisposable.add(disposable);
    }

    @Override
    public void toAddPersonTypeData(Map<String, String> params) {
        getView().showProgress(false);
        // Both onSuccess overloads forward the same bean, so the view receives the new type
        // whether or not the interactor reports a result code; errors go to showErrorMsg as text.
        RequestCallBack<ActionTypeBean> requestCallBack = new RequestCallBack<ActionTypeBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ActionTypeBean s) {
                getView().toAddPersonTypeData(s);
            }

            @Override
            public void onSuccess(ActionTypeBean s, int resultCode) {
                getView().toAddPersonTypeData(s);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.addPersonalTypeData(params, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toDelPersonTypeData(Map<String, String> params) {
        getView().showProgress(false);
        // The delete response is a raw ResponseBody that is passed to the view without parsing, so
        // the view must read or close it.
        RequestCallBack<ResponseBody> requestCallBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseBody s) {
                getView().toDelPersonTypeData(s);
            }

            @Override
            public void onSuccess(ResponseBody s, int resultCode) {
                getView().toDelPersonTypeData(s);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = interactor.delPersonalTypeData(params, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toUpdatePersonTypeData(Map<String, String> params) {
        getView().showProgress(false);
        // Update results are typed as AddPersonalActionBean, unlike add, which yields an
        // ActionTypeBean.
        RequestCallBack<AddPersonalActionBean> requestCallBack = new RequestCallBack<AddPersonalActionBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AddPersonalActionBean s) {
                getView().toUpdatePersonTypeData(s);
            }

            @Override
            public void onSuccess(AddPersonalActionBean s, int resultCode) {
                getView().toUpdatePersonTypeData(s);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.updatePersonalTypeData(params, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

    @Override
    public void getPersonalSpecialData(Map<String, String> params) {
        getView().showProgress(false);
        // Only this callback calls hideProgress, doing so in the single-argument success and in
        // onError; the two-argument success passes the data without touching progress.
        RequestCallBack<SpecialListBean> requestCallBack = new RequestCallBack<SpecialListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SpecialListBean s) {
                getView().hideProgress();
                getView().toSpecialListData(s);
            }

            @Override
            public void onSuccess(SpecialListBean s, int resultCode) {
                getView().toSpecialListData(s);
            }

            @Override
            public void onError(String errorMsg) {
                getView().hideProgress();
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.getPersonalSpecialData(params, meApi, requestCallBack);
        mDisposable.add(disposable);
    }

    /**
     * Keeps the first non-null service only: once meApi is set, later calls change nothing, while
     * a null argument leaves it unset so a later call can still supply one.
     */
    @Override
    public void createApiService(MeApi meApiService) {
        if (meApi == null)
            this.meApi = meApiService;
    }

}
