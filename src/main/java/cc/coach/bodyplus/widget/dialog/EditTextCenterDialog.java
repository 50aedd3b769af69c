package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.UIutils;

/**
 * Centered single-field input (names of tags, categories and folders). Confirm with blank text
 * shows the empty-input message and keeps the dialog open; otherwise the dialog closes and the
 * text goes to the listener as typed. The keyboard opens with the dialog.
 */
public class EditTextCenterDialog extends BaseDialog implements View.OnClickListener {
    private static final int DEFAULT_MAX_LENGTH = 20;

    private final TextView tvTitle;
    private final EditText editText;
    private String emptyMessage;
    private OnInputDialogClickListener mListener;

    public interface OnInputDialogClickListener {
        void onCancelBtnClick();

        void onConfirmBtnClick(String content);
    }

    public EditTextCenterDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_input);
        tvTitle = findViewById(R.id.dlg_title);
        editText = findViewById(R.id.dlg_edit);
        editText.setSingleLine(true);
        setInputLimitLength(DEFAULT_MAX_LENGTH);
        emptyMessage = context.getString(R.string.dialog_input_empty);
        findViewById(R.id.dlg_cancel).setOnClickListener(this);
        findViewById(R.id.dlg_confirm).setOnClickListener(this);
        getWindow().setLayout(UIutils.dip2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editText.requestFocus();
    }

    /**
     * emptyMessage is shown when confirm is pressed with nothing typed.
     */
    public EditTextCenterDialog(Context context, String emptyMessage) {
        this(context);
        this.emptyMessage = emptyMessage;
    }

    /**
     * The field wraps onto at most maxLines lines instead of scrolling sideways.
     */
    public EditTextCenterDialog(Context context, int maxLines) {
        this(context);
        editText.setSingleLine(false);
        editText.setMaxLines(maxLines);
    }

    public void setTitleTxt(String title) {
        tvTitle.setText(title);
    }

    public void setContentHint(String hint) {
        editText.setHint(hint);
    }

    public void setEditHintText(String hint) {
        editText.setHint(hint);
    }

    /**
     * Prefills the field, cursor at the end.
     */
    public void setContent(String content) {
        editText.setText(content);
        editText.setSelection(editText.getText().length());
    }

    /**
     * At most maxLength characters can be typed (20 unless set).
     */
    public void setInputLimitLength(int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setDialogClickListener(OnInputDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dlg_confirm) {
            String content = editText.getText().toString();
            if (TextUtils.isEmpty(content.trim())) {
                ToastUtil.show(emptyMessage);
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
