/*
 * Adapts a growing list of items into tag views, one per item. getView inflates a new tag view on
 * each call and styles it: TagCalendarBean items by their isSelect state, any other non-null item
 * by its toString text. onlyAddAll appends and redraws, and clearAndAddAll replaces the whole list
 * by emptying it and then going through onlyAddAll.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.TagCalendarBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags of a FlowTagLayout: one time slot per tag. For TagCalendarBean items the state decides the
 * look: 0 free, 10 picked by the coach, anything else (booked / next slot booked) unavailable.
 */
public class TagAdapter<T> extends BaseAdapter {

    private final Context mContext;
    /**
     * Owned by the adapter and changed only through onlyAddAll and clearAndAddAll.
     */
    private final List<T> mDataList;

    public TagAdapter(Context context) {
        this.mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new view, so the selected and disabled states set below never carry
        // over into another position.
        View view = View.inflate(mContext, R.layout.item_calendar_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        T t = mDataList.get(position);
        if (t instanceof TagCalendarBean) {
            TagCalendarBean bean = (TagCalendarBean) t;
            textView.setText(bean.text);
            if (bean.isSelect == 10) {
                textView.setSelected(true);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.parseColor("#FF6A3C"));
            } else if (bean.isSelect == 0) {
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setBackgroundColor(Color.parseColor("#F2F2F2"));
            } else {
                // Disabled tags still show their text but are greyed; 10 and 0 are the only states
                // that leave the tag enabled.
                textView.setEnabled(false);
                textView.setTextColor(Color.parseColor("#BBBBBB"));
                textView.setBackgroundColor(Color.parseColor("#E6E6E6"));
            }
        } else if (t != null) {
            // A null item keeps whatever text the layout gives the tag.
            textView.setText(t.toString());
        }
        return view;
    }

    /**
     * Adds to the current tags and redraws them.
     */
    public void onlyAddAll(List<T> datas) {
        if (datas != null) {
            mDataList.addAll(datas);
        }
        // Notifies even when datas is null, so clearAndAddAll(null) empties the tags on screen.
        notifyDataSetChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }
}
