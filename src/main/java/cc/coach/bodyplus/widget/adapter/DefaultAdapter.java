package cc.coach.bodyplus.widget.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items with a row click listener. The list given is held,
 * not copied, so callers that change it in place and notify see the change.
 */
public abstract class DefaultAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {

    public interface OnItemClickListener<T> {
        void onClick(View view, RecyclerView.ViewHolder holder, T data, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    protected OnItemClickListener<T> mOnItemClickListener;

    public DefaultAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Shows this list (held, not copied) from now on.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Maps an adapter position to the index in the data list; subclasses with extra rows shift it.
     */
    protected int toDataPosition(int adapterPosition) {
        return adapterPosition;
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerHolder holder, int position) {
        bindData(holder, mDatas.get(position), position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = toDataPosition(holder.getAdapterPosition());
                if (mOnItemClickListener != null && pos >= 0 && pos < mDatas.size()) {
                    mOnItemClickListener.onClick(v, holder, mDatas.get(pos), pos);
                }
            }
        });
    }

    /**
     * Fills the row for item at the data position.
     */
    protected abstract void bindData(BaseRecyclerHolder holder, T item, int position);
}
