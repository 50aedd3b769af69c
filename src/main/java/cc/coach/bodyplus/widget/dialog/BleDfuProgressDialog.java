package cc.coach.bodyplus.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Progress of a heart-rate core firmware update. The SDK reports from its own threads, so every
 * call is carried out on the main thread. The dialog cannot be cancelled; it closes with
 * disMiss() when the update ends.
 */
public class BleDfuProgressDialog {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private ProgressBar progressBar;
    private TextView tvPercent;

    /**
     * Shows the dialog over activity at 0%, replacing one shown earlier. Nothing is shown for a
     * missing or finishing activity.
     */
    public void showDialog(final Activity activity) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissNow();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                dialog = new BaseDialog(activity, R.style.MyDialog);
                dialog.setContentView(R.layout.dialog_ble_dfu);
                dialog.setCancelable(false);
                progressBar = dialog.findViewById(R.id.dlg_progress);
                tvPercent = dialog.findViewById(R.id.dlg_percent);
                updateProgress(0);
                dialog.show();
            }
        });
    }

    /**
     * percent from 0 to 100.
     */
    public void setProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                updateProgress(percent);
            }
        });
    }

    public void disMiss() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissNow();
            }
        });
    }

    private void updateProgress(int percent) {
        if (dialog != null) {
            progressBar.setProgress(percent);
            tvPercent.setText(percent + "%");
        }
    }

    private void dismissNow() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
