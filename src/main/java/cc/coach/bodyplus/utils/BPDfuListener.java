/*
 * Reacts to firmware-update events from the BLE SDK. A start of type 0 records the device serial
 * and shows a progress dialog on the current activity, which also keeps a reference to it.
 * Progress events update that dialog. Success, error and Bluetooth-off each detach the dialog from
 * the activity, dismiss it and null the field. Success then tries to reconnect using the recorded
 * serial and broadcasts the outcome.
 */
package cc.coach.bodyplus.utils;

import android.content.Intent;
import android.text.TextUtils;

import cc.bodyplus.sdk.ble.dfu.DfuListener;
import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.widget.dialog.BleDfuProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

public class BPDfuListener implements DfuListener {
    private String mSn;
    private BleDfuProgressDialog progressDialog;

    @Override
    public void onStart(int type, DeviceInfo info) {
        // Any other type shows no dialog and leaves mSn holding whatever an earlier type-0 start
        // stored.
        if (type == 0) {
            mSn = info.sn;
            // The dialog is reused across starts until a terminating event sets the field back to
            // null.
            if (progressDialog == null) {
                progressDialog = new BleDfuProgressDialog();
            }
            BaseActivity activity = App.getInstance().getActivity();
            progressDialog.showDialog(activity);
            // The activity keeps this reference until releaseDialog sets it back to null.
            activity.setBleDfuProgressDialog(progressDialog);
        } else {
            BleConnectionManger.getInstance().normalConnectStatus();
        }
    }

    @Override
    public void onSucceed() {
        releaseDialog();
        if (progressDialog != null) {
            progressDialog.disMiss();
            progressDialog = null;
        }
        sendBleUpdateResult();
    }

    @Override
    public void onError() {
        releaseDialog();
        if (progressDialog != null) {
            progressDialog.disMiss();
            progressDialog = null;
            // The toast appears only when a dialog existed, which means a type-0 start came first.
            ToastUtil.show("升级失败，请重试！");
        }
    }

    @Override
    public void onBleOff() {
        releaseDialog();
        if (progressDialog != null) {
            progressDialog.disMiss();
            progressDialog = null;
            ToastUtil.show("升级失败，请检查蓝牙连接状态！");
        }
    }

    @Override
    public void onProgress(int percent) {
        if (progressDialog != null) {
            progressDialog.setProgress(percent);
        }
    }

    /**
     * 发送升级结果
     */
    private void sendBleUpdateResult() {
        Intent intent = new Intent("cc.bodyplus.sdk.ble.update.result");
        // mSn is set only on type-0 starts and is never cleared here, so an empty serial reports
        // isSucceed false.
        if (!TextUtils.isEmpty(mSn)) {
            BleConnectionManger.getInstance().autoConnectBle(mSn);
            ToastUtil.show("升级成功，请等待设备重连！");
            intent.putExtra("isSucceed", true);
        } else {
            ToastUtil.show("升级成功，请重新选择设备！");
            intent.putExtra("isSucceed", false);
        }
        // Receivers of this action read the boolean extra isSucceed.
        App.getInstance().getActivity().sendBroadcast(intent);
    }

    private void releaseDialog() {
        BaseActivity activity = App.getInstance().getActivity();
        // Skipping when no activity is current keeps the terminating callbacks from failing here.
        if (activity != null) {
            activity.setBleDfuProgressDialog(null);
        }
    }

}
