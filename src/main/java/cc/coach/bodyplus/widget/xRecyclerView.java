/*
 * Combines pull-to-refresh with a load-more footer, with a vertical RecyclerView placed inside
 * this SwipeRefreshLayout. The swipe gesture calls the listener's startRefresh. Scrolling to the
 * footer row or tapping it calls startLoadMore through loadMore. The nested xAdapter adds the
 * footer after the subclass's rows when showFooter is set, and setAdapter gives it a back
 * reference so the footer's click can reach loadMore. isLoadingMore blocks repeat load-more calls
 * until stopLoadingMore clears it, and no load-more starts while the refresh spinner is showing.
 */
package cc.coach.bodyplus.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的列表：一个 SwipeRefreshLayout 里放一个竖向 RecyclerView。
 * 列表末尾的 footer 只在 setShowFooterMore(true) 后出现；向上滑到 footer 或点击它时回调 startLoadMore，
 * 直到 stopLoadingMore 之前不会再次回调。
 */
public class xRecyclerView extends SwipeRefreshLayout {

    private RecyclerView mRecyclerView;
    private xAdapter<?> mAdapter;
    private xAdapterListener mListener;
    /**
     * Only loadMore sets this and only stopLoadingMore clears it, so the caller must call
     * stopLoadingMore after each load ends, or no further startLoadMore arrives.
     */
    private boolean isLoadingMore = false;

    public xRecyclerView(Context context) {
        this(context, null);
    }

    public xRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The list fills the whole refresh layout as its single child, so the pull gesture acts on
        // it.
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setColorSchemeColors(Color.parseColor("#3CB9FF"));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null) {
                    mListener.startRefresh();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 只在向上滑动时检查，避免布局变化时自动触发
                if (dy > 0 && mAdapter != null && mAdapter.showFooter) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Example: 10 data rows plus the footer give getItemCount 11, so the call
                    // fires once position 10, the footer, is the last visible row.
                    if (manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                        loadMore();
                    }
                }
            }
        });
    }

    public void setAdapter(xAdapter<?> adapter) {
        mAdapter = adapter;
        // The adapter needs this link so its footer's click listener can call loadMore; setting
        // the same adapter on another xRecyclerView moves the link there.
        adapter.mParent = this;
        mRecyclerView.setAdapter(adapter);
    }

    public xAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setListener(xAdapterListener listener) {
        mListener = listener;
    }

    /**
     * 是否显示“加载更多”footer；一页数据不满时传 false，之后不再触发加载更多
     */
    public void setShowFooterMore(boolean show) {
        // The comparison skips a full rebind when nothing changes; with no adapter set the call
        // does nothing, so setAdapter must come first.
        if (mAdapter != null && mAdapter.showFooter != show) {
            mAdapter.showFooter = show;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 只显示刷新动画，不回调 startRefresh
     */
    public void startRefreshing() {
        // Posting defers the call to the view's message queue, so it can be made before the view
        // has been laid out.
        post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
            }
        });
    }

    public void stopRefreshing() {
        setRefreshing(false);
    }

    public void stopLoadingMore() {
        isLoadingMore = false;
    }

    private void loadMore() {
        // Skipped while a load is pending, while the refresh spinner shows, or with no listener;
        // in that last case isLoadingMore stays false, so a later scroll can try again.
        if (isLoadingMore || isRefreshing() || mListener == null) {
            return;
        }
        isLoadingMore = true;
        mListener.startLoadMore();
    }

    public interface xAdapterListener {
        void startRefresh();

        void startLoadMore();
    }

    /**
     * 子类只实现 getxItemCount / onCreatexViewHolder / onBindxViewHolder，footer 由这里追加在最后一行。
     */
    public static abstract class xAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Integer.MIN_VALUE keeps the footer type apart from data rows, for which the base
         * getItemViewType returns 0.
         */
        private static final int TYPE_FOOTER = Integer.MIN_VALUE;

        boolean showFooter = false;
        /**
         * Filled in by xRecyclerView.setAdapter; until then it is null and a tap on the footer
         * does nothing.
         */
        xRecyclerView mParent;
        private OnItemClickListener mOnItemClickListener;

        public interface OnItemClickListener {
            void onClick(View view, RecyclerView.ViewHolder holder, int position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        protected abstract int getxItemCount();

        protected abstract VH onCreatexViewHolder(ViewGroup viewGroup, int itemType);

        protected abstract void onBindxViewHolder(VH holder, int position);

        @Override
        public final int getItemCount() {
            // final, so subclasses count only their own rows through getxItemCount; 5 rows with
            // the footer shown give 6.
            return getxItemCount() + (showFooter ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The footer sits at the index just past the last data row, which equals the data
            // count: with 5 rows it is position 5.
            if (showFooter && position == getxItemCount()) {
                return TYPE_FOOTER;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER) {
                return new FooterHolder(createFooterView(parent.getContext()));
            }
            final VH holder = onCreatexViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, not captured at bind, because the holder is reused for
                    // other positions; NO_POSITION means the row is no longer in the adapter, and
                    // the click is dropped.
                    int position = holder.getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onClick(v, holder, position);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer has nothing to bind; its whole view is built once in createFooterView.
            if (holder instanceof FooterHolder) {
                return;
            }
            // The cast is unchecked, but every non-footer holder was made by onCreatexViewHolder,
            // which returns VH.
            onBindxViewHolder((VH) holder, position);
        }

        private View createFooterView(Context context) {
            LinearLayout footer = new LinearLayout(context);
            footer.setGravity(Gravity.CENTER);
            footer.setOrientation(LinearLayout.HORIZONTAL);
            // 48dp converted to pixels for the screen's density; a quarter of it is reused below
            // as the text's left padding.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            footer.addView(progressBar);
            TextView text = new TextView(context);
            text.setText("正在加载...");
            text.setTextColor(Color.GRAY);
            text.setPadding(height / 4, 0, 0, 0);
            footer.addView(text);
            // A tap goes through the same loadMore as scrolling, so the same pending-load, refresh
            // and listener checks apply.
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mParent != null) {
                        mParent.loadMore();
                    }
                }
            });
            return footer;
        }

        static class FooterHolder extends RecyclerView.ViewHolder {
            FooterHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
