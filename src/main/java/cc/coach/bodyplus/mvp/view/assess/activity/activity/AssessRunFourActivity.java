/*
 * Runs a maximum heart rate test for the student and device chosen in CacheRef. onCreate registers
 * the screen as a BLE listener and opens the ECG channel. bleDataCallBack shows type 3 and type 4
 * values and, while isRunning is set, keeps every type 3 value in HRList. Confirming the stop
 * dialog takes the largest kept value and uploads it through the presenter. uploadSucceed then
 * moves on to AssessRecoveryActivity, while showErrorMsg puts the button back into the running
 * state so the user can try again.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cc.bodyplus.sdk.ble.manger.BleConnectionInterface;
import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.bodyplus.sdk.ble.utils.MyBleDevice;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.mvp.view.assess.activity.view.AssessBodyBaseView;
import cc.coach.bodyplus.net.service.AssessApiService;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.DateUtils;
import cc.coach.bodyplus.widget.assess.AssessDoneDialog;
import cc.coach.bodyplus.widget.assess.AssessDoneUtils;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Max heart rate test. The button tag holds the state: 0 means idle, 1 means running and 2 means stopped. While
 * running, type 3 values from BLE are collected, and the largest one is uploaded.
 */
public class AssessRunFourActivity extends BaseAssessActivity implements AssessBodyBaseView, BleConnectionInterface {

    @Inject
    AssessPersenterImpl persenter;

    @Inject
    AssessApiService assessApiService;

    private Button btn_start;
    private TextView text_xl, text_hx;
    private SelectStudentAndCoreView select_student_core;
    /**
     * Gates sample collection in bleDataCallBack; it is cleared while the stop dialog is open, so
     * readings that arrive then are dropped.
     */
    private boolean isRunning = false;
    /**
     * Samples of the current run, cleared at each start and never trimmed.
     */
    private LinkedList<Integer> HRList = new LinkedList<>();
    /**
     * The uploaded maximum as text; the done and error dialogs also show it.
     */
    private String heartRate = "";
    /**
     * Cleared once the upload succeeds, so onDestroy then leaves the ECG channel on and skips
     * tearing down select_student_core.
     */
    private boolean isNeedClose = true;

    @Override
    protected void initInject() {
        assessComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // persenter is already set here because BaseAssessActivity.initComponent calls initInject
        // before createPresenter.
        setMPresenter(persenter);
        persenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_runfour;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BleConnectionManger.getInstance().addConnectionListener(this, true);
        BleConnectionManger.getInstance().switchEcgChannel(true);
    }

