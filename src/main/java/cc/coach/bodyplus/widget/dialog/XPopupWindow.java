package cc.coach.bodyplus.widget.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow whose drop-downs stay below their anchor on Android 7.0+: there a full-height
 * popup shown with showAsDropDown would cover the whole screen, so its height is cut to the
 * space between the anchor's bottom and the bottom of the visible frame.
 */
public class XPopupWindow extends PopupWindow {

    private boolean mFitted;
    private int mFittedHeight;

    public XPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (getHeight() == ViewGroup.LayoutParams.MATCH_PARENT
                || (mFitted && getHeight() == mFittedHeight))) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            mFitted = true;
            mFittedHeight = height;
            setHeight(height);
        }
    }
}
