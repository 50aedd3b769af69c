/*
 * Takes the first child from the layout and wraps it between a header added above and a footer
 * added below, turning vertical drags into pull-to-refresh and load-more. dispatchTouchEvent
 * watches every gesture. A downward pull at the top resizes the header through moveHeader, and on
 * release the view either calls startRefresh or collapses the header; an upward move at the bottom
 * calls notifyLoadMore. The single mState field keeps refresh and load-more from running together.
 * The listener's onRefresh must be answered with stopRefresh, and onLoadMore with stopLoadMore or
 * setLoadComplete, before another operation can start. The header and footer are the nested
 * defaults, driven through their callback interfaces.
 */
package cc.coach.bodyplus.widget.recylerview.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.widget.recylerview.callback.IFooterCallBack;
import cc.coach.bodyplus.widget.recylerview.callback.IHeaderCallBack;
import cc.coach.bodyplus.widget.recylerview.listener.OnBottomLoadMoreTime;
import cc.coach.bodyplus.widget.recylerview.listener.OnTopRefreshTime;
import cc.coach.bodyplus.widget.recylerview.listener.XRefreshViewState;

/**
 * 下拉刷新、上拉加载更多的容器：布局里放一个可滚动的子 View，这里在它上面加 header、下面加 footer。
 * 子 View 滚到顶部后继续下拉拉出 header，超过 header 高度松手即刷新；
 * 滚到底部继续上拉时加载更多（setAutoLoadMore(false) 时改为点击 footer 加载）。
 * 何时算“顶部”“底部”默认看子 View 能否继续滚动，可用 OnTopRefreshTime / OnBottomLoadMoreTime 自定。
 */
public class XRefreshView extends LinearLayout {

    /**
     * 拖动距离与 header 拉出高度之比
     */
    private static final float OFFSET_RADIO = 1.8f;

    private final SimpleHeader mHeader;
    /**
     * Same object as mHeader, typed as the callback interface; the footer pair works the same way.
     */
    private final IHeaderCallBack mHeaderCallBack;
    private final SimpleFooter mFooter;
    private final IFooterCallBack mFooterCallBack;
    /**
     * Null when the layout has no child, in which case isTop and isBottom always report true.
     */
    private View mContentView;

    private XRefreshViewState mState = XRefreshViewState.STATE_NORMAL;
    private boolean mPullRefreshEnable = true;
    /**
     * Off until setPullLoadEnable(true), which also shows the footer.
     */
    private boolean mPullLoadEnable = false;
    private boolean mAutoLoadMore = true;
    /**
     * Set by setLoadComplete; while it is true notifyLoadMore does nothing, and setPullLoadEnable
     * clears it.
     */
    private boolean mLoadComplete = false;
    private boolean mHideFooterWhenComplete = true;

    private OnTopRefreshTime mTopRefreshTime;
    private OnBottomLoadMoreTime mBottomLoadMoreTime;
    private XRefreshViewListener mListener;

