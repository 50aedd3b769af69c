/*
 * Offsets and draws section headers for a RecyclerView whose adapter groups rows by a header id.
 * getItemOffsets reserves room above each row whose id differs from the previous row's, and
 * onDrawOver paints the header views into that room after the rows are drawn, with the topmost
 * visible row's header pinned at the top padding. Both paths get views from a per-id cache that
 * creates, binds, measures and lays out each header once, and a cached view is returned without
 * rebinding until invalidateHeaders clears the cache.
 */
package cc.coach.bodyplus.widget.studentListView.adapter.expand;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws a header above the first item of each group (items sharing a header id) of a vertical
 * list (only vertical layouts are handled), and keeps the current group's header stuck to the top, pushed up by the next one.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any negative id, not only this value, counts as no header in hasHeader and hasNewHeader.
     */
    public static final long NO_HEADER_ID = -1L;

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final HeaderProvider mHeaderProvider;
    /**
     * Scratch rect reused for every header drawn, so onDrawOver allocates nothing per frame.
     */
    private final Rect mTempRect = new Rect();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
        mHeaderProvider = new HeaderViewCache(adapter);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Rows with no adapter position get no offset; only the first row of a group gets a top
        // gap as tall as its header, and onDrawOver paints the header into that gap.
        if (position != RecyclerView.NO_POSITION && hasNewHeader(position)) {
            outRect.top = getHeaderView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int childCount = parent.getChildCount();
        // Children can still be attached after the data is emptied, so both counts are checked
        // before anything is drawn.
        if (childCount <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skips children with no position or one past the current count, which getHeaderId
            // could not answer.
            if (position == RecyclerView.NO_POSITION || position >= mAdapter.getItemCount()) {
                continue;
            }
            // The first attached child draws its group's header even when it is mid-group, which
            // is what makes the header sticky; later children draw only when they start a group.
            boolean first = i == 0;
            if (first ? hasHeader(position) : hasNewHeader(position)) {
                View header = getHeaderView(parent, position);
                int left = child.getLeft();
                // Places the header directly above its row, in the gap reserved by getItemOffsets.
                int top = child.getTop() - header.getHeight();
                if (first) {
                    // Sticks to the top, but the next group's header pushes it up.
                    top = Math.max(parent.getPaddingTop(), top);
                    // With a 40px header, paddingTop 0 and the next group's first row at top 60,
                    // that row's header top is 20, so this header moves to 20 - 40 = -20 and is
                    // half pushed off the top.
                    if (i + 1 < childCount) {
                        View next = parent.getChildAt(i + 1);
                        int nextPosition = parent.getChildAdapterPosition(next);
                        if (nextPosition != RecyclerView.NO_POSITION && hasNewHeader(nextPosition)) {
                            int nextHeaderTop = next.getTop() - getHeaderView(parent, nextPosition).getHeight();
                            top = Math.min(top, nextHeaderTop - header.getHeight());
                        }
                    }
                }
                // The cached view stays laid out at the origin and is shared by every row with its
                // id, so it is positioned by translating the canvas rather than by layout.
                mTempRect.set(left, top, left + header.getWidth(), top + header.getHeight());
                canvas.save();
                canvas.translate(mTempRect.left, mTempRect.top);
                header.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Returns the header view for the item at position, building and measuring it if needed.
     */
    public View getHeaderView(RecyclerView parent, int position) {
        return mHeaderProvider.getHeader(parent, position);
    }

    /**
     * Drops the cached header views, so they are rebuilt for the current data.
     */
    public void invalidateHeaders() {
        mHeaderProvider.invalidate();
    }

    private boolean hasHeader(int position) {
        return mAdapter.getHeaderId(position) >= 0;
    }

    /**
     * True only for a valid position with a non-negative id that is first or differs from the
     * previous id; ids 3, 3, 5 give true, false, true.
     */
    private boolean hasNewHeader(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return false;
        }
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || headerId != mAdapter.getHeaderId(position - 1);
    }

    /**
     * Caches one header view per header id.
     */
    private static class HeaderViewCache implements HeaderProvider {
        private final StickyRecyclerHeadersAdapter mAdapter;
        /**
         * Keyed by header id, so all rows of a group share one view.
         */
        private final LongSparseArray<View> mHeaderViews = new LongSparseArray<>();

        HeaderViewCache(StickyRecyclerHeadersAdapter adapter) {
            mAdapter = adapter;
        }

        @SuppressWarnings("unchecked")
        @Override
        public View getHeader(RecyclerView parent, int position) {
            long headerId = mAdapter.getHeaderId(position);
            View header = mHeaderViews.get(headerId);
            if (header == null) {
                RecyclerView.ViewHolder holder = mAdapter.onCreateHeaderViewHolder(parent);
                // The view is bound with the position of whichever row asked first for this id.
                mAdapter.onBindHeaderViewHolder(holder, position);
                header = holder.itemView;
                // Headers created without a parent have no layout params; full width and wrapped
                // height are assumed so the measure specs below can read them.
                if (header.getLayoutParams() == null) {
                    header.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // Width is fixed to the list's width less its horizontal padding through
                // getChildMeasureSpec, while height is left unconstrained so the header takes its
                // natural height.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
                int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                        parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
                int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                        parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
                header.measure(childWidth, childHeight);
                // Layout at the origin gives the view the width and height that getItemOffsets and
                // onDrawOver read.
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
                mHeaderViews.put(headerId, header);
            }
            return header;
        }

        @Override
        public void invalidate() {
            // The next getHeader call for each id rebuilds and rebinds its view.
            mHeaderViews.clear();
        }
    }
}
