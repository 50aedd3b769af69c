/*
 * Shows a centred dialog with one text field and two buttons, and hands the entered text to a
 * listener only when it is not blank. The constructor loads the layout and calls initView.
 * initView binds the views, sets the window gravity, focuses the field and toggles the soft
 * keyboard 200 ms later from a timer thread. The title, hint, input-type and content setters use
 * views bound in initView, so they work only after construction. Cancel always hides the keyboard,
 * notifies the listener and dismisses after 200 ms. Confirm does the same only for non-blank
 * input; otherwise it shows a toast and keeps the dialog open.
 */
package cc.coach.bodyplus.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.widget.edittextview.LengthLimitEditTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 此单参输入框弹窗
 */
public class ModifyNameLimitDialog extends BaseDialog implements
        android.view.View.OnClickListener {
    private Button cancel, confirm;
    private TextView titleTv;

    private LengthLimitEditTextView edit_content;
    private Activity mContext;

    private OnInputDialogClickListener mListener;

    public ModifyNameLimitDialog(Activity context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.view_dialog_modify_name_limit);
        mContext = context;
        initView();
    }

    public interface OnInputDialogClickListener {

        void onCancelBtnClick();

        void onConfirmBtnClick(String content);
    }

    /**
     * 设置标题
     */
    public void setTitleTxt(String title) {
        titleTv.setText(title);
    }

    public void setEditHintText(String text) {
        edit_content.setHint(text);
    }

    /**
     * Takes InputType flags and applies them to the field as given.
     */
    public void setEditTextInputType(int title) {
        edit_content.setInputType(title);
    }

    /**
     * 设置默认内容
     */
    public void setContent(String content) {
        // Makes the field visible before filling it, whatever its current visibility.
        edit_content.setVisibility(View.VISIBLE);
        edit_content.setText(content);
    }

    /**
     * 点击确定取消按钮回调接口
     */
    public void setDialogClickListener(OnInputDialogClickListener listener) {
        mListener = listener;
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        confirm = findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

        titleTv = findViewById(R.id.input_title);

        edit_content = findViewById(R.id.edit_content);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.horizontalMargin = 20;
        window.setAttributes(lp);
        edit_content.setFocusableInTouchMode(true);
        edit_content.requestFocus();
        // After 200 ms the task cancels its own timer and toggles the keyboard, which shows it if
        // it is hidden and hides it if it is shown.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.toggleSoftInput(0,
                        InputMethodManager.HIDE_NOT_ALWAYS);

            }

        }, 200);

    }

    @Override
    public void onClick(View v) {
        if (v == cancel) {
            hintKeyboard();
            // The listener runs while the dialog is still showing, because the dismiss waits 200
            // ms.
            mListener.onCancelBtnClick();

            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                public void run() {
                    timer.cancel();
                    dismiss();
                }

            }, 200);
        } else if (v == confirm) {
            // The blank check uses trimmed text, so three spaces count as empty; they only show
            // the toast and leave the dialog open.
            if (edit_content.getText().toString().trim().equalsIgnoreCase("")) {
                ToastUtil.show("请输入正确内容");
            } else {
                hintKeyboard();
                // The untrimmed text is passed, so " abc " arrives with its spaces.
                mListener.onConfirmBtnClick(edit_content.getText().toString());

                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    public void run() {
                        timer.cancel();
                        dismiss();
                    }

                }, 200);
            }

        }
    }

    /**
     * Does nothing unless the input method is active and the dialog's focused view has a window
     * token.
     */
    private void hintKeyboard() {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            // 拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
