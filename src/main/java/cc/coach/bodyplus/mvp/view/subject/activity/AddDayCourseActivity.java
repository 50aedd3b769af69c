/*
 * Screen for adding a schedule entry that switches between two fragments inside R.id.content, a
 * personal-course booking page and a non-teaching page, using a radio group. initView reuses any
 * fragments the fragment manager already holds under their tags and shows the first page. It hides
 * the type selector when the intent extra "type" is 1. Switching hides both fragments and then
 * shows or adds the chosen one, using the buttons' selected flag to skip reselecting the current
 * page. The reservation callbacks and progress hooks do nothing here.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.view.ReserveCourseView;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReserveNoTeachingFragment;
import cc.coach.bodyplus.mvp.view.subject.fragment.ReservePersonalCourseFragment;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class AddDayCourseActivity extends StudentBaseActivity implements ReserveCourseView {
    @Inject
    ReserveCoursePresenterImpl reserveCoursePresenter;
    @BindView(R.id.radio_button_1)
    RadioButton radio_button_1;
    @BindView(R.id.radio_button_2)
    RadioButton radio_button_2;
    @BindView(R.id.linear_type)
    LinearLayout linear_type;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * Both fragments stay null until they are first shown or found by tag in initView, which is
     * why setSelectItem and hideAllFragment check them for null.
     */
    private FragmentManager fragmentManager;
    ReservePersonalCourseFragment courseFragment;
    ReserveNoTeachingFragment noTeachingFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_day_course;
    }

    @Override
    protected void initInject() {
        // Fills reserveCoursePresenter, and createPresenter dereferences that field, so injection
        // has to happen first.
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Registers the presenter with the base activity and attaches this activity as its view,
        // so presenter results arrive through the ReserveCourseView callbacks.
        setMPresenter(reserveCoursePresenter);
        reserveCoursePresenter.onBindView(this);
    }

    @Override
    protected void initView() {
        setTitle("添加日程");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        fragmentManager = getSupportFragmentManager();
        // After a configuration change or a restore, the manager may already hold these fragments.
        // Looking them up by tag keeps setSelectItem from adding duplicates.
        courseFragment = (ReservePersonalCourseFragment) fragmentManager.findFragmentByTag("courseFragment");
        noTeachingFragment = (ReserveNoTeachingFragment) fragmentManager.findFragmentByTag("noTeachingFragment");
        // Runs before the radio listener is attached, so the first page is shown without waiting
        // for a check-change event.
        setSelectItem(0);
        // A missing extra defaults to 0, which shows the type selector. A value of 1 hides it,
        // leaving only the personal-course page reachable. Any other value leaves the layout's own
        // visibility.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                linear_type.setVisibility(View.VISIBLE);
                break;
            case 1:
                linear_type.setVisibility(View.GONE);
                break;
        }
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioGroup.setOnCheckedChangeListener(typeListener);
    }

    /**
     * Maps the checked radio id to a page index; ids that are not listed are ignored.
     */
    private final RadioGroup.OnCheckedChangeListener typeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_button_1:
                    setSelectItem(0);
                    break;
                case R.id.radio_button_2:
                    setSelectItem(1);
                    break;
            }
        }
    };

    /**
     * Index 0 is the personal-course fragment and 1 is the non-teaching one. The selected flag,
     * not the checked state, records the current page, so picking the page already shown changes
     * nothing. Picking the other page clears both flags, hides every fragment and shows the chosen
     * one, creating it and adding it under its tag on first use. For example, going from 0 to 1
     * hides courseFragment, adds noTeachingFragment and leaves only radio_button_2 selected.
     */
    private void setSelectItem(int i) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (i) {
            case 0:
                if (!radio_button_1.isSelected()) {
                    setMenuNormal();
                    hideAllFragment(fragmentTransaction);
                    radio_button_1.setSelected(true);
                    if (courseFragment == null) {
                        courseFragment = new ReservePersonalCourseFragment();
                        fragmentTransaction.add(R.id.content, courseFragment, "courseFragment");
                    } else {
                        fragmentTransaction.show(courseFragment);
                    }
                }
                break;
            case 1:
                if (!radio_button_2.isSelected()) {
                    setMenuNormal();
                    hideAllFragment(fragmentTransaction);
                    radio_button_2.setSelected(true);
                    if (noTeachingFragment == null) {
                        noTeachingFragment = new ReserveNoTeachingFragment();
                        fragmentTransaction.add(R.id.content, noTeachingFragment, "noTeachingFragment");
                    } else {
                        fragmentTransaction.show(noTeachingFragment);
                    }
                }
                break;
            default:
                break;
        }
        // Commits even after the state has been saved, so a late switch does not throw, but it may
        // be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides whichever fragments exist; a null one has not been created yet.
     */
    private void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (courseFragment != null) {
            fragmentTransaction.hide(courseFragment);
        }
        if (noTeachingFragment != null) {
            fragmentTransaction.hide(noTeachingFragment);
        }
    }

    private void setMenuNormal() {
        radio_button_1.setSelected(false);
        radio_button_2.setSelected(false);
    }

    /**
     * This and the callbacks below do nothing in this activity.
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

    @Override
    public void showReserveTimerList(List<DayReserveTimer> data) {

    }

    @Override
    public void showReserveSucceed() {

    }

    @Override
    public void cancelCourseSucceed() {

    }


    /**
     * Hides the title bar row; showTop makes it visible again.
     */
    public void hideTop() {
        ll_title.setVisibility(View.GONE);
    }

    public void showTop() {
        ll_title.setVisibility(View.VISIBLE);
    }

    /**
     * Pops a back-stack entry first if there is one, otherwise it falls back to the base back
     * handling. setSelectItem never adds to the back stack, so a tab switch is not undone here.
     */
    @Override
    protected void onKeyBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onKeyBack();
        }
    }
}
