/*
 * Binds HistoryBean records to rows of item_view_report_student showing template name, calories,
 * completion time and review status, with no person's name. The calories text comes from
 * TrainUtil.getKcalInt. Each tap forwards the row's bound position to the listener set through
 * setOnRecordItemClickListener. ReportStudentAdapter creates one of these adapters per month row
 * and sets that listener right after attaching it.
 */
package cc.coach.bodyplus.widget.tablayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.HistoryBean;
import cc.coach.bodyplus.utils.subject.TrainUtil;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RecordStudentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HistoryBean> dataList;

    public RecordStudentItemAdapter(List<HistoryBean> dataList, Context context) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No parent is passed, so the XML layout_ attributes on the root are dropped and
        // RecyclerView assigns defaults.
        View view = View.inflate(mContext, R.layout.item_view_report_student, null);
        return new RecordItemViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        RecordItemViewHolder rIHolder = (RecordItemViewHolder) holder;
        HistoryBean bean = dataList.get(position);

        rIHolder.tv_templateName.setText(bean.getTplName());
        rIHolder.tv_kcal.setText(TrainUtil.getKcalInt(bean.getKcal()));

        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        // Requires the yyyy-MM-dd HH:mm:ss form, since any other text makes parse throw; the shown
        // text drops the year and the seconds.
        DateTime dateTime = DateTime.parse(bean.getDoneDate(), dtf);
        rIHolder.tv_time.setText(dateTime.toString("MM月dd日 HH:mm"));
        // Any value other than "0", ignoring case, is shown as reviewed. All four properties are
        // set in both branches, so a recycled row never keeps the other state.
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
                // Uses the position captured at bind time; the listener field must be non-null by
                // the first tap.
                mOnRecordItemClickListener.onRecordItemClick(position);
            }
        });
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
     * Looks up each child view once per inflated row, so binds do not search the view tree again.
     */
    public class RecordItemViewHolder extends RecyclerView.ViewHolder {

        public View mItemView;
        public TextView tv_templateName;
        public TextView tv_time;
        public TextView tv_kcal;
        public TextView tv_status;
        public View view_dot;

        public RecordItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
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
