/*
 * Runs the app's main screen: a bottom bar of five tabs that swaps fragments inside the content
 * frame, creating each fragment once and then hiding or showing it by tag. The selected state of
 * the tab container views is the only record of which tab is active. On creation it starts polling
 * BLE re-initialisation and requests the firmware zip through the presenter. An Action callback
 * registered with App maps numbered event types to refreshes of badge counts, student lists and
 * day courses. Account conflict or removal messages open dialogs that lead back to login, and the
 * back key needs two presses within two seconds to exit.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginActivity;
import cc.coach.bodyplus.mvp.view.login.activity.LoginChoiceActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.UpdateNumDataUtils;
import cc.coach.bodyplus.utils.courseFile.FloatViewHelper;
import cc.coach.bodyplus.utils.subject.SubjectUtil;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import cn.sharesdk.framework.Platform;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * 主页
 */

public class HomeActivity extends StudentBaseActivity {

    /**
     * These are filled in by the view binder once the layout is set. Each tab has a container view
     * that takes the click and a label view, and both are marked selected together.
     */
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.tab_menu1)
    TextView tabMenu1;
    @BindView(R.id.view_tab1)
    RelativeLayout viewTab1;
    @BindView(R.id.tab_menu2)
    TextView tabMenu2;
    @BindView(R.id.view_tab2)
    RelativeLayout viewTab2;
    @BindView(R.id.image_home)
    ImageView image_home;
    @BindView(R.id.tab_menu3)
    TextView tabMenu3;
    @BindView(R.id.view_tab3)
    RelativeLayout viewTab3;
    @BindView(R.id.tab_menu4)
    TextView tabMenu4;
    @BindView(R.id.view_tab4)
    RelativeLayout viewTab4;
    @BindView(R.id.tab_menu_view)
    LinearLayout tabMenuView;
    @BindView(R.id.main_view)
    RelativeLayout mainView;
    @BindView(R.id.base_title_view)
    RelativeLayout baseTitleView;
    @BindView(R.id.tab_menu_find)
    TextView tabMenuFind;
    @BindView(R.id.view_tab_find)
    RelativeLayout viewTabFind;
    @BindView(R.id.tab_menu_message_num)
    TextView tabMenuMessageNum;
    @BindView(R.id.tab_menu_subject_num)
    TextView tab_menu_subject_num;

    /**
     * Injected through mComponent in initInject and handed to the base class in createPresenter.
     * The data requests in this activity all go through it.
     */
    @Inject
    StudentPresenterImpl studentPresenter;

    private FragmentManager fragmentManager;

    /**
     * Each tag is the simple class name of the fragment it finds. That lets setSelectItem reuse an
     * instance the fragment manager already holds, including one it restored.
     */
    public static final String CLASS_FG_TAG = AttendClassFragment.class.getSimpleName();
    public static final String STUDENT_FG_TAG = StudentFragment.class.getSimpleName();
    /**
     * This tag is only looked up in this activity, for hiding and in onNewIntent. setSelectItem
     * never adds a fragment under it.
     */
    private static final String COURSE_FG_TAG = CourseManagerActivity.class.getSimpleName();
    private static final String ME_FG_TAG = MeFragment.class.getSimpleName();
    private static final String FIND_FG_TAG = FindFragment.class.getSimpleName();
    private static final String TOTOM_TAG = TotemFragment.class.getSimpleName();
    /**
     * The what codes that receiveMessage checks. Any other code is ignored.
     */
    public static final int SHOW_CONFLICT_DIALOG = 2;
    public boolean isConflict = false;
    //账号被移除的dialog
    public static final int SHOW_ACCOUNT_REMOVED_DIALOG = 3;
    /**
     * Static, so it outlives a single instance. It stays true for 2000 ms after the first back
     * press, and onDestroy resets it.
     */
    private static boolean isQuit = false;// 退出标志
    private Timer timer;
    /**
     * Static flags written when event type 37 arrives. setMeNotify and setMeTopNotify read them to
     * decide whether the Me badges show.
     */
    public static boolean isNewStudentNoComment = false;//是否存在没写评价的记录
    public static boolean isNewStudentAdd = false;//是否存在新增学员
    /**
     * Kept between calls so repeated removal messages reuse one builder. The OK handler sets it
     * back to null.
     */
    private AlertDialog.Builder accountRemovedBuilder;

    private Platform mPlatform = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the saved state carries either flag, the activity finishes and opens the login choice
        // screen. Execution then continues below, so the timer, BLE polling and firmware request
        // still start.
        if (savedInstanceState != null && savedInstanceState.getBoolean("account_removed", false)) {
            //账号被移除或在别处登录后重建页面时，回到登录选择页
            finish();
            startActivity(new Intent(this, LoginChoiceActivity.class));
        } else if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false)) {
            finish();
            startActivity(new Intent(this, LoginChoiceActivity.class));
        }

        // onKeyDown schedules its exit-window reset on this timer, and onDestroy cancels it.
        timer = new Timer();

        checkBleManager();
        getFwNetZip();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(studentPresenter);
    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(baseTitleView, this);
        fragmentManager = getSupportFragmentManager();
        // Tab three is selected first and tab one on the next main-loop pass. The TotemFragment is
        // therefore added and then hidden right away, so it exists before the user first taps tab
        // three.
        setSelectItem(2);
        post(new Runnable() {
            @Override
            public void run() {
                setSelectItem(0);
            }
        });
        // The action is removed in onDestroy, so each registration here is paired with exactly one
        // removal.
        App.getInstance().regeditAction(mAction);
        // The initial refresh runs 200 ms later through a field-held runnable, so onDestroy can
        // cancel it if the activity closes first.
        postDelayed(reqStudentRunnable, 200);

        App.finishAllActivitiesFromStack(this, false);
    }

    private Runnable reqStudentRunnable = new Runnable() {
        @Override
        public void run() {
            refreshStudentAndCourse();
        }
    };

    @OnClick({R.id.view_tab1, R.id.view_tab2, R.id.view_tab3, R.id.view_tab4, R.id.view_tab_find})
    public void onViewClicked(View view) {
        // Maps the five tab ids to positions 0 to 4 in bar order. Tab three maps to 2, which shows
        // the TotemFragment, and the find tab maps to 4.
        switch (view.getId()) {
            case R.id.view_tab1:
                setSelectItem(0);
                break;
            case R.id.view_tab2:
                setSelectItem(1);
                break;
            case R.id.view_tab3:
                setSelectItem(2);
                break;
            case R.id.view_tab4:
                setSelectItem(3);
                break;
            case R.id.view_tab_find:
                setSelectItem(4);
                break;
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
    }


    /**
     * Shows the fragment for a position and marks its tab. For example, position 3 when tab four
     * is not selected clears all tab states, hides every known fragment, marks tab four, then adds
     * a new MeFragment or shows the existing one. Positions outside 0 to 4 do nothing beyond the
     * trailing layout request and commit.
     */
    private void setSelectItem(int position) {

        // The tab bar is forced visible on every switch, whatever hid it before.
        tabMenuView.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        switch (position) {
            case 0:
                // This guard makes reselecting the active tab a no-op, and the empty transaction
                // is committed anyway. It depends on setMenuNormal clearing every other container
                // first.
                if (!viewTab1.isSelected()) {
                    setMenuNormal();
                    setMenuTextNormal();
                    // Clearing and hiding happen before the new tab is marked and shown, so only
                    // the chosen fragment stays visible.
                    hideAllFragment(fragmentTransaction);

                    tabMenu1.setSelected(true);
                    viewTab1.setSelected(true);
                    // Looks up the fragment by tag before creating one, so a second visit shows
                    // the same instance instead of stacking a new fragment in the content frame.
                    Fragment lessonFg = fragmentManager.findFragmentByTag(CLASS_FG_TAG);
                    if (lessonFg == null) {
                        lessonFg = new AttendClassFragment();
                        fragmentTransaction.add(R.id.content, lessonFg, CLASS_FG_TAG);
                    } else {
                        fragmentTransaction.show(lessonFg);
                    }
                }
                break;
            case 1:
                if (!viewTab2.isSelected()) {
                    setMenuNormal();
                    setMenuTextNormal();
                    hideAllFragment(fragmentTransaction);

                    tabMenu2.setSelected(true);
                    viewTab2.setSelected(true);
                    Fragment courseFg = fragmentManager.findFragmentByTag(STUDENT_FG_TAG);
                    if (courseFg == null) {
                        courseFg = new StudentFragment();
                        fragmentTransaction.add(R.id.content, courseFg, STUDENT_FG_TAG);
                    } else {
                        fragmentTransaction.show(courseFg);
                    }
                }
                break;
            case 2:
                if (!viewTab3.isSelected()) {
                    setMenuNormal();
                    setMenuTextNormal();
                    hideAllFragment(fragmentTransaction);

                    tabMenu3.setSelected(true);
                    viewTab3.setSelected(true);
                    Fragment ttFragment = fragmentManager.findFragmentByTag(TOTOM_TAG);
                    if (ttFragment == null) {
                        ttFragment = new TotemFragment();
                        fragmentTransaction.add(R.id.content, ttFragment, TOTOM_TAG);
                    } else {
                        fragmentTransaction.show(ttFragment);
                    }
                }
                break;
            case 3:
                if (!viewTab4.isSelected()) {
                    setMenuNormal();
                    setMenuTextNormal();
                    hideAllFragment(fragmentTransaction);

                    tabMenu4.setSelected(true);
                    viewTab4.setSelected(true);
                    Fragment meFg = fragmentManager.findFragmentByTag(ME_FG_TAG);
                    if (meFg == null) {
                        meFg = new MeFragment();
                        fragmentTransaction.add(R.id.content, meFg, ME_FG_TAG);
                    } else {
                        fragmentTransaction.show(meFg);
                    }
                }
                break;
            case 4:
                if (!viewTabFind.isSelected()) {
                    setMenuNormal();
                    setMenuTextNormal();
                    hideAllFragment(fragmentTransaction);

                    tabMenuFind.setSelected(true);
                    viewTabFind.setSelected(true);
                    Fragment findFg = fragmentManager.findFragmentByTag(FIND_FG_TAG);
                    if (findFg == null) {
                        findFg = new FindFragment();
                        fragmentTransaction.add(R.id.content, findFg, FIND_FG_TAG);
                    } else {
                        fragmentTransaction.show(findFg);
                    }
                }
                break;
        }

        // Asks the centre image to be laid out again after each switch.
        image_home.requestLayout();
        // commitAllowingStateLoss lets this run even after the activity's state has been saved,
        // for example from the posted runnable in initView. The transaction may then be missing
        // when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The same stack cleanup as in initView runs again whenever the activity is reused with a
        // new intent.
        App.finishAllActivitiesFromStack(this,false);

        try {
            // Reloads the fragment under the course tag when one exists. Any exception from the
            // lookup, the cast or loadData is swallowed, so a new intent cannot crash the screen
            // here.
            CourseFragment courseFg = (CourseFragment) fragmentManager.findFragmentByTag(COURSE_FG_TAG);
            if (courseFg != null) {
                courseFg.loadData(false);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the selection on all five tab containers. The isSelected guard in setSelectItem
     * relies on this so that only the new tab reads as selected.
     */
    private void setMenuNormal() {
        viewTab1.setSelected(false);
        viewTab2.setSelected(false);
        viewTab3.setSelected(false);
        viewTab4.setSelected(false);
        viewTabFind.setSelected(false);
    }

    /**
     * Clears the five tab labels, which setSelectItem marks together with their containers.
     */
    private void setMenuTextNormal() {
        tabMenu1.setSelected(false);
        tabMenu2.setSelected(false);
        tabMenu3.setSelected(false);
        tabMenu4.setSelected(false);
        tabMenuFind.setSelected(false);
    }

    /**
     * Hides whatever is found under each of the six tags, including the course tag, which
     * setSelectItem does not add. Tags with no fragment are skipped.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        Fragment lessonFg = fragmentManager.findFragmentByTag(CLASS_FG_TAG);
        Fragment courseFg = fragmentManager.findFragmentByTag(COURSE_FG_TAG);
        Fragment studentFg = fragmentManager.findFragmentByTag(STUDENT_FG_TAG);
        Fragment meFg = fragmentManager.findFragmentByTag(ME_FG_TAG);
        Fragment findFg = fragmentManager.findFragmentByTag(FIND_FG_TAG);
        Fragment ttFragment = fragmentManager.findFragmentByTag(TOTOM_TAG);

        if (lessonFg != null) {
            fragmentTransaction.hide(lessonFg);
        }
        if (courseFg != null) {
            fragmentTransaction.hide(courseFg);
        }
        if (studentFg != null) {
            fragmentTransaction.hide(studentFg);
        }
        if (meFg != null) {
            fragmentTransaction.hide(meFg);
        }
        if (findFg != null) {
            fragmentTransaction.hide(findFg);
        }
        if (ttFragment != null) {
            fragmentTransaction.hide(ttFragment);
        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Messages reach this method through the base class. Code 2 opens the conflict dialog and
        // code 3 opens the account-removed dialog.
        switch (msg.what) {
            case SHOW_CONFLICT_DIALOG:
                showConflictDialog();
                break;
            case SHOW_ACCOUNT_REMOVED_DIALOG:
                showAccountRemovedDialog();
                break;
        }
    }

    /**
     * Shows a non-cancelable dialog whose only button finishes this screen, opens the login screen
     * and marks the user as logged out. Nothing is shown when the activity is finishing, and any
     * exception while building or showing the dialog is swallowed.
     */
    private void showAccountRemovedDialog() {
        String st5 = getResources().getString(R.string.hx_Remove_the_notification);
        if (!HomeActivity.this.isFinishing()) {
            try {
                if (accountRemovedBuilder == null)
                    accountRemovedBuilder = new AlertDialog.Builder(HomeActivity.this);
                accountRemovedBuilder.setTitle(st5);
                accountRemovedBuilder.setMessage(R.string.hx_em_user_remove);
                accountRemovedBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Dropping the builder means a later removal message builds a fresh
                        // dialog.
                        accountRemovedBuilder = null;
                        HomeActivity.this.finish();
                        HomeActivity.this.startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        UserPrefHelperUtils.Companion.getInstance().setAppIsLogin(false);
                    }
                });
                accountRemovedBuilder.setCancelable(false);
                accountRemovedBuilder.create().show();
            } catch (Exception e) {
            }

        }

    }

    /**
     * 显示帐号在别处登录dialog
     */
    private void showConflictDialog() {
        // The flag is set even when the activity is finishing and no dialog appears.
        isConflict = true;
        if (!this.isFinishing()) {
            // BLE state is cleared before the dialog appears, so it is reset whichever way the
            // dialog is answered.
            SubjectUtil.clearBle();

            // Confirm opens the login screen and then finishes this one. Cancel leaves the screen
            // as it is.
            GlobalDialog.showRadioDialog(this, getString(R.string.hx_offline_notification), getString(R.string.hx_account_login_on_other_device), false, new GlobalDialog.DialogClickListener() {
                @Override
                public void confirm() {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void cancel() {
                }
            });

        }
    }

    //按事件类型刷新对应的数据
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int type, Object data) {

            // Event types map to refreshes, and a type matched by no branch does nothing. callBack
            // returns false from every path.
            if (type == 21) {
                updateRedNum();
            } else if (type == 22) {
                updateRedNum();
                getStudentDayCourse();
            } else if (type == 13) {
                // Type 13 expects a Boolean in data. A null value is ignored, and only true
                // triggers the badge and day course refresh.
                if (data != null) {
                    boolean result = (boolean) data;
                    if (result) {
                        updateRedNum();
                        getStudentDayCourse();
                    }
                }
            } else if (type == 24) {
                updateRedNum();
                getStudentDayCourse();

            } else if (type == 25
                    || type == 261) {

                getStudentDayCourse();
                getStudentNoComment();
                getStudentList();

            } else if (type == 101) {
                getStudentList();
            } else if (type == 103) {
                getStudentDayCourse();
            } else if (type == 27) {
                getStudentNoComment();
            } else if (type == 38) {
                getMessageStudent();
            } else if (type == 36) {
                // Type 36 shows the subject badge whenever the stored assign message count is
                // nonzero, and hides it at zero.
                if (UserPrefHelperUtils.Companion.getInstance().getAssignMessage() == 0) {
                    tab_menu_subject_num.setVisibility(View.GONE);
                } else {
                    tab_menu_subject_num.setVisibility(View.VISIBLE);
                }
            } else if (type == 37) {
                // Type 37 recomputes both static flags from the stored counts. A count above zero
                // sets its flag; zero or below clears it.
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
                // The tab badge and the Me fragment's indicator are then updated from the same
                // flags, so they stay in step.
                setMeNotify();
                setMeTopNotify();
            }

            return false;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Undoes what initView and onCreate started: the pending refresh, the action registration
        // and the timer.
        removeCallbacks(reqStudentRunnable);
        App.getInstance().removeAction(mAction);
        timer.cancel();
        // Reset because the flag is static. Without this, a new instance could start with a second
        // back press already counted.
        isQuit = false;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While tab three is active, back first lets the float view shrink and then pops the
        // fragment back stack. The exit logic runs only when neither of those consumes the press.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下返回键
            if (viewTab3.isSelected()) {
                if (FloatViewHelper.getInstance().getFloatViewGroup() != null && FloatViewHelper.getInstance().getFloatViewGroup().checkShrinkViews()) {
                    return false;
                }

                if (fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    return false;
                }
            }
            // For example, a press at t=0 arms the flag and shows the exit toast, and the timer
            // clears it at t=2000 ms. A second press before then takes the exit branch; a later
            // one only re-arms the flag.
            if (!isQuit) {
                isQuit = true;
                ToastUtil.show(getString(R.string.app_exit_str));
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                timer.schedule(task, 2000);
            } else {
                // The exit branch signs the profile out of analytics, cancels the toast, clears
                // BLE, finishes the activity and asks App to exit the process.
                MobclickAgent.onProfileSignOff();
                ToastUtil.cancle();
                SubjectUtil.clearBle();

                finish();
                ((App) getApplication()).exitJVM();
            }
        }
        return false;
    }

    /*等待ble初始化*/
    private void checkBleManager() {
        // Re-posts itself every 1500 ms for as long as reInit returns true. The first false return
        // ends the polling.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                boolean temp = BleConnectionManger.getInstance().reInit();
                if (temp) {
                    checkBleManager();
                }
            }
        }, 1500);
    }

    private void getFwNetZip() {
        studentPresenter.getFwNetZip();
    }

    /**
     * The Me tab badge shows when either flag is set.
     */
    private void setMeNotify() {

        if (isNewStudentNoComment || isNewStudentAdd) {
            tabMenuMessageNum.setVisibility(View.VISIBLE);
        } else {
            tabMenuMessageNum.setVisibility(View.GONE);
        }

    }

    private void setMeTopNotify() {

        // Only updates a MeFragment that has already been created. One added later does not get
        // the current flags from this call.
        Fragment meFg = fragmentManager.findFragmentByTag(ME_FG_TAG);
        if (meFg != null) {
            MeFragment fg = (MeFragment) meFg;
            if (isNewStudentNoComment || isNewStudentAdd) {
                fg.showNewMessage(true);
            } else {
                fg.showNewMessage(false);
            }

        }
    }

    /**
     * Runs once, 200 ms after initView, and fires all five refreshes in turn without waiting for
     * results.
     */
    private void refreshStudentAndCourse() {
        updateRedNum();

        getMessageStudent();

        getStudentNoComment();

        getStudentList();//更新学员列表，

        getStudentDayCourse();
    }

    /**
     * Each of these helpers creates a new UpdateNumDataUtils and passes this activity to it.
     */
    private void updateRedNum() {
        UpdateNumDataUtils updateNumDataUtils = new UpdateNumDataUtils();
        updateNumDataUtils.updateNum(this);
    }

    private void getMessageStudent() {
        UpdateNumDataUtils updateNumDataUtils = new UpdateNumDataUtils();
        updateNumDataUtils.getMessageStudent(this);
    }

    /*未写评课程*/
    private void getStudentNoComment() {
        UpdateNumDataUtils updateNumDataUtils = new UpdateNumDataUtils();
        updateNumDataUtils.getStudentNoComment(this);
    }

    /*学员列表*/
    private void getStudentList() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        studentPresenter.getStudentList(params);
    }

    /*学员日程表*/
    private void getStudentDayCourse() {
        Map<String, String> params = new HashMap<>();
        // The day course request sends one parameter, date, set to the value returned by
        // DateUtil.getStringDateShort.
        params.put("date", DateUtil.getStringDateShort());
        studentPresenter.getStudentDayCourse(params);
    }

    /**
     * Does nothing when the title's centre text view is missing. With no upgrade info it sets a
     * placeholder title. Otherwise it builds one label and value line per upgrade field and writes
     * the text to the debug log only.
     */
    private void loadUpgradeInfo() {
        if (this.getTitleCenterTextView() != null) {
            UpgradeInfo upgradeInfo = Beta.getUpgradeInfo();
            if (upgradeInfo == null) {
                this.getTitleCenterTextView().setText("无升级信息");
            } else {
                StringBuilder info = new StringBuilder();
                info.append("id: ").append(upgradeInfo.id).append("\n");
                info.append("标题: ").append(upgradeInfo.title).append("\n");
                info.append("升级说明: ").append(upgradeInfo.newFeature).append("\n");
                info.append("versionCode: ").append(upgradeInfo.versionCode).append("\n");
                info.append("versionName: ").append(upgradeInfo.versionName).append("\n");
                info.append("发布时间: ").append(upgradeInfo.publishTime).append("\n");
                info.append("安装包Md5: ").append(upgradeInfo.apkMd5).append("\n");
                info.append("安装包下载地址: ").append(upgradeInfo.apkUrl).append("\n");
                info.append("安装包大小: ").append(upgradeInfo.fileSize).append("\n");
                info.append("弹窗间隔（ms）: ").append(upgradeInfo.popInterval).append("\n");
                info.append("弹窗次数: ").append(upgradeInfo.popTimes).append("\n");
                info.append("发布类型（0:测试 1:正式）: ").append(upgradeInfo.publishType).append("\n");
                info.append("弹窗类型（1:建议 2:强制 3:手工）: ").append(upgradeInfo.upgradeType).append("\n");
                info.append("图片地址：").append(upgradeInfo.imageUrl);
                Log.d("!!!!", info.toString());
            }
        }
    }

}
