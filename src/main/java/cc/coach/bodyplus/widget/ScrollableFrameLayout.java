package cc.coach.bodyplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout for a sideways-scrolling header (a banner) inside a vertically scrolling page:
 * once a drag is clearly horizontal, the parents are told not to take the gesture, so the
 * banner keeps it; a vertical drag is left to the parents.
 */
public class ScrollableFrameLayout extends FrameLayout {

    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean decided;

    public ScrollableFrameLayout(Context context) {
        this(context, null);
    }

    public ScrollableFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                decided = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!decided) {
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dx > touchSlop || dy > touchSlop) {
                        decided = true;
                        // 横向滑动留给自己，纵向滑动交给父控件
                        getParent().requestDisallowInterceptTouchEvent(dx > dy);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
