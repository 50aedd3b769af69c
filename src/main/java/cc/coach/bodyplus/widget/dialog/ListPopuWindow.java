/*
 * Builds its content in code: a ListView fed by CategoryAdapter, inside a vertical LinearLayout
 * that fills the popup. The popup height is MATCH_PARENT, which XPopupWindow cuts to the space
 * below the anchor when shown with showAsDropDown on Android 7.0+. Rows show each bean's category
 * name. setData swaps the rows without rebuilding the popup, and the adapter keeps its own copy of
 * the list.
 */
package cc.coach.bodyplus.widget.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.ParamListBean;
import cc.coach.bodyplus.widget.UIutils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of filter categories under a filter bar. Picking a row closes the popup and
 * passes the row's position to the caller's listener; a tap on the dimmed area below closes it.
 */
public class ListPopuWindow extends XPopupWindow {
    /**
     * The adapter is kept in a field so setData can refill it after construction.
     */
    private final CategoryAdapter adapter;

    public ListPopuWindow(Activity context, List<ParamListBean> list, final AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(context.getResources().getColor(R.color.dialog_bg));
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new CategoryAdapter(list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first, then the caller gets the position, an index into the
                // list last passed to the constructor or setData.
                dismiss();
                itemsOnClick.onItemClick(parent, view, position, id);
            }
        });
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The list wraps its rows while the root fills the popup, so taps below the last row land
        // on the root and close the popup.
        root.addView(listView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take Back presses and close on them.
        setFocusable(true);
        setOutsideTouchable(true);
        // The drawable fills the whole popup window, so the area below the list is shaded by it.
        setBackgroundDrawable(new ColorDrawable(0x66000000));
    }

    /**
     * Replaces the rows with list.
     */
    public void setData(List<ParamListBean> list) {
        adapter.setData(list);
    }

    private static class CategoryAdapter extends BaseAdapter {
        /**
         * The adapter's own list: changes to the caller's list show only after another setData
         * call.
         */
        private final List<ParamListBean> list = new ArrayList<>();

        CategoryAdapter(List<ParamListBean> list) {
            setData(list);
        }

        void setData(List<ParamListBean> data) {
            list.clear();
            // A null list clears all rows.
            if (data != null) {
                list.addAll(data);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position itself, matching the position passed to the item listener.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows keep their styling; only new rows are styled, and the text is set
            // every time.
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(UIutils.dip2px(16), 0, UIutils.dip2px(16), 0);
                row.setMinHeight(UIutils.dip2px(44));
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setTextColor(parent.getContext().getResources().getColor(R.color.dialog_text_title));
            }
            row.setText(list.get(position).getCategoryName());
            return row;
        }
    }
}
