/*
 * Forgot-password screen that resets an account password using a verification code sent by email.
 * Taps reach onClickView: get-code validates the address, disables itself and asks the presenter
 * to send a code. Finish reads the address, new password and code, shows a progress dialog and
 * submits them, passing the address and password through LoginUtil.encryptString. Presenter
 * callbacks then drive the UI: a sent code starts a once-per-second countdown run by handler
 * messages through receiveMessage, an error re-enables the button unless that countdown is still
 * pending, and a finished reset closes the screen.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.presenter.login.impl.ForgotPWPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity;
import cc.coach.bodyplus.mvp.view.login.view.ForgotPWView;
import cc.coach.bodyplus.mvp.view.me.activity.MovementDetailsActivity;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

/**
 * 忘记密码页面
 */
public class LoginForgotPasswordActivity extends LoginBaseActivity implements ForgotPWView {

    /**
     * Message what-code for the resend countdown; receiveMessage ignores any other code.
     */
    private final static int TimeCount_ID = 105; //时间计时器ID

    @BindView(R.id.tv_finish)
    Button tvFinish;                                    //完成按钮
    @BindView(R.id.edit_login_password)
    DeleteEditText editLoginPassword;                   //密码
    @BindView(R.id.et_register_phone)
    DeleteEditText editLoginPhone;                      //邮箱
    @BindView(R.id.dt_sms_code)
    EditText dtSMSCode;                                 //短信验证码
    @BindView(R.id.tv_get_sms)
    TextView tvGetSms;                                  //获取验证码
    @BindView(R.id.tv_secret)
    TextView tv_secret;

    @Inject
    LoginApi loginApi;

    @Inject
    ForgotPWPresenterImpl forgotPWPresenter;

    private String number;                      //邮箱
    private String password;
    private String sMSCode;                     //验证码
    private String loginType;                   //登录类型
    /**
     * Seconds still to show on the resend button; it counts down to 0 and normalResendBtn resets
     * it to 59.
     */
    private int timeCount = 59;                 //验证码获取计时
    private ProgressDialog progressDialog;      //请求框


    @Override
    protected int getContentView() {
        return R.layout.act_register_and_forgot;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }


    @Override
    protected void createPresenter() {
        // Registers the injected presenter with the base class and binds this view to it so its
        // callbacks reach this activity; initInject must have run first or the presenter is null.
        setMPresenter(forgotPWPresenter);
        getMPresenter().onBindView(this);
    }


    @Override
    protected void initView() {
        App.addActivityToStack(this);
        setAllowFullScreenBaseView(getTitleTextView());     //设置全屏显示

        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        tvFinish.setText(R.string.login_register_end_finish);
        tvFinish.setEnabled(true);
        editLoginPassword.setHint(R.string.login_enter_new_password);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.me_committing));
    }


    @Override
    @OnClick({R.id.tv_finish, R.id.tv_get_sms, R.id.tv_secret})
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // Inputs are trimmed and stored in fields so setSMSCode validates and submits
                // exactly these values.
                number = editLoginPhone.getText().toString().trim();
                password = editLoginPassword.getText().toString().trim();
                sMSCode = dtSMSCode.getText().toString().trim();
                setSMSCode();
                break;
            case R.id.tv_get_sms:
                getEmailSms();
                break;
            case R.id.tv_secret:
                startMovementDetailsActivity();
                break;
        }
    }

    private void startMovementDetailsActivity() {
        Intent intent = new Intent(this, MovementDetailsActivity.class);
        intent.putExtra("webUrl", "http://m.vendor.example/agreement/v2");
        intent.putExtra("title", getString(R.string.login_text_info2));
        startActivity(intent);
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case TimeCount_ID:
                // When the base handler is gone the tick is skipped and nothing is rescheduled,
                // which ends the countdown.
                if (getMHandler() != null) {
                    // Countdown trace: disableResendBtn shows 60, and the first tick one second
                    // later shows 59 and leaves 58. The tick that shows 1 leaves 0, and the next
                    // one calls normalResendBtn, so the button returns about 60 seconds after the
                    // code was sent.
                    tvGetSms.setText(timeCount + getString(R.string.me_resend_after_second));
                    if (timeCount > 0) {
                        timeCount--;
                        getMHandler().sendEmptyMessageDelayed(TimeCount_ID, 1000);
                    } else {
                        normalResendBtn();
                    }
                }
                break;
        }
    }

    @Override
    public void toHomeView(ArrayList<ResponseBean> data) {
        progressDialog.dismiss();
        finish();
    }

    @Override
    public void toNewPasswordView(ResponseBean user) {
        setForgotPWFinish();
    }

    @Override
    public void toSMSCodeView(ArrayList data) {
        disableResendBtn();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Re-enabling only when no tick is queued keeps a failed request from unlocking the button
        // mid-countdown; with no handler at all it is always re-enabled.
        if (getMHandler() == null || !getMHandler().hasMessages(TimeCount_ID)) {
            tvGetSms.setEnabled(true);
        }
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    /**
     * 获取邮箱验证码
     */
    public void getEmailSms() {
        String number = editLoginPhone.getText().toString().trim();
        // An address that fails LoginUtil's check sends nothing and leaves the button enabled.
        if (LoginUtil.checkPhoneNum(number)) {
            // Disabled before the request so repeat taps cannot ask for several codes;
            // showErrorMsg or the end of the countdown enables it again.
            tvGetSms.setEnabled(false);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("mailType", "2");
            params.put("email", LoginUtil.encryptString(number));
            forgotPWPresenter.getEmailSMSCode(params);
        }
    }


    /***
     * 设置密码
     */
    private void setSMSCode() {
        // Nothing is sent and no dialog appears when LoginUtil rejects the account, password or
        // code.
        if (LoginUtil.checkAcountAndSMS(number, password, sMSCode)) {
            progressDialog.setMessage(getString(R.string.me_updating));
            // Cancelable so the user can dismiss the dialog if no reply comes; otherwise
            // hideProgress or toHomeView dismisses it.
            progressDialog.setCancelable(true);
            progressDialog.show();
            HashMap<String, String> params = new HashMap<String, String>();
            loginType = "5";
            params.put("code", sMSCode);
            params.put("email", LoginUtil.encryptString(number));
            params.put("loginType", loginType);
            params.put("newPassword", LoginUtil.encryptString(password));
            forgotPWPresenter.setForgotPWFinish(params);
        }
    }

    private void setForgotPWFinish() {
    }

    private void normalResendBtn() {
        // Restored to 59 so the next disableResendBtn starts a full count again.
        timeCount = 59;
        tvGetSms.setText(R.string.login_try_again_send);
        tvGetSms.setEnabled(true);
        tvGetSms.setTextColor(getResources().getColor(R.color.appColor));
    }

    private void disableResendBtn() {
        // The first label reads 60 while timeCount holds 59, because each tick shows the current
        // value before decrementing.
        tvGetSms.setText(60 + getString(R.string.me_resend_after_second));
        tvGetSms.setTextColor(getResources().getColor(R.color.bp_color_r5));
        if (getMHandler() != null)
            getMHandler().sendEmptyMessageDelayed(TimeCount_ID, 1000);
    }

    @Override
    protected void onDestroy() {
        if (getMHandler()!=null) {
            // Dropping every pending countdown message stops ticks from touching the views of a
            // destroyed activity.
            getMHandler().removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
