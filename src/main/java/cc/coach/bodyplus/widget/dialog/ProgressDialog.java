package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Busy indicator with a message, shown while a request or a save runs. Back cancels it unless
 * setCancelable(false) was called; touches outside do not.
 */
public class ProgressDialog extends BaseDialog {
    private final TextView tvMessage;

    public ProgressDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.dlg_message);
    }

    /**
     * Replaces the text next to the spinner, also while it is showing.
     */
    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
