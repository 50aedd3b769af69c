/*
 * Small working replacement for SmartRefreshLayout 1.0.x (pull to refresh and load more; not
 * available), written from the app's calls. It wraps one content view (from the layout XML). Pulling
 * the content down past the header's height while it is at its top starts a refresh
 * (OnRefreshListener); pulling it up at its end starts loading more (OnLoadmoreListener) unless
 * there is no more data. The content stays moved, showing the header or footer text, until
 * finishRefresh / finishLoadmore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private TextView header;
    private TextView footer;
    private int indicatorHeight;
    private int touchSlop;
    private View content;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean noMoreData;
    private int state = STATE_NONE;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * The attributes go only to FrameLayout; unlike the library, this stub reads none of its own
     * srl attributes, so refresh and load more are offered only by whether a listener is set.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = indicator(context, Gravity.TOP);
        footer = indicator(context, Gravity.BOTTOM);
        setOffset(0);
    }

    private TextView indicator(Context context, int gravity) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return view;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && child != header && child != footer && header != null && footer != null) {
            content = child;
        }
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        this.loadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING) {
                    reset();
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        return finishLoadmore(0);
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_LOADING) {
                    reset();
                }
            }
        }, delayed);
        return this;
    }

    /** Ends loading; pulling up loads no more until resetNoMoreData. */
    @Override
    public RefreshLayout finishLoadmoreWithNoMoreData() {
        noMoreData = true;
        if (state == STATE_LOADING) {
            reset();
        }
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NONE) {
                    startDrag(ev.getY());
                }
                drag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts pulling when the finger moved past the slop in a direction the content cannot scroll. */
    private boolean startDrag(float y) {
        if (state != STATE_NONE) {
            return false;
        }
        float dy = y - downY;
        if (dy > touchSlop && refreshListener != null && !canScroll(-1)) {
            state = STATE_PULL_DOWN;
            header.setText("下拉可以刷新");
        } else if (dy < -touchSlop && loadmoreListener != null && !noMoreData && !canScroll(1)) {
            state = STATE_PULL_UP;
            footer.setText("上拉加载更多");
        } else {
            return false;
        }
        downY = y;
        return true;
    }

    private void drag(float y) {
        // Half of the finger's way, so the pull feels resisted.
        float offset = (y - downY) / 2;
        if (state == STATE_PULL_DOWN) {
            offset = Math.max(0, offset);
            header.setText(offset >= indicatorHeight ? "释放立即刷新" : "下拉可以刷新");
            setOffset(offset);
        } else if (state == STATE_PULL_UP) {
            offset = Math.min(0, offset);
            footer.setText(-offset >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
            setOffset(offset);
        }
    }

    private void release() {
        float offset = content == null ? 0 : content.getTranslationY();
        if (state == STATE_PULL_DOWN && offset >= indicatorHeight) {
            state = STATE_REFRESHING;
            header.setText("正在刷新...");
            setOffset(indicatorHeight);
            refreshListener.onRefresh(this);
        } else if (state == STATE_PULL_UP && -offset >= indicatorHeight) {
            state = STATE_LOADING;
            footer.setText("正在加载...");
            setOffset(-indicatorHeight);
            loadmoreListener.onLoadmore(this);
        } else if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
            reset();
        }
    }

    /**
     * The content and indicators snap back at once, with no animation, where the library animates
     * them back into place.
     */
    private void reset() {
        state = STATE_NONE;
        setOffset(0);
    }

    private boolean canScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private void setOffset(float offset) {
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.setTranslationY(offset - indicatorHeight);
        footer.setTranslationY(offset + indicatorHeight);
    }
}
