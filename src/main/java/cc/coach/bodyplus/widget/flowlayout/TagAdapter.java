/*
 * Holds the tag data and a single optional listener. TagFlowLayout registers itself as that
 * listener in setAdapter, then reads count, items and views whenever it rebuilds.
 * notifyDataChanged has no effect until a layout has registered.
 */
package cc.coach.bodyplus.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Supplies the tag views of a {@link TagFlowLayout}. After changing the data, call
 * notifyDataChanged and the layout rebuilds its tags.
 */
public abstract class TagAdapter<T> {

    /**
     * Package-private, so only layouts in this package can register.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * A null list becomes an empty one; a given list is kept by reference, so changes to it show
     * after notifyDataChanged. The array constructor copies into a new ArrayList.
     */
    private final List<T> mTagDatas;
    private OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
