/*
 * Runs the password-reset flow against LoginApi and reports each step to a ForgotPWView. A caller
 * must hand in the service through createApiService first, since every request method reads
 * mLoginApi. Each request posts its map to a fixed endpoint, and its result drives the view to the
 * next screen: code verified leads to toNewPasswordView, reset leads to toHomeView. Every
 * subscription is added to the inherited mDisposable, and view callbacks run only while
 * isViewAttached() holds.
 */
package cc.coach.bodyplus.mvp.presenter.login.impl;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.login.ForgotPWPresenter;
import cc.coach.bodyplus.mvp.view.login.view.ForgotPWView;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class ForgotPWPresenterImpl extends BasePresenter<ForgotPWView, ResponseBean> implements ForgotPWPresenter {

    /**
     * Set once by createApiService and null until then, so request methods need that call to have
     * happened.
     */
    private LoginApi mLoginApi;

    @Inject
    public ForgotPWPresenterImpl() {

    }


    /**
     * Does nothing; the phone code request is not sent from here.
     */
    @Override
    public void getSMSCode(Map<String, String> data) {

    }

    @Override
    public void setSMSCode(Map<String, String> data) {
        // Phone flow step two: the server checks the code carried in data.
        String url = "sms?do=smsCodeVerify";
        Disposable disposable = mLoginApi.enterSMSCode(url, data)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(datas -> {
                    // On success the view moves to the new-password screen first, then hides its
                    // progress indicator; a detached view gets neither call.
                    if (isViewAttached()) {
                        getView().toNewPasswordView(datas);
                        getView().hideProgress();
                    }
                }, throwable -> {
                    // The failure's message is shown as a toast only when the view is still
                    // attached.
                    if (isViewAttached()) {
                        getView().hideProgress();
                        ToastUtil.show(throwable.getMessage());
                    }
                }, () -> {

                });

        // Holding the subscription in mDisposable keeps it with the presenter's other pending
        // requests.
        mDisposable.add(disposable);

    }

    @Override
    public void setForgotPWFinish(Map<String, String> data) {
        // The phone and email flows both finish on this same reset endpoint.
        String url = "users?do=resetPasswd";
        Disposable disposable = mLoginApi.setForgotPWFinish(url, data)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(datas -> {
                    // This toast is shown even when the view has detached, because it sits before
                    // the attach check.
                    ToastUtil.show(R.string.me_password_change);
                    if (isViewAttached()) {
                        getView().toHomeView(datas);
                        getView().hideProgress();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        ToastUtil.show(throwable.getMessage());
                        getView().hideProgress();
                    }
                }, () -> {

                });

        mDisposable.add(disposable);
    }


    /**
     *----------------------------------------使用Email找回密码---------------------------------------
     */

    @Override
    public void getEmailSMSCode(Map<String, String> data) {
        // Email flow step one: the send-email endpoint goes through the same getSMSCode service
        // call as phone codes.
        String url = "email?do=sendEmail";
        Disposable disposable = mLoginApi.getSMSCode(url, data)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(datas -> {
                    if (isViewAttached()) {
                        // Unlike the verify steps, success here does not hide progress, and errors
                        // go to showErrorMsg instead of a toast.
                        getView().toSMSCodeView(datas);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showErrorMsg(throwable.getMessage());
                    }
                }, () -> {

                });

        mDisposable.add(disposable);

    }

    @Override
    public void setEmailSMSCode(Map<String, String> data) {
        // Email flow step two: verifies the emailed code and, on success, leads to the same
        // new-password screen as the phone flow.
        String url = "email?do=codeVerify";
        Disposable disposable = mLoginApi.enterSMSCode(url, data)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(datas -> {
                    if (isViewAttached()) {
                        getView().toNewPasswordView(datas);
                        getView().hideProgress();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        ToastUtil.show(throwable.getMessage());
                    }
                }, () -> {

                }, disposable1 -> {
                    if (disposable1.isDisposed()) {

                    }
                });

        mDisposable.add(disposable);

    }

    @Override
    public void setEmailForgotPWFinish(Map<String, String> data) {
        // Unlike setForgotPWFinish, success here shows no toast and neither outcome hides
        // progress.
        String url = "users?do=resetPasswd";
        Disposable disposable = mLoginApi.setForgotPWFinish(url, data)
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(datas -> {
                    if (isViewAttached()) {
                        getView().toHomeView(datas);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        ToastUtil.show(throwable.getMessage());
                    }
                }, () -> {

                }, disposable1 -> {
                    if (disposable1.isDisposed()) {

                    }
                });

        mDisposable.add(disposable);
    }

    @Override
    public void createApiService(LoginApi loginApi) {
        // Only the first service handed in is kept; later calls leave mLoginApi unchanged.
        if (mLoginApi == null) {
            mLoginApi = loginApi;
        }
    }
}