    @Override
    protected void onDestroy() {
        // The listener is removed on every exit, before super.onDestroy, so no BLE callback
        // reaches views that are being torn down.
        BleConnectionManger.getInstance().removeConnectionListener(this);
        if (isNeedClose) {
            BleConnectionManger.getInstance().switchEcgChannel(false);
            select_student_core.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("最大心率");
        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);

        text_xl = findViewById(R.id.text_xl);
        text_hx = findViewById(R.id.text_hx);

        //设置字体
        Typeface typeFaceYaHei = Typeface.createFromAsset(getAssets(), "fonts/2.TTF");
        text_xl.setTypeface(typeFaceYaHei);
        text_hx.setTypeface(typeFaceYaHei);

        select_student_core = findViewById(R.id.select_student_core);
        select_student_core.onCreate(SelectStudentAndCoreView.Companion.getTYPE_ALL());

        // The tag must be an Integer before any click or back press, because both cast it to int
        // and a null tag would fail on unboxing.
        btn_start.setTag(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        select_student_core.onResume();
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_start:
                // The student is checked before the device, so with neither chosen only the
                // student prompt is shown.
                if (CacheRef.getInstance().getSelectStudentModel() == null) {
                    ToastUtil.show("请选择测试学员！");
                } else if (CacheRef.getInstance().getSelectDeviceInfo() == null) {
                    ToastUtil.show("请选择智能设备！");
                } else {
                    int tag = (int) btn_start.getTag();
                    if (tag == 0) {
                        // Starting needs a connected core; otherwise the tag stays 0 and nothing
                        // is recorded.
                        if (select_student_core.getConnectStatus()) {
                            select_student_core.lockView();
                            btn_start.setTag(1);
                            startTimer();
                            ToastUtil.show("开始测试！");
                        } else {
                            ToastUtil.show(getString(R.string.assess_select_core));
                        }
                    } else if (tag == 1) {
                        showDialog();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onKeyBack() {
        checkIsRunning();
    }

    /**
     * Back finishes at once only when idle; while running it asks for confirmation, and with tag 2
     * it does nothing.
     */
    private void checkIsRunning() {
        int tag = (int) btn_start.getTag();
        if (tag == 0) {
            finish();
        } else if (tag == 1) {
            showDialog();
        }
    }

    /**
     * This only arms collection and drops samples from any earlier run; nothing is scheduled.
     */
    private void startTimer() {
        ToastUtil.show("开始测试！");
        isRunning = true;
        HRList.clear();
        btn_start.setText(getString(R.string.assess_muscle_stop));
    }

    private void stopTimer() {
        setHeartmax();
        toData();
    }

    /**
     * Collection pauses while the user decides, and cancelling resumes it with the samples kept so
     * far.
     */
    private void showDialog() {
        isRunning = false;
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.assess_muscle_finish_run4));
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
                isRunning = true;
            }

            @Override
            public void onConfirmBtnClick() {
                // Setting tag 2 before the upload blocks further clicks and back presses until
                // uploadSucceed or showErrorMsg runs.
                btn_start.setTag(2);
                stopTimer();
            }
        });
        dialog.show();
    }

    /**
     * A linear scan for the maximum, starting from 0; for samples 72, 95 and 88 heartRate becomes
     * "95", and an empty list gives "0".
     */
    private void setHeartmax() {
        int temp = 0;
        for (Integer intData : HRList) {
            if (intData > temp) {
                temp = intData;
            }
        }
        heartRate = temp + "";
    }

    public void toData() {
        Map<String, String> params = new HashMap<>();
        // breathRate is sent empty because this test reports only heart rate.
        params.put("testType", "1");
        params.put("heartRate", heartRate);
        params.put("breathRate", "");
        // The start check guarantees a selected student at that time; a selection cleared
        // afterwards would make this line throw.
        params.put("studentId", CacheRef.getInstance().getSelectStudentModel().getStudentId());
        params.put("testTime", DateUtils.getStringDate());
        persenter.uploadAssessData(assessApiService, params);
    }


    @Override
    public void bleDataCallBack(int type, int data) {
        if (type == 3) {
            if (isRunning) {
                // The sample is stored on the calling thread, while the text update goes through
                // post.
                HRList.add(data);
            }
            // The live value is shown even when not running, so readings stay visible before start
            // and after stop.
            post(new Runnable() {
                @Override
                public void run() {
                    text_xl.setText(data + "");
                }
            });
        }
        if (type == 4) {
            post(new Runnable() {
                @Override
                public void run() {
                    text_hx.setText(data + "");
                }
            });
        }
    }

    @Override
    public void bleHeartDataError() {

    }

    @Override
    public void blePowerLevel(byte level) {

    }

    @Override
    public void bleReConnectDevice(DeviceInfo deviceInfo) {

    }

    @Override
    public void bleDeviceDisconnect(int status) {
        text_xl.setText("- -");
        text_hx.setText("- -");
    }

    @Override
    public void bleCoreModule(byte mode) {
        // On core mode 1 the ECG channel is switched on again after a 100 ms delay.
        if (mode == 1) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleConnectionManger.getInstance().switchEcgChannel(true);
                }
            }, 100);
        }
    }

    @Override
    public void reDeviceList(ArrayList<MyBleDevice> devicelist) {

    }

    @Override
    public void reReNameSucceed() {

    }

    @Override
    public void reBleStateOn() {

    }

    @Override
    public void reOfflineStatus(boolean status) {

    }

    @Override
    public void reRssi(int rssi, int type) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void uploadSucceed() {
        isNeedClose = false;
        // The screen title is the dialog heading, and confirming replaces this screen with
        // AssessRecoveryActivity.
        AssessDoneUtils.showAssessDoneDialog(this, getTitleCenterTextView().getText().toString(), heartRate, new AssessDoneDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                Intent intent = new Intent();
                intent.setClass(AssessRunFourActivity.this, AssessRecoveryActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void showErrorMsg(@NotNull String msg) {
        // The upload did not go through, so the stop dialog may be opened again to retry.
        btn_start.setTag(1);
        // isRunning is still false here, so no new samples are kept unless the stop dialog is
        // cancelled; confirming it again recomputes the same maximum from HRList and uploads it
        // again.
        AssessDoneUtils.showAssessDoneDialog(this, "网络异常，请重试!", heartRate, new AssessDoneDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                finish();
            }
        });
        ToastUtil.show(msg);
    }
}
