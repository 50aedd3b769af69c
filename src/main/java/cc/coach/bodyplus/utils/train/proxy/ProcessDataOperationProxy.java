/*
 * Sits between the Bluetooth connection manager and a training screen, forwarding every data value
 * to a BleDataProxyListener while checking link health. When needRecord is true it appends
 * timestamped OperationRecordBean entries to a caller-owned list, for start and stop, battery,
 * link loss, module moves, sensor drop-offs and data gaps. The constructor registers the proxy and
 * turns the ECG channel on. The caller must drive onTimerInterval on a steady tick and call stop
 * to unregister and close the channel. The screen, Bluetooth and app-status helpers get
 * addRecordListener, so their events land in the same list.
 */
package cc.coach.bodyplus.utils.train.proxy;

import android.content.Context;

import cc.bodyplus.sdk.ble.manger.BleConnectionInterface;
import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.bodyplus.sdk.ble.utils.MyBleDevice;
import cc.coach.bodyplus.utils.LogUtil;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationProxyUtils;
import cc.coach.bodyplus.utils.train.proxy.generate.OperationRecordBean;
import cc.coach.bodyplus.utils.train.proxy.receiver.AddRecordListener;
import cc.coach.bodyplus.utils.train.proxy.receiver.BleStateReceiverHelper;
import cc.coach.bodyplus.utils.train.proxy.receiver.OnAppStatusHelper;
import cc.coach.bodyplus.utils.train.proxy.receiver.ScreenReceiverHelper;

import java.util.ArrayList;

/**
 * 代理所有的心跳处理
 * 生成录播记录
 * 获取所有的蓝牙状态信息，实时监测差错数据。
 */

public class ProcessDataOperationProxy implements BleConnectionInterface {
    /**
     * 记录所在 arrayList
     */
    private ArrayList<OperationRecordBean> operationRecordList;
    /**
     * 心跳代理监听
     */
    private BleDataProxyListener proxyListener;
    /**
     * 心率带电量
     */
    private int PowerLevel = -1;
    /**
     * 心率模块脱落次数
     */
    private int EcgOffsetCounter;
    /**
     * 蓝牙信号
     */
    private int BleRssi;
    /**
     * 收到心率数据的次数
     */
    private int HRCounter;
    /**
     * 计时器计数
     */
    private int IntervalCounter;
    /**
     * 与HRCounter作差。
     */
    private int IntervalHRCounter;
    /**
     * 连续没有数据的周期数。
     */
    private int NoDataCounter;
    /**
     * 供各监听器添加操作记录。
     */
    private AddRecordListener addRecordListener = new AddRecordListener() {
        // Lets the helper classes write into this proxy's record list without calling the private
        // addRecord.
        @Override
        public void addListenerRecord(int type, String desc, String extens) {
            addRecord(type, desc, extens);
        }
    };
    /**
     * 屏幕监听器
     */
    private ScreenReceiverHelper screenReceiverHelper;
    /**
     * 蓝牙监听器
     */
    private BleStateReceiverHelper bleReceiverHelper;
    private OnAppStatusHelper onAppStatusHelper;
    /**
     * 录播模式
     */
    private boolean needRecord;

    public ProcessDataOperationProxy(boolean needRecord, Context context, ArrayList<OperationRecordBean> operationRecords, BleDataProxyListener listener) {
        this.needRecord = needRecord;
        proxyListener = listener;
        operationRecordList = operationRecords;
        init(context);
    }

    /**
     * Registers before requesting battery and RSSI, so the replies reach blePowerLevel and reRssi.
     */
    private void init(Context context) {
        BleConnectionManger.getInstance().addConnectionListener(this, true);
        BleConnectionManger.getInstance().fetchPowerLevel();
        BleConnectionManger.getInstance().readDeviceRssi();
        BleConnectionManger.getInstance().switchEcgChannel(true);
        addRecord(2, "开始-开启采集指令", "");
        if (needRecord) {
            screenReceiverHelper = new ScreenReceiverHelper(context, addRecordListener);
            bleReceiverHelper = new BleStateReceiverHelper(context, addRecordListener);
            onAppStatusHelper = new OnAppStatusHelper(addRecordListener);
            proxyListener.setOnAppStatusHelper(onAppStatusHelper);
        }
    }

    public void setBindDevice(boolean isBindDevice, DeviceInfo deviceInfo) {
        String str = "绑定状态：";
        if (isBindDevice && deviceInfo != null)
            str += "有设备。SN: " + deviceInfo.sn + "，HW：" + deviceInfo.hwVn + "，SW：" + deviceInfo.swVn;
        else str += "无设备。";
        addRecord(1, str, "");
    }

