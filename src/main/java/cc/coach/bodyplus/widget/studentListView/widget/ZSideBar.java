/*
 * Draws a vertical strip of index letters beside a RecyclerView and links the two both ways.
 * setupWithRecycler registers a data observer so each adapter change rebuilds the letters from the
 * first char of every row's index. Touching or dragging maps the y position to a letter and
 * scrolls the list to the first row carrying it, while setSelectItem moves the highlight from the
 * list side. onDraw computes the per-letter height that onTouchEvent reuses, so touches are
 * ignored until the bar has been drawn with letters.
 */
package cc.coach.bodyplus.widget.studentListView.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表右侧的字母索引条。字母取自列表 adapter（需实现 IndexAdapter）各行的 getIndex()，按出现顺序去重；
 * 触摸某个字母时列表滚到该组第一行，列表滚动时由 setSelectItem 高亮当前组的字母。
 */
public class ZSideBar extends View {

    /**
     * Distinct first letters in the order rows appear, not sorted.
     */
    private final List<String> mIndexes = new ArrayList<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    private int mSelectIndex = -1;
    /**
     * Set in onDraw and read in onTouchEvent, so touches use the same row geometry as drawing.
     */
    private float mItemHeight;
    private RecyclerView mRecyclerView;
    /**
     * Kept so the observer can be removed from this same adapter when setup runs again.
     */
    private RecyclerView.Adapter<?> mObservedAdapter;

    /**
     * Every kind of change triggers a full rebuild, since an insert or removal anywhere can add or
     * drop a letter.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            refreshIndexes();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            refreshIndexes();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            refreshIndexes();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            refreshIndexes();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            refreshIndexes();
        }
    };

    public ZSideBar(Context context) {
        this(context, null);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPaint.setColor(Color.parseColor("#3CB9FF"));
    }

    /**
     * 关联列表；列表的 adapter 必须已设置并实现 IndexAdapter
     */
    public void setupWithRecycler(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Registering the same observer twice on one adapter throws, so the old registration is
        // removed first.
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mObservedAdapter = recyclerView.getAdapter();
        if (mObservedAdapter != null) {
            mObservedAdapter.registerAdapterDataObserver(mObserver);
        }
        refreshIndexes();
    }

    /**
     * 高亮第 position 行所在组的字母
     */
    public void setSelectItem(int position) {
        String index = getIndexAt(position);
        // A row with no index or out of range clears the highlight.
        int select = index == null ? -1 : mIndexes.indexOf(index);
        // Redraws only when the highlight moves, since this can be called on every scroll step.
        if (select != mSelectIndex) {
            mSelectIndex = select;
            invalidate();
        }
    }

    private void refreshIndexes() {
        mIndexes.clear();
        // An adapter that is not an IndexAdapter leaves the bar empty.
        if (mObservedAdapter instanceof IndexAdapter) {
            for (int i = 0; i < mObservedAdapter.getItemCount(); i++) {
                String index = getIndexAt(i);
                if (index != null && !mIndexes.contains(index)) {
                    mIndexes.add(index);
                }
            }
        }
        // Drops a highlight that points past the end after letters were removed.
        if (mSelectIndex >= mIndexes.size()) {
            mSelectIndex = -1;
        }
        requestLayout();
        invalidate();
    }

    private String getIndexAt(int position) {
        if (!(mObservedAdapter instanceof IndexAdapter) || position < 0
                || position >= mObservedAdapter.getItemCount()) {
            return null;
        }
        Indexable item = ((IndexAdapter) mObservedAdapter).getItem(position);
        String index = item == null ? null : item.getIndex();
        // Only the first char counts, so "Zhang" yields "Z"; a null or empty index yields null and
        // the row adds no letter.
        return index == null || index.length() == 0 ? null : index.substring(0, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexes.isEmpty()) {
            return;
        }
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each letter gets an equal share of the height, capped at 1.8 times the text size; 26
        // letters in 520px with 24px text give min(20, 43.2) = 20px.
        mItemHeight = Math.min(available / mIndexes.size(), mTextPaint.getTextSize() * 1.8f);
        // Centers the stack of letters when the cap leaves height to spare.
        float top = getPaddingTop() + (available - mItemHeight * mIndexes.size()) / 2f;
        float cx = getWidth() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mIndexes.size(); i++) {
            float cy = top + mItemHeight * i + mItemHeight / 2f;
            if (i == mSelectIndex) {
                // The circle is sized to fit both the row height and the bar width.
                canvas.drawCircle(cx, cy, Math.min(mItemHeight, getWidth()) / 2f, mSelectPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(Color.GRAY);
            }
            // Offsetting the baseline by half of ascent plus descent centers the glyphs vertically
            // on cy.
            canvas.drawText(mIndexes.get(i), cx, cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // mItemHeight is 0 until the first draw with letters, and the division below needs it
        // positive.
        if (mIndexes.isEmpty() || mItemHeight <= 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float available = getHeight() - getPaddingTop() - getPaddingBottom();
                float top = getPaddingTop() + (available - mItemHeight * mIndexes.size()) / 2f;
                // Clamping makes touches above or below the letters pick the first or last; with
                // top 10 and 20px rows, y = 75 gives (75 - 10) / 20 = 3.25, so slot 3.
                int touched = (int) ((event.getY() - top) / mItemHeight);
                touched = Math.max(0, Math.min(mIndexes.size() - 1, touched));
                // Scrolls only when the slot changes, so a drag within one letter does not scroll
                // again on every move.
                if (touched != mSelectIndex) {
                    mSelectIndex = touched;
                    scrollToIndex(mIndexes.get(touched));
                    invalidate();
                }
                // Returning true for every action keeps the rest of the gesture coming to this
                // view.
                return true;
            default:
                return true;
        }
    }

    private void scrollToIndex(String index) {
        if (mRecyclerView == null) {
            return;
        }
        // Linear scan for the first row of the group.
        for (int i = 0; i < mObservedAdapter.getItemCount(); i++) {
            if (index.equals(getIndexAt(i))) {
                RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
                // An offset of 0 puts the row at the top, while plain scrollToPosition only brings
                // it into view and can leave it at the bottom.
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else {
                    mRecyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }
}
