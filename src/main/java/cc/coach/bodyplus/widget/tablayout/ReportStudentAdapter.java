/*
 * An outer list with one row per ReportRecord. Each row shows a year-and-month heading and a
 * nested RecyclerView of that record's HistoryBean entries, driven by a fresh
 * RecordStudentItemAdapter. A tap on a nested entry reaches the listener set through
 * setOnReportInfoClickListener as the outer row position paired with the inner entry position.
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

public class ReportStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ReportRecord> mList;
    private final LayoutInflater inflater;
    private final Context context;

    public ReportStudentAdapter(Context context) {
        this.context = context;
        this.mList = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so setReportRecordList later clears and refills that same
     * list.
     */
    public ReportStudentAdapter(Context context, List<ReportRecord> list) {
        this.context = context;
        this.mList = list;
        this.inflater = LayoutInflater.from(context);
    }

    public void setReportRecordList(List<ReportRecord> list) {
        // Replaces the contents in place rather than the reference, then redraws every row.
        this.mList.clear();
        this.mList.addAll(list);
        ReportStudentAdapter.this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row's XML layout params and
        // leaves attaching the row to RecyclerView.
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
        // getDate must have at least two parts separated by "-", or split[1] throws
        // ArrayIndexOutOfBoundsException. The first part is followed by 年 and the second by 月, and
        // any later parts are ignored.
        String[] split = reportRecord.getDate().split("-");
        String month = split[0] + "年" + split[1] + "月";
        holder.timeView.setText(month);

        ArrayList<HistoryBean> dataList = reportRecord.getDataList();
        // A new inner adapter and layout manager are created on every bind, replacing whatever the
        // recycled row held.
        RecordStudentItemAdapter recordItemAdapter = new RecordStudentItemAdapter(dataList, context);
        // Keeps the nested list from taking focus within the outer row.
        holder.listView.setFocusable(false);
        holder.listView.setLayoutManager(new LinearLayoutManager(context));
        holder.listView.setAdapter(recordItemAdapter);
        recordItemAdapter.setOnRecordItemClickListener(new RecordStudentItemAdapter.OnRecordItemClickListener() {
            @Override
            public void onRecordItemClick(int recordItemPosition) {
                // The outer position is fixed when this row was bound; the inner position comes
                // from the nested adapter's own bind.
                mOnReportInfoClickListener.onReportInfoClick(position, recordItemPosition);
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
