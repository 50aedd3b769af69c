/*
 * Drives login screens through a LoginView. Phone code requests go through LoginInteractorImpl
 * with a callback, while email login subscribes to LoginApi directly. On email login the user is
 * saved, then routed either to a phone-binding screen when the account has no mobile number or to
 * the home screen. Subscriptions land in the inherited mDisposable when it exists, and the
 * base-class lifecycle callbacks map one host-resolution error to a localized toast.
 */
package cc.coach.bodyplus.mvp.presenter.login.impl;

import android.content.Intent;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.login.LoginPresenter;
import cc.coach.bodyplus.mvp.presenter.login.initeractor.LoginInteractorImpl;
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginPhoneActivity;
import cc.coach.bodyplus.mvp.view.login.view.LoginView;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;
import cc.coach.bodyplus.utils.SaveLoginDataUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class LoginPresenterImpl extends BasePresenter<LoginView, UserBean> implements LoginPresenter {

    /**
     * Supplied by the injected constructor and used only for the phone code request.
     */
    private LoginInteractorImpl loginInteractor;

    @Inject
    public LoginPresenterImpl(LoginInteractorImpl loginInteractor) {
        this.loginInteractor = loginInteractor;
    }

    @Override
    public void getSMSCode(Map<String, String> data, LoginApi loginApi) {
        // Translates the interactor's outcome into view calls; only the one-argument onSuccess and
        // onError act.
        RequestCallBack<ArrayList<ResponseBean>> requestCallBack = new RequestCallBack<ArrayList<ResponseBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<ResponseBean> data) {
                if (getView() != null) {
                    getView().toSMSCodeView(data);
                }
            }

            @Override
            public void onSuccess(ArrayList<ResponseBean> data, int code) {

            }

            @Override
            public void onError(String errorMsg) {
                // On failure the view still gets toSMSCodeView, with null in place of the list;
                // the toast shows even with no view.
                if (getView() != null) {
                    getView().toSMSCodeView(null);
                }
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onCompleted() {

            }
        };

        // The LoginApi passed in is forwarded, so this presenter never stores a service of its
        // own.
        loginInteractor.getSMSCode(data, loginApi, requestCallBack);
    }

    @Override
    public void emailLogin(Map<String, String> data, LoginApi loginApi, final String email) {

        Disposable disposable = loginApi.toLogin("users?do=login", data)
                .unsubscribeOn(Schedulers.io())
                .doOnNext(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        // Runs on each emitted user before the subscriber sees it, so login data
                        // is saved even if the view has gone.
                        SaveLoginDataUtils.saveLoginData(userBean);
                    }
                })
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean data) throws Exception {
                        if (isViewAttached()) {
                            // Requires data.user and its mobile to be non-null; an empty mobile
                            // routes to phone binding instead of home.
                            if (data.user.mobile.isEmpty()) {
                                getView().hideProgress();
                                // Requires the attached view to be a LoginBaseActivity, because it
                                // is cast and used as the Intent context.
                                LoginBaseActivity activity = (LoginBaseActivity) getView();
                                Intent intent = new Intent(activity, LoginPhoneActivity.class);
                                // The email is kept in preferences before LoginPhoneActivity
                                // starts, alongside the two string extras it receives.
                                UserPrefHelperUtils.Companion.getInstance().setEmail(email);
                                intent.putExtra("LOGIN_SMSTYPE", "4");
                                intent.putExtra("LOGIN_TYPE", "5");
                                activity.startActivity(intent);
                            } else {
                                LoginBaseActivity activity = (LoginBaseActivity) getView();
                                Intent intent = new Intent(activity, HomeActivity.class);
                                // The mobile number becomes the stored account, login data is
                                // saved a second time, then home starts and this activity
                                // finishes.
                                UserPrefHelperUtils.Companion.getInstance().setUserAccount(data.user.mobile);
                                SaveLoginDataUtils.saveLoginData(data);
                                activity.startActivity(intent);
                                activity.finish();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().hideProgress();
                        }
                        // The logged-in flag is cleared on any failure, whether or not a view is
                        // attached.
                        UserPrefHelperUtils.Companion.getInstance().setAppIsLogin(false);
                        ToastUtil.show(throwable.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (disposable.isDisposed()) {

                        }
                    }
                });
        // Without a container the subscription is not kept anywhere.
        if (mDisposable != null) {
            mDisposable.add(disposable);
        }

    }

    @Override
    public void setDisposable(Disposable disposable) {
           if(mDisposable != null){
               mDisposable.add(disposable);
           }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(UserBean data) {

    }

    @Override
    public void onCompleted() {
        super.onCompleted();
    }

    @Override
    public void onError(String errorMsg) {
        // The base handling runs first; errorMsg must be non-null, as equals is called on it.
        super.onError(errorMsg);
        // Only this exact host-resolution message is swapped for the localized login-failed text;
        // any other message is shown as it is.
        if (errorMsg.equals("Unable to resolve host \"api.service.example\": No address associated with hostname")){
            ToastUtil.show(R.string.login_failed_to_login);
        }else {
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void createApiService(LoginApi loginApi) {

    }
}
