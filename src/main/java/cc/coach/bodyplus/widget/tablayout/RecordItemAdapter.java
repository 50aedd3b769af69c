/*
 * Binds a list of HistoryBean history records to rows showing a name, template name, calories,
 * completion time and review status. The adapter holds the list it was given and reads it on every
 * bind. Rows are inflated from item_view_report_record, and their child views are cached in
 * RecordItemViewHolder. A tap on a row passes its bound position to the listener set through
 * setOnRecordItemClickListener, which must be set before any row is tapped.
 */
package cc.coach.bodyplus.widget.tablayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.HistoryBean;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RecordItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HistoryBean> dataList;

    public RecordItemAdapter(List<HistoryBean> dataList, Context context) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout_ attributes in the XML are not applied and
        // RecyclerView supplies default layout params.
        View view = View.inflate(mContext, R.layout.item_view_report_record, null);
        return new RecordItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordItemViewHolder rIHolder = (RecordItemViewHolder) holder;
        HistoryBean bean = dataList.get(position);
        // The remark name is shown when set; otherwise the nickname is shown.
        if (bean.getRemarkName() == null || bean.getRemarkName().equalsIgnoreCase("")) {
            rIHolder.tv_name.setText(bean.getNickname());
        } else {
            rIHolder.tv_name.setText(bean.getRemarkName());
        }

        rIHolder.tv_templateName.setText(bean.getTplName());
        rIHolder.tv_kcal.setText(getKcalInt(bean.getKcal()));

        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // getDoneDate must match yyyy-MM-dd HH:mm:ss exactly, otherwise Joda's parse throws
        // IllegalArgumentException; the shown text keeps only month, day, hour and minute.
        DateTime dateTime = DateTime.parse(bean.getDoneDate(), dtf);
        rIHolder.tv_time.setText(dateTime.toString("MM月dd日 HH:mm"));
        // Only the exact string "0" (case ignored) counts as not yet reviewed. Both branches set
        // text, color, background and dot visibility, because a recycled holder still shows
        // whatever the previous bind left.
        if (bean.getIsComment().equalsIgnoreCase("0")) {
            rIHolder.tv_status.setText("待点评");
            rIHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
            rIHolder.tv_status.setBackgroundResource(R.drawable.selector_text_bg_blue);
            rIHolder.view_dot.setVisibility(View.VISIBLE);
        } else {
            rIHolder.tv_status.setText("已点评");
            rIHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.bp_color_r7));
            rIHolder.tv_status.setBackground(null);
            rIHolder.view_dot.setVisibility(View.GONE);

        }
        rIHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, not read at click time.
                mOnRecordItemClickListener.onRecordItemClick(position);
            }
        });
    }

    /**
     * Pads values under 10 with a leading zero: 7 gives "07", 12 gives "12".
     */
    private String getMinStr(int i) {
        if (i < 10) {
            return "0" + i;
        } else {
            return i + "";
        }
    }

    private String getKcalInt(String kcal) {
        // Null and exactly "0" show a placeholder. Other text is parsed as a double and rounded
        // up: "12.1" gives "13Kcal" and "0.0" gives "0Kcal". Non-numeric text makes the parse
        // throw NumberFormatException.
        if (kcal != null && !kcal.equalsIgnoreCase("0")) {
            double v = Double.valueOf(kcal);
            int ceil = (int) Math.ceil(v);
            return ceil + "Kcal";
        } else {
            return "- - Kcal";
        }
    }

    /**
     * Splits a seconds value into minutes and whole seconds, padding each to two digits when it is
     * under 10: 125.7 gives 2 and 5, so "02'05''". Minutes are not capped, so 6000 gives
     * "100'00''".
     */
    private String getTime(float date) {
        int minutes = (int) (date / 60);
        int seconds = (int) (date % 60);
        String minutesPrefix = "";
        String secondsPrefix = "";
        if (minutes < 10) minutesPrefix = "0";
        if (seconds < 10) secondsPrefix = "0";
        return minutesPrefix + minutes + "'" + secondsPrefix + seconds + "''";
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class RecordItemViewHolder extends RecyclerView.ViewHolder {

        public View mItemView;
        public TextView tv_name;
        public TextView tv_templateName;
        public TextView tv_time;
        public TextView tv_kcal;
        public TextView tv_status;
        public View view_dot;

        public RecordItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_templateName = (TextView) itemView.findViewById(R.id.tv_templateName);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_kcal = (TextView) itemView.findViewById(R.id.tv_kcal);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            view_dot = itemView.findViewById(R.id.view_dot);
        }
    }

    //接口定义类
    public interface OnRecordItemClickListener {
        void onRecordItemClick(int position);
    }

    //接口成员变量
    public OnRecordItemClickListener mOnRecordItemClickListener;

    //接口的set方法
    public void setOnRecordItemClickListener(OnRecordItemClickListener recordItemClickListener) {
        mOnRecordItemClickListener = recordItemClickListener;
    }

}
