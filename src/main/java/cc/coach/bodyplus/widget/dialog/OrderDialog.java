package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Confirmation with a title ("提示" unless set), an optional message and cancel / confirm.
 * Either button closes the dialog, then tells the listener.
 */
public class OrderDialog extends BaseDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvContent;
    private OnInputDialogClickListener mListener;

    public interface OnInputDialogClickListener {
        void onCancelBtnClick();

        void onConfirmBtnClick();
    }

    public OrderDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        tvTitle = findViewById(R.id.dlg_title);
        tvContent = findViewById(R.id.dlg_content);
        findViewById(R.id.dlg_cancel).setOnClickListener(this);
        findViewById(R.id.dlg_confirm).setOnClickListener(this);
    }

    public void setTitleTxt(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows message below the title.
     */
    public void setContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    /**
     * Whether Back and touches outside close the dialog (as a cancel without callback).
     */
    public void setCancelble(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    public void setDialogClickListener(OnInputDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (mListener == null) {
            return;
        }
        if (v.getId() == R.id.dlg_confirm) {
            mListener.onConfirmBtnClick();
        } else {
            mListener.onCancelBtnClick();
        }
    }
}
