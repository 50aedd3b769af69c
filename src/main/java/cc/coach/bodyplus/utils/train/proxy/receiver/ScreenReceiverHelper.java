/*
 * Forwards screen on, screen off and user-present (unlock) broadcasts to an AddRecordListener as
 * type 1 records. Registration happens in setScreenReceiverListener, which the constructor calls,
 * and stop unregisters the receiver from the same Context.
 */
package cc.coach.bodyplus.utils.train.proxy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class ScreenReceiverHelper {
    private ScreenBroadcastReceiver mScreenReceiver;
    private Context mContext;
    private AddRecordListener addRecordListener;

    public ScreenReceiverHelper(Context context, AddRecordListener listener) {
        this.mContext = context;
        setScreenReceiverListener(listener);
    }

    /**
     * Each call builds and registers a new receiver and overwrites the field, so stop only
     * unregisters the most recent one. Calling this again after construction leaves the earlier
     * receiver registered.
     */
    public void setScreenReceiverListener(AddRecordListener listener) {
        this.addRecordListener = listener;
        mScreenReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void stop() {
        // Call this once, after registration, because unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        mContext.unregisterReceiver(mScreenReceiver);
    }

    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (addRecordListener != null) {
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    // 开屏
                    addRecordListener.addListenerRecord(1, "手机亮屏", "");
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    // 锁屏
                    addRecordListener.addListenerRecord(1, "手机锁屏", "");
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    // 解锁
                    addRecordListener.addListenerRecord(1, "手机解锁", "");
                }
            }
        }
    }
}
