package cc.coach.bodyplus.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cc.coach.bodyplus.widget.UIutils;

/**
 * Screen size and the transparent status bar of the full-screen title bars.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Same as the three-argument form with light icons on the status bar.
     */
    public static void setAllowFullScreen(View titleView, Activity activity) {
        setAllowFullScreen(titleView, activity, false, "");
    }

    /**
     * Same as the four-argument form, keeping the status bar transparent.
     */
    public static void setAllowFullScreen(View titleView, Activity activity, boolean darkStatusIcons) {
        setAllowFullScreen(titleView, activity, darkStatusIcons, "");
    }

    /**
     * Lets the window draw under the status bar and moves titleView down by the status bar's
     * height, so the title bar sits right below it. darkStatusIcons asks for dark status bar
     * icons (API 23+); a non-empty statusBarColor ("#RRGGBB") colours the bar instead of leaving
     * it transparent. Before API 21 nothing changes.
     */
    public static void setAllowFullScreen(View titleView, Activity activity, boolean darkStatusIcons, String statusBarColor) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || titleView == null || activity == null) {
            return;
        }
        Window window = activity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkStatusIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(TextUtils.isEmpty(statusBarColor) ? Color.TRANSPARENT : Color.parseColor(statusBarColor));

        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            marginParams.topMargin = UIutils.getStatusBarHeight(activity);
            titleView.setLayoutParams(marginParams);
        }
    }
}
