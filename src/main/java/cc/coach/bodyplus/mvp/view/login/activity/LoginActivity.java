/*
 * Login screen for an account name and password. Injection fills loginApi and the presenter, and
 * createPresenter binds that presenter to this view. initView sets the title and progress dialog
 * and, when the screen is reached after a failed splash auto-login with stored login type "1",
 * prefills the saved credentials. Tapping login trims both inputs, and login validates them,
 * encrypts them, records the login type as "5" for an email or "1" otherwise, and hands the map to
 * the presenter. hideProgress and showErrorMsg dismiss the dialog. Back, whether by key or
 * onKeyBack, returns to LoginChoiceActivity with a left-to-right slide.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.ResponseBean;
import cc.coach.bodyplus.mvp.presenter.login.impl.LoginPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity;
import cc.coach.bodyplus.mvp.view.login.view.LoginView;
import cc.coach.bodyplus.net.service.LoginApi;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.LoginUtil;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.keyboard.KeyBoardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class LoginActivity extends LoginBaseActivity implements LoginView {
    public static final String LOGIN_TYPE = "login_type";
    public static final int AUTO_LOGIN = 1;
    public static final int MANUAL_LOGIN = 2;
    @Inject
    LoginApi loginApi;
    @BindView(R.id.edit_login_phone)
    DeleteEditText editLoginPhone;
    @BindView(R.id.edit_login_password)
    DeleteEditText editLoginPassword;
    @BindView(R.id.tv_forgot_password)
    TextView tvForgotPassword;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_view)
    RelativeLayout titleView;

    @Inject
    LoginPresenterImpl mLoginPresenter;
    /**
     * Created in initView. hideProgress, showErrorMsg and onDestroy call it directly, so they need
     * initView to have run first.
     */
    private ProgressDialog progressDialog;
    /**
     * userName and password hold the trimmed input from the last login tap, and login reads them
     * from here.
     */
    private String userName;
    private String password;

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // mLoginPresenter is filled by initInject, so this step needs injection to have run
        // already; otherwise a null presenter is set.
        setMPresenter(mLoginPresenter);
        getMPresenter().onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(titleView, this, true);
        back.setVisibility(View.GONE);
        title.setText(R.string.login);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.login_logining_activity));
        //自动登录情况触发了SplashActivity的跳转逻辑，这里设置输入框的初始内容
        Intent intent = getIntent();
        // Both conditions must hold: the extra flag, and a saved type of "1", which is the
        // non-email value login writes. An email login stored as "5" is therefore not prefilled.
        if (intent.getBooleanExtra("SplashActivityFailedToLogin", false) && UserPrefHelperUtils.Companion.getInstance().getAppLoginType().equals("1")) {

            editLoginPhone.setText(UserPrefHelperUtils.Companion.getInstance().getUserAccount());
            editLoginPassword.setText(UserPrefHelperUtils.Companion.getInstance().getUserPassword());
        }
        //注册键盘监听事件
        KeyBoardListener.getKeyBoardHeight(this);

    }

    @Override
    @OnClick({R.id.tv_login, R.id.tv_forgot_password})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                // Both inputs are trimmed, so surrounding spaces never reach validation or
                // encryption; for example " abc " becomes "abc".
                userName = editLoginPhone.getText().toString().trim();
                password = editLoginPassword.getText().toString().trim();
                login();

                break;
            case R.id.tv_forgot_password:
                // Forgot password opens LoginPerfectInfoDataActivity with loginType "1", the same
                // value login stores for non-email accounts.
                Intent intent = new Intent(this,LoginPerfectInfoDataActivity.class);
                intent.putExtra("loginType","1");
                startActivity(intent);


                break;
        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        // The switch has no cases, so every message is ignored here.
        switch (msg.what) {

        }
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
        progressDialog.dismiss();

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }


    @Override
    public void toSMSCodeView(ArrayList<ResponseBean> data) {

    }


    private void login() {
        //基础参数: 登录方式+登录来源
        Map<String, String> params = new HashMap<>();
        params.put("loginSource", "1");

        // If the check fails, no request is made and the progress dialog is never shown.
        if (LoginUtil.checkAcountLogin(userName, password)) {
            progressDialog.show();
            // 加密账号和密码
            String encryptNum = LoginUtil.encryptString(userName);
            String encryptPassword = LoginUtil.encryptString(password);
            params.put("username", encryptNum);
            params.put("password", encryptPassword);

            if (LoginUtil.isEmail(userName)) {
                params.put("loginType", "5");
                UserPrefHelperUtils.Companion.getInstance().setAppLoginType("5");
            } else {
                params.put("loginType", "1");
                UserPrefHelperUtils.Companion.getInstance().setAppLoginType("1");
            }
            // The plain userName is passed alongside the map, which holds only the encrypted
            // account and password.
            mLoginPresenter.emailLogin(params, loginApi, userName);
        }


    }


    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity is destroyed avoids
        // leaking its window.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onKeyBack() {
        Intent intent = new Intent(this, LoginChoiceActivity.class);
        intent.putExtra("fromLoginOrRegisterActivity", true);
        startActivity(intent);
        // Called right after startActivity, so the slide animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        finish();
    }

    /**
     * 返回键跳转到登录选择页并在此消费，其他按键交给系统处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These steps repeat onKeyBack, so both back routes behave the same; a change to one needs
        // the other to match.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Intent intent = new Intent(this, LoginChoiceActivity.class);
            intent.putExtra("fromLoginOrRegisterActivity", true);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
