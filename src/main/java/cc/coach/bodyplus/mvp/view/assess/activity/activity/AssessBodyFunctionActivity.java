/*
 * Menu screen of the body function tests: five rows each open one test activity, and the screen
 * itself creates no presenter.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.content.Intent;
import android.view.View;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.utils.FastClickUtil;

/**
 * 运动功能评估: the menu of body tests. Foundation data, posture photos, resting heart rate, the
 * four-minute run (maximum heart rate, followed by the recovery test) and the aerobic run.
 */
public class AssessBodyFunctionActivity extends BaseAssessActivity {

    @Override
    protected void initInject() {
        assessComponent.inject(this);
    }

    /**
     * No presenter is created; this screen only navigates.
     */
    @Override
    protected void createPresenter() {

    }

    @Override
    protected int getContentView() {
        return R.layout.act_assess_body_function;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("运动功能评估");
        // The five rows use this activity as their click listener; their ids are the cases of
        // onClickView.
        findViewById(R.id.ll_body_foundation).setOnClickListener(this);
        findViewById(R.id.ll_body_posture).setOnClickListener(this);
        findViewById(R.id.ll_heart_resting).setOnClickListener(this);
        findViewById(R.id.ll_heart_run_four).setOnClickListener(this);
        findViewById(R.id.ll_heart_run).setOnClickListener(this);
    }

    @Override
    protected void onClickView(View v) {
        // Taps that FastClickUtil reports as too quick are dropped, to keep a quick double tap
        // from opening two test screens.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // target stays null for any id not listed, and then nothing is started.
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.ll_body_foundation:
                target = AssessFoundationActivity.class;
                break;
            case R.id.ll_body_posture:
                target = AssessPostureActivity.class;
                break;
            case R.id.ll_heart_resting:
                target = AssessRestingActivity.class;
                break;
            case R.id.ll_heart_run_four:
                target = AssessRunFourActivity.class;
                break;
            case R.id.ll_heart_run:
                target = AssessRunActivity.class;
                break;
            default:
                break;
        }
        if (target != null) {
            startActivity(new Intent(this, target));
        }
    }
}
