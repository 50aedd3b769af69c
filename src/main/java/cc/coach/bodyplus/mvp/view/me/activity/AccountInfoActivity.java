/*
 * Shows which phone number and which social login are tied to the account, reading both from
 * UserPrefHelperUtils, and opens ModifyPasswordActivity from the phone row. initAccountInfo fills
 * the labels, colors and arrow icons. It runs from initView and again from every onResume, so the
 * screen follows the stored values each time it returns to the foreground. The ishavePhone flag it
 * sets is the state that onClickView later passes on as an intent extra.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.ScreenUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * <p>   账号信息界面  </p>
 */

public class AccountInfoActivity extends BaseActivity {

    /**
     * Made visible when the stored platform equals SinaWeibo.NAME, and the QQ and WeChat rows
     * follow the same rule with their own names.
     */
    @BindView(R.id.rl_weibo_account)
    RelativeLayout rlWeibo;
    @BindView(R.id.rl_qq_account)
    RelativeLayout rlQq;
    @BindView(R.id.rl_wx_account)
    RelativeLayout rlwechart;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.txt_phone)
    TextView phoneInfo;
    @BindView(R.id.txt_wechart)
    TextView wecartInfo;
    @BindView(R.id.txt_qq)
    TextView qqInfo;
    @BindView(R.id.txt_weibo)
    TextView weiboInfo;
    @BindView(R.id.text_info_phone_title)
    TextView phonehint;
    @BindView(R.id.text_info_wechart_title)
    TextView wecarthint;
    @BindView(R.id.text_info_qq_title)
    TextView qqhint;
    @BindView(R.id.text_info_weibo_title)
    TextView weibohint;
    /**
     * As initAccountInfo uses them, ivMore1 belongs to the phone row, ivMore2 to WeChat, ivMore3
     * to QQ and ivMore4 to Weibo.
     */
    @BindView(R.id.iv_more1)
    ImageView ivMore1;
    @BindView(R.id.iv_more2)
    ImageView ivMore2;
    @BindView(R.id.iv_more3)
    ImageView ivMore3;
    @BindView(R.id.iv_more4)
    ImageView ivMore4;

    /**
     * Recomputed on each initAccountInfo run and read by onClickView to choose the extra it sends.
     */
    private boolean ishavePhone = false;


    @Override
    public int getContentView() {
        return R.layout.act_account_info;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated fields and the phone-row click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.me_account_info));
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        initAccountInfo();
    }

    /**
     * 初始化帐号状态
     */
    private void initAccountInfo() {
        final String phoneStr = UserPrefHelperUtils.Companion.getInstance().getUserMobile();
        // TextUtils.isEmpty treats both null and an empty string as no phone, so an unset mobile
        // selects the bind branch.
        ishavePhone = !TextUtils.isEmpty(phoneStr);
        // A bound phone shows the number, a change-binding hint and the right arrow. Otherwise the
        // hint asks to bind and uses a different color and icon.
        if (ishavePhone) {
            phoneInfo.setText(phoneStr);
            phonehint.setText(R.string.me_changebind);
            phonehint.setTextColor(getResources().getColor(R.color.bp_color_r7));
            ivMore1.setImageDrawable(getResources().getDrawable(R.drawable.ic_right));
        } else {
            phonehint.setTextColor(getResources().getColor(R.color.bp_color_r1));
            phonehint.setText(R.string.me_tobind);
            ivMore1.setImageDrawable(getResources().getDrawable(R.drawable.icon_left_more_appcolor));
        }
        final String platform = UserPrefHelperUtils.Companion.getInstance().getPlaform();

        final String nickname = UserPrefHelperUtils.Companion.getInstance().getPlaformNickName();
        // Only the row whose name matches the stored platform is filled and made visible. A
        // platform matching none of the three leaves all three rows as the layout defines them.
        if (platform.equals(QQ.NAME)) {
            rlQq.setVisibility(View.VISIBLE);
            qqInfo.setText(nickname);
            qqhint.setText(R.string.me_binded);
            qqhint.setTextColor(getResources().getColor(R.color.bp_color_r7));
            ivMore3.setImageDrawable(getResources().getDrawable(R.drawable.ic_right));
        } else if (platform.equals(Wechat.NAME)) {
            rlwechart.setVisibility(View.VISIBLE);
            wecartInfo.setText(nickname);
            wecarthint.setText(R.string.me_binded);
            wecarthint.setTextColor(getResources().getColor(R.color.bp_color_r7));
            ivMore2.setImageDrawable(getResources().getDrawable(R.drawable.ic_right));
        } else if (platform.equals(SinaWeibo.NAME)) {
            rlWeibo.setVisibility(View.VISIBLE);
            weiboInfo.setText(nickname);
            weibohint.setText(R.string.me_binded);
            weibohint.setTextColor(getResources().getColor(R.color.bp_color_r7));
            ivMore4.setImageDrawable(getResources().getDrawable(R.drawable.ic_right));
        }

    }


    @Override
    @OnClick({R.id.rl_phone})
    public void onClickView(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_phone:
                // Both branches open ModifyPasswordActivity, and only the boolean ishavePhone
                // extra differs.
                if (ishavePhone) {
                    intent.setClass(this, ModifyPasswordActivity.class);
                    intent.putExtra("ishavePhone", true);
                } else {
                    intent.setClass(this, ModifyPasswordActivity.class);
                    intent.putExtra("ishavePhone", false);
                }
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    @Override
    protected void receiveMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored phone and platform so the labels match the saved values whenever the
        // screen resumes.
        initAccountInfo();
    }
}
