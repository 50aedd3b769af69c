/*
 * Inflates every row from the one layout id into a BaseRecyclerHolder. It passes each bound item
 * straight to the subclass's convert.
 */
package cc.coach.bodyplus.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter whose rows all come from one layout; subclasses fill a row in convert.
 */
public abstract class BaseRecyclerAdapter<T> extends DefaultAdapter<T> {

    protected final int mItemLayoutId;
    protected final LayoutInflater mInflater;

    public BaseRecyclerAdapter(Context context, int itemLayoutId) {
        this(context, itemLayoutId, null);
    }

    public BaseRecyclerAdapter(Context context, int itemLayoutId, List<T> datas) {
        super(context, datas);
        this.mItemLayoutId = itemLayoutId;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because the RecyclerView
        // adds the row itself.
        return new BaseRecyclerHolder(mInflater.inflate(mItemLayoutId, parent, false));
    }

    @Override
    protected void bindData(BaseRecyclerHolder holder, T item, int position) {
        // Forwards unchanged, so convert gets the same holder, item and position that
        // DefaultAdapter passes here.
        convert(holder, item, position);
    }

    public abstract void convert(BaseRecyclerHolder holder, T item, int position);
}
