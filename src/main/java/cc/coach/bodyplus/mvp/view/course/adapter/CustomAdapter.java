/*
 * Lists the items of a personal action as rows in a list view, each showing its order number,
 * name, tags and a summary of quantities read from the item's unit data. Rows reuse their views
 * through a ViewHolder stored as the view's tag, so every field is reset on each bind. Tapping the
 * sets, time or weight text hands the item's name and row position back to the owning
 * PersonalCreateActionActivity through showGroupWindow. The tag row is drawn by a new
 * PersonalUpdateAdapter on each bind.
 */
package cc.coach.bodyplus.mvp.view.course.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.CustomBean;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCreateActionActivity;
import cc.coach.bodyplus.utils.JsonMap;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CustomAdapter extends BaseAdapter {

    /**
     * Kept as the concrete activity type because the click handlers call its showGroupWindow.
     */
    private PersonalCreateActionActivity activity;
    /**
     * Held by reference, not copied, so changes the activity makes to this list are what getView
     * reads on the next redraw.
     */
    private List<CustomBean> mData;

    public CustomAdapter(PersonalCreateActionActivity context, List<CustomBean> mList) {
        this.activity = context;
        this.mData = mList;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CustomBean bean = mData.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(App.getContext(), R.layout.frag_item_personal_create, null);

            viewHolder.text_name = (TextView) convertView.findViewById(R.id.text_name);
            viewHolder.text_num = (TextView) convertView.findViewById(R.id.text_num);
            viewHolder.text_bh = (TextView) convertView.findViewById(R.id.text_bh);
            viewHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            viewHolder.text_kg = (TextView) convertView.findViewById(R.id.text_kg);
            viewHolder.tag_flow_layout = (TagFlowLayout) convertView.findViewById(R.id.tag_flow_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row number is one-based: position 0 shows "1".
        viewHolder.text_bh.setText(position + 1 + "");
        viewHolder.text_name.setText(bean.getStuffName());
        // Placeholders are written first because a recycled row still holds the previous item's
        // values; only units present in the map below replace them.
        viewHolder.text_kg.setText("--公斤");
        viewHolder.text_num.setText("--组");
        viewHolder.text_time.setText("--");


        // PersonalUpdateAdapter pads lists shorter than three tags with an add-tag entry, so a
        // row's tag strip may show one more chip than the item has tags.
        PersonalUpdateAdapter personalUpdateAdapter = new PersonalUpdateAdapter(activity, bean.getTags());
        viewHolder.tag_flow_layout.setAdapter(personalUpdateAdapter);
        viewHolder.tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                return false;
            }
        });


        // Integer.valueOf below needs every key to be a numeric string, and keys other than the
        // four handled are ignored. Keys 1 and 5 both write the time field, so if both are present
        // the one iterated last wins. Example: entries 2→3 and 7→20 give "3组" and "20公斤", while
        // the time stays "--".
        Map<String, Object> map = JsonMap.getMap(bean.getUnitQty());

        Iterator<Map.Entry<String, Object>> entries = map.entrySet().iterator();

        // unit keys: 1 = times, 2 = sets, 5 = minutes, 7 = kilograms
        while (entries.hasNext()) {

            Map.Entry<String, Object> entry = entries.next();
            switch (Integer.valueOf(entry.getKey())){
                case 1:
                    viewHolder.text_time.setText(entry.getValue().toString()+"次");
                    break;
                case 2:
                    viewHolder.text_num.setText(entry.getValue().toString()+"组");
                    break;
                case 5:
                    viewHolder.text_time.setText(entry.getValue().toString()+"分钟");
                    break;
                case 7:
                    viewHolder.text_kg.setText(entry.getValue().toString()+"公斤");
                    break;
            }
        }


        // All three quantity fields open the same window; position is final, so each listener
        // keeps the row index it was bound with.
        viewHolder.text_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.showGroupWindow(bean.getStuffName(),position);

            }
        });
        viewHolder.text_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.showGroupWindow(bean.getStuffName(),position);

            }
        });
        viewHolder.text_kg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.showGroupWindow(bean.getStuffName(),position);

            }
        });


        return convertView;
    }

    private class ViewHolder {

        private TextView text_kg, text_time, text_num, text_bh, text_name;

        private TagFlowLayout tag_flow_layout;

    }

}
