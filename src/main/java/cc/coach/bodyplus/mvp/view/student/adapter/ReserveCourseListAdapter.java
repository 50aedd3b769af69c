/*
 * Renders reserved-course entries. Each row shows the student's avatar and name, the booked date
 * and time span, and then either a single status label or a pair of action views. Which labels and
 * actions appear depends on adapterType, fixed at construction, and on the entry's status code
 * string. Only status "1" shows the action pair, whose clicks go to the
 * OnReserveCourseClickListener given through setListener. The adapter holds its own copy of the
 * entries, which setData replaces wholesale before a full redraw.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.widget.xRecyclerView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ReserveCourseListAdapter extends xRecyclerView.xAdapter<ReserveCourseListAdapter.ViewHolder> {
    /**
     * Owned list, filled by copying. Later edits to a list passed in don't reach the adapter until
     * setData.
     */
    private ArrayList<ReserveCourseInfo.CourseInfo> dataList = new ArrayList<>();
    /**
     * Chooses the row rules. Types 0 and 1 differ in labels and actions for status "1" and "2".
     * Any other value takes the final branch, which shows tv_status1 with empty text.
     */
    private int adapterType = 0;
    private Context mContext;
    /**
     * May stay null; every click handler checks it before calling out.
     */
    private OnReserveCourseClickListener listener;

    public ReserveCourseListAdapter(Context context, ArrayList<ReserveCourseInfo.CourseInfo> data, int type) {
        this.mContext = context;
        this.dataList.clear();
        this.dataList.addAll(data);
        this.adapterType = type;
    }

    public void setListener(OnReserveCourseClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getxItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public void setData(List<ReserveCourseInfo.CourseInfo> mListData) {
        this.dataList.clear();
        this.dataList.addAll(mListData);
        notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreatexViewHolder(ViewGroup viewGroup, int itemType) {
        // Inflated with no parent, so root layout_ attributes from the XML are ignored.
        return new ViewHolder(View.inflate(mContext, R.layout.item_student_reserve_course, null));
    }

    @Override
    protected void onBindxViewHolder(ViewHolder holder, int position) {
        // Final so the click listeners created below capture the entry bound at this position.
        final ReserveCourseInfo.CourseInfo info = dataList.get(position);
        // Glide loads the avatar asynchronously, showing the default head drawable meanwhile.
        // dontAnimate skips the fade-in.
        Glide.with(mContext)
                .load(info.avatarUrl)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.ic_default_small_user_head)
                .into(holder.iv_user_head);
        // A null or empty remark name falls back to the nickname.
        if (info.remarkName != null && info.remarkName.length() > 0) {
            holder.tv_student_name.setText(info.remarkName);
        } else {
            holder.tv_student_name.setText(info.nickname);
        }
        // The check for "today" is a plain string comparison. courseDate must use the same format
        // that DateUtil.getStringDateShort returns, or today's entries get the dated label
        // instead.
        String today = DateUtil.getStringDateShort();
        String startTime = info.startTime;
        String endTime = info.endTime;
        if (info.courseDate.equals(today)) {
            holder.tv_time.setText(("预约 今天 " + startTime + "-" + endTime));
        } else {
            // substring(5) keeps characters from index 5 on. A ten-character courseDate keeps its
            // last five, which then get the day suffix. A courseDate shorter than five characters
            // throws StringIndexOutOfBoundsException.
            String date = info.courseDate.substring(5, info.courseDate.length());
            holder.tv_time.setText("预约 " + date + "日 " + startTime + "-" + endTime);
        }

        // Type 0, status "1": tv_cancel becomes a plain pending label with no background.
        // tv_confirm becomes the only clickable view, and it reports onCancel.
        if (adapterType == 0) {
            // On these digit strings equalsIgnoreCase acts like equals. A null status throws
            // before any branch is chosen.
            if (info.status.equalsIgnoreCase("1")) {
                holder.tv_status1.setVisibility(View.GONE);
                holder.ll_status.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("待确认");
                holder.tv_cancel.setBackground(null);
                holder.tv_confirm.setText("取消");
                holder.tv_cancel.setTextColor(mContext.getResources().getColor(R.color.bp_color_r2));
                holder.tv_confirm.setTextColor(mContext.getResources().getColor(R.color.bp_color_r5));
                holder.tv_confirm.setBackgroundResource(R.drawable.text_rect_normal_has_pressed);
                // Set on every bind, replacing the listener left by whatever entry this recycled
                // holder showed before.
                holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // adapterType is always 0 here, so the listener can tell which list
                            // the cancel came from.
                            listener.onCancel(adapterType, info);
                        }
                    }
                });
            } else if (info.status.equalsIgnoreCase("2")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已同意");

            } else if (info.status.equalsIgnoreCase("3")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已拒绝");

            } else if (info.status.equalsIgnoreCase("4")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已过期");
            } else if (info.status.equalsIgnoreCase("5")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已取消");
            } else {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已过期");
            }
        } else if (adapterType == 1) {
            // Type 1, status "1": both views are active. tv_confirm reports onConfirm and
            // tv_cancel reports onCancel, each with this row's entry.
            if (info.status.equalsIgnoreCase("1")) {
                holder.tv_status1.setVisibility(View.GONE);
                holder.ll_status.setVisibility(View.VISIBLE);
                holder.tv_cancel.setText("取消");
                holder.tv_confirm.setText("排课");
                holder.tv_confirm.setTextColor(mContext.getResources().getColor(R.color.bp_color_r1));
                // Listeners are replaced on each bind, so a tap always reports the entry bound
                // most recently.
                holder.tv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onConfirm(adapterType, info);
                        }
                    }
                });
                holder.tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onCancel(adapterType, info);
                        }
                    }
                });
            } else if (info.status.equalsIgnoreCase("2")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已排课");
            } else if (info.status.equalsIgnoreCase("3")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已拒绝");

            } else if (info.status.equalsIgnoreCase("4")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已过期");
            } else if (info.status.equalsIgnoreCase("5")) {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已取消");
            } else {
                holder.tv_status1.setVisibility(View.VISIBLE);
                holder.ll_status.setVisibility(View.GONE);
                holder.tv_status1.setText("已过期");
            }
        } else {
            // Reached only when adapterType is neither 0 nor 1, so the inner checks fall through
            // to the empty label.
            holder.tv_status1.setVisibility(View.VISIBLE);
            holder.ll_status.setVisibility(View.GONE);
            if (adapterType == 0) {
                holder.tv_status1.setText("已取消");
            } else if (adapterType == 1) {
                holder.tv_status1.setText("已过期");
            } else {
                holder.tv_status1.setText("");
            }
        }
    }

    /**
     * Parses an "HH:mm" time, adds one hour and prints it in the same pattern. For example,
     * "09:30" gives "10:30", and "23:30" gives "00:30" because only the time of day is printed.
     * Input not in this pattern makes parse throw IllegalArgumentException.
     */
    private String getMapMaxData(String endTime) {
        DateTimeFormatter dtf = DateTimeFormat.forPattern("HH:mm");
        DateTime dt1 = DateTime.parse(endTime, dtf);
        DateTime dt2 = dt1.plusHours(1);
        return dt2.toString("HH:mm");
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Nullable
        @BindView(R.id.iv_user_head)
        YLCircleImageView iv_user_head;
        @Nullable
        @BindView(R.id.tv_student_name)
        TextView tv_student_name;
        @Nullable
        @BindView(R.id.tv_time)
        TextView tv_time;
        @Nullable
        @BindView(R.id.tv_status1)
        TextView tv_status1;
        @Nullable
        @BindView(R.id.tv_cancel)
        TextView tv_cancel;
        @Nullable
        @BindView(R.id.tv_confirm)
        TextView tv_confirm;
        @Nullable
        @BindView(R.id.ll_status)
        LinearLayout ll_status;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * type carries the adapter's adapterType, and courseInfo is the entry of the row that was
     * tapped.
     */
    public interface OnReserveCourseClickListener {
        void onConfirm(int type, ReserveCourseInfo.CourseInfo courseInfo);

        void onCancel(int type, ReserveCourseInfo.CourseInfo courseInfo);
    }
}
