/*
 * Shows posture records as rows of a picture and a date. A tap on a row is reported to a
 * PosturePicClickListener together with that row's bean. Beans come from BaseAdapter's getItem.
 * Each bind loads the image through Glide and installs a fresh click listener that captures the
 * bean.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean;
import cc.coach.bodyplus.widget.studentListView.adapter.BaseAdapter;

import com.bumptech.glide.Glide;

public class StudentBodyPostureAdapter extends BaseAdapter<StudentBodyPostureBean, StudentBodyPostureAdapter.PostureViewHolder> {

    /**
     * Must be set before any row is tapped, since the click handler calls it with no null check.
     */
    private PosturePicClickListener listener;

    public void setListener(PosturePicClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PostureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_posture_list,
                parent, false);
        return new PostureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PostureViewHolder viewHolder, int position) {
        final StudentBodyPostureBean bean = getItem(position);
        // Using the application context ties the image load to the app rather than to a screen's
        // lifecycle.
        Glide.with(App.getContext())
                .load(bean.img)
                .dontAnimate()
                .centerCrop()
                .into(viewHolder.iv_img);
        // Shows the text before the first space. A null dateTime throws NullPointerException
        // during bind.
        viewHolder.tv_time.setText(bean.dateTime.split(" ")[0]);
        viewHolder.itemView.setTag(position);
        // A new listener on every bind, so a recycled row reports the bean it currently shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, bean);
            }
        });
    }

    public interface PosturePicClickListener {
        void onItemClick(View view, StudentBodyPostureBean bean);
    }

    class PostureViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img;
        public TextView tv_time;


        public PostureViewHolder(View convertView) {
            super(convertView);
            iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        }
    }
}
