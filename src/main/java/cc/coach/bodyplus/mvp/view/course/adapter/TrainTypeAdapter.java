/*
 * Shows TagsBean items as "#"-prefixed chips in a flow layout, blue for tag types 0 and 1 and red
 * for every other type. It keeps its own copy of the items, filled by the constructor and changed
 * only by onlyAddAll and clearAndAddAll.
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:训练标签适配器
 */
public class TrainTypeAdapter<T> extends TagAdapter {

    private ArrayList<T> mDataList = new ArrayList<>();
    private Context mContext;

    public TrainTypeAdapter(Context context, ArrayList<T> datas) {
        super(datas);

        mContext = context;
        mDataList.addAll(datas);

    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public View getView(FlowLayout parent, int position, Object o) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_train_type, null);


        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        // The background goes on this container and the text colour on the text view.
        LinearLayout linear_color = (LinearLayout) view.findViewById(R.id.linear_color);

        // Items that are not TagsBean keep the layout's defaults and get no text.
        T t = mDataList.get(position);
        if (t instanceof TagsBean) {
            // Example: type 0 or 1 gives selector_action_tag_blue_bg with bp_color_r1 text, while
            // type 2 or any other value gives selector_action_tag_red_bg with bp_color_r4.
            if (((TagsBean) t).getTagType() == 0 || ((TagsBean) t).getTagType() == 1) {
                linear_color.setBackgroundResource(R.drawable.selector_action_tag_blue_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
            } else {
                linear_color.setBackgroundResource(R.drawable.selector_action_tag_red_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r4));
            }
            textView.setText("#" + ((TagsBean) t).getTagName());
        }

        return view;
    }

    /**
     * Appends without clearing, then calls the inherited notifyDataChanged.
     */
    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

}
