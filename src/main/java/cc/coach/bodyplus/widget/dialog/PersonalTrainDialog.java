/*
 * Bottom-anchored dialog with two panels that the iv_pull_down and image_show_list views swap
 * between by toggling linear_1 and linear_2. One panel is a column of text rows built from items;
 * tapping a row dismisses the dialog and passes that row's index, as a string, to confirm. The
 * other is a list of the dataList entries that come after index Position. Tapping an entry marks
 * it checked and shows its confirm/cancel bar, and confirm passes the entry's absolute dataList
 * index to confirmPosition. The list height is fixed once, in the constructor, from at most eight
 * measured rows.
 */
package cc.coach.bodyplus.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainItemBean;

import java.util.ArrayList;

/**
 * 个人私教课 位置选择
 */

public class PersonalTrainDialog extends BaseDialog implements View.OnClickListener {
    private Activity mContext;
    private TextView titleText;
    private DialogItemClickListener dialogItemClickListener;
    private LinearLayout linear_1,linear_2;
    private MyAdapter myAdapter;
    private ListView list_view;

    /**
     * Position is a dataList index, and only entries after it are listed, so it should lie in
     * 0..dataList.size()-1 to keep the row count from going negative. myAdapter must be assigned
     * before setHeights runs, because setHeights inflates rows through it.
     */
    public PersonalTrainDialog(Activity context, String title, String[] items, final int Position, ArrayList<TrainItemBean> dataList, boolean cancelable, final DialogItemClickListener dialogClickListener) {
        super(context, R.style.globalDialog1);
        setContentView(R.layout.dialog_personal_bottom);
        setCancelable(cancelable);
        mContext = context;
        this.dialogItemClickListener = dialogClickListener;
        linear_1 = findViewById(R.id.linear_1);
        linear_2 = findViewById(R.id.linear_2);
        list_view = findViewById(R.id.list_view);
        myAdapter = new MyAdapter(mContext,Position,dataList);
        list_view.setAdapter(myAdapter);
        list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the tapped row to an absolute dataList index, the same value getView
                // compares against; with Position 2, row 0 gives checked 3.
                myAdapter.setChecked(Position+position+1);
                myAdapter.notifyDataSetChanged();
            }
        });
        // Uses the same count as getCount; for example, 10 entries with Position 2 gives 7 rows to
        // measure.
        setHeights(dataList.size()-Position-1);
        titleText = (TextView) findViewById(R.id.title);
        titleText.setText(title);
        titleText.setClickable(false);
        LinearLayout parent = (LinearLayout) findViewById(R.id.dialogLayout);
        // Clears whatever the layout put in dialogLayout, so that only the generated rows and
        // dividers remain.
        parent.removeAllViews();
        int length = items.length;
        for (int i = 0; i < items.length; i++) {
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params1.rightMargin = 1;
            final TextView tv = new TextView(mContext);
            tv.setLayoutParams(params1);
            tv.setTextSize(14f);
            tv.setText(items[i]);
            // The tag carries the row index, and the click handler passes it to confirm as a
            // string, so the first item arrives as "0".
            tv.setTag(i);
            if (i == 0) {
                tv.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.bp_color_r2));
            }

            int pad = mContext.getResources().getDimensionPixelSize(R.dimen.bp_size_r5);
            tv.setPadding(pad, pad, pad, pad);
            tv.setSingleLine(true);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(R.drawable.selector_dialog_item);
            tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    PersonalTrainDialog.this.dismiss();
                    // The dialog is dismissed before the callback runs, so the listener sees it
                    // already closed.
                    dialogClickListener.confirm(tv.getTag().toString());
                }

            });
            parent.addView(tv);
            // A 1px divider goes between rows but not after the last, so n items produce n-1
            // dividers.
            if (i != length - 1) {
                TextView divider = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                divider.setLayoutParams(params);
                divider.setBackgroundResource(R.color.bp_divider_r2_1);
                parent.addView(divider);
            }
        }

        findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                PersonalTrainDialog.this.dismiss();
            }
        });
        findViewById(R.id.iv_pull_down).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                linear_1.setVisibility(View.VISIBLE);
                linear_2.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.image_show_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                linear_2.setVisibility(View.VISIBLE);
                linear_1.setVisibility(View.GONE);
            }
        });

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Full screen width combined with bottom gravity makes the window span the screen width at
        // the bottom of the screen.
        lp.width = getScreenWidth(mContext);

        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.timepopwindow_anim_style);//设置窗口弹出动画
        mWindow.setAttributes(lp);

    }



    public void showDialog() {
        show();
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * confirm receives a text-row index as a string; confirmPosition receives an absolute dataList
     * index (Position + row + 1).
     */
    public interface DialogItemClickListener {
        void confirm(String tag);
        void confirmPosition(int tag);

    }

    /**
     * Adds up the measured heights of the first min(adaptCount, 8) rows, each inflated fresh and
     * measured with unspecified specs. If more than eight rows exist, the list shows eight and
     * scrolls. For example, three 50px rows give 150px; zero rows give height 0.
     */
    public void setHeights(int adaptCount) {
        int listViewHeight = 0;
        if (adaptCount < 8) {
            for (int i = 0; i < adaptCount; i++) {
                View temp = myAdapter.getView(i, null, list_view);
                temp.measure(0, 0);
                listViewHeight += temp.getMeasuredHeight();

            }
            ViewGroup.LayoutParams layoutParams = list_view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = listViewHeight;
            list_view.setLayoutParams(layoutParams);
        } else {
            for (int i = 0; i < 8; i++) {
                View temp = myAdapter.getView(i, null, list_view);
                temp.measure(0, 0);
                listViewHeight += temp.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = list_view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = listViewHeight;
            list_view.setLayoutParams(layoutParams);
        }
    }


    class MyAdapter extends BaseAdapter {
        /**
         * Holds the absolute dataList index of the selected entry, or -1 when nothing is selected.
         */
        private int checked = -1;
        private ViewHolder viewHolder;
        private Context context;
        private int Position;
        private ArrayList<TrainItemBean> list;

        public MyAdapter(Context context,int Position,ArrayList<TrainItemBean> list) {
            this.context = context;
            this.Position = Position;
            this.list = list;
        }

        @Override
        public int getCount() {
            // For example, a list of size 10 with Position 2 yields 7 rows, covering indices 3
            // through 9.
            return list.size()-Position-1;
        }

        @Override
        public Object getItem(int position) {
            return list.get(Position+position+1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Position is kept, so the new list is still read from index Position+1.
         */
        public void setData(ArrayList<TrainItemBean> mlist) {
            this.list = mlist;
            notifyDataSetInvalidated();
        }

        public void setChecked(int checked){
            this.checked = checked;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new holder is created on every call, and the views are looked up again even when
            // convertView is reused. Click listeners are reattached on each bind, so they always
            // capture the current position.
            viewHolder = new ViewHolder();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.frag_item_personal_train, null);
            }
            viewHolder.text_name = convertView.findViewById(R.id.text_name);
            viewHolder.linear_confirm = convertView.findViewById(R.id.linear_confirm);
            viewHolder.tv_confirm = convertView.findViewById(R.id.tv_confirm);
            viewHolder.tv_cancel = convertView.findViewById(R.id.tv_cancel);
            viewHolder.image_add = convertView.findViewById(R.id.image_add);
            viewHolder.text_name.setText(list.get(Position+position+1).getStuffName());

            viewHolder.tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonalTrainDialog.this.dismiss();
                    // Uses the same offset mapping as getItem, so the listener gets the dataList
                    // index rather than the row index.
                    dialogItemClickListener.confirmPosition(position+MyAdapter.this.Position+1);
                }
            });
            viewHolder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing checked deselects every row, and the refresh hides the open confirm
                    // bar.
                    checked=-1;
                    notifyDataSetChanged();
                }
            });

            // Because convertView may be recycled, both branches set color, selection and
            // visibility explicitly. Otherwise a reused row could keep another row's highlight.
            if(checked == Position+position+1){
                viewHolder.text_name.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
                viewHolder.image_add.setSelected(true);
                viewHolder.linear_confirm.setVisibility(View.VISIBLE);
            }else{
                viewHolder.text_name.setTextColor(mContext.getResources().getColor(R.color.bp_color_r2));
                viewHolder.image_add.setSelected(false);
                viewHolder.linear_confirm.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            private TextView text_name,tv_cancel,tv_confirm;
            private LinearLayout linear_confirm;
            private ImageView image_add;
        }
    }


}
