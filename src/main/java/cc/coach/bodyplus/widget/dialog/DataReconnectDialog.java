package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Offered when a training session was interrupted: end it (save and upload) or continue it.
 * Either button closes the dialog, then tells the listener.
 */
public class DataReconnectDialog extends BaseDialog implements View.OnClickListener {
    private OnUpdateDialogClickListener mListener;

    public interface OnUpdateDialogClickListener {
        /** End the interrupted session. */
        void onCancelBtnClick();

        /** Go back into the interrupted session. */
        void onContinueBtnClick();
    }

    public DataReconnectDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.dlg_title)).setText(R.string.dialog_reconnect_title);
        TextView tvContent = findViewById(R.id.dlg_content);
        tvContent.setText(R.string.dialog_reconnect_content);
        tvContent.setVisibility(View.VISIBLE);
        TextView cancel = findViewById(R.id.dlg_cancel);
        TextView confirm = findViewById(R.id.dlg_confirm);
        cancel.setText(R.string.dialog_reconnect_end);
        confirm.setText(R.string.dialog_reconnect_continue);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    public void setDialogClickListener(OnUpdateDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.dlg_confirm) {
            mListener.onContinueBtnClick();
        } else {
            mListener.onCancelBtnClick();
        }
    }
}
