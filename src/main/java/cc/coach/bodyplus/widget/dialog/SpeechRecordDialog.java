/*
 * Shows a bottom-anchored input sheet where text can be typed or dictated, and reports the result
 * to an OnSpeechClickListener. A long press on tv_speak opens the recognizer dialog, and each
 * result goes through printResult, which writes currentStr plus the merged segments into et_input.
 * Confirm passes the trimmed text to onClickConfirm and sets clickConfirm before dismissing. The
 * dismiss listener releases the recognizer and uses clickConfirm to decide whether onClickCancel
 * is called with currentStr.
 */
package cc.coach.bodyplus.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.subject.JsonParser;
import cc.coach.bodyplus.widget.keyboard.KeyboardUtil;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecordDialog extends BaseDialog implements View.OnClickListener {

	private RelativeLayout rl_speech_top;
	private RelativeLayout rl_speech_bottom;
	private RelativeLayout rl_speech_root;
	private Activity mActivity;

	private TextView tv_confirm;
	private EditText et_input;
	private TextView tv_speak;

	private OnSpeechClickListener conSpeechClickListener;

	//语音转文字

	private final HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	private  SpeechRecognizer mIat;
	private RecognizerDialog voiceDialog;
	/**
	 * Set only by a successful confirm, so the dismiss listener can tell confirm apart from every
	 * other way of closing.
	 */
	private boolean clickConfirm;

	public interface OnSpeechClickListener {
		void onClickConfirm(String content);
		void onClickCancel(String content);
	}

	/**
	 * mActivity must be assigned before initView, because initVoice builds the RecognizerDialog
	 * from it. setContentView comes first so that initView's findViewById calls find the layout's
	 * views.
	 */
	public SpeechRecordDialog(Activity activity, OnSpeechClickListener conSpeechClickListener) {
		super(activity, R.style.SpeechDialog);
		setContentView(R.layout.view_dialog_speech_record);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		mActivity = activity;
		this.conSpeechClickListener = conSpeechClickListener;
		initView();
	}

	/**
	 * 回显内容
	 * @param content
	 */
	public void setInputContent(String content) {
		// Null or empty content leaves the box unchanged; otherwise the cursor is moved to the end
		// of the text.
		if (content != null && content.length() > 0) {
			et_input.setText(content);
			et_input.setSelection(et_input.length());
		}
	}

	private void initView() {
		rl_speech_top = (RelativeLayout)findViewById(R.id.rl_speech_top);
		rl_speech_root = (RelativeLayout)findViewById(R.id.rl_speech_root);
		rl_speech_bottom = (RelativeLayout)findViewById(R.id.rl_speech_bottom);
		rl_speech_bottom.setOnClickListener(this);
		rl_speech_root.setOnClickListener(this);
		rl_speech_top.setOnClickListener(this);
		tv_confirm = (TextView)findViewById(R.id.tv_confirm);
		tv_confirm.setOnClickListener(this);
		et_input = (EditText)findViewById(R.id.et_input);
		// Runs on every dismissal, including confirm and a tap on the root, so the recognizer is
		// cancelled and destroyed each time.
		this.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(mIat!=null){
					mIat.cancel();
					mIat.destroy();
				}
				// onClickCancel receives currentStr, which is the text snapshotted at the last
				// long press plus finished dictation, not edits typed afterwards.
				if(!clickConfirm && conSpeechClickListener!=null) {
					conSpeechClickListener.onClickCancel(currentStr);
				}
			}
		});
		tv_speak = (TextView)findViewById(R.id.tv_speak);
		initVoice();
	}

	private void initVoice() {
		mIat= SpeechRecognizer.createRecognizer(UiUtils.getContext(), mInitListener);
		voiceDialog=new RecognizerDialog(mActivity, mInitListener);
		voiceDialog.setListener(mRecognizerDialogListener);
		tv_speak.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Clearing first keeps segment keys from an earlier session out of the rebuild.
				// currentStr is read in this same call, before any result can arrive, and
				// returning true consumes the press.
				mIatResults.clear();
				voiceDialog.show();
				currentStr = et_input.getText().toString().trim();
				return true;
			}
		});
		setParam();
	}

	private void setParam() {
		// 清空参数
		mIat.setParameter("params", null);
		// 设置听写引擎
		mIat.setParameter("engine_type", "cloud");
		// 设置返回结果格式
		mIat.setParameter("result_type", "json");

		//设置听写语言
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent", "zh_cn");
		//设置最长静音
		mIat.setParameter("vad_bos", "4000");
		//设置后端点
		mIat.setParameter("vad_eos", "1000");
		//设置标点
		mIat.setParameter("asr_ptt", "1");

		// 设置听写结果音频保存格式为wav格式
		mIat.setParameter("audio_format", "wav");
		// 设置听写结果音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
		mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/iat.wav");
	}

	private final InitListener mInitListener = new InitListener(){
		@Override
		public void onInit(int code) {
			// A nonzero code is only logged; the same listener serves both mIat and voiceDialog.
			if (code != 0) {
				Log.e("SpeechRecordDialog","===========初始化失败，错误码: ==========="+code);
			}
		}
	};
	private  final RecognizerDialogListener mRecognizerDialogListener=new RecognizerDialogListener() {
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			printResult(results,isLast);
		}

		@Override
		public void onError(SpeechError speechError) {

		}
	};
	private String currentStr = "";
	/**
	 * Segments are kept by "sn" in arrival order and the whole text is rebuilt on every callback.
	 * Partial and last results both rebuild from currentStr. With box "A", partial "B" gives
	 * "AB", and the last result gives "A"+"BCD".
	 */
	private void printResult(RecognizerResult results,boolean isLast) {
		String text = JsonParser.parseIatResult(results.getResultString());
		// If the JSON cannot be parsed, sn stays null and the text is stored under the null key,
		// which LinkedHashMap accepts.
		String sn = null;
		try {
			JSONObject resultJson = new JSONObject(results.getResultString());
			sn = resultJson.optString("sn");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// A repeated sn replaces its text without changing its position, because LinkedHashMap
		// keeps first-insertion order on re-put.
		mIatResults.put(sn, text);

		StringBuilder resultBuffer = new StringBuilder();
		for (String key : mIatResults.keySet()) {
			resultBuffer.append(mIatResults.get(key));
		}

		// Only the last result folds the segments into currentStr, so a later cancel reports them;
		// partial results leave currentStr untouched.
		if(isLast){
			currentStr = currentStr+resultBuffer.toString();
			et_input.setText(currentStr);
		}else{
			String content = currentStr;
			content = content + resultBuffer.toString();
			et_input.setText(content);
		}
		et_input.setSelection(et_input.length());
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so whitespace-only input counts as empty and the dialog stays open
		// with a toast.
		if (v == tv_confirm) {
			String content = et_input.getText().toString().trim();

			if (content.equalsIgnoreCase("")) {
				ToastUtil.show("不能输入为空！");
				return ;
			}

			if (conSpeechClickListener != null) {
				conSpeechClickListener.onClickConfirm(content);
			}
			clickConfirm = true;
			dismiss();
		}
				

		// If the soft keyboard was open, this tap only hides it. A root tap dismisses only when no
		// keyboard was hidden, and a top tap asks KeyboardUtil to hide it.
		if (!hideSoftInput(v)) {
			if (v == rl_speech_root) {
				dismiss();
			} else if (v == rl_speech_top) {
				KeyboardUtil.hideKeyboard(v);
			}
		}

	}
	@Override
	public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
		// Views in the window see the event first; onTouchEvent gets it only when none of them
		// handled it.
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * Returns true when the touch lies strictly outside v's window rectangle. For an EditText at
	 * (10,100) sized 200x50, a touch at (50,120) is inside and gives false. A null or non-EditText
	 * view also gives false.
	 */
	private boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	private boolean hideSoftInput(View v ) {
		// Stays false when no InputMethodManager is available or when the hide call returns false.
		boolean ret = false;
		// 得到InputMethodManager的实例
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			if (imm.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
				ret = true;
			}
		}
		return ret;
	}
}
