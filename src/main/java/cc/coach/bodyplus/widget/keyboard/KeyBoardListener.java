package cc.coach.bodyplus.widget.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the inputs of a full-screen (transparent status bar) screen above the soft keyboard.
 * Such windows are not resized by adjustResize, so the content view is resized here to the
 * part of the window the keyboard leaves visible, and restored when the keyboard closes.
 */
public class KeyBoardListener {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    private final int originalHeight;
    private int usableHeightPrevious;

    private KeyBoardListener(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        originalHeight = frameLayoutParams.height;
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    /**
     * Starts following the keyboard for activity; call once its content view is set.
     */
    public static void getKeyBoardHeight(Activity activity) {
        new KeyBoardListener(activity);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        // More than a quarter of the screen hidden means a keyboard, not just the navigation bar.
        if (heightDifference > fullHeight / 4) {
            frameLayoutParams.height = usableHeightNow;
        } else {
            frameLayoutParams.height = originalHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : originalHeight;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
