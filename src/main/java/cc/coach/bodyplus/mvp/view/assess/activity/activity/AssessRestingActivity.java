/*
 * Runs a five-minute resting heart-rate test on the student and sensor chosen in the shared
 * selection view. After the student, device and core-connection checks pass, btn_start starts a
 * one-second countdown while BLE heart-rate callbacks add samples to HRList. The stop dialog can
 * be opened by the user, the back key or the countdown ending, and it pauses counting and
 * sampling. Confirming it takes the minimum and sends it through the presenter, and the
 * presenter's uploadSucceed or showErrorMsg callback shows the result dialog. The shared isRunning
 * flag decides whether ticks count down and whether samples are kept.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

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
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.assess.AssessDoneDialog;
import cc.coach.bodyplus.widget.assess.AssessDoneUtils;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * Five-minute resting heart-rate test reporting the lowest sampled heart rate. The tag on
 * btn_start is 0 before start, 1 once started and 2 once finish is confirmed; a failed upload
 * sets it back to 1, and no shown code resets it to 0.
 */
public class AssessRestingActivity extends BaseAssessActivity implements AssessBodyBaseView, BleConnectionInterface {

    private Button btn_start;
    /**
     * Samples in arrival order, added only while isRunning; setHeartRate scans all of them for the
     * lowest.
     */
    private LinkedList<Integer> HRList = new LinkedList<>();
    /**
     * Gates both the countdown and sampling. It is true from startTimer, or from a cancelled stop
     * dialog, until the next dialog opens.
     */
    private boolean isRunning = false;
    private Disposable disposable2;
    /**
     * Empty until setHeartRate fills it at confirmation; uploaded and shown in the result dialogs.
     */
    private String heartRate = "";

    private TextView text_xl;
    private TextView text_hx;
    private TextView tv_timer;
    private SelectStudentAndCoreView select_student_core;

