/*
 * Searches for nearby BLE devices, lists them strongest signal first and binds the one the user
 * taps, returning its DeviceInfo to the caller. Search results arrive through reDeviceList and are
 * shown only while no bind is under way and searching is allowed. A non-empty result schedules
 * another search five seconds later; an empty one shows the failure panel. Choosing a device, or a
 * broadcast reporting a successful automatic reconnect, sets isBinding and starts a timeout that
 * cancels the bond and closes the screen. bleReConnectDevice ends the bind with a result, and
 * onDestroy removes the listener, receiver and timers.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.bodyplus.sdk.ble.manger.BleConnectionInterface;
import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.bodyplus.sdk.ble.utils.MyBleDevice;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.subject.adapter.DeviceAdapter;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.subject.BindUtil;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * class describe：搜索设备
 */
public class BindDeviceActivity extends SubjectBaseActivity implements
        BleConnectionInterface, AdapterView.OnItemClickListener{
    private DeviceAdapter adapter;
    private ProgressDialog progressDialog;
    /**
     * True from the moment a device is chosen or an auto-reconnect is reported until the
     * connection succeeds or a new search starts; while true, search results are ignored and the
     * search timer does nothing.
     */
    private boolean isBinding = false;
    private Timer checkTimer;
    private BleUpdateReceiver bleUpdateReceiver;
    private String bindDeviceName;

    @BindView(R.id.search_anim)
    ImageView searchAnim;
    @BindView(R.id.view_content)
    LinearLayout view_content;
    @BindView(R.id.search_result_list)
    ListView searchResultList;
    @BindView(R.id.search_re)
    TextView searchRe;
    @BindView(R.id.bond_ignore)
    TextView bondIgnore;
    @BindView(R.id.baseTitleView)
    RelativeLayout baseTitleView;
    @BindView(R.id.pl_search)
    PercentLinearLayout plSearch;
    @BindView(R.id.pl_search_fail)
    PercentRelativeLayout plSearchFail;
    @BindView(R.id.pl_search_result)
    PercentRelativeLayout plSearchResult;
    private Timer searchTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_device;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.equipment_select_device));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        //添加蓝牙监听连接状态
        BleConnectionManger.getInstance().addConnectionListener(this, false);
        // The adapter gets bleDeviceLists itself, which already exists because it is initialised
        // at its declaration; showCoreLists refills that same list in place and then notifies the
        // adapter.
        adapter = new DeviceAdapter(bleDeviceLists);
        searchResultList.setAdapter(adapter);
        searchResultList.setOnItemClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.subject_binding));

        startSearch();

        bleUpdateReceiver = new BleUpdateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cc.bodyplus.sdk.ble.update.result");
        registerReceiver(bleUpdateReceiver, intentFilter);
    }

    @OnClick({R.id.bond_ignore, R.id.search_re})
    public void onViewClicked(View view) {
        // bond_ignore drops any connection and closes without setting a result; search_re restarts
        // the search from the scanning panel.
        switch (view.getId()) {
            case R.id.bond_ignore:
                BleConnectionManger.getInstance().disconnect();
                finish();
                break;
            case R.id.search_re:
                startSearch();
                break;
        }
    }

    private void showFail(){
        plSearchResult.setVisibility(View.GONE);
        plSearchFail.setVisibility(View.VISIBLE);
        plSearch.setVisibility(View.GONE);
        bondIgnore.setVisibility(View.VISIBLE);
        getTitleCenterTextView().setVisibility(View.GONE);

        BindUtil.stopRefreshAnimation(getTitleRightImageButton());
    }

    /**
     * Resets both flags so the next reDeviceList batch is accepted, then shows the scanning panel
     * and stops the title refresh spinner before asking the manager for devices.
     */
    private void startSearch(){
        isBinding = false;
        isCanResearch = true;
        plSearchResult.setVisibility(View.GONE);
        plSearchFail.setVisibility(View.GONE);
        plSearch.setVisibility(View.VISIBLE);
        bondIgnore.setVisibility(View.VISIBLE);
        BindUtil.stopRefreshAnimation(getTitleRightImageButton());

        BleConnectionManger.getInstance().searchDevice();
        post(new Runnable() {
            @Override
            public void run() {
                startSearchAnim();
            }
        });
    }

    private void startSearchAnim(){
        Animation operatingAnim = AnimationUtils.loadAnimation(UiUtils.getContext(), R.anim.equipment_search_anim_rotate);
        searchAnim.setAnimation(operatingAnim);
        searchAnim.startAnimation(operatingAnim);
    }

    @Override
    protected void onDestroy() {
        if(progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        stopCheckTimer();
        stopSearchTimer();
        BleConnectionManger.getInstance().removeConnectionListener(this);
        if(bleUpdateReceiver != null){
            unregisterReceiver(bleUpdateReceiver);
            bleUpdateReceiver = null;
        }
        super.onDestroy();
    }

    private boolean isCanResearch = false;
    /**
     * Called for each accepted result batch. Both outcomes hide the scanning panel and stop its
     * animation. With devices it shows the list and restarts the five-second re-search timer; with
     * none it shows the failure panel and cancels the timer, so searching resumes only when
     * search_re is tapped.
     */
    private void handleBleResult(ArrayList<MyBleDevice> lists){
        BindUtil.stopRefreshAnimation(getTitleRightImageButton());
        plSearch.setVisibility(View.GONE);
        searchAnim.clearAnimation();
        if(lists != null && lists.size() > 0){
            plSearch.setVisibility(View.GONE);
            plSearchResult.setVisibility(View.VISIBLE);
            bondIgnore.setVisibility(View.GONE);

            showCoreLists(lists);
            // Stopping first keeps a single pending search timer, since startSearchTimer creates a
            // new Timer on each call.
            stopSearchTimer();
            startSearchTimer();
        }else{
            showFail();
            stopSearchTimer();
        }

    }

    private List<MyBleDevice> bleDeviceLists = new ArrayList<>();
    private void showCoreLists(ArrayList<MyBleDevice> lists){
        bleDeviceLists.clear();
        bleDeviceLists.addAll(lists);
        Collections.sort(bleDeviceLists, new Comparator<MyBleDevice>() {
            @Override
            public int compare(MyBleDevice o1, MyBleDevice o2) {
                // Sorts by RSSI descending: for -50 and -70, compare(-70, -50) gives -50 - (-70) =
                // 20, so -70 goes after -50 and the stronger device heads the list.
                return o2.getRssi() - o1.getRssi();
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Dismisses the dialog and cancels the timeout whatever the argument. With a null DeviceInfo
     * the screen stays open; otherwise the device is returned under bindInfo, cached in CacheRef,
     * and the activity finishes.
     */
    private void onConnectSucceed(DeviceInfo deviceBind){
        progressDialog.dismiss();
        isBinding = false;
        stopCheckTimer();

        if(deviceBind != null){
            ToastUtil.showToast(getString(R.string.subject_bind_success));
            // bindDeviceName is set only in connectDevice. After an auto-connect with no device
            // picked here it is null, so the name reported by the device is kept.
            if(bindDeviceName != null){
                deviceBind.bleName = bindDeviceName;
            }
            Intent intent = new Intent();
            intent.putExtra("bindInfo", deviceBind);
            setResult(Activity.RESULT_OK, intent);
            CacheRef.getInstance().setSelectDeviceInfo(deviceBind);
            finish();
        }
    }

    /**
     * 连接蓝牙状态回调
     */
    @Override
    public void bleReConnectDevice(DeviceInfo deviceBind) {
        onConnectSucceed(deviceBind);
    }

    @Override
    public void bleDeviceDisconnect(int reason) {

    }

    @Override
    public void blePowerLevel(byte level) {

    }

    @Override
    public void bleCoreModule(byte module) {

    }

    @Override
    public void reDeviceList(ArrayList<MyBleDevice> lists) {
        try {
            // Batches are dropped while a bind is in progress or after connecting has turned
            // searching off. An exception from handling a batch is printed rather than thrown back
            // to the caller.
            if(!isBinding && isCanResearch){
                handleBleResult(lists);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void reReNameSucceed() {

    }

    @Override
    public void reBleStateOn() {

    }

    @Override
    public void reOfflineStatus(boolean isConn) {

    }

    @Override
    public void reRssi(int rssi, int colorValue) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes bleDeviceLists, the list the adapter shows, in its sorted order.
        MyBleDevice myBleDevice = bleDeviceLists.get(position);
        connectDevice(myBleDevice);
    }

    @Override
    public void bleDataCallBack(int dataType, int data) {

    }

    @Override
    public void bleHeartDataError() {

    }

    /**
     * One-shot: after 5000 ms, if no bind has started, it spins the title refresh icon and
     * searches again. The resulting reDeviceList call reaches handleBleResult, which schedules the
     * next one, so re-searching repeats for as long as devices are found.
     */
    private void startSearchTimer(){
        searchTimer = new Timer();
        searchTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer's own thread, so the view and manager calls are
                // handed to post instead of being made here.
                if(!isBinding){
                    post(new Runnable() {
                        @Override
                        public void run() {
                            BindUtil.startRefreshAnimation(getTitleRightImageButton());
                            BleConnectionManger.getInstance().searchDevice();
                        }
                    });

                }
            }
            }, 5000);
    }

    private void stopSearchTimer(){
        if(searchTimer != null){
            // cancel leaves the field set; cancelling an already cancelled Timer has no effect, so
            // repeated calls are harmless.
            searchTimer.cancel();
        }
    }

    /**
     * 连接设备
     */
    private void connectDevice(MyBleDevice myBleDevice) {
        // Sets isBinding and clears isCanResearch before connecting so that results arriving
        // meanwhile are ignored. The name is kept for onConnectSucceed, and the timeout is 30 s
        // (30 * 1000 = 30000 ms).
        if(myBleDevice != null){
            progressDialog.show();
            isBinding = true;
            isCanResearch = false;
            BleConnectionManger.getInstance().connectDevice(myBleDevice);
            bindDeviceName = myBleDevice.getDeviceName();

            startCheckTimer(30);
        }
    }

    /**
     * 当蓝牙自动连接的时候，来到该界面。设置蓝牙的状态
     */
    private void reAutoConnectState() {
        // Same state as a manual connect but with no device or name: it waits on the reconnect
        // already under way and allows it 40 s.
        isBinding = true;
        isCanResearch = false;

        progressDialog.show();
        progressDialog.setCancelable(false);

        startCheckTimer(40);
    }

    /**
     * 连接超时轮询
     */
    private void startCheckTimer(int time){
        // Cancels the previous Timer before creating a new one, so only the latest timeout runs.
        stopCheckTimer();
        checkTimer = new Timer();
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // isBinding is read when the timer fires; if the bind already finished or a new
                // search began, the timeout does nothing.
                if (isBinding) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            checkBondingState();
                        }
                    });
                }
            }
        }, time*1000);
    }

    /**
     * 关闭轮询
     */
    private void stopCheckTimer() {
        if (checkTimer != null) {
            checkTimer.cancel();
        }
    }

    /**
     * 连接超时操作
     */
    private void checkBondingState() {
        // Reached only through the check timer. The activity finishes without setResult, so the
        // caller gets no bindInfo.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        ToastUtil.showToast(getString(R.string.subject_time_out));
        BleConnectionManger.getInstance().cancelBond();

        finish();
    }

    class BleUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            // isSucceed defaults to false, so a broadcast without it counts as failure: the
            // connection is dropped and searching starts over.
            if ("cc.bodyplus.sdk.ble.update.result".equals(strAction)) {
                boolean isReconnect = intent.getBooleanExtra("isSucceed", false);
                if(isReconnect){
                    reAutoConnectState();
                }else{
                    BleConnectionManger.getInstance().disconnect();
                    startSearch();
                }
            }
        }
    }
}
