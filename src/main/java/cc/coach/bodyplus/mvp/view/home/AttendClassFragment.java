/*
 * A screen with message and add buttons, a title date and a container in which a day child or a
 * week child fragment is shown. initView wires the buttons to start other activities, picks the
 * message icon from a stored value and shows the week child. It also registers an app-wide action
 * listener and, while a stored flag is false, starts a chain of three showcase tips. The children
 * are kept by tag in the activity's fragment manager and toggled with hide and show rather than
 * replaced. The listener is removed again in onDestroy.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.bodyplus.caseview.IShowcaseListener;
import cc.bodyplus.caseview.MaterialShowcaseView;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.view.base.BaseFragment;
import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAllReserveActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.AddDayCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassDayFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.AttendClassWeekFragment;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;

import org.jetbrains.annotations.NotNull;

public class AttendClassFragment extends BaseFragment implements BaseView {
    @BindView(R.id.image_message)
    ImageView image_message;
    @BindView(R.id.image_course_add)
    ImageView image_course_add;

    @BindView(R.id.text_title_date)
    TextView text_title_date;

    @BindView(R.id.frame_sk)
    FrameLayout frame_sk;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    /**
     * This is the activity's support fragment manager, not a child manager. It is set in initView,
     * and setSelectItem and hideAllFragment dereference it, so neither may run before initView.
     */
    FragmentManager fragmentManager;
    /**
     * Tags are the child classes' simple names; lookups by these tags find an already added child
     * instead of adding a duplicate.
     */
    private static final String ATTEND_CLASS_DAY = AttendClassDayFragment.class.getSimpleName();
    private static final String ATTEND_CLASS_WEEK = AttendClassWeekFragment.class.getSimpleName();

    @Override
    protected int getContentView() {
        return R.layout.frag_attend_class;
    }

    @Override
    protected void initView(View view) {
        fragmentManager = getActivity().getSupportFragmentManager();
        image_course_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddDayCourseActivity.class);
                startActivity(intent);
            }
        });
        frame_sk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SubjectCourseActivity.class);
                startActivity(intent);
            }
        });
        // Raises frame_sk above its siblings in drawing order, so it stays visible and takes
        // touches where it overlaps them.
        frame_sk.bringToFront();
        image_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), StudentAllReserveActivity.class);
                startActivity(intent);
            }
        });
        //get存储
        initData();
        // Shows the week child by default; 0 would select the day child.
        setSelectItem(1);
        // Lets messages posted through App reach mAction; the matching removeAction call is in
        // onDestroy.
        App.getInstance().regeditAction(mAction);
        // The flag is set right after the first tip starts, so later initView calls skip the tour
        // while the flag stays true.
        if (!PreferenceUtils.getInstance().getAttendclassfragmentActivity()) {
            presentShowcaseView1(image_course_add);
            PreferenceUtils.getInstance().setAttendclassfragmentActivity(true);
        }

    }

    @Override
    protected void initComponent() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Unregisters before teardown; otherwise App would keep a reference to this fragment
        // through mAction and could still call initData on it.
        App.getInstance().removeAction(mAction);
        super.onDestroy();
    }

    /**
     * A stored value of 0 selects the plain icon; any other value, negative included, selects the
     * other drawable.
     */
    private void initData() {
        if (UserPrefHelperUtils.Companion.getInstance().getAssignMessage() == 0) {
            image_message.setImageResource(R.drawable.student_message);
        } else {
            image_message.setImageResource(R.drawable.student_message_dut);
        }
    }

    /**
     * Hides both children in one transaction, then shows the chosen one, adding it on first use.
     * For example, the first setSelectItem(1) finds no week tag, so it creates and adds the week
     * child. A later setSelectItem(0) then hides week and adds day, and both stay in the manager.
     * For other values the transaction is opened but never committed, so nothing changes.
     * commitAllowingStateLoss lets the switch run even after state is saved, but that change can
     * be lost on restore.
     */
    public void setSelectItem(int i) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (i) {
            case 0:
                //天
                hideAllFragment(fragmentTransaction);
                Fragment dayFragment = fragmentManager.findFragmentByTag(ATTEND_CLASS_DAY);
                if (dayFragment == null) {
                    dayFragment = AttendClassDayFragment.newInstance(1, "2");
                    fragmentTransaction.add(R.id.frame_layout, dayFragment, ATTEND_CLASS_DAY);
                } else {
                    fragmentTransaction.show(dayFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case 1:
                //周
                hideAllFragment(fragmentTransaction);
                Fragment weekFragment = fragmentManager.findFragmentByTag(ATTEND_CLASS_WEEK);
                if (weekFragment == null) {
                    weekFragment = AttendClassWeekFragment.newInstance(1, "2");
                    fragmentTransaction.add(R.id.frame_layout, weekFragment, ATTEND_CLASS_WEEK);
                } else {
                    fragmentTransaction.show(weekFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * Children not yet added are skipped, so this works before either has been created.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        Fragment dayFragment = fragmentManager.findFragmentByTag(ATTEND_CLASS_DAY);
        Fragment weekFragment = fragmentManager.findFragmentByTag(ATTEND_CLASS_WEEK);
        if (dayFragment != null) {
            fragmentTransaction.hide(dayFragment);
        }
        if (weekFragment != null) {
            fragmentTransaction.hide(weekFragment);
        }
    }

    /**
     * The BaseView callbacks below are empty, so progress, error and load requests have no visible
     * effect on this screen.
     */
    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(@NotNull String errorMsg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    /**
     * Returns false for every message id; only id 36 re-reads the stored value and redraws the
     * message icon, and all other ids are ignored.
     */
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int messageId, Object paramsObject) {
            switch (messageId) {
                case 36:
                    //刷新消息
                    initData();
                    break;
            }

            return false;
        }
    };

    /**
     * The null check covers calls made before views are bound or after they are cleared; the date
     * is then dropped rather than shown later.
     */
    public void setTitleDate(String date) {
        if (text_title_date != null) {
            text_title_date.setText(date);
        }
    }

    /**
     * First of three chained tips: each dismissal starts the next, moving from the add button to
     * the child container and then to frame_sk.
     */
    private void presentShowcaseView1(View view) {

        MaterialShowcaseView.Builder showcaseView = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withCircleShape()
                .setTitleText("点击 + 随时为学员排课")
                .setSkipText("我知道了");

        showcaseView.withCircleShape();

        showcaseView.useFadeAnimation();
        //配置好各种属性之后，在该处调用show方法显示
        showcaseView.show();

        showcaseView.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView2(frame_layout);
            }
        });
    }

    private void presentShowcaseView2(View view) {

        // Passes half of App.PHONE_HEIGHT along with the target; for example, a height of 1920
        // gives 960, with integer division dropping any odd pixel.
        MaterialShowcaseView.Builder showcaseView = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view, App.PHONE_HEIGHT / 2)
                .setTitleText("上课列表一目了然")
                .setSkipText("我知道了");

        showcaseView.withRectangleShape();

        showcaseView.useFadeAnimation();
        //配置好各种属性之后，在该处调用show方法显示
        showcaseView.show();

        showcaseView.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView3(frame_sk);
            }
        });
    }

    /**
     * Last tip in the chain; its dismiss callback does nothing, so the tour ends here.
     */
    private void presentShowcaseView3(View view) {
        MaterialShowcaseView.Builder showcaseView = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withCircleShape()
                .setTitleText("点击“开始上课”随时为\n学员上课")
                .setSkipText("我知道了");

        showcaseView.withCircleShape();

        showcaseView.useFadeAnimation();
        //配置好各种属性之后，在该处调用show方法显示
        showcaseView.show();

        showcaseView.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
            }
        });
    }
}