    /**
     * The closing record is added before the helpers stop, and it shows the battery only after a
     * level has been received.
     */
    public void stop() {
        BleConnectionManger.getInstance().removeConnectionListener(this);
        BleConnectionManger.getInstance().switchEcgChannel(false);
        String str = "结束-关闭采集指令";
        if (PowerLevel > 0) str += ",结束电量：" + PowerLevel;
        addRecord(2, str, "");
        if (screenReceiverHelper != null) screenReceiverHelper.stop();
        if (bleReceiverHelper != null) bleReceiverHelper.stop();
        if (onAppStatusHelper != null) onAppStatusHelper = null;
        proxyListener.setOnAppStatusHelper(null);
    }

    /**
     * Every record carries the RSSI last seen by reRssi and the sport time the listener reports,
     * so proxyListener must be set before any record is added.
     */
    private void addRecord(int type, String desc, String extens) {
        if (!needRecord) return;
        OperationRecordBean record = new OperationRecordBean();
        record.stamp = (int) (System.currentTimeMillis() / 1000);
        record.type = type;
        record.desc = desc;
        record.extens = extens;
        record.rssi = BleRssi;
        record.offset = OperationProxyUtils.seconds2Hour(proxyListener.getCurrentSportTime());
        operationRecordList.add(record);
    }

    /**
     * RSSI is read every fifth tick and link health is checked every tenth. The record's wording
     * assumes one tick per second.
     */
    public void onTimerInterval() {
        if (IntervalCounter % 5 == 0) BleConnectionManger.getInstance().readDeviceRssi();
        if (IntervalCounter % 10 == 0) {
            // HRCounter unchanged since the last check means no heart-rate packet came in during
            // that window.
            if (IntervalHRCounter == HRCounter) {
                // NoDataCounter counts empty checks in a row. The record is written when a seventh
                // one finds it at 6, then the count restarts from 1.
                if (NoDataCounter == 6) {
                    NoDataCounter = 0;
                    addRecord(4, "数据异常，此前60秒内没收到数据", "");
                }
                NoDataCounter++;

            } else {
                NoDataCounter = 0;
                IntervalHRCounter = HRCounter;
            }
            // Drop-off errors are judged per 10-tick window: three or more write a record, and the
            // count restarts each window.
            if (EcgOffsetCounter >= 3)
                addRecord(3, "脱落状态：10秒内-" + EcgOffsetCounter + "-次", "");
            EcgOffsetCounter = 0;
        }
        IntervalCounter++;
    }

    @Override
    public void bleDataCallBack(int index, int value) {
        proxyListener.bleHeartBreath(index, value);
        // Each call with index 3 counts as one heart-rate packet for the gap check in
        // onTimerInterval.
        if (index == 3) HRCounter++;
        else if (index == 5)
            addRecord(5, "0xF2 : " + value, "");
        else if (index == 6)
            addRecord(5, "0xF5 : " + value, "");
    }

    @Override
    public void bleHeartDataError() {
        EcgOffsetCounter++;
    }

    @Override
    public void blePowerLevel(byte level) {
        // PowerLevel starts at -1, so only the first reported level is recorded as the starting
        // battery.
        if (PowerLevel < 0) addRecord(1, "开始电量：" + level, "");
        PowerLevel = level;
    }

    @Override
    public void bleReConnectDevice(DeviceInfo filterNameDevice) {
        addRecord(2, "重连成功，读位置变化", "");
    }

    @Override
    public void bleDeviceDisconnect(int status) {
        proxyListener.bleDisconnect();
        addRecord(2, "连接断开，断开的状态码：" + status, "");
    }

    @Override
    public void reDeviceList(ArrayList<MyBleDevice> list) {
    }

    @Override
    public void reReNameSucceed() {
    }

    @Override
    public void reBleStateOn() {
        proxyListener.reBleStateOn();
    }

    @Override
    public void reOfflineStatus(boolean show) {

    }

    @Override
    public void bleCoreModule(byte type) {
        proxyListener.bleModuleChange();
        // Back on the base the ECG channel is switched on again. Other types only get a record,
        // and an unknown type only reaches the listener.
        if (type == (byte) 0x01) {
            BleConnectionManger.getInstance().switchEcgChannel(true);
            addRecord(3, "位置变化：底座，发送采集指令", "");
        } else if (type == (byte) 0x00) {
            addRecord(3, "位置变化：充电座", "");
        } else if (type == (byte) 0x11) {
            addRecord(3, "位置变化：独立", "");
        }
    }

    @Override
    public void reRssi(int rssi, int status) {
        this.BleRssi = rssi;
        LogUtil.wshLog().d("rssi: " + rssi + "  status: " + status);
    }
}