    /**
     * Filled by field injection: the members injector in this package assigns these fields
     * directly, so they must not become private.
     */
    @Inject
    AssessApiService assessApiService;
    @Inject
    AssessPersenterImpl persenter;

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
        return R.layout.act_resting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is added once here, while the ECG channel is switched on at every resume;
        // both are undone only in onDestroy.
        BleConnectionManger.getInstance().addConnectionListener(this, true);
    }

    @Override
    protected void onDestroy() {
        BleConnectionManger.getInstance().removeConnectionListener(this);
        BleConnectionManger.getInstance().switchEcgChannel(false);
        // Stops the ticks so they no longer update views after destruction.
        if (disposable2 != null && !disposable2.isDisposed()) {
            disposable2.dispose();
        }
        select_student_core.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle(R.string.assess_result_resting_heart);
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        text_xl = (TextView) findViewById(R.id.text_xl);
        text_hx = (TextView) findViewById(R.id.text_hx);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        UiUtils.setTextViewDin(this, text_xl, text_hx, tv_timer);
        select_student_core = (SelectStudentAndCoreView) findViewById(R.id.select_student_core);
        select_student_core.onCreate(SelectStudentAndCoreView.Companion.getTYPE_ALL());

        btn_start.setTag(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        select_student_core.onResume();
        BleConnectionManger.getInstance().switchEcgChannel(true);
    }

    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_start: {
                // Both selections are read from the shared CacheRef, and toData later reads the
                // student id from the same place.
                if (CacheRef.getInstance().getSelectStudentModel() == null) {
                    ToastUtil.show("请选择测试学员！");
                    return;
                }
                if (CacheRef.getInstance().getSelectDeviceInfo() == null) {
                    ToastUtil.show("请选择智能设备！");
                    return;
                }
                // Tag 0 starts the test only if the selection view reports a connected core,
                // locking that view for the test. Tag 1 opens the stop dialog, and tag 2 ignores
                // the press.
                int sign = (int) btn_start.getTag();
                if (sign == 0) {
                    if (select_student_core.getConnectStatus()) {
                        select_student_core.lockView();
                        btn_start.setTag(1);
                        startTimer();
                        ToastUtil.show("开始测试！");
                    } else {
                        ToastUtil.show(getString(R.string.assess_select_core));
                    }
                } else if (sign == 1) {
                    showDialog(true);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onKeyBack() {
        checkIsRunning();
    }

    /**
     * A back press leaves only before start. With tag 1 it opens the stop dialog; with tag 2 it
     * does nothing, so the activity stays until a result dialog closes it.
     */
    private void checkIsRunning() {
        int tag = (int) btn_start.getTag();
        if (tag == 0) {
            finish();
        } else if (tag == 1) {
            showDialog(true);
        }
    }

    /**
     * An empty list gives "0"; otherwise the minimum is found from a seed of 1000, so a list whose
     * samples are all 1000 or more yields 1000. For example, 72, 65, 70 gives "65".
     */
    private void setHeartRate() {
        if (HRList.size() == 0) {
            heartRate = "0";
        } else {
            int min = 1000;
            for (int intData : HRList) {
                if (intData < min) {
                    min = intData;
                }
            }
            heartRate = min + "";
        }
    }

    /**
     * Opening the dialog pauses counting and sampling, and cancel resumes both. Confirm sets tag 2
     * before uploading so later clicks and back presses are ignored, and it leaves isRunning false
     * so no new samples are kept. A retry after showErrorMsg therefore re-sends the same minimum.
     */
    private void showDialog(boolean cancelable) {
        isRunning = false;
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.assess_muscle_finish_resting));
        dialog.setCancelble(cancelable);
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
                isRunning = true;
            }

            @Override
            public void onConfirmBtnClick() {
                btn_start.setTag(2);
                stopTimer();
            }
        });
        dialog.show();
    }

    /**
     * Seconds left, starting at 300. It is never reset, since startTimer runs only from tag 0 and
     * nothing restores that tag.
     */
    private int totalTime = 60 * 5;

    /**
     * Clears old samples, then emits one tick per second, observed on the Android main thread
     * where the subscriber updates tv_timer.
     */
    private void startTimer() {
        ToastUtil.show("开始测试！");
        HRList.clear();
        isRunning = true;
        btn_start.setText(getString(R.string.assess_muscle_stop));
        disposable2 = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // While running, each tick takes one second off and shows the rest, so 300
                        // becomes 299. At zero the non-cancelable dialog opens and sets isRunning
                        // false. If its cancel callback still fires, the next tick sees zero and
                        // opens the dialog again.
                        if (isRunning) {
                            if (totalTime == 0) {
                                showDialog(false);
                            } else {
                                totalTime--;
                                tv_timer.setText(UIutils.generateMinTime(totalTime));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Called only on confirmation; it computes the minimum first because toData sends heartRate as
     * it stands.
     */
    private void stopTimer() {
        setHeartRate();
        toData();
    }

    /**
     * Sends test type "2" with an empty breath rate, taking the student id from CacheRef at send
     * time; the presenter replies through uploadSucceed or showErrorMsg.
     */
    public void toData() {
        Map<String, String> params = new HashMap<>();
        params.put("testType", "2");
        params.put("heartRate", heartRate);
        params.put("breathRate", "");
        params.put("studentId", CacheRef.getInstance().getSelectStudentModel().getStudentId());
        params.put("testTime", DateUtils.getStringDate());
        persenter.uploadAssessData(assessApiService, params);
    }

    @Override
    public void bleDataCallBack(int digitalType, int data) {
        // 3: heart rate, 4: breath rate
        if (digitalType == 3) {
            // The sample is stored directly in the callback, while the label update is posted.
            // Readings during the dialog or after confirmation are shown but not kept.
            if (isRunning) {
                HRList.add(data);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    text_xl.setText("" + data);
                }
            });
        }
        if (digitalType == 4) {
            post(new Runnable() {
                @Override
                public void run() {
                    text_hx.setText("" + data);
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
    public void bleDeviceDisconnect(int i) {
        // Shows placeholders only; collected samples and the countdown are left as they are.
        text_xl.setText("- -");
        text_hx.setText("- -");
    }

    @Override
    public void bleCoreModule(byte state) {
        // Core-module state 0x01 switches the ECG channel on again after 100 ms, without waiting
        // for the next resume.
        if (state == 0x01) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    BleConnectionManger.getInstance().switchEcgChannel(true);
                }
            }, 100L);
        }
    }

    @Override
    public void reDeviceList(ArrayList<MyBleDevice> recordList) {

    }

    @Override
    public void reReNameSucceed() {

    }

    @Override
    public void reBleStateOn() {

    }

    @Override
    public void reOfflineStatus(boolean isOfflineDownTaking) {

    }

    @Override
    public void reRssi(int rssi, int type) {

    }

    @Override
    public void uploadSucceed() {
        // Shows the screen title and the uploaded minimum; confirming closes the activity.
        AssessDoneUtils.showAssessDoneDialog(this, getTitleCenterTextView().getText().toString(), heartRate, new AssessDoneDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                finish();
            }
        });
    }

    @Override
    public void showErrorMsg(@NotNull String msg) {
        // The upload did not go through, so the stop dialog may be opened again to retry.
        btn_start.setTag(1);
        // Confirming this dialog closes the activity, so the retry that tag 1 allows is reachable
        // only while the screen stays open.
        AssessDoneUtils.showAssessDoneDialog(this, "网络异常，请重试!", heartRate, new AssessDoneDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                finish();
            }
        });
        ToastUtil.show(msg);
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
}
