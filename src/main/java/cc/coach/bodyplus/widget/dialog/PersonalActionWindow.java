/*
 * Shows a full-width popup that lists club entries and forwards item taps to the caller's
 * listener. The entry at the stored club position is drawn in a highlight colour. The constructor
 * inflates the layout, sets a transparent background, attaches an inner adapter over the given
 * list and selects the first row when there is one. setData swaps the adapter's list, sizes the
 * list view to at most four measured rows and selects the first row again. A touch listener on the
 * root view dismisses the popup when a touch is released outside the content band.
 */
package cc.coach.bodyplus.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.PersonalActionClubListBean;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;

import java.util.List;

public class PersonalActionWindow extends XPopupWindow {
    private View mMenuView;
    private ListView listview;
    private PopuWindowAdapter sAdapter;
    private List<PersonalActionClubListBean> mlist;

    public PersonalActionWindow(Context context,
                                List<PersonalActionClubListBean> list,
                                AdapterView.OnItemClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.view_dialog_list_personal_club, null);

        setContentView(mMenuView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout draws.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        listview = mMenuView.findViewById(R.id.listview);
        mlist = list;
        sAdapter = new PopuWindowAdapter(context, mlist);
        listview.setAdapter(sAdapter);
        listview.setOnItemClickListener(itemsOnClick);
        listview.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        if (mlist.size() > 0) {
            listview.setSelection(0);
        }
        // dismiss when a touch ends outside the popup content
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // The band runs from pop_layout's top to view's top. With tops at 120 and 900, a
                // release at y 50 or 950 dismisses the popup, while a release at 500 keeps it.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int height1 = mMenuView.findViewById(R.id.view).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    } else if (y > height1) {
                        dismiss();
                    }
                }
                // Every touch on the root view is consumed, including those that do not dismiss.
                return true;
            }
        });

    }

    class PopuWindowAdapter extends BaseAdapter {
        private List<PersonalActionClubListBean> list;
        private Context context;
        private ViewHolder viewHolder;

        public PopuWindowAdapter(Context context, List<PersonalActionClubListBean> list) {
            this.context = context;
            this.list = list;

        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the list reference and invalidates, so the list view rebuilds its rows from the
         * new data.
         */
        public void setData(List<PersonalActionClubListBean> list) {
            this.list = list;
            this.notifyDataSetInvalidated();
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder is created on each call and the text view is looked up again; only the
            // row view itself is reused.
            viewHolder = new ViewHolder();

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.frag_item_personal_action,
                        null);
            }

            viewHolder.text1 = (TextView) convertView.findViewById(R.id.text_name);
            viewHolder.text1.setText(list.get(position).getClubName());

            // The row index is compared with the stored club position, so the highlight follows
            // row order in the list.
            if (position == UserPrefHelperUtils.Companion.getInstance().getClubPosition()) {
                viewHolder.text1.setTextColor(context.getResources().getColor(R.color.bp_color_r1));
            } else {

                viewHolder.text1.setTextColor(context.getResources().getColor(R.color.bp_color_r2));
            }

            return convertView;
        }

        private class ViewHolder {
            private TextView text1;
            private ImageView image;
        }
    }

    // list height fits at most four rows
    public void setHeights(int size) {
        // Example: with rows of 48 px, size 2 gives 96 and size 9 measures four rows for 192. Size
        // 0 gives a height of 0.
        if (size < 4) {
            int totalHeight = 0;
            for (int i = 0; i < size; i++) {
                // Each row is built fresh with no recycled view, and measure(0, 0) passes
                // UNSPECIFIED with size 0 for both width and height.
                View temp = sAdapter.getView(i, null, listview);
                temp.measure(0, 0);
                totalHeight += temp.getMeasuredHeight();
            }

            ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = totalHeight;
            listview.setLayoutParams(layoutParams);
        } else {
            int totalHeight = 0;
            for (int i = 0; i < 4; i++) {
                View temp = sAdapter.getView(i, null, listview);
                temp.measure(0, 0);
                totalHeight += temp.getMeasuredHeight();
            }

            ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = totalHeight;
            listview.setLayoutParams(layoutParams);

        }

    }

    public void setData(List<PersonalActionClubListBean> list) {
        mlist = list;
        // The height is recomputed from the new count here, and the list returns to its first row
        // when it is not empty.
        if (sAdapter != null) {
            sAdapter.setData(list);
            setHeights(list.size());
            if (mlist.size() > 0) {
                listview.setSelection(0);
            }
        }

    }

}
