/*
 * setAdapter and each change notification run changeAdapter, which removes all children and asks
 * the adapter for one new view per position. Each view is added with its own MarginLayoutParams,
 * or with a default 5dp margin on every side, and then gets click and long-click listeners that
 * forward the view, its position and this layout. Placement is FlowLayout's row wrapping.
 */
package cc.coach.bodyplus.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * FlowLayout whose tags come from a {@link TagAdapter}. A tap on a tag goes to the
 * OnTagClickListener, a long press to the OnTagLongClickListener, each with the tag's view and
 * position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagLongClickListener {
        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnTagLongClickListener mOnTagLongClickListener;
    /**
     * 5dp in pixels, worked out once in the constructor.
     */
    private final int defaultMargin;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultMargin = (int) (5 * getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        mOnTagLongClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        if (adapter != null) {
            // Makes this layout the adapter's only listener, replacing any earlier one.
            adapter.setOnDataChangedListener(this);
        }
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) {
            return;
        }
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Views that already carry MarginLayoutParams keep their own margins.
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                addView(tagView);
            } else {
                // Tags inflated without a parent get a small margin all round.
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
                addView(tagView, lp);
            }
            // Captured per view; it stays valid because any data change rebuilds every view.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        // The listener's boolean result is not used for taps.
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            tagView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // With no long-click listener this returns false, so the long press is not
                    // consumed.
                    return mOnTagLongClickListener != null
                            && mOnTagLongClickListener.onTagLongClick(tagView, position, TagFlowLayout.this);
                }
            });
        }
    }
}