    /**
     * Current header height in pixels, never negative; the drag and the animations both write it
     * through setHeaderOffset.
     */
    private int mOffsetY = 0;
    /**
     * Raw screen Y of the previous DOWN or MOVE event; each MOVE measures its delta from here.
     */
    private float mLastY;
    /**
     * True once a pull has taken this gesture away from the child; it is reset on DOWN and on
     * release.
     */
    private boolean mDragging = false;
    private ValueAnimator mAnimator;
    /**
     * The last posted load-more task, kept so that stopLoadMore can mark it stopped before it
     * runs.
     */
    private ScrollRunner mLoadMoreRunner;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new SimpleHeader(context);
        mHeaderCallBack = mHeader;
        mFooter = new SimpleFooter(context);
        mFooterCallBack = mFooter;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before the header is inserted at index 0, since child 0 is the header after that.
        mContentView = getChildAt(0);
        // The header starts at zero height and only grows through setHeaderOffset.
        addView(mHeader, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (mContentView != null) {
            LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
            // A height of 0 with weight 1 lets the content take whatever space the header and
            // footer leave, so a growing header pushes the content down and shrinks it instead of
            // pushing it past the bottom.
            lp.height = 0;
            lp.weight = 1;
            mContentView.setLayoutParams(lp);
        }
        addView(mFooter, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer stays hidden until load-more is enabled.
        mFooterCallBack.show(false);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        // Re-enabling clears a previous complete state so loading can happen again.
        mLoadComplete = false;
        mFooterCallBack.show(enable);
        if (enable) {
            mFooterCallBack.onStateReady();
            if (!mAutoLoadMore) {
                // In click mode the footer gets its click-to-load listener here.
                mFooterCallBack.callWhenNotAutoLoadMore(this);
            }
        }
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
        // Only changes the footer while load-more is on. Switching back to auto leaves the click
        // listener in place until the footer is next set to ready, loading or complete.
        if (mPullLoadEnable && !autoLoadMore) {
            mFooterCallBack.callWhenNotAutoLoadMore(this);
        }
    }

    public void setHideFooterWhenComplete(boolean hide) {
        mHideFooterWhenComplete = hide;
    }

    public void setOnTopRefreshTime(OnTopRefreshTime topRefreshTime) {
        mTopRefreshTime = topRefreshTime;
    }

    public void setOnBottomLoadMoreTime(OnBottomLoadMoreTime bottomLoadMoreTime) {
        mBottomLoadMoreTime = bottomLoadMoreTime;
    }

    public XRefreshViewState getState() {
        return mState;
    }

    private boolean isTop() {
        if (mTopRefreshTime != null) {
            return mTopRefreshTime.isTop();
        }
        // When the content cannot scroll up any further, it counts as at the top.
        return mContentView == null || !mContentView.canScrollVertically(-1);
    }

    private boolean isBottom() {
        if (mBottomLoadMoreTime != null) {
            return mBottomLoadMoreTime.isBottom();
        }
        return mContentView == null || !mContentView.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts fresh, so a drag never carries over from the previous one.
                mLastY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                boolean refreshing = mState == XRefreshViewState.STATE_REFRESHING;
                // Once the header is out, upward moves are taken as well, so the user can push it
                // back in. While a refresh runs, every move goes to the child.
                if (mPullRefreshEnable && !refreshing && isTop() && (deltaY > 0 || mOffsetY > 0)) {
                    // The CANCEL is sent only on the first captured move, so the child gets
                    // exactly one; later moves and the release never reach it.
                    if (!mDragging) {
                        mDragging = true;
                        // 子 View 不再处理这次触摸
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    // For example, a 90px finger move grows the header by 50px. The int cast
                    // truncates, so a 1px move adds nothing.
                    moveHeader((int) (deltaY / OFFSET_RADIO));
                    return true;
                }
                // Load-more fires on any upward move at the bottom; notifyLoadMore's guards stop
                // it from repeating.
                if (deltaY < 0 && mAutoLoadMore && isBottom()) {
                    notifyLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only gestures that became pulls are consumed; any other release reaches the
                // child as normal.
                if (mDragging) {
                    mDragging = false;
                    // READY means the header was pulled out at least its full height.
                    if (mState == XRefreshViewState.STATE_READY) {
                        startRefresh();
                    } else {
                        animateHeaderTo(0, null);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void moveHeader(int deltaY) {
        // Clamped at 0 so pushing up can never give a negative height.
        setHeaderOffset(Math.max(0, mOffsetY + deltaY));
        int headerHeight = mHeaderCallBack.getHeaderHeight();
        // The first argument is the pulled fraction: with a 180px header, an offset of 90 gives
        // 0.5.
        mHeaderCallBack.onHeaderMove(mOffsetY / (double) headerHeight, mOffsetY, deltaY);
        XRefreshViewState state = mOffsetY >= headerHeight ? XRefreshViewState.STATE_READY : XRefreshViewState.STATE_NORMAL;
        // A pull during load-more keeps STATE_LOADING, so the release only collapses the header.
        if (state != mState && mState != XRefreshViewState.STATE_LOADING) {
            mState = state;
            if (state == XRefreshViewState.STATE_READY) {
                mHeaderCallBack.onStateReady();
            } else {
                mHeaderCallBack.onStateNormal();
            }
        }
    }

    private void setHeaderOffset(int offset) {
        mOffsetY = offset;
        ViewGroup.LayoutParams lp = mHeader.getLayoutParams();
        // The offset lives in the header's layout height, so each change triggers a relayout and
        // the weighted content resizes with it.
        lp.height = offset;
        mHeader.setLayoutParams(lp);
    }

    private void animateHeaderTo(int target, final Runnable end) {
        if (mAnimator != null) {
            // Stops any running animation so two never write mOffsetY at once. A cancelled
            // ValueAnimator still fires onAnimationEnd, so its end runnable runs too.
            mAnimator.cancel();
        }
        // Starts from the current offset, so on release the header animates from wherever the
        // finger left it.
        mAnimator = ValueAnimator.ofInt(mOffsetY, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderOffset((Integer) animation.getAnimatedValue());
            }
        });
        if (end != null) {
            mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    end.run();
                }
            });
        }
        mAnimator.start();
    }

    /**
     * 显示 header 并回调 onRefresh
     */
    public void startRefresh() {
        // Keeps refresh and load-more exclusive and makes repeated calls harmless.
        if (mState == XRefreshViewState.STATE_REFRESHING || mState == XRefreshViewState.STATE_LOADING) {
            return;
        }
        mState = XRefreshViewState.STATE_REFRESHING;
        mHeaderCallBack.show();
        mHeaderCallBack.onStateRefreshing();
        // Targets exactly the header height, so a header pulled past it settles back to that
        // height while refreshing.
        animateHeaderTo(mHeaderCallBack.getHeaderHeight(), null);
        if (mListener != null) {
            // Called synchronously; the refresh stays open until stopRefresh is called.
            mListener.onRefresh();
        }
    }

    public void stopRefresh() {
        stopRefresh(true);
    }

    /**
     * 刷新结束：header 显示结果后收起
     */
    public void stopRefresh(boolean success) {
        // Outside REFRESHING this does nothing, so duplicate or late calls are ignored.
        if (mState != XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        mState = XRefreshViewState.STATE_FINISHED;
        mHeaderCallBack.onStateFinish(success);
        if (success) {
            mHeaderCallBack.setRefreshTime(System.currentTimeMillis());
        }
        // The result text stays for 500 ms, then the header collapses over 250 ms.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh started during the delay keeps the header open.
                if (mState == XRefreshViewState.STATE_REFRESHING) {
                    return;
                }
                animateHeaderTo(0, new Runnable() {
                    @Override
                    public void run() {
                        // Checked again because startRefresh cancels this collapse, and the
                        // cancelled animation still reaches this end callback.
                        if (mState == XRefreshViewState.STATE_REFRESHING) {
                            return;
                        }
                        mState = XRefreshViewState.STATE_NORMAL;
                        mHeaderCallBack.onStateNormal();
                        // The header becomes GONE here; onHeaderMove or startRefresh makes it
                        // visible again.
                        mHeaderCallBack.hide();
                    }
                });
            }
        }, 500);
    }

    /**
     * 开始加载更多（footer 显示加载中，回调 onLoadMore）
     */
    public void notifyLoadMore() {
        // Ignored when load-more is disabled or complete, or while either operation is running.
        if (!mPullLoadEnable || mLoadComplete || mState == XRefreshViewState.STATE_LOADING
                || mState == XRefreshViewState.STATE_REFRESHING) {
            return;
        }
        mState = XRefreshViewState.STATE_LOADING;
        mFooterCallBack.show(true);
        mFooterCallBack.onStateRefreshing();
        // onLoadMore runs on a later pass of the message loop, and a stopLoadMore before then
        // suppresses it through isStopLoadMore.
        mLoadMoreRunner = new ScrollRunner() {
            @Override
            public void run() {
                if (!isStopLoadMore && mListener != null) {
                    // Always false here, since the footer was just shown.
                    mListener.onLoadMore(false);
                }
            }
        };
        post(mLoadMoreRunner);
    }

    public void stopLoadMore() {
        if (mLoadMoreRunner != null) {
            // Only stops a task that has not run yet.
            mLoadMoreRunner.isStopLoadMore = true;
        }
        if (mState == XRefreshViewState.STATE_LOADING) {
            mState = XRefreshViewState.STATE_NORMAL;
            // The footer hides on finish only when hide-on-complete and auto mode are both set; in
            // click mode it stays visible for the next click.
            mFooterCallBack.onStateFinish(mHideFooterWhenComplete && mAutoLoadMore);
            if (!mAutoLoadMore) {
                // onStateRefreshing removed the click listener, so it is added again.
                mFooterCallBack.callWhenNotAutoLoadMore(this);
            }
        }
    }

    /**
     * 没有更多数据时传 true：footer 显示已全部加载，不再加载更多
     */
    public void setLoadComplete(boolean hasComplete) {
        // Ends any load in progress first, so this call also answers onLoadMore.
        stopLoadMore();
        mLoadComplete = hasComplete;
        if (hasComplete) {
            // A running refresh keeps its state; only the flag and the footer change.
            if (mState != XRefreshViewState.STATE_REFRESHING) {
                mState = XRefreshViewState.STATE_COMPLETE;
            }
            mFooterCallBack.onStateComplete();
            if (mHideFooterWhenComplete) {
                mFooterCallBack.show(false);
            }
        } else {
            if (mState != XRefreshViewState.STATE_REFRESHING) {
                mState = XRefreshViewState.STATE_NORMAL;
            }
            // Passing false reopens loading and puts the footer back in its ready state.
            mFooterCallBack.onStateReady();
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        /**
         * @param isSilence true when loading was started without showing the footer
         */
        void onLoadMore(boolean isSilence);
    }

    private static TextView createText(Context context) {
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setGravity(Gravity.CENTER);
        return text;
    }

    private static int dp(Context context, int value) {
        // For example, 60dp at density 2 gives 120px; any fraction is truncated.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * 默认 header：一行状态文字和一行上次刷新时间
     */
    private static class SimpleHeader extends LinearLayout implements IHeaderCallBack {
        private final TextView mStateText;
        private final TextView mTimeText;
        private final int mHeight;
        /**
         * -1 means the view has never refreshed, so the time line stays hidden.
         */
        private long mRefreshTime = -1;

        SimpleHeader(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            mHeight = dp(context, 60);
            mStateText = createText(context);
            mTimeText = createText(context);
            mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            addView(mStateText);
            addView(mTimeText);
            // Sets the initial text and hides the time line until the first successful refresh.
            onStateNormal();
        }

        @Override
        public void setRefreshTime(long time) {
            mRefreshTime = time;
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public int getHeaderHeight() {
            return mHeight;
        }

        @Override
        public void onStateNormal() {
            mStateText.setText("下拉刷新");
            // The elapsed time is only recomputed on entering the normal state, so it does not
            // tick while visible.
            updateTime();
        }

        @Override
        public void onStateReady() {
            mStateText.setText("松开刷新");
        }

        @Override
        public void onStateRefreshing() {
            mStateText.setText("正在刷新...");
        }

        @Override
        public void onStateFinish(boolean success) {
            mStateText.setText(success ? "刷新成功" : "刷新失败");
        }

        @Override
        public void onHeaderMove(double offset, int offsetY, int deltaY) {
            // Any pull makes the header visible again after a hide.
            show();
        }

        private void updateTime() {
            if (mRefreshTime < 0) {
                mTimeText.setVisibility(GONE);
                return;
            }
            // Integer division in both steps: 7,500,000 ms is 125 minutes, shown as 2 hours; under
            // one minute shows the just-updated text.
            long minutes = (System.currentTimeMillis() - mRefreshTime) / 60000;
            mTimeText.setVisibility(VISIBLE);
            mTimeText.setText(minutes < 1 ? "刚刚更新" : minutes < 60 ? "上次更新：" + minutes + "分钟前"
                    : "上次更新：" + minutes / 60 + "小时前");
        }
    }

    /**
     * 默认 footer：一行状态文字，不自动加载时可点击加载
     */
    private static class SimpleFooter extends LinearLayout implements IFooterCallBack {
        private final TextView mText;

        SimpleFooter(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setMinimumHeight(dp(context, 48));
            mText = createText(context);
            addView(mText);
        }

        @Override
        public void show(boolean show) {
            setVisibility(show ? VISIBLE : GONE);
        }

        @Override
        public boolean isShowing() {
            return getVisibility() == VISIBLE;
        }

        @Override
        public int getFooterHeight() {
            // Zero until the footer has been measured.
            return getMeasuredHeight();
        }

        @Override
        public void onStateReady() {
            mText.setText("上拉加载更多");
            // Clearing the listener ends click mode; callWhenNotAutoLoadMore adds it back.
            setOnClickListener(null);
        }

        @Override
        public void onStateRefreshing() {
            mText.setText("正在加载...");
            setOnClickListener(null);
        }

        @Override
        public void onReleaseToLoadMore() {
            mText.setText("松开加载更多");
        }

        @Override
        public void onStateFinish(boolean hideFooterWhenComplete) {
            mText.setText("上拉加载更多");
            show(!hideFooterWhenComplete);
        }

        @Override
        public void onStateComplete() {
            mText.setText("没有更多了");
            setOnClickListener(null);
        }

        @Override
        public void callWhenNotAutoLoadMore(final XRefreshView xRefreshView) {
            mText.setText("点击加载更多");
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks go through notifyLoadMore's guards, so clicking during a load or
                    // after completion does nothing.
                    xRefreshView.notifyLoadMore();
                }
            });
        }
    }
}
