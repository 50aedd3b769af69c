/*
 * Runs the aerobic heart-rate test against a connected BLE core. The activity registers as a BLE
 * listener in onCreate. Each type 3 value is shown and, while a run is active, appended to HRList;
 * each type 4 value is only shown. The start button's tag holds the state: tag 0 with a student, a
 * device and a connected core starts a run, and after that the button and the back key both open
 * the finish dialog. Confirming averages the samples into heartRate and uploads it through the
 * presenter, whose uploadSucceed or showErrorMsg shows a result dialog that closes the screen.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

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

/**
 * Aerobic run test (有氧训练心率). Same flow as the four-minute run: pick a student and a core,
 * start, and the heart-rate values (type 3) are collected while running; stopping uploads their
 * average as the aerobic training heart rate (testType "0").
 */
public class AssessRunActivity extends BaseAssessActivity implements AssessBodyBaseView, BleConnectionInterface {

    /**
     * Injected by initInject and bound to this view in createPresenter; it performs the upload and
     * answers through uploadSucceed or showErrorMsg.
     */
    @Inject
    AssessPersenterImpl persenter;

    @Inject
    AssessApiService assessApiService;

    private Button btn_start;
    private TextView text_xl, text_hx;
    private SelectStudentAndCoreView select_student_core;
    /**
     * Gates sampling: true between startRun and the finish dialog, and true again after the dialog
     * is cancelled.
     */
    private boolean isRunning = false;
    private LinkedList<Integer> HRList = new LinkedList<>();
    /**
     * The average as text, set on confirm and shown in both result dialogs.
     */
    private String heartRate = "";

    @Override
    protected void initInject() {
        assessComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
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
        // Registers for BLE callbacks and switches the ECG channel on; onDestroy undoes both in
        // reverse order.
        BleConnectionManger.getInstance().addConnectionListener(this, true);
        BleConnectionManger.getInstance().switchEcgChannel(true);
    }

    @Override
    protected void onDestroy() {
        BleConnectionManger.getInstance().removeConnectionListener(this);
        BleConnectionManger.getInstance().switchEcgChannel(false);
        select_student_core.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("有氧训练心率");
        btn_start = findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);

        text_xl = findViewById(R.id.text_xl);
        text_hx = findViewById(R.id.text_hx);

        Typeface typeFaceYaHei = Typeface.createFromAsset(getAssets(), "fonts/2.TTF");
        text_xl.setTypeface(typeFaceYaHei);
        text_hx.setTypeface(typeFaceYaHei);

        select_student_core = findViewById(R.id.select_student_core);
        select_student_core.onCreate(SelectStudentAndCoreView.Companion.getTYPE_ALL());

        // 0 idle, 1 running.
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
                // The checks run in the order student, device, then core connection, and a toast
                // reports the first one missing.
                if (CacheRef.getInstance().getSelectStudentModel() == null) {
                    ToastUtil.show("请选择测试学员！");
                } else if (CacheRef.getInstance().getSelectDeviceInfo() == null) {
                    ToastUtil.show("请选择智能设备！");
                } else {
                    // Tag 1 is set only after the core view is locked, so a start without a
                    // connected core leaves the state at 0.
                    int tag = (int) btn_start.getTag();
                    if (tag == 0) {
                        if (select_student_core.getConnectStatus()) {
                            select_student_core.lockView();
                            btn_start.setTag(1);
                            startRun();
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
        // Back at tag 1 opens the finish dialog rather than closing the screen.
        int tag = (int) btn_start.getTag();
        if (tag == 0) {
            finish();
        } else if (tag == 1) {
            showDialog();
        }
    }

    private void startRun() {
        ToastUtil.show("开始测试！");
        isRunning = true;
        // Samples from any earlier run are discarded.
        HRList.clear();
        btn_start.setText(getString(R.string.assess_muscle_stop));
    }

    /**
     * Sampling pauses while the dialog is open; cancel resumes it, confirm uploads.
     */
    private void showDialog() {
        isRunning = false;
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.assess_muscle_finish));
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
                isRunning = true;
            }

            @Override
            public void onConfirmBtnClick() {
                // Order matters here: toData reads heartRate, so the average must be set first.
                setHeartAverage();
                toData();
            }
        });
        dialog.show();
    }

    /**
     * Rounded average of the samples above 0; "0" when there are none.
     */
    private void setHeartAverage() {
        // Example: samples 0, 120, 125, 0, 128 give a sum of 373 over a count of 3, and 373/3 =
        // 124.33 rounds to "124". Zero values are skipped, so they do not pull the average down.
        int sum = 0;
        int count = 0;
        for (Integer intData : HRList) {
            if (intData > 0) {
                sum += intData;
                count++;
            }
        }
        // The float division keeps the fraction for Math.round, so 124.67 becomes 125 instead of
        // being truncated. The count-0 guard avoids dividing by zero and yields "0".
        heartRate = (count == 0 ? 0 : Math.round((float) sum / count)) + "";
    }

    public void toData() {
        Map<String, String> params = new HashMap<>();
        // Fixed values for this screen are testType "0" and an empty breathRate; testTime is the
        // moment the request is built.
        params.put("testType", "0");
        params.put("heartRate", heartRate);
        params.put("breathRate", "");
        params.put("studentId", CacheRef.getInstance().getSelectStudentModel().getStudentId());
        params.put("testTime", DateUtils.getStringDate());
        persenter.uploadAssessData(assessApiService, params);
    }

    @Override
    public void bleDataCallBack(int type, final int data) {
        // Type 3 values always refresh the display but join HRList only while isRunning, so values
        // that arrive while the finish dialog is open are shown but not averaged.
        if (type == 3) {
            if (isRunning) {
                HRList.add(data);
            }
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

    /**
     * These BleConnectionInterface callbacks need no handling on this screen.
     */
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
        // Both readouts fall back to placeholders when the device disconnects.
        text_xl.setText("- -");
        text_hx.setText("- -");
    }

    @Override
    public void bleCoreModule(byte mode) {
        // When the core reports mode 1, the ECG channel is switched on again 100 ms later.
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
        // The result dialog shows the page title and the uploaded average; confirming it closes
        // the screen.
        AssessDoneUtils.showAssessDoneDialog(this, getTitleCenterTextView().getText().toString(), heartRate, new AssessDoneDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                finish();
            }
        });
    }

    @Override
    public void showErrorMsg(String msg) {
        // On failure the same dialog appears with a network error title and the average, along
        // with a toast of msg; confirming it also closes the screen.
        AssessDoneUtils.showAssessDoneDialog(this, "网络异常，请重试!", heartRate, new AssessDoneDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                finish();
            }
        });
        ToastUtil.show(msg);
    }
}
