/*
 * Lets the user move their account to a new phone number: they pick an area code from a spinner,
 * type the number, request an SMS code and submit it. Every text or spinner change re-runs
 * isBindCanClick, which enables the send-code and confirm controls. Requesting a code starts a
 * one-second countdown that loops between handleCutdown and receiveMessage through the base
 * handler. hasSendSms and timeCount hold the countdown state. Results come back from the presenter
 * through the ModifyPasswordView callbacks; a successful submit stores the number captured in
 * commit and closes the screen.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.SpinnerArrayAdapter;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.ModifyPasswordPresenterimpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.ModifyPasswordView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ModifyPasswordActivity extends MeBaseActivity implements ModifyPasswordView {
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.edit_phone_num)
    DeleteEditText edit_phone_num;
    @BindView(R.id.edit_sms_num)
    EditText edit_sms_num;
    @BindView(R.id.tv_send_sms)
    TextView tv_send_sms;
    private ProgressDialog progressDialog;

    @Inject
    ModifyPasswordPresenterimpl modifyPasswordPresenter;
    /**
     * While true, enableSendSms leaves the send-code view alone, so typing cannot re-enable it
     * during a countdown; normalResendBtn clears it.
     */
    private boolean hasSendSms; //判断是否发送变信息，然后控制状态的

    private static final int TimeCount_ID = 105;
    /**
     * Seconds still shown on the countdown: getPhoneSms sets it to 59, each tick lowers it by one,
     * and normalResendBtn forces it to 0.
     */
    private int timeCount = 59;
    private String CN = "86";
    /**
     * Starts as CN and is replaced by the digits after '+' in the chosen spinner entry.
     */
    private String areaNum = CN;

    /**
     * Captured in commit so toActivityView saves the same number the presenter was sent, even if
     * the field has been edited since.
     */
    private String phoneNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects this view to the presenter so its callbacks (progress, SMS result, submit
        // result) reach this activity.
        modifyPasswordPresenter.onBindView(this);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.act_modify_password;
    }

    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        setTitle(getResources().getString(R.string.me_modify_password));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        setTitle("换绑手机号");
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("换绑中...");

        String[] arr = getResources().getStringArray(R.array.area);
        ArrayAdapter<CharSequence> adapter = new SpinnerArrayAdapter(this, arr);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                String s = parent.getItemAtPosition(position).toString();
                // An entry such as "Name +852" yields "852"; each entry is expected to contain a
                // '+' followed by the code.
                areaNum = s.split("\\+")[1].trim();
                // Re-checked because the required phone length depends on the area code.
                isBindCanClick();
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        spinner.setAdapter(adapter);

        // The confirm button stays disabled until isBindCanClick sees valid input.
        bt_login.setEnabled(false);
        edit_phone_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isBindCanClick();
            }
        });

        edit_sms_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                isBindCanClick();
            }
        });

    }

    @OnClick({R.id.bt_login,R.id.tv_send_sms})
    @Override
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                commit();
                break;
            case R.id.tv_send_sms:
                getPhoneSms();
                break;
        }
    }

    public void getPhoneSms() {
        // Only the number is encrypted; the area code is sent as the plain selected digits.
        String number = edit_phone_num.getText().toString().trim();

        HashMap<String, String> accountInfo = new HashMap<>();
        accountInfo.put("smsType", LoginInputPhoneView.SEND_SMS_TYPE_MODIFY);
        accountInfo.put("mobile", LoginUtil.encryptString(number));
        accountInfo.put("areaCode", areaNum);
        //UI 状态的设置
        tv_send_sms.setEnabled(false);
        // The countdown starts before the request is sent, so the send-code view is already
        // disabled if the user taps it again.
        timeCount = 59;
        hasSendSms = true;
        tv_send_sms.setTextColor(getResources().getColor(R.color.rgb_color_03));
        // The first call shows 59 at once and schedules the next tick one second later.
        handleCutdown();
        modifyPasswordPresenter.getSMSCode(accountInfo);

    }

    /**
     * 判断登陆按钮是否可以点击
     */
    private void isBindCanClick() {
        // With areaNum "86" this holds and the number must have exactly 11 characters; with "852"
        // it fails, and any number of at least 5 characters is accepted.
        if (CN.endsWith(areaNum)) {
            if (edit_phone_num.getText().toString().trim().length() == 11) {
                enableSendSms(true);
                // The confirm button also needs exactly 4 characters in the code field.
                if (edit_sms_num.getText().toString().trim().length() == 4) {
                    bt_login.setEnabled(true);
                } else {
                    bt_login.setEnabled(false);
                }
            } else {
                bt_login.setEnabled(false);
                enableSendSms(false);
            }

        } else {
            if (edit_phone_num.getText().toString().trim().length() >= 5) {
                enableSendSms(true);
                if (edit_sms_num.getText().toString().trim().length() == 4) {
                    bt_login.setEnabled(true);
                } else {
                    bt_login.setEnabled(false);
                }
            } else {
                enableSendSms(false);
                bt_login.setEnabled(false);
            }
        }


    }

    /**
     * 判断登陆获取验证码按钮是否可以点击
     *
     * @param isEnable
     */
    private void enableSendSms(boolean isEnable) {
        // During a countdown the send-code view's state is owned by the countdown, so validation
        // changes are ignored.
        if (!hasSendSms) {
            tv_send_sms.setEnabled(isEnable);
            if (isEnable) {
                tv_send_sms.setTextColor(getResources().getColor(R.color.bp_color_r2));
            } else {
                tv_send_sms.setTextColor(getResources().getColor(R.color.rgb_color_03));
            }
        }
    }

    /**
     * 倒计时，timeCount 递减至 0
     */
    private void handleCutdown() {
        // The loop stops silently if the view or the handler is gone. Starting from 59, each tick
        // shows 59, 58 and so on down to 1, one second apart. The call that finds 0 then restores
        // the resend button.
        if (tv_send_sms != null && getMHandler() != null) {
            if (timeCount > 0) {
                tv_send_sms.setText(timeCount + getString(R.string.login_resend_after_second));
                timeCount--;
                getMHandler().sendEmptyMessageDelayed(TimeCount_ID, 1000);
            } else {
                normalResendBtn();
            }
        }
    }

    private void commit() {
        phoneNum = edit_phone_num.getText().toString().trim();
        String smsNUm = edit_sms_num.getText().toString().trim();
        Map<String, String> accountInfo = new HashMap<>();
        accountInfo.put("mobile", LoginUtil.encryptString(phoneNum));
        accountInfo.put("smsCode", smsNUm);
        accountInfo.put("areaCode", areaNum);

        // The countdown is reset right after submitting, so the send-code view becomes usable
        // again whatever the presenter later reports.
        modifyPasswordPresenter.commitData(accountInfo);
        normalResendBtn();
    }

    @Override
    protected void setPresenter() {
        setMPresenter(modifyPasswordPresenter);
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case TimeCount_ID:
                // Each TimeCount_ID message posted by handleCutdown comes back here to run the
                // next tick; other message ids are ignored.
                handleCutdown();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // progressDialog is created in initView; it is dismissed before super.onDestroy so it does
        // not outlive the activity window.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // An error only closes the progress dialog; no message is shown here.
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toSMSCodeView(ArrayList<ResponseBean> data) {
        if (data != null) {
            disableResendBtn(data);
        }
    }

    @Override
    public void toActivityView(ArrayList<ResponseBean> data) {
        // The number saved in commit becomes both the stored account and the stored mobile, then
        // onKeyBack leaves the screen.
        UserPrefHelperUtils.Companion.getInstance().setUserAccount(phoneNum);
        UserPrefHelperUtils.Companion.getInstance().setUserMobile(phoneNum);
        onKeyBack();
    }

    private void disableResendBtn(ArrayList<ResponseBean> data) {
        if (data == null) {
            normalResendBtn();
        }
    }

    private void normalResendBtn() {
        hasSendSms = false;
        // Setting 0 means a tick that is already queued ends in the else branch of handleCutdown
        // instead of going on counting.
        timeCount = 0;
        tv_send_sms.setText(R.string.login_try_again_send);
        tv_send_sms.setEnabled(true);
        tv_send_sms.setTextColor(getResources().getColor(R.color.appColor));
    }
}
