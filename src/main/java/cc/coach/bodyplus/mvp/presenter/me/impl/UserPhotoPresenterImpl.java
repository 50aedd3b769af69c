/*
 * Connects a user-profile screen to UserPhotoInteractorImpl. Each public to* method hands a
 * parameter map (plus a file for uploads) to the interactor, along with the stored MeApi and a
 * callback, and keeps the returned Disposable in the inherited mDisposable. Profile loading passes
 * this presenter as the callback, so its replies land in the onSuccess and onError overrides
 * below. Updating, uploading and deleting each build an anonymous callback that forwards to a
 * matching view method. createApiService has to run before any request, because meApi is null
 * until then and is passed to the interactor as it is.
 */
package cc.coach.bodyplus.mvp.presenter.me.impl;

import cc.coach.bodyplus.mvp.module.me.entity.UserHomePageBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserPhotoBean;
import cc.coach.bodyplus.mvp.module.me.entity.UserUpdateBean;
import cc.coach.bodyplus.mvp.module.me.interactor.impl.UserPhotoInteractorImpl;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.me.UserPhotoPresenter;
import cc.coach.bodyplus.mvp.view.me.view.UserPhotoView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.MeApi;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class UserPhotoPresenterImpl extends BasePresenter<UserPhotoView, UserHomePageBean> implements UserPhotoPresenter {

    /**
     * Passed to every interactor call; it stays null until createApiService supplies a service.
     */
    private MeApi meApi;

    private UserPhotoInteractorImpl interactor;

    @Inject
    public UserPhotoPresenterImpl(UserPhotoInteractorImpl userInteractor) {
        interactor = userInteractor;
    }

    @Override
    public void createApiService(MeApi meApiService) {
        // Keeps the first non-null service and ignores later calls once meApi is set; a call with
        // null leaves the field open for the next call.
        if (meApi == null)
            meApi = meApiService;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onSuccess(UserHomePageBean data) {
        // Reached only for the toGetUserData request, which passes this presenter as its callback.
        getView().toUserGetView(data);
    }

    @Override
    public void onError(String errorMsg) {
        // Runs the base handling and then also toasts the message; the update, upload and delete
        // requests skip both and report errors through the view's showErrorMsg instead.
        super.onError(errorMsg);
        ToastUtil.show(errorMsg);
    }

    @Override
    public void toGetUserData(Map<String, String> params) {
        // The interactor returns the subscription, which is stored in mDisposable next to those of
        // the other requests this presenter starts.
        Disposable disposable=interactor.toGetUserData(params, meApi, this);
        mDisposable.add(disposable);
    }

    @Override
    public void toUpdateUserData(Map<String, String> params) {
        // Needs its own callback because the reply type is UserUpdateBean, not the
        // UserHomePageBean this presenter handles; success goes to toUpdateUserView and errors to
        // showErrorMsg.
        RequestCallBack<UserUpdateBean> callBack = new RequestCallBack<UserUpdateBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserUpdateBean data) {
                getView().toUpdateUserView(data);
            }

            @Override
            public void onSuccess(UserUpdateBean data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };

        Disposable disposable=interactor.toUpdateUserData(params, meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toAddUserPhotoData(Map<String, String> params, File file) {
        // Same pattern for uploads: the file travels to the interactor beside the params, and the
        // UserPhotoBean reply goes to toUserUploadPhotoView.
        RequestCallBack<UserPhotoBean> callBack = new RequestCallBack<UserPhotoBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(UserPhotoBean data) {
                getView().toUserUploadPhotoView(data);
            }

            @Override
            public void onSuccess(UserPhotoBean data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                getView().showErrorMsg(errorMsg);
            }

            @Override
            public void onCompleted() {
            }
        };

        Disposable disposable=interactor.toAddUserPhotoData(params, file, meApi, callBack);
        mDisposable.add(disposable);
    }

    @Override
    public void toDelUserPhotoData(Map<String, String> params) {
        // Deletion replies with a raw ResponseBody, handed unparsed to toUserDelPhotoView.
        RequestCallBack<ResponseBody> callBack = new RequestCallBack<ResponseBody>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseBody data) {
              getView().toUserDelPhotoView(data);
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

        Disposable disposable=interactor.toDelUserPhotoData(params,meApi,callBack);
        mDisposable.add(disposable);
    }
}
