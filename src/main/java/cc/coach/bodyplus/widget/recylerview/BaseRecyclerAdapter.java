/*
 * Places an optional header at adapter position 0 and an optional footer at the last position
 * around the superclass's item rows. Every item position is shifted by the header count before it
 * reaches the superclass. getItemCount, getItemViewType, onCreateViewHolder, onBindViewHolder and
 * toDataPosition all rely on that same one-row offset, so a change to one of them must be matched
 * in the others.
 */
package cc.coach.bodyplus.widget.recylerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cc.coach.bodyplus.widget.adapter.BaseRecyclerHolder;

import java.util.List;

/**
 * {@link cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter} with an optional header row
 * before the items and an optional footer row (e.g. "load more") after them. Item clicks and
 * convert get the item's index in the data list.
 */
public abstract class BaseRecyclerAdapter<T> extends cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter<T> {

    /**
     * Negative values, so they stay apart from item view types as long as the superclass returns
     * none below zero.
     */
    private static final int TYPE_HEADER = -1;
    private static final int TYPE_FOOTER = -2;

    private View headerView;
    private View footerView;

    public BaseRecyclerAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public BaseRecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        super(context, itemLayoutId, datas);
    }

    public void setHeaderView(View headerView) {
        // Adding or clearing a header changes the row count and shifts every item's position,
        // hence the full refresh.
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView == null ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return headerView != null && position == 0;
    }

    public boolean isFooter(int position) {
        // Relies on getItemCount counting the footer; for example, 3 items with a header and a
        // footer give 5 rows, and the footer sits at position 4.
        return footerView != null && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + headerCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        // For example, with a header, adapter position 3 asks the superclass for the type of data
        // index 2.
        return super.getItemViewType(position - headerCount());
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new BaseRecyclerHolder(headerView);
        }
        if (viewType == TYPE_FOOTER) {
            return new BaseRecyclerHolder(footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            // Header and footer rows hold no data, so there is nothing to convert.
            return;
        }
        super.onBindViewHolder(holder, position - headerCount());
    }

    @Override
    protected int toDataPosition(int adapterPosition) {
        // With a header, the header row itself maps to -1, so only item rows give a valid data
        // index.
        return adapterPosition - headerCount();
    }
}
