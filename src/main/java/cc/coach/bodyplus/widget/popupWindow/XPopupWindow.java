package cc.coach.bodyplus.widget.popupWindow;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow base for the app's popups. showAsDropDown keeps a full-height popup below its anchor
 * on Android 7.0 and later, where the framework would otherwise let it cover the whole screen.
 * showAsDropDown2 shows the popup at the window's top-left corner, for callers that move it to an
 * absolute position with update(x, y, -1, -1) right after.
 */
public class XPopupWindow extends PopupWindow {

    private boolean mFitted;
    private int mFittedHeight;

    public XPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT
                || (mFitted && getHeight() == mFittedHeight))) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mFitted = true;
            mFittedHeight = height;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    public void showAsDropDown2(View anchor) {
        showAtLocation(anchor, Gravity.TOP | Gravity.START, 0, 0);
    }
}
