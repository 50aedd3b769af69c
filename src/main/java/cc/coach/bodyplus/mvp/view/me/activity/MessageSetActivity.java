/*
 * Shows the message-notification settings screen: a title with a back button, plus switch and
 * container views injected by the matching Butter Knife binder. Nothing here reads or changes the
 * switches, and onClickView ignores every click.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.switchbutton.SwitchButton;

public class MessageSetActivity extends BaseActivity {


    /**
     * The bound fields are package-private because the Butter Knife binder in the same package
     * assigns them directly.
     */
    @BindView(R.id.new_message_switch_button)
    SwitchButton messageSwb;
    @BindView(R.id.voice_switch_button)
    SwitchButton voiceSwb;
    @BindView(R.id.rl_voice_container)
    RelativeLayout rlVoiceCntainer;
    @BindView(R.id.vibration_switch_button)
    SwitchButton vibrationSwb;
    @BindView(R.id.rl_vibrate_container)
    RelativeLayout rlVibrateContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getContentView() {
        return R.layout.act_message_set;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.me_message_notifaction));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        // Passes the title view and this activity to ScreenUtils with true, in the same way as the
        // other screens in this package.
        ScreenUtils.setAllowFullScreen(getTitleTextView(),this,true);
    }


    @Override
    protected void onClickView(View v) {

    }
}
