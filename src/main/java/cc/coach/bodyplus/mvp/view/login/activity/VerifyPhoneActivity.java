/*
 * Shows a phone number, a nickname and an avatar passed in the verify_* extras, and offers two
 * paths onward: log in with a phone, or go on to bind a phone. Both paths reopen
 * LoginPhoneActivity with LOGIN_TYPE and LOGIN_SMSTYPE extras and finish this screen, so back
 * navigation does not return here. There is no presenter or injection, and the base activity's
 * hooks for them are left empty.
 */
package cc.coach.bodyplus.mvp.view.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.LoginBaseActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.widget.login.LoginInputPhoneView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class VerifyPhoneActivity extends LoginBaseActivity {

    @BindView(R.id.tv_verify_phone1)
    TextView tvVerifyPhone1;
    @BindView(R.id.civ_user_head)
    CircleImageView civUserHead;
    @BindView(R.id.tv_user_nick)
    TextView tvUserNick;
    @BindView(R.id.tv_verify_phone2)
    TextView tvVerifyPhone2;
    @BindView(R.id.tv_to_loginphone)
    TextView tvToLoginphone;
    @BindView(R.id.tv_to_bindphone)
    TextView tvToBindphone;

    @Override
    protected int getContentView() {
        return R.layout.act_verify_phone;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void onClickView(View view) {

    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setAllowFullScreenBaseView(getTitleTextView());
        // Missing extras arrive as null, and setText(null) then shows empty text.
        String phonestr = getIntent().getStringExtra("verify_phone");
        String nickname = getIntent().getStringExtra("verify_nickname");
        String avaimg = getIntent().getStringExtra("verify_avatimg");
        tvUserNick.setText(nickname);
        tvVerifyPhone1.setText(phonestr);
        tvVerifyPhone2.setText(phonestr);
        // dontAnimate shows the avatar without a transition, and the placeholder is displayed
        // until it loads.
        Glide.with(this).load(avaimg).dontAnimate().placeholder(R.drawable.ic_default_small_user_head).into(civUserHead);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        App.addActivityToStack(this);
    }

    @Override
    protected void createPresenter() {

    }


    @OnClick({R.id.tv_to_loginphone, R.id.tv_to_bindphone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_loginphone:
                Intent intent = new Intent(this, LoginPhoneActivity.class);
                // LoginPhoneActivity chooses between its login and binding layouts from these two
                // values.
                intent.putExtra(LoginPhoneActivity.LOGIN_SMSTYPE, LoginInputPhoneView.SEND_SMS_TYPE_LOGIN);
                intent.putExtra(LoginPhoneActivity.LOGIN_TYPE, LoginInputPhoneView.LOGIN_TYPE_PHONE);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_to_bindphone:
                Intent bindPhoneIntent = new Intent(this, LoginPhoneActivity.class);
                bindPhoneIntent.putExtra(LoginPhoneActivity.LOGIN_SMSTYPE, LoginInputPhoneView.SEND_SMS_TYPE_THREE);
                // Reuses the login type stored in preferences, for example the "5" written by
                // LoginPhoneActivity.login(), so that the binding request matches how the user
                // signed in.
                String logintype = UserPrefHelperUtils.Companion.getInstance().getAppLoginType();
                bindPhoneIntent.putExtra(LoginPhoneActivity.LOGIN_TYPE, logintype);
                startActivity(bindPhoneIntent);
                finish();
                break;
        }
    }
}
