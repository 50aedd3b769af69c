/*
 * Observes a ListAdapter: setAdapter and every notification run reloadData, which empties the
 * layout and adds a view per position with a click handler. The handler reads mTagCheckMode at tap
 * time, so changing the mode applies at once to tags already shown. Selection lives only in each
 * child's selected flag; nothing here records it separately. The tapped tag's new state is set
 * before the listener is called.
 */
package cc.coach.bodyplus.widget.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import cc.coach.bodyplus.widget.flowlayout.FlowLayout;

/**
 * Flow of tags whose views come from a ListAdapter; the tags are rebuilt whenever the adapter
 * notifies a change. With check mode FLOW_TAG_CHECKED_NONE a tap only goes to the listener;
 * with SINGLE or MULTI the tapped tag's selected state also toggles (SINGLE clears the others).
 */
public class FlowTagLayout extends FlowLayout {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private OnTagClickListener mOnTagClickListener;
    /**
     * Any value other than SINGLE or MULTI behaves like NONE.
     */
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered first so it can no longer trigger reloads.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View childView = mAdapter.getView(i, null, this);
            // Params pass through generateLayoutParams so every child holds the MarginLayoutParams
            // FlowLayout casts to; views without params get wrap_content with no margins.
            addView(childView, generateLayoutParams(childView.getLayoutParams() == null
                    ? generateDefaultLayoutParams() : childView.getLayoutParams()));
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
                        // The old state is read before all tags are cleared. Tapping selected A
                        // clears everything and sets A to !true, so A ends deselected. Tapping B
                        // while A is selected clears both and selects B.
                        boolean wasSelected = childView.isSelected();
                        for (int j = 0; j < getChildCount(); j++) {
                            getChildAt(j).setSelected(false);
                        }
                        childView.setSelected(!wasSelected);
                    } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
                        childView.setSelected(!childView.isSelected());
                    }
                    if (mOnTagClickListener != null) {
                        // position is the index at build time; it matches because every change
                        // rebuilds all views.
                        mOnTagClickListener.onItemClick(FlowTagLayout.this, childView, position);
                    }
                }
            });
        }
    }
}
