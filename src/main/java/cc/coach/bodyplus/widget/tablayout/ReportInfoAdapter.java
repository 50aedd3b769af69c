/*
 * Binds one row per ReportRecord: each bind writes the month heading and builds a fresh
 * RecordItemAdapter for that month's HistoryBean list inside the row's own RecyclerView. A tap in
 * the nested list goes up through RecordItemAdapter's listener to this adapter's
 * OnReportInfoClickListener, as the month row index plus the record index. The list is read on
 * every count and bind, so the caller's changes show only after it notifies.
 */
package cc.coach.bodyplus.widget.tablayout;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.HistoryBean;
import cc.coach.bodyplus.mvp.module.me.entity.ReportRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The coach's history: one row per month, a "yyyy年MM月" heading over a nested list of that
 * month's records (RecordItemAdapter, with student names). A tap on a record reports the month
 * row and the record's place in it.
 */
public class ReportInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ReportRecord> mList;
    private final LayoutInflater inflater;
    private final Context context;

    /**
     * Keeps the caller's list itself; the caller changes it and notifies.
     */
    public ReportInfoAdapter(Context context, List<ReportRecord> list) {
        this.context = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only this one holder type is ever created, which is what makes the cast in
        // onBindViewHolder hold; inflating with attach false leaves adding the row to the
        // RecyclerView.
        return new RecordViewHolder(inflater.inflate(R.layout.view_report_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setRecordInfoValues((RecordViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView listView;
        private TextView timeView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            listView = (RecyclerView) itemView.findViewById(R.id.listView);
            timeView = (TextView) itemView.findViewById(R.id.tv_time_item);
        }
    }

    private void setRecordInfoValues(RecordViewHolder holder, final int position) {
        ReportRecord reportRecord = mList.get(position);
        // The date is "yyyy-MM"; the heading shows it as "yyyy年MM月".
        String[] split = reportRecord.getDate().split("-");
        // split[0] is the year and split[1] the month, so the date needs at least one '-'; any
        // parts after the second are ignored.
        String month = split[0] + "年" + split[1] + "月";
        holder.timeView.setText(month);

        ArrayList<HistoryBean> dataList = reportRecord.getDataList();
        // A new nested adapter and layout manager on every bind, so a recycled row never keeps the
        // previous month's records.
        RecordItemAdapter recordItemAdapter = new RecordItemAdapter(dataList, context);
        // Keeps the nested list from taking focus inside the outer row.
        holder.listView.setFocusable(false);
        holder.listView.setLayoutManager(new LinearLayoutManager(context));
        holder.listView.setAdapter(recordItemAdapter);
        recordItemAdapter.setOnRecordItemClickListener(new RecordItemAdapter.OnRecordItemClickListener() {
            @Override
            public void onRecordItemClick(int recordItemPosition) {
                // The field is read at tap time, so a listener set after binding still gets taps;
                // position is the month row this holder was last bound to.
                if (mOnReportInfoClickListener != null) {
                    mOnReportInfoClickListener.onReportInfoClick(position, recordItemPosition);
                }
            }
        });
    }

    //接口定义类
    public interface OnReportInfoClickListener {
        void onReportInfoClick(int position, int recordItemPosition);
    }

    //接口成员变量
    public OnReportInfoClickListener mOnReportInfoClickListener;

    //接口的set方法
    public void setOnReportInfoClickListener(OnReportInfoClickListener reportInfoClickListener) {
        mOnReportInfoClickListener = reportInfoClickListener;
    }
}
