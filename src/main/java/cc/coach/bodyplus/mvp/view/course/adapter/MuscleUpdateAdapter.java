/*
 * Turns a list of muscle tags into chips for a flow layout and adds a grey "add muscle" chip
 * whenever fewer than three tags are shown. The constructor and onlyAddAll both apply that padding
 * rule to the adapter's own copy of the list. getView tells the added chip apart by its tag id
 * "0".
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleBean;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 训练标签适配器
 */
public class MuscleUpdateAdapter extends TagAdapter {
    private ArrayList<MuscleTagBean> mDataList = new ArrayList<>();
    private Context mContext;

    public MuscleUpdateAdapter(Context context, ArrayList<MuscleTagBean> list) {
        super(list);
        mContext = context;
        mDataList.addAll(list);
        // Padding rule: with 0, 1 or 2 tags one placeholder is appended, giving at most 3 items;
        // with 3 or more nothing is added. The placeholder's id "0" is what getView checks.
        if (mDataList.size() < 3) {
            MuscleTagBean tagsBean = new MuscleTagBean();
            tagsBean.setTagId("0");
            tagsBean.setCurrMuscleName(mContext.getString(R.string.add_muscle));

            if (tagsBean.getPart() != null) {
                tagsBean.getPart().setTagType(0);
            }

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

        if (position != mDataList.size()) {
            MuscleTagBean t = mDataList.get(position);
            // Every item needs a non-null tag id here, since equalsIgnoreCase is called on it.
            if (t.getTagId().equalsIgnoreCase("0")) {
                textView.setText(t.getCurrMuscleName());
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
                // 背景图片
                textView.setBackgroundResource(R.drawable.selector_action_tag_gray_bg);
            } else {
                // Without a current name, the text comes from getMuscle() at this chip's own
                // position, so that list must hold at least position + 1 entries.
                if (t.getCurrMuscleName() == null) {
                    textView.setText("#" + t.getMuscle().get(position).getMuscleName());
                } else {
                    textView.setText("#" + t.getCurrMuscleName());
                }
                textView.setTextColor(mContext.getResources().getColor(R.color.appColor));
                textView.setBackgroundResource(R.drawable.selector_action_tag_blue_bg);
            }
        }
        return view;
    }

    /**
     * Appends after the existing items, so a placeholder added earlier stays where it was and a
     * new one may follow the new items; clearAndAddAll empties the list first, so at most one
     * placeholder results.
     */
    public void onlyAddAll(List<MuscleTagBean> datas) {
        mDataList.addAll(datas);
        if (mDataList.size() < 3) {
            MuscleTagBean tagsBean = new MuscleTagBean();
            tagsBean.setTagId("0");
            tagsBean.setCurrMuscleName(mContext.getString(R.string.add_muscle));
            if (tagsBean.getPart() != null) {
                tagsBean.getPart().setTagType(0);
            }
            mDataList.add(tagsBean);
        }
        notifyDataChanged();
    }

    public void clearAndAddAll(List<MuscleTagBean> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

}
