/*
 * Draws mixed tag items in a flow layout and chooses text and colours from each item's runtime
 * class, which may be TagsBean, MuscleTagBean, MuscleBean or StuffUnitBean. Each of those carries
 * its own tag type, and getView maps it to a background and a text colour. Type 1 gives
 * selector_appli_tag_bg with bp_color_r1 text wherever it is checked. The adapter reads only its
 * own final copy of the items, which onlyAddAll and clearAndAddAll change.
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleBean;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:所有标签
 */
public class TagsAllAdapter<T> extends TagAdapter {

    /**
     * Final reference: the list object is never replaced, only cleared and refilled.
     */
    private final List<T> mDataList = new ArrayList<T>();
    private final Context mContext;

    public TagsAllAdapter(Context context, ArrayList<T> datas) {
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

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_personla_tags_list, null);


        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        LinearLayout linear_data = (LinearLayout) view.findViewById(R.id.linear_data);

        // The four instanceof checks are independent ifs, and an item of any other class keeps the
        // layout's default look and no text.
        T t = mDataList.get(position);
        if (t instanceof TagsBean) {
            // TagsBean styles by type: 1 gives the appli background with bp_color_r1 text, 2 the
            // grey appli background with white text, 3 the square button with white text, 4 the
            // actag grey background with color_tag_text, and anything else the grey appli
            // background with color_tag_text. Only type 1, type 2 and the fallback add the "#"
            // prefix, and only when the tag id is not "0". For example, id "12" named Core with
            // type 1 shows "#Core".
            if (((TagsBean) t).getTagType() == 1) {
                if (((TagsBean) t).getTagId().equalsIgnoreCase("0")) {
                    textView.setText(((TagsBean) t).getTagName());
                } else {
                    textView.setText("#" + ((TagsBean) t).getTagName());
                }
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
            } else if (((TagsBean) t).getTagType() == 2) {
                if (((TagsBean) t).getTagId().equalsIgnoreCase("0")) {
                    textView.setText(((TagsBean) t).getTagName());
                } else {
                    textView.setText("#" + ((TagsBean) t).getTagName());
                }
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_gray_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (((TagsBean) t).getTagType() == 3) {
                textView.setText(((TagsBean) t).getTagName());
                linear_data.setBackgroundResource(R.drawable.bp_button_selector_square);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else if (((TagsBean) t).getTagType() == 4) {
                textView.setText(((TagsBean) t).getTagName());
                linear_data.setBackgroundResource(R.drawable.selector_actag_tag_gray_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
            } else {
                if (((TagsBean) t).getTagId().equalsIgnoreCase("0")) {
                    textView.setText(((TagsBean) t).getTagName());
                } else {
                    textView.setText("#" + ((TagsBean) t).getTagName());
                }
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_gray_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
            }
        }
        if (t instanceof MuscleTagBean) {
            // The text comes from the part, so getPart() must not be null. Its tag type picks the
            // style: 1 gives the appli background with bp_color_r1 text, and anything else gives
            // grey.
            textView.setText("#" + ((MuscleTagBean) t).getPart().getPartName());
            if (((MuscleTagBean) t).getPart().getTagType() == 1) {
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
            } else {
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_gray_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
            }
            if (!(((MuscleTagBean) t).getCurrMuscleName() == null || ((MuscleTagBean) t).getCurrMuscleName().isEmpty())) {
            }
        }
        if (t instanceof MuscleBean) {
            // Uses the same two-way styling as the muscle tag branch, but keyed on the muscle's
            // own tag type and name.
            textView.setText("#" + ((MuscleBean) t).getMuscleName());
            if (((MuscleBean) t).getTagType() == 1) {
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
            } else {
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_gray_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
            }
        }
        if(t instanceof StuffUnitBean){
            // Unit names never get the "#" prefix; types 3 and 4 share the TagsBean styles, and
            // every other type falls back to grey.
            textView.setText(((StuffUnitBean) t).getUnitName());
            if(((StuffUnitBean) t).getTagType() == 3){
                linear_data.setBackgroundResource(R.drawable.bp_button_selector_square);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
            }else if( ((StuffUnitBean) t).getTagType() == 4){
                linear_data.setBackgroundResource(R.drawable.selector_actag_tag_gray_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
            }else{
                linear_data.setBackgroundResource(R.drawable.selector_appli_tag_gray_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_tag_text));
            }
        }

        return view;
    }

    /**
     * Package-private, unlike clearAndAddAll; it appends without clearing.
     */
    void onlyAddAll(List<T> datas) {
        mDataList.addAll(datas);
        notifyDataChanged();
    }

    /**
     * Empties the copy before refilling, so the view shows exactly the given items.
     */
    public void clearAndAddAll(List<T> datas) {
        mDataList.clear();
        onlyAddAll(datas);
    }

}
