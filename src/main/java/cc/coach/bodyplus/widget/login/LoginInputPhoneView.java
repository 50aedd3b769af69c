/*
 * Builds two rows in code, each followed by a divider: an area-code spinner with the phone field,
 * and the code field with a tappable send label. checkInput is where state is derived. When no
 * countdown runs it enables the send label from the number's validity, and it tells the listener
 * whether number and four-character code are complete. Text changes, spinner selection,
 * setListener and the end of the countdown all call it. sendSmsCode starts a 60-second countdown,
 * driven by countDownTick posted on this view once a second, before the request answers; an error
 * ends the countdown early.
 */
package cc.coach.bodyplus.widget.login;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.di.component.DaggerLoginComponent;
import cc.coach.bodyplus.di.module.base.LoginApiModule;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.presenter.login.initeractor.LoginInteractorImpl;
import cc.coach.bodyplus.net.callback.RequestCallBack;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Phone number input of the phone login and bind screens: an area code picker, the number, the
 * SMS code and the button that asks the backend ("sms?do=smsCode") to send the code. The host
 * learns through LoginInputStatusListener when the input is complete (a valid number and a
 * four-character code) and receives each request's Disposable.
 */
public class LoginInputPhoneView extends LinearLayout {
    /** smsType of the code request: phone login. */
    public static final String SEND_SMS_TYPE_LOGIN = "1";
    /** smsType of the code request: re-binding the account's phone number. */
    public static final String SEND_SMS_TYPE_MODIFY = "2";
    /** smsType of the code request: binding a phone to a WeChat / QQ account. */
    public static final String SEND_SMS_TYPE_THREE = "3";
    /** LOGIN_TYPE of the phone login screen for a phone and SMS code login. */
    public static final String LOGIN_TYPE_PHONE = "1";

    /**
     * Default area code, also used when a spinner entry holds no "+".
     */
    private static final String CN = "86";
    /**
     * Shared by the code field's length filter and the completeness test, so a complete code has
     * exactly four characters.
     */
    private static final int SMS_CODE_LENGTH = 4;
    private static final int COUNT_DOWN_SECONDS = 60;

    @Inject
    LoginApi loginApi;

    private final LoginInteractorImpl loginInteractor = new LoginInteractorImpl();
    private LoginInputStatusListener listener;

    private EditText editPhone;
    private EditText editSms;
    private TextView tvSendSms;

    /**
     * Stays the login type until setTypeStyle changes it.
     */
    private String smsType = SEND_SMS_TYPE_LOGIN;
    private String areaNum = CN;
    /** Seconds left before the code may be requested again; 0 when no countdown runs. */
    private int timeCount;

    public interface LoginInputStatusListener {
        /** Receives the running code request so the host can dispose it with its presenter. */
        void setDisposable(Disposable disposable);

        /** True while number and code are complete enough to log in. */
        void setEnabledButton(boolean isOK);
    }

    public LoginInputPhoneView(Context context) {
        this(context, null);
    }

