/*
 * Small UI helpers: dp-to-pixel conversion using the app context's display density, a heart-rate
 * based calorie estimate, screen width of an activity, and applying the DIN asset font to text
 * views.
 */
package cc.coach.bodyplus.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.TextView;

import cc.coach.bodyplus.App;

public class UiUtils {
	public static Context getContext() {
		return App.getContext();
	}

	//根据设备尺寸进行调整
	public static int dip2px(int dpValue) {
		float UI_WIDTH =  getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return  (int) (dpValue * UI_WIDTH + 0.5);


	}

	/**
	 * 根据心率计算热量
	 *
	 **/
	public static double getkCalData(int Gender,int dataHeart, double W, int A) {

		double men = 1;
		double women = 0;
		double data;
		// Gender 1 uses the first formula and 2 the second; any other value keeps the defaults and
		// so also uses the first.
		if (Gender == 1) {
			 men = 1;
			 women = 0;
		} else if (Gender == 2) {
			 men = 0;
			 women = 1;
		}
		data = men * (-55.0969 + 0.6309 * dataHeart + 0.1988 * W + 0.2017 * A)
				+ women * (-20.4022 + 0.4472 * dataHeart - 0.1263 * W + 0.0740 * A);
		// E.g. Gender 1, dataHeart 100, W 70, A 30 gives -55.0969 + 63.09 + 13.916 + 6.051 =
		// 27.9601, and dividing gives about 0.1114.
		data = data / 251.04000000000002;
		// A negative result, as low heart rates give, is clamped to 0.
		if (data < 0) {
			data = 0;
		}
		return data;
	}

    /**
	 * 获取屏幕的宽度
	 */
	public final static int getWindowsWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 设置字体
	 *
	 * @param context   上下文
	 * @param mTextView 控件
	 */
	public static void setTextViewDin(Context context, TextView... mTextView) {
		// Loads the font from assets on each call and applies the same Typeface to every view
		// passed; passing none does nothing.
		Typeface TypeFaceDin = Typeface.createFromAsset(context.getAssets(), "fonts/DIN.ttf");
		for (TextView textView : mTextView) {
			textView.setTypeface(TypeFaceDin);
		}
	}
}
