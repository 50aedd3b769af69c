/*
 * Shows a dialog anchored to the bottom of the screen at full width, with two numeric fields, and
 * passes both raw strings to a listener. The second field's hint and unit label depend on the
 * dialog type. The constructors size the window first. The five-argument form also stores the
 * title, initial values and type, and it must do so before initView reads them. initView fills the
 * fields, focuses edit_kg and toggles the soft keyboard 200 ms later from a timer thread. A shared
 * text watcher clears a lone zero in either field. A click on either button hides the keyboard,
 * notifies the listener and dismisses the dialog 200 ms later.
 */
package cc.coach.bodyplus.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import cc.coach.bodyplus.R;

import java.util.Timer;
import java.util.TimerTask;

public class LogUpdateDialog extends BaseDialog implements
		android.view.View.OnClickListener {
	private ImageButton cancel, confirm;
	private TextView titleTv;

	private View mainView;
	private EditText edit_kg, edit_type;
	private TextView text_type_dw;
	/**
	 * initView reads this: 1 and 2 choose between its two hint and label pairs, and any other
	 * value keeps the layout's own text.
	 */
	private int dialogType = 1;

	private OnInputDialogClickListener mListener;
	private Activity mContext;

	public interface OnInputDialogClickListener {

		void onCancelBtnClick();

		void onConfirmBtnClick(String k, String t);
	}

	/**
	 * strTitle, strKg and strType stay null here, so initView fills the title and both fields from
	 * null and dialogType keeps its default of 1.
	 */
	public LogUpdateDialog(Activity context) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.view_dialog_log_update);
		mContext = context;
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;

		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		initView();
	}

	private String strTitle, strKg, strType;

	public LogUpdateDialog(Activity context, String title, String kg,
			String type, int dialogType) {
		super(context, R.style.MyDialog);
		setContentView(R.layout.view_dialog_log_update);
		mContext = context;
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);
		// These four assignments must come before initView, which reads every one of them.
		this.dialogType = dialogType;
		strTitle = title;
		strKg = kg;
		strType = type;
		initView();
	}

	public void setTitleTxt(String title) {
		titleTv.setText(title);
	}

	public void setContent(String content) {
	}

	public void setDialogClickListener(OnInputDialogClickListener listener) {
		mListener = listener;
	}

	private void initView() {
		mainView = findViewById(R.id.main);

		cancel = (ImageButton) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);

		confirm = (ImageButton) findViewById(R.id.confirm);
		confirm.setOnClickListener(this);

		titleTv = (TextView) findViewById(R.id.input_title);
		text_type_dw = (TextView) findViewById(R.id.text_type_dw);
		edit_kg = (EditText) findViewById(R.id.edit_kg);
		edit_type = (EditText) findViewById(R.id.edit_type);

		switch (dialogType) {
		case 1:
			edit_type.setHint("分钟");
			text_type_dw.setText("(分)");
			break;
		case 2:
			edit_type.setHint("次数");
			text_type_dw.setText("(次)");
			break;
		}

		titleTv.setText(strTitle);

		// "0" is shown as a hint so the field starts empty
		if ("0".equalsIgnoreCase(strType)) {

			edit_type.setHint(strType);
		} else {

			// The test above is false for null, so this branch also runs when no value was given.
			edit_type.setText(strType);

		}

		if ("0".equalsIgnoreCase(strKg)) {
			edit_kg.setHint(strKg);

		} else {

			edit_kg.setText(strKg);
			// Puts the cursor after the preset text; for example, "72" places it at index 2.
			if (strKg != null) {
				edit_kg.setSelection(strKg.length());
			}
		}

		edit_kg.setFocusable(true);
		edit_kg.setFocusableInTouchMode(true);
		edit_kg.requestFocus();
		// The timer runs the task once on its own thread after 200 ms, and cancelling inside the
		// task ends that thread. toggleSoftInput shows the keyboard if it is hidden and hides it
		// if it is shown.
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

		// mTextWatcher is a field initializer, so it is already assigned when the constructor
		// calls initView.
		edit_type.addTextChangedListener(mTextWatcher);

		edit_kg.addTextChangedListener(mTextWatcher);
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the listener runs, and the dialog is dismissed 200 ms
		// after the listener returns.
		hintKeyboard();
		if (v == cancel) {
			mListener.onCancelBtnClick();
		} else if (v == confirm) {
			// Both strings are passed exactly as typed, with no check, so either may be empty.
			mListener.onConfirmBtnClick(edit_kg.getText().toString(), edit_type.getText().toString());
		}

		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			public void run() {
				timer.cancel();
				dismiss();
			}

		}, 200);
	}

	/**
	 * Does nothing unless the input method is active and the dialog has a focused view with a
	 * window token.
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

	private TextWatcher mTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {

			String content = s.toString();
			// a lone leading zero is cleared
			if ((s.toString().length() == 1) && (content.equals("0"))) {
				s.clear();
			}
			if (content.startsWith("0")) {

			}
		}
	};
}
