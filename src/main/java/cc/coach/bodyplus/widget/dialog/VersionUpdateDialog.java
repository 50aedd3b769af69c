package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Offers a new app version: its name as title, the change log, "later" and "update now". The
 * dialog does not close by itself or by Back; the listener decides (the callers dismiss it, and
 * close the screen on "later" for a forced update).
 */
public class VersionUpdateDialog extends BaseDialog implements View.OnClickListener {
    private final TextView tvTitle;
    private final TextView tvContent;
    private OnUpdateDialogClickListener mListener;

    public interface OnUpdateDialogClickListener {
        void onCancelBtnClick();

        void onConfirmBtnClick();
    }

    public VersionUpdateDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_confirm);
        setCancelable(false);
        tvTitle = findViewById(R.id.dlg_title);
        tvContent = findViewById(R.id.dlg_content);
        tvContent.setGravity(android.view.Gravity.START);
        tvContent.setMaxLines(10);
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        TextView cancel = findViewById(R.id.dlg_cancel);
        TextView confirm = findViewById(R.id.dlg_confirm);
        cancel.setText(R.string.dialog_version_later);
        confirm.setText(R.string.dialog_version_update);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /**
     * version is the new version's name, shown as "发现新版本 <version>".
     */
    public void setTitleTxt(String version) {
        tvTitle.setText(getContext().getString(R.string.dialog_version_title, version));
    }

    public void setDialogContent(String content) {
        tvContent.setText(content);
        tvContent.setVisibility(View.VISIBLE);
    }

    public void setDialogClickListener(OnUpdateDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) {
            dismiss();
        } else if (v.getId() == R.id.dlg_confirm) {
            mListener.onConfirmBtnClick();
        } else {
            mListener.onCancelBtnClick();
        }
    }
}
