/*
 * Lists a student's finished training sessions. Each row shows the session name, calories, finish
 * time, review state and a group-or-private badge. The adapter itself is the click listener for
 * every row. onCreateViewHolder registers it once per view, onBindViewHolder stores the row's
 * position as the view's plain tag, and onClick reads that tag back to fetch the bean. The bean
 * then goes to the OnMovementItemClickListener given through setClickListener. Items come from
 * BaseAdapter's getItem.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.StudentMovement;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.TextCircleView;
import cc.coach.bodyplus.widget.studentListView.adapter.BaseAdapter;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class StudentMovementAdapter extends BaseAdapter<StudentMovement, StudentMovementAdapter.MovementViewHolder> implements View.OnClickListener{
    
    /**
     * May stay null; onClick checks it, so taps are ignored until setClickListener is called.
     */
    private OnMovementItemClickListener clickListener;
    
    public interface OnMovementItemClickListener {
        
        void onMovementItemClick(StudentMovement movement);
    }
    
    @NonNull
    @Override
    public MovementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_movement, parent, false);
        MovementViewHolder contactViewHolder = new MovementViewHolder(view);
        // Registered once per created view, not per bind. onClick learns which item was tapped
        // from the position tag set at bind time.
        view.setOnClickListener(this);
        // Keyed by the layout id, so it doesn't clash with the plain position tag that onClick
        // reads.
        view.setTag(R.layout.item_student_movement, contactViewHolder);
        return contactViewHolder;
    }
    
    @Override
    public void onBindViewHolder(MovementViewHolder viewHolder, int position) {
        StudentMovement movement = getItem(position);
        viewHolder.tv_name.setText(movement.name);
        viewHolder.tv_kcal.setText(TrainUtil.getKcalInt(movement.kcal));
        // doneDate must match "yyyy-MM-dd HH:mm:ss" exactly, or parse throws
        // IllegalArgumentException. The display drops the year and seconds and keeps the month,
        // day, hour and minute.
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime dateTime = DateTime.parse(movement.doneDate, dtf);
        viewHolder.tv_date_time.setText(dateTime.toString("MM月dd日 HH:mm"));
        // Only the exact string "1" counts as reviewed. Any other value gets the pending label,
        // blue background and dot. A null isComment throws.
        if (movement.isComment.equals("1")) {
            viewHolder.tv_status.setText("已点评");
            // Both branches set the text, color, background and dot visibility, so a recycled row
            // never keeps the other state's look.
            viewHolder.tv_status.setTextColor(App.getContext().getResources().getColor(R.color.bp_color_r9));
            viewHolder.tv_status.setBackground(null);
            viewHolder.view_dot.setVisibility(View.GONE);
        } else {
            viewHolder.tv_status.setText("待点评");
            viewHolder.tv_status.setTextColor(App.getContext().getResources().getColor(R.color.bp_color_r1));
            viewHolder.tv_status.setBackgroundResource(R.drawable.selector_text_bg_blue);
            viewHolder.view_dot.setVisibility(View.VISIBLE);
        }
        // With the literal first, a null trainType takes the private badge instead of throwing.
        // Only "3" shows the group badge.
        if ("3".equalsIgnoreCase(movement.trainType)) {
            viewHolder.text_train_type.setTextContent("团");
        } else {
            viewHolder.text_train_type.setTextContent("私");
        }
        // onClick reads this back. It is reset each bind because recycling moves the view to other
        // positions.
        viewHolder.itemView.setTag(position);
    }
    
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag is the Integer position from the most recent bind. Unboxing it selects the
            // bean for getItem.
            clickListener.onMovementItemClick(getItem((Integer)v.getTag()));
        }
    }
    
    /**
     * Looks up the row's six views once at creation, so binds only set their contents.
     */
    class MovementViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_name;
        public TextView tv_kcal;
        public TextView tv_date_time;
        public TextView tv_status;
        public TextCircleView text_train_type;
        public View view_dot;
        
        public MovementViewHolder(View convertView) {
            super(convertView);
            text_train_type = (TextCircleView) convertView.findViewById(R.id.text_train_type);
            tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            tv_kcal = (TextView) convertView.findViewById(R.id.tv_kcal);
            tv_date_time = (TextView) convertView.findViewById(R.id.tv_date_time);
            tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            view_dot = convertView.findViewById(R.id.view_dot);
        }
    }
    
    public void setClickListener(OnMovementItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