    public LoginInputPhoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView(context);
        // Layout-editor previews skip injection, so loginApi stays null there.
        if (!isInEditMode()) {
            DaggerLoginComponent.builder()
                    .baseApiComponent(App.getBaseApiComponent())
                    .loginApiModule(new LoginApiModule())
                    .build()
                    .inject(this);
        }
    }

    private void initView(Context context) {
        LinearLayout phoneRow = newRow(context);
        Spinner spinner = new Spinner(context);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.area,
                android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Entries read "name +code", for example "中国 +86".
                String item = parent.getItemAtPosition(position).toString();
                // Splits on a literal plus, and the text after the first "+" is the code: "Name
                // +852" gives "852".
                String[] parts = item.split("\\+");
                areaNum = parts.length > 1 ? parts[1].trim() : CN;
                // Checked again because whether the number is valid depends on the area code.
                checkInput();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        phoneRow.addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        editPhone = newEditText(context, "请输入手机号", InputType.TYPE_CLASS_PHONE);
        phoneRow.addView(editPhone, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        addView(phoneRow);
        addView(newDivider(context));

        LinearLayout smsRow = newRow(context);
        editSms = newEditText(context, "请输入验证码", InputType.TYPE_CLASS_NUMBER);
        editSms.setFilters(new InputFilter[]{new InputFilter.LengthFilter(SMS_CODE_LENGTH)});
        smsRow.addView(editSms, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tvSendSms = new TextView(context);
        tvSendSms.setText("获取验证码");
        tvSendSms.setGravity(Gravity.CENTER);
        tvSendSms.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSendSms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendSmsCode();
            }
        });
        smsRow.addView(tvSendSms, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(smsRow);
        addView(newDivider(context));

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkInput();
            }
        };
        editPhone.addTextChangedListener(watcher);
        editSms.addTextChangedListener(watcher);
        // No listener exists yet, so this first check only sets the send label's enabled state and
        // colour.
        checkInput();
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, UIutils.dip2px(50)));
        return row;
    }

    private EditText newEditText(Context context, String hint, int inputType) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return editText;
    }

    private View newDivider(Context context) {
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A full-width line one pixel high.
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return divider;
    }

    /**
     * The smsType sent with code requests: SEND_SMS_TYPE_LOGIN, SEND_SMS_TYPE_THREE, or the
     * LOGIN_SMSTYPE value the screen was opened with.
     */
    public void setTypeStyle(String smsType) {
        this.smsType = smsType;
    }

    public void setListener(LoginInputStatusListener listener) {
        this.listener = listener;
        // Reports the current state to the new listener straight away.
        checkInput();
    }

    public String getPhoneNum() {
        return editPhone.getText().toString().trim();
    }

    public String getSmsNUm() {
        return editSms.getText().toString().trim();
    }

    public String getAreaNum() {
        return areaNum;
    }

    /**
     * With area code 86 a number has exactly 11 digits; with any other code at least 5.
     */
    private boolean isPhoneValid() {
        int length = getPhoneNum().length();
        // With area code 86, an 11-digit number passes and a 10-digit one fails; with 852, any
        // five or more characters pass.
        return CN.equals(areaNum) ? length == 11 : length >= 5;
    }

    private void checkInput() {
        boolean phoneOk = isPhoneValid();
        // While a countdown runs the label stays disabled and grey whatever the number;
        // stopCountDown sets timeCount to 0 and calls back here to hand the label back.
        if (timeCount == 0) {
            tvSendSms.setEnabled(phoneOk);
            tvSendSms.setTextColor(getResources().getColor(phoneOk ? R.color.bp_color_r2 : R.color.rgb_color_03));
        }
        if (listener != null) {
            listener.setEnabledButton(phoneOk && getSmsNUm().length() == SMS_CODE_LENGTH);
        }
    }

    /**
     * Asks the backend to send a code to the number and starts the resend countdown. A failed
     * request shows its message and allows sending again at once.
     */
    private void sendSmsCode() {
        // The tap handler calls in directly, so a countdown in progress or an invalid number is
        // checked here as well.
        if (!isPhoneValid() || timeCount > 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("smsType", smsType);
        // The number is passed through LoginUtil.encryptString before sending; the area code and
        // smsType go as they are.
        params.put("mobile", LoginUtil.encryptString(getPhoneNum()));
        params.put("areaCode", areaNum);
        // The countdown starts before the request, so repeated taps cannot send again while it is
        // in flight.
        startCountDown();
        Disposable disposable = loginInteractor.getSMSCode(params, loginApi, new RequestCallBack<ArrayList<ResponseBean>>() {
            @Override
            public void onSuccess(ArrayList<ResponseBean> responseBeans) {
                ToastUtil.show("验证码已发送");
            }

            @Override
            public void onSuccess(ArrayList<ResponseBean> responseBeans, int total) {
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(message);
                // Ends the countdown at once; stopCountDown then re-enables sending through
                // checkInput.
                stopCountDown();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleted() {
            }
        });
        if (listener != null) {
            // The host receives the Disposable only after getSMSCode has returned it.
            listener.setDisposable(disposable);
        }
    }

    /**
     * Counts down once a second: from 60 the label shows 59, 58 and so on, and the tick that
     * brings timeCount to 0 calls stopCountDown instead of reposting.
     */
    private final Runnable countDownTick = new Runnable() {
        @Override
        public void run() {
            timeCount--;
            if (timeCount > 0) {
                tvSendSms.setText(timeCount + getContext().getString(R.string.login_resend_after_second));
                postDelayed(this, 1000);
            } else {
                stopCountDown();
            }
        }
    };

    private void startCountDown() {
        timeCount = COUNT_DOWN_SECONDS;
        tvSendSms.setEnabled(false);
        tvSendSms.setTextColor(getResources().getColor(R.color.rgb_color_03));
        // The label shows the full 60 at once; the first tick follows a second later.
        tvSendSms.setText(timeCount + getContext().getString(R.string.login_resend_after_second));
        postDelayed(countDownTick, 1000);
    }

    private void stopCountDown() {
        // Drops a pending tick so none keeps running after the countdown has ended, for example
        // after an error.
        removeCallbacks(countDownTick);
        timeCount = 0;
        // Shows the retry text; checkInput then enables the label if the number is valid.
        tvSendSms.setText(R.string.login_try_again_send);
        checkInput();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown in progress resumes one second after reattaching, from the count it had; the
        // time spent detached is not subtracted.
        if (timeCount > 0) {
            removeCallbacks(countDownTick);
            postDelayed(countDownTick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks while detached; timeCount keeps its value for onAttachedToWindow.
        removeCallbacks(countDownTick);
        super.onDetachedFromWindow();
    }
}
