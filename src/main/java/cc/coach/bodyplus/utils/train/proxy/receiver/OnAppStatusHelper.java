/*
 * Reacts to app foreground and background switches by logging a type 1 record and toggling
 * background mode on the BLE connection manager. Going to the background passes the launcher icon,
 * the app name and true. Returning to the foreground passes 0, an empty string and false.
 */
package cc.coach.bodyplus.utils.train.proxy.receiver;

import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;

public class OnAppStatusHelper implements AppForeBackgroundListener.OnAppStatusListener {
    private AddRecordListener addRecordListener;

    public OnAppStatusHelper(AddRecordListener listener) {
        this.addRecordListener = listener;
    }

    @Override
    public void onFront() {
        // With no listener, the BLE manager call is skipped as well.
        if (addRecordListener != null) {
            addRecordListener.addListenerRecord(1, "应用 - 前台", "");
            BleConnectionManger.getInstance().enableBleSerBackground(0, "", false);
        }
    }

    @Override
    public void onBack() {
        if (addRecordListener != null) {
            addRecordListener.addListenerRecord(1, "应用 - 后台", "");
            BleConnectionManger.getInstance().enableBleSerBackground(R.drawable.ic_launcher, App.getInstance().getResources().getString(R.string.app_name), true);
        }
    }
}
