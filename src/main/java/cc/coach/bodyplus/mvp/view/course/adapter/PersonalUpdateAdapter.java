/*
 * Shows an action's training tags as chips in a flow layout and pads short lists with a grey "add
 * tag" chip. The constructor and onlyAddAll both copy the given tags into the adapter's own list.
 * When that list holds fewer than three, they append a TagsBean with id "0" and type 0, which
 * getView then draws without the "#" prefix.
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
 * @Description: 训练标签适配器
 */
public class PersonalUpdateAdapter extends TagAdapter {
    private ArrayList<TagsBean> mDataList = new ArrayList<>();
    private Context mContext;

    public PersonalUpdateAdapter(Context context, ArrayList<TagsBean> list) {
        super(list);
        mContext = context;
        mDataList.addAll(list);
        // Example: two tags give three items, the last being the placeholder; three tags give
        // three items and no placeholder.
        if (mDataList.size() < 3) {
            TagsBean tagsBean = new TagsBean();
            tagsBean.setTagId("0");
            tagsBean.setTagName(mContext.getString(R.string.add_action_tag));
            tagsBean.setTagType(0);
            mDataList.add(tagsBean);
        }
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
        // Colours go on this container rather than on the text view itself.
        LinearLayout linear_color = (LinearLayout) view.findViewById(R.id.linear_color);

        if (position != mDataList.size()) {
            TagsBean t = mDataList.get(position);
            // Tag ids are compared as strings and must not be null; "0" marks the placeholder.
            if (t.getTagId().equalsIgnoreCase("0")) {
                textView.setText(t.getTagName());
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r9));
                // 背景图片
                linear_color.setBackgroundResource(R.drawable.selector_action_tag_gray_bg);
            } else {
                textView.setText("#" + t.getTagName());
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
                linear_color.setBackgroundResource(R.drawable.selector_action_tag_blue_bg);
            }
        }
        return view;
    }

    /**
     * Items already present stay in front, including any earlier placeholder; clearAndAddAll
     * empties the list first, so only the new tags and at most one placeholder remain.
     */
    public void onlyAddAll(List<TagsBean> datas) {
        mDataList.addAll(datas);
        if (mDataList.size() < 3) {
            TagsBean tagsBean = new TagsBean();
            tagsBean.setTagId("0");
            tagsBean.setTagName(mContext.getString(R.string.add_action_tag));
            tagsBean.setTagType(0);
            mDataList.add(tagsBean);
        }
        notifyDataChanged();
    }

    public void clearAndAddAll(List<TagsBean> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

}
