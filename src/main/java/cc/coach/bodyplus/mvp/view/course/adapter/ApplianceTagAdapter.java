/*
 * Renders equipment tags for a flow layout, where each ActionTagsBean becomes an inflated tag view
 * whose colours show whether its star flag is "1". The adapter keeps its own copy of the items,
 * and getCount, getItem and getView all read that copy, so the list passed to the constructor only
 * supplies the initial fill and the base class.
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:器械标签
 */
public class ApplianceTagAdapter<T> extends TagAdapter {

    /**
     * Separate copy filled by addAll, so later edits to the caller's list do not show here until
     * onlyAddAll or clearAndAddAll is called.
     */
    private ArrayList<T> mDataList = new ArrayList<>();
    private Context mContext;

    public ApplianceTagAdapter(Context context, ArrayList<T> datas) {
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

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_appliance_type, null);


        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        LinearLayout linear_color = (LinearLayout) view.findViewById(R.id.ll_tag);

        T t = mDataList.get(position);
        // Items of any other type keep the layout's default look and get no text.
        if (t instanceof ActionTagsBean) {

            // getStarTag must not be null, since equals is called on it; "1" picks the blue style
            // and any other value the white one.
            boolean startTag=((ActionTagsBean) t).getStarTag().equals("1");
            if (startTag==true){
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.selector_appliance_tag_bg_blue));
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r2));
            }else {
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.selector_appliance_tag_bg_white));
                textView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            textView.setText(((ActionTagsBean) t).getEquipName());
        }

        return view;
    }

    public void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataChanged();
    }

    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

}
