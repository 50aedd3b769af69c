/*
 * Sends the final registration request by phone or by email to LoginApi, saves the returned user,
 * and sends a RegisterEndView to home. The service arrives through createApiService, which must
 * run before register or registerByEmail. Each subscription goes into the inherited mDisposable.
 * Base-class callbacks are overridden too, with one host-resolution error turned into a localized
 * toast.
 */
package cc.coach.bodyplus.mvp.presenter.login.impl;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.login.entity.UserBean;
import cc.coach.bodyplus.mvp.presenter.base.BasePresenter;
import cc.coach.bodyplus.mvp.presenter.login.RegisteEndPresenter;
import cc.coach.bodyplus.mvp.view.login.view.RegisterEndView;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.utils.RxjavaHelperUtil;
import cc.coach.bodyplus.utils.SaveLoginDataUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;

import javax.inject.Inject;

public class RegisterEndPresenterImpl extends BasePresenter<RegisterEndView, UserBean> implements RegisteEndPresenter {

    /**
     * Kept from the first createApiService call; null until then.
     */
    private LoginApi mLoginApi;

    @Inject
    public RegisterEndPresenterImpl() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(UserBean data) {
        // Calls the view without an attach check, so a view must be attached when this callback
        // runs.
        super.onSuccess(data);
        getView().toHomeView(data);
    }

    @Override
    public void onError(String errorMsg) {
        super.onError(errorMsg);
        // errorMsg must be non-null; only this one exact message maps to the localized failure
        // string.
        if (errorMsg.equals("Unable to resolve host \"api.service.example\": No address associated with hostname")){
            ToastUtil.show(R.string.login_failed_to_login);
        }else {
            ToastUtil.show(errorMsg);
        }
    }

    @Override
    public void register(Map<String, String> data) {
        // Phone registration posts the form to the register endpoint and emits the new user.
        Disposable disposable = mLoginApi.register("users?do=register", data)
                .doOnNext(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        // The new instance is dropped at once; the save itself is the static call
                        // below, run before the subscriber sees the user.
                        new SaveLoginDataUtils();
                        SaveLoginDataUtils.saveLoginData(userBean);
                    }
                })
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(datas -> {
                    // Progress is hidden before moving home; a detached view gets neither call.
                    if (isViewAttached()) {
                        getView().hideProgress();
                        getView().toHomeView(datas);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        ToastUtil.show(throwable.getMessage());
                    }
                }, () -> {

                });

        mDisposable.add(disposable);

    }

    @Override
    public void registerByEmail(Map<String, String> data) {
        // Same chain as register, only with the email registration endpoint.
        Disposable disposable = mLoginApi.register("users?do=registerEmail", data)
                .doOnNext(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        new SaveLoginDataUtils();
                        SaveLoginDataUtils.saveLoginData(userBean);
                    }
                })
                .compose(RxjavaHelperUtil.schedulersTransformer())
                .subscribe(datas -> {
                    if (isViewAttached()) {
                        getView().hideProgress();
                        getView().toHomeView(datas);
                    }
                }, throwable -> {
                    // Errors are shown without an attach check; progress is hidden when the view is attached.
                    if (isViewAttached()) {
                        getView().hideProgress();
                    }
                    ToastUtil.show(throwable.getMessage());
                }, () -> {

                });

        mDisposable.add(disposable);
    }

    @Override
    public void registerByOtherSide(Map<String, String> data) {

    }

    @Override
    public void createApiService(LoginApi loginApi) {
        // A later call cannot replace the first service that was kept.
        if (mLoginApi == null) {
            mLoginApi = loginApi;
        }
    }
}
