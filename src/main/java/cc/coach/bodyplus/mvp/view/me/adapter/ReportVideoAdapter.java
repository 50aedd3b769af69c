/*
 * Lists ReportRecord entries as rows, each with a year-month header and a nested RecyclerView that
 * a fresh RecordItemVideoAdapter fills from the record's HistoryBean list. setReportRecordList
 * replaces the rows and redraws them all. A click inside a nested list is passed up to
 * OnReportInfoClickListener as the outer row position plus the inner row position.
 */
package cc.coach.bodyplus.mvp.view.me.adapter;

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

public class ReportVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private List<ReportRecord> mList;
    public OnReportInfoClickListener mOnReportInfoClickListener;


    /**
     * Starts with an empty ArrayList so setReportRecordList can clear and refill it.
     */
    public ReportVideoAdapter(Context context) {
        this.context = context;
        this.mList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself; setReportRecordList later clears and refills that same list,
     * so it has to be modifiable.
     */
    public ReportVideoAdapter(Context context, List<ReportRecord> mList) {
        this.context = context;
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the new elements into the held list instead of swapping the reference, then
     * notifyDataSetChanged rebinds every row.
     */
    public void setReportRecordList(List<ReportRecord> list) {
        mList.clear();
        mList.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordViewHolder(inflater.inflate(R.layout.view_report_info_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        setRecordInfoValues((RecordViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    private void setRecordInfoValues(RecordViewHolder holder, final int position) {
        ReportRecord reportRecord = mList.get(position);

        // The date is split on "-" and needs at least two parts, year then month, or the index
        // throws ArrayIndexOutOfBoundsException.
        String[] split = reportRecord.getDate().split("-");

        String month = split[0] + "年" + split[1] + "月";
        holder.timeView.setText(month);

        ArrayList<HistoryBean> dataList = reportRecord.getDataList();

            // Every bind creates a new inner adapter and layout manager, so a recycled holder
            // never keeps the previous record's rows.
            RecordItemVideoAdapter recordItemAdapter = new RecordItemVideoAdapter(dataList, context);

            holder.listView.setLayoutManager(new LinearLayoutManager(context));
            holder.listView.setAdapter(recordItemAdapter);
            // Inner clicks report the outer position captured at this bind plus the inner
            // position; mOnReportInfoClickListener must be set first, since it is called without a
            // check.
            recordItemAdapter.setOnRecordItemClickListener(new RecordItemVideoAdapter.OnRecordItemClickListener() {
                @Override
                public void onRecordItemClick(int recordItemPosition) {
                    mOnReportInfoClickListener.onReportInfoClick(position, recordItemPosition);
                }
            });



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

    public void setOnReportInfoClickListener(OnReportInfoClickListener mOnReportInfoClickListener) {
        this.mOnReportInfoClickListener = mOnReportInfoClickListener;
    }

    public interface OnReportInfoClickListener {
        public void onReportInfoClick(int parentPosition, int recordItemPosition);
    }
}
