/*
 * Binds a list of HistoryBean records to rows of one layout. Each row shows a name (remark name
 * first, nickname as fallback), sport time as minutes and seconds, rounded kcal, a day or
 * day-and-time label, the template name and a two-state completion badge. onCreateViewHolder
 * builds a RecordItemViewHolder that caches the row's TextViews, and onBindViewHolder fills them
 * through the private formatters. A row click reports its bind-time position to the listener given
 * to setOnRecordItemClickListener, which has to be set before any click.
 */
package cc.coach.bodyplus.mvp.view.me.adapter;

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

public class RecordItemVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setOnRecordItemClickListener runs; the row click handler calls it without a
     * check.
     */
    public OnRecordItemClickListener mOnRecordItemClickListener;
    private Context mContext;
    /**
     * Held as the caller's list, not a copy, and read directly by getItemCount and
     * onBindViewHolder.
     */
    private List<HistoryBean> dataList;

    public RecordItemVideoAdapter(List<HistoryBean> dataList ,Context context) {
        mContext = context;
        this.dataList =dataList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_view_report_record_video, null);
        RecordItemViewHolder holder = new RecordItemViewHolder(view);


        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // The cast holds because onCreateViewHolder creates only RecordItemViewHolder instances.
        RecordItemVideoAdapter.RecordItemViewHolder rIHolder = (RecordItemVideoAdapter.RecordItemViewHolder) holder;



        HistoryBean bean = dataList.get(position);



        // A null or empty remark name falls back to the nickname.
        if(bean.getRemarkName()==null || bean.getRemarkName().equalsIgnoreCase("")){
            rIHolder.tv_name.setText(bean.getNickname());
        }else {
            rIHolder.tv_name.setText(bean.getRemarkName());
        }


        // getTime treats sportTime as seconds; Float.valueOf throws NumberFormatException if the
        // string is not a number.
        rIHolder.tv_time.setText(getTime(Float.valueOf(bean.getSportTime())));
        rIHolder.tv_kcal.setText(getKcalInt(bean.getKcal()));



        // A doneDate starting with "0000" falls back to the day of trainDate alone. Otherwise
        // doneDate gives the day plus hour:minute, so day 7 at 9:05 shows as 7日  9:05, with the
        // hour unpadded and the minute padded by getMinStr. Either parse throws if its string does
        // not match the pattern.
        if (bean.getDoneDate().startsWith("0000")) {
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
            DateTime dateTime = DateTime.parse(bean.getTrainDate(), dtf);

            rIHolder.tv_date_time.setText(dateTime.getDayOfMonth() + "日");
        } else {
            DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime dateTime = DateTime.parse(bean.getDoneDate(), dtf);

            rIHolder.tv_date_time.setText(dateTime.getDayOfMonth() + "日  "
                    + dateTime.getHourOfDay() + ":" + getMinStr(dateTime.getMinuteOfHour()));
        }

        rIHolder.tv_templateName.setText(bean.getTplName());

        // Only the string "0" selects the first label, color and background; every other value
        // selects the second, and a null value throws.
        if(bean.getIsComplete().equalsIgnoreCase("0")){
            rIHolder.tv_status.setText("待完成");
            rIHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.bp_color_r2));
            rIHolder.tv_status.setBackgroundResource(R.drawable.selector_text_bg_blue);
        }else {
            rIHolder.tv_status.setText("已完成");
            rIHolder.tv_status.setTextColor(mContext.getResources().getColor(R.color.bp_color_r7));
            rIHolder.tv_status.setBackgroundResource(R.drawable.text_rect_normal_bg);
        }



        // A new listener is set on every bind and captures that bind's position, so a click
        // reports where the row sat when it was last bound.
        rIHolder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRecordItemClickListener.onRecordItemClick(position);
            }
        });

    }




    /**
     * Pads to two digits: 5 gives "05", 42 gives "42".
     */
    private String getMinStr(int min) {
        return min < 10 ? "0" + min : "" + min;
    }

    /**
     * Null or exactly "0" gives the placeholder. Anything else is rounded half up by adding 0.5
     * and truncating, so "12.5" gives 13 and "12.4" gives 12, while "0.0" reaches this branch and
     * gives 0.
     */
    private String getKcalInt(String kcal){

        if(kcal==null || kcal.equalsIgnoreCase("0")){
            return "- - 大卡";
        }else {
            return ((int) (Float.valueOf(kcal) + 0.5)) + "大卡";
        }

    }

    /**
     * Splits seconds into minutes and whole seconds, each padded to two digits: 125.7 gives m 2, n
     * 5 and "02'05''". Minutes past 99 keep all their digits, so 6000 gives "100'00''".
     */
    private String getTime(float date) {
        int m = (int) (date / 60);
        int n = ((int) (date % 60));
        String m_temp = "";
        String n_temp = "";
        if (m < 10) {
            m_temp = "0";
        }
        if (n < 10) {
            n_temp = "0";
        }

        return m_temp + m + "'" + n_temp + n + "''";
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Looks up the six TextViews once per holder so binding does not search the view tree again.
     */
    public class RecordItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_kcal;
        public TextView tv_date_time;
        public TextView tv_status;
        public TextView tv_templateName;
        public View mItemView;

        public RecordItemViewHolder(View itemView) {
            super(itemView);
            mItemView =itemView;

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_kcal = (TextView) itemView.findViewById(R.id.tv_kcal);
            tv_date_time = (TextView) itemView.findViewById(R.id.tv_date_time);
            tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            tv_templateName = (TextView) itemView.findViewById(R.id.tv_templateName);

        }
    }

    public void setOnRecordItemClickListener(OnRecordItemClickListener mOnRecordItemClickListener) {
        this.mOnRecordItemClickListener = mOnRecordItemClickListener;
    }

    /**
     * Receives the adapter position captured when the clicked row was bound.
     */
    public interface OnRecordItemClickListener {

        public void onRecordItemClick(int recordItemPosition);
    }
}
