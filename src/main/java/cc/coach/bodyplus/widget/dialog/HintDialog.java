/*
 * Confirmation dialog on the shared confirm layout with a fixed message from
 * dialog_off_day_booked; one click handler serves both buttons and tells them apart by view id.
 */
package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Asks before saving off days that already hold booked courses. Either button closes the dialog,
 * then tells the listener.
 */
public class HintDialog extends BaseDialog implements View.OnClickListener {
    private OnHintDialogClickListener mListener;

    public interface OnHintDialogClickListener {
        void onCancelBtnClick();

        void onConfirmBtnClick();
    }

    public HintDialog(Context context) {
        super(context, R.style.MyDialog);
        // No title is set here, so the title view shows what the layout holds.
        setContentView(R.layout.dialog_confirm);
        TextView tvContent = findViewById(R.id.dlg_content);
        tvContent.setText(R.string.dialog_off_day_booked);
        tvContent.setVisibility(View.VISIBLE);
        findViewById(R.id.dlg_cancel).setOnClickListener(this);
        findViewById(R.id.dlg_confirm).setOnClickListener(this);
    }

    public void setDialogClickListener(OnHintDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first and happens even when no listener is set.
        dismiss();
        if (mListener == null) {
            return;
        }
        // Any clicked view other than confirm counts as cancel.
        if (v.getId() == R.id.dlg_confirm) {
            mListener.onConfirmBtnClick();
        } else {
            mListener.onCancelBtnClick();
        }
    }
}
