/*
 * Connects a PersonalActionView to PersonalActionInteractorImpl for actions: listing
 * template-library actions and adding, deleting, updating, querying types for, and fetching
 * details of custom actions. Every request first calls showProgress(false) on the view, then
 * passes its parameter map, the shared MeApi and a callback to the interactor, and stores the
 * returned Disposable in mDisposable. The list request uses this presenter as its callback, so its
 * result goes through onSuccess and its errors become a toast. The other five requests use
 * anonymous callbacks, and in each of these both onSuccess overloads call the same view method,
 * while errors go to showErrorMsg. createApiService must set the MeApi before any request is made.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.PersonalActionInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.PersonalActionPersenter;
import cc.coach.bodyplus.mvp.view.course.view.PersonalActionView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PersonalActionPersenterImpl  extends BasePresenter<PersonalActionView, ArrayList <PersonalActionBean>> implements PersonalActionPersenter {
    /**
     * Read by all six requests. It is null until createApiService is given a non-null service.
     */
    private MeApi meApi;
    private PersonalActionInteractorImpl interactor;
    @Inject
    public PersonalActionPersenterImpl(PersonalActionInteractorImpl aboutInteractor){
        interactor = aboutInteractor;
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onSuccess(ArrayList <PersonalActionBean> data) {
        super.onSuccess(data);
        // Only the action-list request reaches this method, since it is the one that passes the
        // presenter itself as its callback.
        getView().toPersonActionData(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // Action-list errors are shown as a toast after base handling. The other requests report
        // errors through the view instead.
        ToastUtil.show(errorMsg);

    }

    //查询模板库动作列表
    @Override
    public void getPersonalActionData(Map <String, String> params) {
        // getView() is used unchecked here and in every other request, so a view must be attached
        // before any of them is called.
        getView().showProgress(false);
        Disposable disposable = interactor.getPersonalAction(params,meApi,this);
        mDisposable.add(disposable);
    }

    //添加自定义动作
    @Override
    public void addPersonalActionData(Map<String, String> params) {
        getView().showProgress(false);
        // The add request answers with a PersonalActionListBean, the same result type used by the
        // update and details requests.
        RequestCallBack<PersonalActionListBean> callBack = new RequestCallBack <PersonalActionListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PersonalActionListBean data) {
                getView().toAddActionData(data);
            }

            @Override
            public void onSuccess(PersonalActionListBean data, int code) {
                getView().toAddActionData(data);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.AddPersonalAction(params,meApi,callBack);
        mDisposable.add(disposable);
    }

    //删除自定义动作
    @Override
    public void delPersonalActionData(final Map <String, String> params) {
        // Unlike the delete in CoursePersonalPersenterImpl, this delete shows progress first and
        // forwards from both onSuccess overloads.
        getView().showProgress(false);
        RequestCallBack<ResponseBody> callBack = new RequestCallBack <ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toDelActionData(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {
                getView().toDelActionData(data);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.DelPersonalAction(params,meApi,callBack);
        mDisposable.add(disposable);
    }

    //查询自定义动作的动作类型
    @Override
    public void toQueryActionData(Map <String, String> params) {
        getView().showProgress(false);
        // The type query returns a QueryPersonalActionBean, which is handed to the view's method
        // of the same name.
        RequestCallBack<QueryPersonalActionBean> callBack = new RequestCallBack <QueryPersonalActionBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(QueryPersonalActionBean data) {
                getView().toQueryActionData(data);
            }

            @Override
            public void onSuccess(QueryPersonalActionBean data, int code) {
                getView().toQueryActionData(data);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.queryPersonalAction(params,meApi,callBack);
        mDisposable.add(disposable);
    }

    //修改动作
    @Override
    public void toUpdateActionData(Map <String, String> params) {
        getView().showProgress(false);
        RequestCallBack<PersonalActionListBean> callBack = new RequestCallBack <PersonalActionListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PersonalActionListBean data) {
                getView().toUpdateActionData(data);
            }

            @Override
            public void onSuccess(PersonalActionListBean data, int code) {
                getView().toUpdateActionData(data);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.updatePersonalAction(params,meApi,callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toActionDetails(Map <String, String> accountInfo) {
        // The details request follows the same pattern: progress first, both success overloads go
        // to toActionDetails, and errors go to showErrorMsg.
        getView().showProgress(false);
        RequestCallBack<PersonalActionListBean> callBack = new RequestCallBack <PersonalActionListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PersonalActionListBean data) {
                getView().toActionDetails(data);
            }

            @Override
            public void onSuccess(PersonalActionListBean data, int code) {
                getView().toActionDetails(data);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.toActionDetails(accountInfo,meApi,callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(MeApi meApiService) {
        // Only the first non-null service is stored. Later calls leave the field unchanged.
        if(meApi==null){
            meApi=meApiService;
        }
    }
}
