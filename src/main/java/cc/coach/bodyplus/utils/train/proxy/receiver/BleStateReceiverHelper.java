/*
 * Listens for system Bluetooth adapter state changes and reports each switch to fully off or fully
 * on as a type 1 record through an AddRecordListener. The receiver is registered in the
 * constructor, so the helper is live as soon as it is built. Call stop to unregister it from the
 * same Context.
 */
package cc.coach.bodyplus.utils.train.proxy.receiver;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BleStateReceiverHelper {
    private BleBroadcastReceiver bleBroadcastReceiver;
    private Context mContext;
    private AddRecordListener addRecordListener;

    public BleStateReceiverHelper(Context context, AddRecordListener listener) {
        this.mContext = context;
        this.addRecordListener = listener;

        init();
    }

    private void init() {
        bleBroadcastReceiver = new BleBroadcastReceiver();
        mContext.registerReceiver(bleBroadcastReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void stop() {
        if (bleBroadcastReceiver != null) {
            mContext.unregisterReceiver(bleBroadcastReceiver);
        }
    }

    private class BleBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (addRecordListener != null) {
                // A missing extra defaults to 0, which matches no case, and the transitional
                // TURNING_ON and TURNING_OFF states are ignored as well.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_OFF:
                        addRecordListener.addListenerRecord(1,"手机蓝牙关","");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        addRecordListener.addListenerRecord(1,"手机蓝牙开","");
                        break;
                }

            }
        }
    }
}
