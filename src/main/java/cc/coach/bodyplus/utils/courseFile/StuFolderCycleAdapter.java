/*
 * Binds a list of FileDirBean entries to item_course_file rows, showing folders and templates
 * differently. Row taps, more-button taps and long presses are passed as adapter positions to the
 * CourseFileDirViewInterface set on it. setData replaces the list by reference and refreshes every
 * row. type and courseStatus decide whether the more button shows; both are read at bind time, so
 * a change to either shows only on rows bound afterwards or after a refresh.
 */
package cc.coach.bodyplus.utils.courseFile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.coach.bodyplus.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a course folder: its sub-folders (folderType "5", with their topic and template
 * counts) and its templates (cover and name). Taps go to the folder view set as
 * courseFileDirViewInterface; the "more" button is offered only where files can be edited.
 */
public class StuFolderCycleAdapter extends RecyclerView.Adapter<StuFolderCycleAdapter.FolderViewHolder> {
    private final Context mContext;
    /** The list the folder view fills; kept, not copied, so its later changes show up. */
    private List<FileDirBean> mData = new ArrayList<>();
    /**
     * Receives every tap; while it is null, taps are ignored, but long presses are still consumed.
     */
    private CourseFileDirViewInterface courseFileDirViewInterface;
    /**
     * With this default SHOW type and courseStatus "0", the more button shows on every row.
     */
    private CourseFileDirEnum type = CourseFileDirEnum.SHOW;
    /** "1" while the folder is browsed to pick a course. */
    private String courseStatus = "0";
    /** The folder whose content is listed. */
    private String parentFolder = "0";

    public StuFolderCycleAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null list is accepted, and getItemCount then reports zero rows.
     */
    public void setData(List<FileDirBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public CourseFileDirViewInterface getCourseFileDirViewInterface() {
        return courseFileDirViewInterface;
    }

    public void setCourseFileDirViewInterface(CourseFileDirViewInterface courseFileDirViewInterface) {
        this.courseFileDirViewInterface = courseFileDirViewInterface;
    }

    public CourseFileDirEnum getType() {
        return type;
    }

    public void setType(CourseFileDirEnum type) {
        this.type = type;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_file, parent, false));
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        FileDirBean bean = mData.get(position);
        // folderType "5" marks a folder row; every other value, null included, is bound as a
        // template row.
        if ("5".equals(bean.folderType)) {
            holder.tvName.setText(bean.folderName);
            Glide.with(mContext).load(R.drawable.ic_course_folder).into(holder.ivIcon);
            // Example: subTopicQty null and tplQty "3" give "0个专题  3个教案".
            holder.tvCourseNum.setText(count(bean.subTopicQty) + "个专题  " + count(bean.tplQty) + "个教案");
            holder.tvCourseNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setText(bean.templateName);
            Glide.with(mContext).load(bean.image).centerCrop().placeholder(R.drawable.ic_img_image_null).into(holder.ivIcon);
            // Only authStatus "3" shows the expired label. Otherwise the text is hidden, so a
            // recycled folder row does not leave its counts showing on a template.
            if ("3".equals(bean.authStatus)) {
                holder.tvCourseNum.setText("已失效");
                holder.tvCourseNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvCourseNum.setVisibility(View.GONE);
            }
        }
        holder.tvTime.setVisibility(View.GONE);
        // Files can be renamed, copied or deleted except while moving or picking a course.
        boolean editable = type != CourseFileDirEnum.MOVE && !"1".equals(courseStatus);
        // Example: type MOVE, or courseStatus "1", hides the button whatever the other value is.
        holder.ivMore.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseFileDirViewInterface != null) {
                    // getAdapterPosition is read at tap time, so the position matches the row's
                    // current place in mData even after items shift. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    courseFileDirViewInterface.onMoreClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseFileDirViewInterface != null) {
                    courseFileDirViewInterface.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (courseFileDirViewInterface != null) {
                    courseFileDirViewInterface.onItemLongClick(holder.getAdapterPosition());
                }
                // Returning true consumes the long press even with no interface set, so no click
                // follows it.
                return true;
            }
        });
    }

    /**
     * Shows a null or empty count as "0"; any other text, numeric or not, is shown as it is.
     */
    private static String count(String qty) {
        return qty == null || qty.isEmpty() ? "0" : qty;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvName;
        final TextView tvTime;
        final TextView tvCourseNum;
        final ImageView ivMore;

        /**
         * Looks up the item_course_file views once per holder, so binding does not search the
         * layout again.
         */
        FolderViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCourseNum = itemView.findViewById(R.id.tv_course_num);
            ivMore = itemView.findViewById(R.id.iv_more);
        }
    }
}
