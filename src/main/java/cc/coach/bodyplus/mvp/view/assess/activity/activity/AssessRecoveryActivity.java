/*
 * Runs a two-minute heart-rate recovery test for the student and sensor chosen in the shared
 * selection view, then uploads how far the heart rate dropped. After the student, device and
 * core-connection checks pass, btn_start starts a countdown that ticks once per second. While the
 * countdown runs, heart-rate samples from the BLE callbacks are kept in HRList. The stop dialog
 * can be opened by the user, the back key or the countdown reaching zero; confirming it computes
 * the first-minus-last drop and sends it through the presenter. The isRunning flag is shared by
 * the timer, the dialog and the BLE callback, and it pauses both counting and sampling while the
 * dialog is open.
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

public class AssessRecoveryActivity extends BaseAssessActivity implements AssessBodyBaseView, BleConnectionInterface {

    /**
     * Filled by field injection: the members injector in this package assigns these fields
     * directly, so they must not become private.
     */
    @Inject
    AssessApiService assessApiService;
    @Inject
    AssessPersenterImpl persenter;

    private Button btn_start;
    /**
     * Gates both the countdown and sample collection. It is true from startTimer until a stop
     * dialog opens, and again after that dialog is cancelled.
     */
    private boolean isRunning = false;
    private Disposable disposable2;
    /**
     * Heart-rate samples in arrival order, gathered only while isRunning; only the first and last
     * entries feed the result.
     */
    private LinkedList<Integer> HRList = new LinkedList<>();
    /**
     * Value uploaded and shown in the result dialogs. It stays "0" unless setHeartHrr finds a
     * positive drop.
     */
    private String heartRate = "0";

    private TextView text_xl;
    private TextView text_hx;
    private TextView tv_timer;
    private SelectStudentAndCoreView select_student_core;

    @Override
    protected void initInject() {
        // createPresenter dereferences persenter, so it relies on this injection having run first.
        assessComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(persenter);
        persenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_recovery;
    }

    @Override
    protected void initView() {
        setTitle(R.string.assess_result_resting);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start.setOnClickListener(this);
        text_xl = (TextView) findViewById(R.id.text_xl);
        text_hx = (TextView) findViewById(R.id.text_hx);
        tv_timer = (TextView) findViewById(R.id.tv_timer);
        select_student_core = (SelectStudentAndCoreView) findViewById(R.id.select_student_core);

        // The tag holds the test state: 0 before start, 1 once started. Nothing here sets any
        // other value, so after one start the button only opens the stop dialog.
        btn_start.setTag(0);
        UiUtils.setTextViewDin(this, text_xl, text_hx, tv_timer);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        select_student_core.onResume();
        // The listener is added on every resume but removed only in onDestroy; likewise the ECG
        // channel is switched on here and off only in onDestroy.
        BleConnectionManger.getInstance().addConnectionListener(this, true);
        BleConnectionManger.getInstance().switchEcgChannel(true);
    }

    @Override
    protected void onDestroy() {
        BleConnectionManger.getInstance().removeConnectionListener(this);
        BleConnectionManger.getInstance().switchEcgChannel(false);
        // Stops the one-second ticks so they no longer update views of a destroyed activity.
        if (disposable2 != null && !disposable2.isDisposed()) {
            disposable2.dispose();
        }
        select_student_core.onDestroy();
        super.onDestroy();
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
                // Tag 0 starts the test only if the selection view reports a connected core, and
                // it locks that view for the test's duration; tag 1 asks to finish.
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
     * Before start, a back press leaves directly; once started, it goes through the stop dialog so
     * a running test is not dropped without confirmation.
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
     * Opening the dialog pauses counting and sampling at once, and cancel resumes both. Confirm
     * computes the drop and uploads it, leaving isRunning false so the timer and sampling stay
     * stopped. cancelable is false when the countdown has reached zero.
     */
    private void showDialog(boolean cancelable) {
        isRunning = false;
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.assess_muscle_finish));
        dialog.setCancelble(cancelable);
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
                isRunning = true;
            }

            @Override
            public void onConfirmBtnClick() {
                setHeartHrr();
                toData();
            }
        });
        dialog.show();
    }

    /**
     * First and last recorded samples, filled by setHeartHrr.
     */
    private int heartMin0 = 0;
    private int heartMin2 = 0;
    /**
     * Seconds left in the countdown, starting at 120. startTimer does not reset it, and the tag
     * logic lets startTimer run only once.
     */
    private int totalTime = 60 * 2;

    /**
     * Clears earlier samples, then emits one tick per second, delivered through observeOn to the
     * Android main thread where the subscriber updates tv_timer.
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
                        // While running, each tick decrements totalTime and shows the rest, so 120
                        // becomes 119 after the first second. At zero the non-cancelable dialog
                        // opens and sets isRunning false. If its cancel callback still runs, the
                        // next tick finds zero again and reopens the dialog.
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
     * Needs more than two samples; the result is the first sample minus the last, kept only if
     * positive. For example, samples 150, 138, 120, 110 give 150 - 110 = 40, so heartRate becomes
     * "40". A last value of 155 gives -5, and heartRate keeps its old value.
     */
    private void setHeartHrr() {
        if (HRList.size() > 2) {
            heartMin0 = HRList.getFirst();
            heartMin2 = HRList.getLast();
            int temp = heartMin0 - heartMin2;
            if (temp > 0) {
                heartRate = temp + "";
            }
        }
    }

    /**
     * Uploads test type "3" with an empty breath rate; the presenter answers through uploadSucceed
     * or showErrorMsg.
     */
    public void toData() {
        Map<String, String> params = new HashMap<>();
        params.put("testType", "3");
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
            // The sample is stored directly in the callback, while the label update is posted. A
            // reading that arrives while the dialog is open is shown but not stored.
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
        // Shows placeholders only; samples already collected stay in HRList and the countdown
        // keeps going.
        text_xl.setText("- -");
        text_hx.setText("- -");
    }

    @Override
    public void bleCoreModule(byte state) {
        // On core-module state 0x01, the ECG channel is switched on again after 100 ms, without
        // waiting for the next resume.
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
        // Shows the screen title and the uploaded value; confirming closes the activity.
        AssessDoneUtils.showAssessDoneDialog(this, getTitleCenterTextView().getText().toString(), heartRate, new AssessDoneDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                finish();
            }
        });
    }

    @Override
    public void showErrorMsg(@NotNull String msg) {
        // On failure, the same result dialog appears with an error title and the unsent value, and
        // confirming closes the activity without another upload. The presenter's message is also
        // toasted.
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
