/*
 * Shows the coach's profile page: nickname, avatar, a bound-state marker taken from the stored
 * getUserWeChat flag, the private course count and a new-message icon. Its click targets open
 * other screens or a QR dialog. onViewCreated binds the views and the presenter, then calls
 * initView, which fills the views from UserPrefHelperUtils, asks mePresenter for the course count
 * and registers action on App. The presenter answers through updateHisCourseNum and
 * getCoachWeChatBind, and App callbacks delivered to action repeat those requests. onResume
 * refreshes the profile and message icon from preferences, and onDestroy removes action.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.HisCourseNumBean;
import cc.coach.bodyplus.mvp.module.me.entity.WeChatBindBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.me.impl.MePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseFragment;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.mvp.view.me.activity.AboutActivity;
import cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity;
import cc.coach.bodyplus.mvp.view.me.activity.SystemMessageActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserExperienceActivity;
import cc.coach.bodyplus.mvp.view.me.activity.UserSetActivity;
import cc.coach.bodyplus.mvp.view.me.view.MeView;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.dialog.QrCodeDialog;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class MeFragment extends MeBaseFragment implements MeView {
    private HomeActivity homeActivity;
    /**
     * Request code used by startActivityForResult in onClick and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_USER_SET = 11;
    @Inject
    MePresenterImpl mePresenter;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.civ_user_head)
    CircleImageView civUserHead;
    @BindView(R.id.image_qr_code)
    ImageView image_qr_code;
    @BindView(R.id.image_message)
    ImageView image_message;
    @BindView(R.id.tv_wx_content)
    TextView tv_wx_content;
    /**
     * Filled by updateHisCourseNum and passed as extras to UserExperienceActivity; both stay 0
     * until the first answer arrives.
     */
    private int privateCourseNum = 0;
    private int dateTimeNum = 0;
    private int showNum = 0;
    @BindView(R.id.text_history_personal)
    TextView text_history_personal;
    @BindView(R.id.text_history_team)
    TextView text_history_team;
    @BindView(R.id.view_setting)
    View view_setting;
    @BindView(R.id.view_test)
    View view_test;
    @BindView(R.id.view_editor_profile)
    View view_editor_profile;
    /**
     * Recomputed on every onResume from preference counters; if either is true, the new-message
     * icon is shown.
     */
    public boolean isNewStudentNoComment;
    public boolean isNewStudentAdd;

    @Override
    protected void initInject() {
        // Fills mePresenter through the injected component; setPresenter and onViewCreated both
        // rely on it being non-null.
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(mePresenter);
        mePresenter.onBindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_me, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initView, which writes to the bound views.
        ButterKnife.bind(this, view);

        // The presenter needs this view before initView runs, because initData there sends the
        // first request.
        mePresenter.onBindView(this);
        initView();
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initView(View view) {
    }

    private void initView() {
        // An empty stored name shows the me_none_nick string in its place.
        tvNick.setText("".equals(UserPrefHelperUtils.Companion.getInstance().getUserName()) ? getResources().getString(R.string.me_none_nick) : UserPrefHelperUtils.Companion.getInstance().getUserName());
        String userHeadUrl = UserPrefHelperUtils.Companion.getInstance().getUserHeadUrl();
        Glide.with(getActivity())
                .load(userHeadUrl)
                .dontAnimate()
                .placeholder(R.drawable.ic_default_small_user_head)
                .into(civUserHead);
        // Kept for onActivityResult; the cast throws ClassCastException if another activity hosts
        // this fragment.
        homeActivity = (HomeActivity) getActivity();
        // Only a stored value equal to "1", ignoring case, counts as bound and gives the red icon
        // and colour r7; null or any other value gives the gray icon and colour r2.
        if (UserPrefHelperUtils.Companion.getInstance().getUserWeChat() != null && UserPrefHelperUtils.Companion.getInstance().getUserWeChat().equalsIgnoreCase("1")) {
            image_qr_code.setImageResource(R.drawable.ic_img_qr_code_red);
            tv_wx_content.setText("（已绑定微信）");
            tv_wx_content.setTextColor(getActivity().getResources().getColor(R.color.bp_color_r7));
        } else {
            image_qr_code.setImageResource(R.drawable.ic_img_qr_code_gray);
            tv_wx_content.setText("（未绑定微信）");
            tv_wx_content.setTextColor(getActivity().getResources().getColor(R.color.bp_color_r2));
        }
        initData();

        // Registered after the first request so App callbacks can trigger refreshes; onDestroy
        // removes this same instance.
        App.getInstance().regeditAction(action);
    }

    /**
     * The null checks let this run before the views are bound or after they are cleared, in which
     * case it does nothing.
     */
    public void showNewMessage(boolean isShow) {
        if (isShow) {
            if (image_message != null)
                image_message.setImageResource(R.drawable.student_message_dut);
        } else {
            if (image_message != null)
                image_message.setImageResource(R.drawable.student_message);
        }
    }

    /**
     * Sends a single parameter, data, with an empty value; the answer comes back through
     * updateHisCourseNum.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("data", "");
        mePresenter.getHisCourseNum(params);
    }

    /**
     * Same request shape as initData but for the bound state; it is called only from action and
     * answered through getCoachWeChatBind.
     */
    private void initWeData() {
        Map<String, String> params = new HashMap<>();
        params.put("data", "");
        mePresenter.getCoachWeChatBind(params);
    }

    @OnClick({R.id.view_about, R.id.image_qr_code, R.id.linear_video, R.id.linear_collection, R.id.linear_personal, R.id.view_setting, R.id.tv_wx_content, R.id.image_message, R.id.view_test, R.id.view_editor_profile, R.id.text_user_experience})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.view_setting:
                intent.setClass(getActivity(), UserSetActivity.class);
                startActivityForResult(intent, REQUEST_USER_SET);
                break;
            case R.id.view_test:
                intent.setClass(getActivity(), SuperPlayerActivity.class);
                startActivity(intent);
                break;
            // Both ids fall through to the same cancelable QR dialog, which does not use the
            // Intent.
            case R.id.image_qr_code:
            case R.id.tv_wx_content:
                QrCodeDialog dialog = new QrCodeDialog(getActivity());
                dialog.setCancelable(true);
                dialog.show();
                break;
            case R.id.text_user_experience:
                intent.setClass(getActivity(), UserExperienceActivity.class);
                // Sends the last counts received, for example 0 and 0 if updateHisCourseNum has
                // not run yet.
                intent.putExtra("dateTimeNum", dateTimeNum);
                intent.putExtra("privateCourseNum", privateCourseNum);
                startActivity(intent);
                break;
            case R.id.view_about:
                intent.setClass(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.image_message:
                intent.setClass(getActivity(), SystemMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.linear_personal:
                intent.setClass(getActivity(), PersonalHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the settings screen is acted on; any other result leaves the user
        // on this page.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USER_SET:
                    // Settings reported a logout: stop push and go back to login
                    JPushInterface.stopPush(getActivity());
                    Intent intent = new Intent(homeActivity, LoginChoiceActivity.class);
                    startActivity(intent);
                    // Finishing the home activity removes it from the back stack, so pressing back
                    // on the login screen does not return here.
                    homeActivity.finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the stored flag is true, the avatar and name reload and the flag is reset, so later
        // resumes skip the reload until the flag is set again.
        if (UserPrefHelperUtils.Companion.getInstance().getEditorProfileUpdate()) {
            Glide.with(getActivity())
                    .load(UserPrefHelperUtils.Companion.getInstance().getUserHeadUrl())
                    .dontAnimate()
                    .placeholder(R.drawable.ic_default_small_user_head)
                    .into(civUserHead);
            tvNick.setText("".equals(UserPrefHelperUtils.Companion.getInstance().getUserName()) ? getResources().getString(R.string.me_none_nick) : UserPrefHelperUtils.Companion.getInstance().getUserName());
            UserPrefHelperUtils.Companion.getInstance().setEditorProfileUpdate(false);
        }
        // For example, a review count of 2 and an add count of 0 give isNewStudentNoComment true
        // and isNewStudentAdd false, so the dotted message icon is shown.
        if (UserPrefHelperUtils.Companion.getInstance().getReviewTrainMessage() > 0) {
            isNewStudentNoComment = true;
        } else {
            isNewStudentNoComment = false;
        }
        if (UserPrefHelperUtils.Companion.getInstance().getStudentAddNum() > 0) {
            isNewStudentAdd = true;
        } else {
            isNewStudentAdd = false;
        }
        if (isNewStudentNoComment || isNewStudentAdd) {
            showNewMessage(true);
        } else {
            showNewMessage(false);
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }


    @Override
    public void updateHisCourseNum(HisCourseNumBean num) {
        // A null answer or unbound views leave the counts and text unchanged; the counts are
        // stored only while text_history_personal is bound.
        if (null != num) {
            if (text_history_personal != null) {
                privateCourseNum = TrainUtil.getIntOfString(num.getPrivateCourse());
                dateTimeNum = TrainUtil.getIntOfString(num.getDuration());
                // Concatenating with an empty string turns the parsed count into text, so 12 is
                // shown as "12".
                text_history_personal.setText(privateCourseNum + "");
            }
        }
    }

    @Override
    public void getCoachWeChatBind(WeChatBindBean num) {
        if (null != num) {
            // Saved first so a later initView reads the same state; the branch below repeats the
            // one in initView.
            UserPrefHelperUtils.Companion.getInstance().setUserWeChat(num.getWeChat());

            if (num.getWeChat().equalsIgnoreCase("1")) {
                image_qr_code.setImageResource(R.drawable.ic_img_qr_code_red);
                tv_wx_content.setText("（已绑定微信）");
                tv_wx_content.setTextColor(getActivity().getResources().getColor(R.color.bp_color_r7));
            } else {
                image_qr_code.setImageResource(R.drawable.ic_img_qr_code_gray);
                tv_wx_content.setText("（未绑定微信）");
                tv_wx_content.setTextColor(getActivity().getResources().getColor(R.color.bp_color_r2));
            }
            // After the UI is updated, the registered App actions are notified with type 40 and an
            // empty payload.
            App.getInstance().execCallBack(40, "");
        }
    }

    /**
     * Types 25, 261 and 262 reload the course count and type 39 reloads the bound state; other
     * types are ignored, and every call returns false.
     */
    private Action action = new Action() {
        @Override
        public boolean callBack(int type, Object o) {
            switch (type) {
                case 25:
                    initData();
                    break;
                case 261:
                    initData();
                    break;
                case 262:
                    initData();
                    break;
                case 39:
                    initWeData();
                    break;
            }
            return false;
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initView before the fragment is destroyed.
        App.getInstance().removeAction(action);
        super.onDestroy();
    }
}
