/*
 * Shows short messages in one reused custom-layout toast, with or without an image. The show
 * overloads draw the toast only when the current thread is named "main". Otherwise they hand off
 * to showToast, which posts a Runnable through Poster that calls show again, and show checks the
 * thread once more. initToast builds the toast and its view once and afterwards only swaps the
 * text, and cancle drops both so the next call builds new ones.
 */
package cc.coach.bodyplus.widget.dialog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;

/**
 * 自定义屏幕Toast
 * 
 */
public class ToastUtil {
	private static Toast appToast;
	static View view;
	static ImageView iv_toast_pic;
	static TextView tv_toast_str;

	/**
	 * 屏幕弹出信息
	 * 
	 * @param suerString
	 */
	public static void show(int suerString) {
		String message = null;
		// String resources are resolved here only on the main thread; off it, showToast(int)
		// resolves them before posting.
		if (Thread.currentThread().getName().equals("main")) {
			message = App.getContext().getResources().getString(suerString);
			show(message);
		} else {
			showToast(suerString);
		}
	}

	/**
	 * 屏幕弹出信息
	 * 
	 * @param suerString
	 */
	public static void show(String suerString) {
		String message = null;
		// Null or empty text shows nothing.
		if (!TextUtils.isEmpty(suerString)) {
			if (Thread.currentThread().getName().equals("main")) {
				message = suerString;
				initToast(message);
				// The shared view may still show an image from an earlier call, so the text-only
				// form hides it each time.
				iv_toast_pic.setVisibility(View.GONE);
				appToast.setView(view);
				appToast.show();
			} else {
				showToast(suerString);
			}
		}
	}

	/**
	 * 屏幕弹出信息,带有图片
	 * 
	 * @param suerString
	 */
	public static void show(int suerString, int drawableId) {
		String message = null;
		if (Thread.currentThread().getName().equals("main")) {
			message = App.getContext().getResources().getString(suerString);
			show(message, drawableId);
		} else {
			showToast(suerString, drawableId);
		}
	}

	/**
	 * 屏幕弹出信息,带有图片
	 * 
	 * @param suerString
	 */
	public static void show(String suerString, int drawableId) {
		String message = null;
		if (!TextUtils.isEmpty(suerString)) {
			if (Thread.currentThread().getName().equals("main")) {
				message = suerString;
				initToast(message);
				iv_toast_pic.setVisibility(View.VISIBLE);
				iv_toast_pic.setImageDrawable(App.getContext().getResources().getDrawable(drawableId));
				appToast.setView(view);
				appToast.show();
			} else {
				showToast(suerString, drawableId);
			}
		}
	}

	/**
	 * 子线程显示
	 * 
	 * @param suerString
	 */
	public static void showToast(int suerString) {
		String message = App.getContext().getResources().getString(suerString);
		showToast(message);
	}

	/**
	 * 子线程显示
	 * 
	 * @param message
	 */
	public static void showToast(final String message) {
		if (Thread.currentThread().getName().equals("main")) {
			show(message);
		} else if (!TextUtils.isEmpty(message)) {
			Poster.getInstance().post(new Runnable() {
				public void run() {
					show(message);
				}
			});
		}
	}

	/**
	 * 子线程显示,带有图片
	 * 
	 * @param suerString
	 */
	public static void showToast(int suerString, int drawableId) {
		String message = App.getContext().getResources().getString(suerString);
		showToast(message, drawableId);
	}

	/**
	 * 子线程显示,带有图片
	 * 
	 * @param message
	 */
	public static void showToast(final String message, final int drawableId) {
		// Unlike showToast(String), this posts even empty text; the posted show call then drops
		// it.
		if (Thread.currentThread().getName().equals("main")) {
			show(message, drawableId);
		} else {
			Poster.getInstance().post(new Runnable() {
				public void run() {
					show(message, drawableId);
				}
			});
		}
	}

	private static void initToast(String message) {
		// The toast and layout are built on first use and shared by every overload; later calls
		// only replace the text.
		if (appToast == null) {
			appToast = Toast.makeText(App.getContext(), message, Toast.LENGTH_SHORT);
			view = LayoutInflater.from(App.getContext()).inflate(R.layout.toast_view, null);
			iv_toast_pic = (ImageView) view.findViewById(R.id.iv_toast_pic);
			tv_toast_str = (TextView) view.findViewById(R.id.tv_toast_str);
		}
		tv_toast_str.setText(message);
	}

	/**
	 * 取消当前Toast
	 */
	public static void cancle() {
		if (appToast != null) {
			// Clearing the reference makes the next show inflate a fresh toast and view.
			appToast.cancel();
			appToast = null;
		}
	}
}
