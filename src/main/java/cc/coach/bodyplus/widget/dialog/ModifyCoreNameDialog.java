/*
 * Text-input dialog on the dialog_input layout: the constructor limits the field to one line of at
 * most MAX_LENGTH characters, sets the window to 300dp wide and asks for the keyboard. The caller
 * fills in the title and the current name before showing it. On either button the dialog closes
 * first, then confirm passes the raw text, and cancel only signals.
 */
package cc.coach.bodyplus.widget.dialog;

import android.app.Activity;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.UIutils;

/**
 * Renames the connected heart-rate core. The name is limited to 12 characters, the room a BLE
 * advertised name has. Either button closes the dialog; confirm hands the typed text to the
 * listener, which checks it.
 */
public class ModifyCoreNameDialog extends BaseDialog implements View.OnClickListener {
    /**
     * LengthFilter cuts longer typed or pasted text, and also text set through setText, so a
     * longer prefill is cut to 12.
     */
    private static final int MAX_LENGTH = 12;

    private final TextView tvTitle;
    private final EditText editText;
    private OnInputDialogClickListener mListener;

    public interface OnInputDialogClickListener {
        void onCancelBtnClick();

        void onConfirmBtnClick(String content);
    }

    public ModifyCoreNameDialog(Activity context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_input);
        tvTitle = findViewById(R.id.dlg_title);
        editText = findViewById(R.id.dlg_edit);
        editText.setSingleLine(true);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        findViewById(R.id.dlg_cancel).setOnClickListener(this);
        findViewById(R.id.dlg_confirm).setOnClickListener(this);
        getWindow().setLayout(UIutils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus on the field, the keyboard opens together with the dialog.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editText.requestFocus();
    }

    public void setTitleTxt(String title) {
        tvTitle.setText(title);
    }

    /**
     * Prefills the current name, cursor at the end.
     */
    public void setContent(String content) {
        editText.setText(content);
        // The cursor goes to the length after filtering, so it stays in range even when the
        // content was cut.
        editText.setSelection(editText.getText().length());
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
            // The text is passed as typed: it is not trimmed and may be empty.
            mListener.onConfirmBtnClick(editText.getText().toString());
        } else {
            mListener.onCancelBtnClick();
        }
    }
}
