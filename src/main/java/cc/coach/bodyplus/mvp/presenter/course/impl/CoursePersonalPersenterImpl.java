/*
 * Connects a PersonalListView to CoursePersonalInteractorImpl for four requests: the list query,
 * the detail query, a delete and an add-to-template call. Each request method hands its parameter
 * map, the stored MeApi and a callback to the interactor, then adds the returned Disposable to the
 * mDisposable collection from BasePresenter. The list query passes this presenter as its callback,
 * so its result arrives through the overridden onSuccess and its errors through onError. The other
 * three requests build anonymous RequestCallBack objects that call specific view methods. Every
 * request reads the shared meApi field, so createApiService has to run before any of them.
 */
package cc.coach.bodyplus.mvp.presenter.course.impl;

import cc.coach.bodyplus.mvp.module.course.entity.PersonalBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.mvp.module.course.interactor.impl.CoursePersonalInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.course.CoursePersonalPersenter;
import cc.coach.bodyplus.mvp.view.course.view.PersonalListView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class CoursePersonalPersenterImpl extends BasePresenter<PersonalListView, PersonalBean> implements CoursePersonalPersenter {
    /**
     * Passed to every interactor call. It stays null until createApiService receives a non-null
     * service.
     */
    private MeApi meApi;
    private CoursePersonalInteractorImpl interactor;

    @Inject
    public CoursePersonalPersenterImpl(CoursePersonalInteractorImpl aboutInteractor){
        interactor = aboutInteractor;
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onSuccess(PersonalBean data) {
        super.onSuccess(data);
        // Only the list query reaches this method, because it is the one request that uses the
        // presenter as its callback. The base handling runs before the view gets the PersonalBean.
        getView().toPersonListData(data);
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // List-query errors are shown as a toast after the base handling, while the detail and
        // delete requests send theirs to showErrorMsg.
        ToastUtil.show(errorMsg);
    }

    //个性化订制列表查询
    @Override
    public void getPersonalListData(Map <String, String> params) {
        // getView() is dereferenced without a check, so a view must be attached before this method
        // is called.
        getView().showProgress(false);
        Disposable disposable = interactor.getPersonalListData(params,meApi,this);
        // Keeping the Disposable in mDisposable places this request in the presenter's shared
        // collection instead of leaving it unreferenced.
        mDisposable.add(disposable);
    }
    //个性化订制详情列表查询
    @Override
    public void getPersonalDetailsData(Map <String, String> params) {
        getView().showProgress(false);
        RequestCallBack<PersonalDetailsBean> callBack = new RequestCallBack <PersonalDetailsBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(PersonalDetailsBean data) {
                getView().toPersonDetailsData(data);
            }

            // Both onSuccess overloads forward to toPersonDetailsData, so the view receives the
            // details whichever overload the interactor calls.
            @Override
            public void onSuccess(PersonalDetailsBean data, int code) {
                getView().toPersonDetailsData(data);
            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = interactor.getPersonalDetailsData(params,meApi,callBack);
        mDisposable.add(disposable);
    }
    //删除个性化订制
    @Override
    public void todelCustom(Map <String, String> accountInfo) {
        RequestCallBack<ResponseBody> callBack = new RequestCallBack <ResponseBody>() {
            @Override
            public void onStart() {
            }

            // Only the one-argument onSuccess and errors notify the view. The coded overload and
            // completion do nothing here.
            @Override
            public void onSuccess(ResponseBody data) {
                getView().todelSuccess(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };
        Disposable disposable = interactor.toDelCategorydz(accountInfo,meApi,callBack);
        mDisposable.add(disposable);
    }

    //添加课程到模板
    @Override
    public void addCourseToTemplate(Map <String, String> params) {
        // Unlike the other requests, this one shows no progress beforehand. Its errors become a
        // toast rather than going to the view.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack <ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
                getView().toaddCourseSuccess(data);
            }

            @Override
            public void onSuccess(ResponseBody data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };
        Disposable disposable = interactor.addCourseToTemplate(params,meApi,callBack);
        mDisposable.add(disposable);
    }
    @Override
    public void createApiService(MeApi meApiService) {
        // Only the first non-null service is kept. A null argument leaves the field null, so a
        // later call can still set it.
        if(meApi==null){
            meApi=meApiService;
        }
    }

}
