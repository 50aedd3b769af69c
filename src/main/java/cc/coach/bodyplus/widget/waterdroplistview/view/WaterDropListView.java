/*
 * Pulling down at the top changes the height of the header's content area, and setHeaderHeight
 * turns that height into the drop's stretch and the header text. Releasing at or past the refresh
 * height starts a refresh that holds the header open; reaching the last row while idle, or tapping
 * the footer, starts a load. mRefreshing blocks pulls and loads until stopRefresh, and
 * mLoadingMore blocks another load until stopLoadMore or a disable.
 */
package cc.coach.bodyplus.widget.waterdroplistview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView。
 * 第 0 行是下拉刷新的 header（所以数据行的 position 要减 1），最后一行是加载更多的 footer。
 * 下拉时 header 里画一个被拉长的水滴，松手超过阈值即回调 onRefresh；
 * setPullLoadEnable(true) 后滑到底部回调 onLoadMore。
 */
public class WaterDropListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 拖动距离与 header 高度的比例，模拟阻尼
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IWaterDropListViewListener mListener;

    private LinearLayout mHeaderView;
    /**
     * header 的内容区，下拉时改变它的高度（ListView 会把高度 0 的行按内容测量，所以外面再包一层）
     */
    private LinearLayout mHeaderContent;
    private WaterDropView mWaterDropView;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderText;
    /**
     * Both the threshold for releasing into a refresh and the height the header is held at while
     * refreshing: 60dp.
     */
    private int mRefreshHeight;
    /**
     * While set, pulls are ignored and setHeaderHeight leaves the drop and text as startRefresh
     * set them.
     */
    private boolean mRefreshing = false;

    private LinearLayout mFooterView;
    private TextView mFooterText;
    private boolean mPullLoadEnable = false;
    private boolean mLoadingMore = false;

    /**
     * -1 means no gesture is tracked; a move with no recorded down starts from its own position,
     * giving a zero first delta.
     */
    private float mLastY = -1;

    public WaterDropListView(Context context) {
        this(context, null);
    }

    public WaterDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics());
        mRefreshHeight = 60 * dp;

        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mWaterDropView = new WaterDropView(context);
        // 30dp wide and as tall as the content area, so the drop is drawn taller as the header
        // grows.
        mHeaderContent.addView(mWaterDropView, new LinearLayout.LayoutParams(30 * dp, LinearLayout.LayoutParams.MATCH_PARENT));
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderContent.addView(mHeaderProgress);
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(Color.GRAY);
        mHeaderText.setPadding(8 * dp, 0, 0, 0);
        mHeaderContent.addView(mHeaderText);
        mHeaderView = new LinearLayout(context);
        mHeaderView.addView(mHeaderContent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        // Added as a non-selectable row 0, ahead of the adapter's rows.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new LinearLayout(context);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterText = new TextView(context);
        mFooterText.setTextColor(Color.GRAY);
        mFooterText.setText("查看更多");
        mFooterView.addView(mFooterText);
        mFooterView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 48 * dp));
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Hidden until setPullLoadEnable(true); the footer row itself stays in the list.
        mFooterView.setVisibility(View.GONE);
        addFooterView(mFooterView, null, false);

        setOnScrollListener(this);
    }

    public void setWaterDropListViewListener(IWaterDropListViewListener listener) {
        mListener = listener;
    }

    /**
     * 是否允许上拉加载更多；false 时隐藏 footer
     */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        if (!enable) {
            // Clearing the flag here lets loading start again after a later enable even if
            // stopLoadMore was never called.
            mLoadingMore = false;
        }
        mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
        mFooterText.setText("查看更多");
    }

    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeaderProgress.setVisibility(View.GONE);
            mWaterDropView.setVisibility(View.VISIBLE);
        }
        // Runs after mRefreshing is cleared, so collapsing to 0 also resets the drop to
        // unstretched and the text to the pull prompt.
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mLoadingMore) {
            mLoadingMore = false;
            mFooterText.setText("查看更多");
        }
    }

    private void startLoadMore() {
        // Both the scroll listener and the footer click come here; the checks keep onLoadMore to
        // one call until stopLoadMore, and none during a refresh.
        if (!mPullLoadEnable || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        mFooterText.setText("正在加载...");
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private void startRefresh() {
        // Set before setHeaderHeight, so the drop and text shown here are not overwritten.
        mRefreshing = true;
        mWaterDropView.setVisibility(View.GONE);
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderText.setText("正在刷新...");
        setHeaderHeight(mRefreshHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private int getHeaderHeight() {
        // The height last set, read from the layout params rather than measured.
        return mHeaderContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        // Clamped at 0, so pushing up closes the header and stops there.
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
        if (!mRefreshing) {
            // Stretch is the pull as a fraction of the threshold, capped at 1: 30dp pulled gives
            // 0.5.
            mWaterDropView.setStretch(Math.min(1f, lp.height / (float) mRefreshHeight));
            mHeaderText.setText(lp.height >= mRefreshHeight ? "松开刷新" : "下拉刷新");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Only at the top of the list, and either moving down or with the header already
                // open, so moving up first shrinks the header before the list scrolls.
                if (!mRefreshing && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // Damped: a 90 px finger move grows the header by 50 px.
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    // Holds the list at its top while the header grows; returning true keeps
                    // ListView from scrolling on this move.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (!mRefreshing && getFirstVisiblePosition() == 0) {
                    // No animation: the header snaps to the refresh height or to 0.
                    if (getHeaderHeight() >= mRefreshHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        // Down, up and moves the header does not take still reach ListView for scrolling and
        // clicks.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes header and footer, so this fires when the footer row is shown and
        // scrolling stops; startLoadMore still checks that loading is enabled.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface IWaterDropListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * 下拉时的水滴：上面的大圆不动，下面的小圆随下拉距离下移并缩小，两圆之间用贝塞尔曲线连接。
     */
    private static class WaterDropView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private float mStretch = 0f;

        WaterDropView(Context context) {
            super(context);
            mPaint.setColor(Color.parseColor("#3CB9FF"));
            mPaint.setStyle(Paint.Style.FILL);
        }

        void setStretch(float stretch) {
            mStretch = stretch;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = getWidth();
            float h = getHeight();
            if (w == 0 || h == 0) {
                return;
            }
            // At stretch 0 both circles have radius 0.3w and the same centre, one round drop; at
            // stretch 1 the top radius is 0.21w and the bottom 0.084w.
            float topRadius = w * 0.3f * (1 - mStretch * 0.3f);
            float bottomRadius = topRadius * (1 - mStretch * 0.6f);
            float cx = w / 2f;
            float topY = topRadius + h * 0.1f;
            // The bottom circle moves down with the stretch; at 1 its lowest point reaches 0.9h,
            // since topRadius + 0.1h + 0.8h - topRadius - bottomRadius + bottomRadius = 0.9h.
            float bottomY = topY + (h * 0.8f - topRadius - bottomRadius) * mStretch;
            mPath.reset();
            mPath.moveTo(cx - topRadius, topY);
            // Each side is a quadratic curve from the top circle's widest point down to the bottom
            // circle's, with its control point at the bottom radius halfway down, which narrows
            // the neck.
            mPath.quadTo(cx - bottomRadius, (topY + bottomY) / 2f, cx - bottomRadius, bottomY);
            mPath.lineTo(cx + bottomRadius, bottomY);
            mPath.quadTo(cx + bottomRadius, (topY + bottomY) / 2f, cx + topRadius, topY);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
            canvas.drawCircle(cx, topY, topRadius, mPaint);
            canvas.drawCircle(cx, bottomY, bottomRadius, mPaint);
        }
    }
}
