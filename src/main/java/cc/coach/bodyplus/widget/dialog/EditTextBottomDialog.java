package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;

/**
 * Input sheet at the bottom of the screen, above the keyboard (renames, remarks, values).
 * Confirm with blank text shows a message and keeps the sheet open; otherwise it closes and the
 * text goes to the listener as typed. At most 20 characters can be typed.
 */
public class EditTextBottomDialog extends BaseDialog implements View.OnClickListener {
    private static final int MAX_LENGTH = 20;

    private final TextView tvTitle;
    private final EditText editText;
    private OnInputDialogClickListener mListener;

    public interface OnInputDialogClickListener {
        void onCancelBtnClick();

        void onConfirmBtnClick(String content);
    }

    /**
     * The field wraps onto at most maxLines lines.
     */
    public EditTextBottomDialog(Context context, int maxLines) {
        super(context, R.style.Sheet_Dialog);
        setContentView(R.layout.dialog_input);
        tvTitle = findViewById(R.id.dlg_title);
        editText = findViewById(R.id.dlg_edit);
        editText.setMaxLines(maxLines);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        findViewById(R.id.dlg_cancel).setOnClickListener(this);
        findViewById(R.id.dlg_confirm).setOnClickListener(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        editText.requestFocus();
    }

    public void setTitleTxt(String title) {
        tvTitle.setText(title);
    }

    public void setEditHintText(String hint) {
        editText.setHint(hint);
    }

    /**
     * An InputType value, for example InputType.TYPE_CLASS_NUMBER.
     */
    public void setEditTextInputType(int inputType) {
        editText.setInputType(inputType);
    }

    /**
     * Prefills the field, cursor at the end.
     */
    public void setContent(String content) {
        editText.setText(content);
        editText.setSelection(editText.getText().length());
    }

    public void setDialogClickListener(OnInputDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dlg_confirm) {
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtil.show(getContext().getString(R.string.dialog_input_empty));
                return;
            }
            dismiss();
            if (mListener != null) {
                mListener.onConfirmBtnClick(content);
            }
        } else {
            dismiss();
            if (mListener != null) {
                mListener.onCancelBtnClick();
            }
        }
    }
}
