/*
 * Signs a user in with a phone number and SMS code typed into LoginInputPhoneView, or attaches
 * such a number to an account reached some other way. initView reads the LOGIN_TYPE and
 * LOGIN_SMSTYPE extras and chooses between plain phone login, which offers a switch to email
 * login, and the binding layout. The login button, enabled through the input view's listener, runs
 * login(), which picks one of three BPLoginRouter requests by loginType and hands the returned
 * Disposable to the injected presenter. The progress dialog created in initView stays up until
 * hideProgress, showErrorMsg, onDestroy or a failed platform lookup dismisses it.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity;
import cc.coach.bodyplus.mvp.view.login.view.LoginView;
import cc.coach.bodyplus.mvp.view.me.activity.MovementDetailsActivity;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.annotation.BPLoginRouter;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.keyboard.KeyBoardListener;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

public class LoginPhoneActivity extends LoginBaseActivity implements LoginView {

    @Inject
    LoginApi loginApi;

    @Inject
    LoginPresenterImpl mLoginPresenter;

    @BindView(R.id.bt_login)
    Button bt_login;

    @BindView(R.id.btn_unlogin)
    TextView btn_unlogin;

    @BindView(R.id.tv_secret)
    TextView tv_secret;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.login_input_view)
    LoginInputPhoneView loginInputPhoneView;

    @BindView(R.id.ll_user_agreement)
    LinearLayout ll_user_agreement;

    /**
     * Overwritten from the LOGIN_TYPE extra in initView. login() treats "1" as phone login, "5" as
     * email-account binding and any other value as a social-platform binding.
     */
    private String loginType = "1";

    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String LOGIN_SMSTYPE = "LOGIN_SMSTYPE";
    private ProgressDialog progressDialog;

    /**
     * Stays "1" unless LOGIN_SMSTYPE carries another non-null value. It is passed to the input
     * view to choose its style, and together with loginType it decides the layout.
     */
    private String smstype = "1";

    @Override
    @OnClick({R.id.bt_login, R.id.btn_unlogin, R.id.tv_secret})
    public void onClickView(View view) {
        // Rapid repeat taps are ignored, so a double tap cannot start two login requests or open
        // two dialogs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_login:
                login();
                break;
            case R.id.btn_unlogin:
                showKefuDialog();
                break;
            case R.id.tv_secret:
                startMovementDetailsActivity();
                break;
        }
    }

    /**
     * Opens the agreement web page inside MovementDetailsActivity, passing the address and the
     * title as extras.
     */
    private void startMovementDetailsActivity() {
        Intent intent = new Intent(this, MovementDetailsActivity.class);
        intent.putExtra("webUrl", "http://m.coachapp.example/agreement/v2");
        intent.putExtra("title", getString(R.string.login_text_info2));
        startActivity(intent);
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
        // progressDialog is created in initView, so these callbacks rely on initView having run
        // first.
        progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The message from the caller is not shown; every failure shows the same login_fail text.
        ToastUtil.show(R.string.login_fail);
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void toSMSCodeView(ArrayList<ResponseBean> userList) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initInject() {
        getMComponent().inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(mLoginPresenter);
        mLoginPresenter.onBindView(this);
        App.addActivityToStack(this);
    }

    @Override
    public void initView() {
        // Callers must supply LOGIN_TYPE, because loginType is dereferenced below and in login()
        // without a null check.
        loginType =getIntent().getStringExtra(LOGIN_TYPE);
        // Example: LOGIN_SMSTYPE "3" sets smstype to "3"; a missing extra or "1" leaves the
        // default "1".
        if (getIntent().getStringExtra(LOGIN_SMSTYPE) != null && !getIntent().getStringExtra(LOGIN_SMSTYPE).equals("1")) {
            smstype = getIntent().getStringExtra(LOGIN_SMSTYPE);
        }
        setAllowFullScreenBaseView(getTitleTextView());
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_logining_activity));
        loginInputPhoneView.setTypeStyle(smstype);
        // The input view hands its Disposable to the presenter, which holds it alongside the login
        // requests. It also toggles the login button as its input becomes usable or not.
        loginInputPhoneView.setListener(new LoginInputPhoneView.LoginInputStatusListener() {

            @Override
            public void setDisposable(Disposable disposable) {
                mLoginPresenter.setDisposable(disposable);
            }


            @Override
            public void setEnabledButton(boolean isOK) {
                bt_login.setEnabled(isOK);
            }
        });
        KeyBoardListener.getKeyBoardHeight(this);
        // Plain phone login offers switching to email login; otherwise this screen binds a phone number
        if (loginType.equals("1") && smstype.equals("1")) {
            getTitleRightTextView().setVisibility(View.VISIBLE);
            getTitleRightTextView().setText(R.string.login_email);
            getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LoginPhoneActivity.this, LoginEmailActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                }
            });
        } else {
            setTitle("绑定手机号");
            ll_user_agreement.setVisibility(View.GONE);
            getTitleRightTextView().setClickable(false);
            tv_info.setVisibility(View.VISIBLE);
            btn_unlogin.setVisibility(View.GONE);

            getTitleRightTextView().setTextColor(getResources().getColor(R.color.bp_color_r7));
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.addActivityToStack(this);
    }


    private void login() {
        // Made non-cancellable so the user cannot dismiss it while a request is in flight. It is
        // closed by hideProgress, showErrorMsg, onDestroy or the missing-PlatformDb branch below.
        progressDialog.show();
        progressDialog.setCancelable(false);
        String phoneNum = loginInputPhoneView.getPhoneNum();
        String smsNUm = loginInputPhoneView.getSmsNUm();
        String areaNum = loginInputPhoneView.getAreaNum();
        Map<String, String> params = new HashMap<>();
        params.put("loginSource", "1");
        // Type "1": plain phone login using the number, the SMS code and the area code.
        if (loginType.equals("1")) {
            Disposable disposable = BPLoginRouter.loginFromPhone(LoginPhoneActivity.this, loginApi, "users?do=login", loginType, phoneNum, smsNUm, areaNum);
            mLoginPresenter.setDisposable(disposable);
        }else if (loginType.equals("5")){
            String email = UserPrefHelperUtils.Companion.getInstance().getEmail();
            // Records "5" as the app login type; VerifyPhoneActivity later reads this back as
            // LOGIN_TYPE when it sends the user to bind a phone.
            UserPrefHelperUtils.Companion.getInstance().setAppLoginType("5");
            //邮箱绑定手机
            Disposable disposable = BPLoginRouter.loginBindEmail(LoginPhoneActivity.this, loginApi, "users?do=emailBindMobile", loginType, email, phoneNum, smsNUm, areaNum);
            mLoginPresenter.setDisposable(disposable);
        } else {
            // Any other type: the platform name saved in preferences selects the ShareSDK
            // platform, and its cached PlatformDb supplies the account fields for the binding
            // request.
            String platform = UserPrefHelperUtils.Companion.getInstance().getPlaform();
            Platform platforms = ShareSDK.getPlatform(platform);
            PlatformDb mDb = platforms.getDb();
            // Without a PlatformDb there is nothing to send, so the dialog is closed and no
            // request starts.
            if (mDb !=null){
                String openId = platforms.getDb().getUserId();
                String accessToken = platforms.getDb().getToken();
                String nickname = platforms.getDb().getUserName();
                String avatarUrl = platforms.getDb().getUserIcon();
                String gender = platforms.getDb().getUserGender();
                String expires = String.valueOf(platforms.getDb().getExpiresTime());
                // Gender is mapped to the codes sent in the request: "m" in any case becomes "1",
                // and "f", null or anything else becomes "2". Example: "M" gives "1".
                if (gender != null && gender.equalsIgnoreCase("m")) {
                    gender = "1";
                } else {
                    gender = "2";
                }
                Disposable disposable = BPLoginRouter.loginBindPhone(LoginPhoneActivity.this, loginApi, "users?do=bindMobile", loginType, openId, accessToken, avatarUrl, nickname, expires, gender, "", phoneNum, smsNUm, areaNum);
                mLoginPresenter.setDisposable(disposable);
            }else{
                progressDialog.dismiss();
            }


        }

    }


    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onKeyBack() {
        // Uses the left-to-right animations, the reverse of the ones used when switching to email
        // login.
        Intent intent = new Intent(this, LoginChoiceActivity.class);
        intent.putExtra("fromLoginOrRegisterActivity", true);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // true is returned for every key code, not only Back, so no key event reaches the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, LoginChoiceActivity.class);
            intent.putExtra("fromLoginOrRegisterActivity", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            finish();
        }
        return true;
    }

    private void showKefuDialog() {
        // Confirm dismisses the dialog and cancel does nothing, so confirm is the button that
        // closes it.
        final OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("请联系客服：400-0000-000");
        dialog.setCancelble(false);
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                dialog.dismiss();
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        dialog.show();
    }
}
