/*
 * Shows a list of FriendBean records as rows with an avatar, name, phone and either an add label
 * or an already-added label. Row views are reused through a ViewHolder kept in each view's tag.
 * When a row's isStudent is "0", tapping its add label passes that row's bean to the
 * OnAddFriendClickListener given to the constructor. The list is stored by reference, so the count
 * always matches the caller's list.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.FriendBean;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

public class StudentSearchAdapter extends BaseAdapter {
    private List<FriendBean> mData;
    private Context mContex;
    private OnAddFriendClickListener onAddFriendClickListener;

    public StudentSearchAdapter(Context context, List<FriendBean> data, OnAddFriendClickListener onAddFriendClickListener) {
        this.mData = data;
        this.mContex = context;
        this.onAddFriendClickListener = onAddFriendClickListener;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must be non-null, because the count reads its size
        // directly.
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position returns null here, so callers cannot get row data through getItem;
        // getView reads mData itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is inflated and its child views looked up only when there is no recycled row.
        // The holder is stored as the tag so a reused row skips the findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(this.mContex, R.layout.item_student_add, null);
            viewHolder.iv_head = (YLCircleImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tv_student_name = (TextView) convertView.findViewById(R.id.tv_student_name);
            viewHolder.tv_student_phone = (TextView) convertView.findViewById(R.id.tv_student_phone);
            viewHolder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
            viewHolder.tv_hasAdd = (TextView) convertView.findViewById(R.id.tv_hasAdd);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FriendBean info = this.mData.get(position);
        viewHolder.tv_student_name.setText(info.nickname);
        // A null or empty mobile shows the dash placeholder, so a recycled row never keeps an
        // earlier student's number.
        if (info.mobile == null || info.mobile.length() <= 0) {
            viewHolder.tv_student_phone.setText("手机：--");
        } else {
            viewHolder.tv_student_phone.setText("手机：" + info.mobile);
        }
        // Glide shows the default avatar until the image loads. dontAnimate prevents a fade when a
        // recycled row is given a new image.
        Glide.with(this.mContex).load(info.avatarUrl).centerCrop().dontAnimate().placeholder(R.drawable.chat_head_avatar).into(viewHolder.iv_head);

        // isStudent is compared with equals, so it must be non-null for every bean.
        if (info.isStudent.equals("0")) {//未成为好友
            viewHolder.tv_add.setVisibility(View.VISIBLE);
            viewHolder.tv_hasAdd.setVisibility(View.GONE);
            // The bean goes into the label's tag so the click handler reads the student bound to
            // this row now, not one from an earlier binding of the reused view.
            viewHolder.tv_add.setTag(info);
            viewHolder.tv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FriendBean info = (FriendBean) v.getTag();
                    //发送好友请求
                    if (onAddFriendClickListener != null)
                        onAddFriendClickListener.onAddFriend(info);
                }
            });
        } else {
            // Both labels get their visibility set in each branch because a recycled row may still
            // show the other state.
            viewHolder.tv_add.setVisibility(View.GONE);
            viewHolder.tv_hasAdd.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        public YLCircleImageView iv_head;
        public TextView tv_student_name;
        public TextView tv_student_phone;
        public TextView tv_add;
        public TextView tv_hasAdd;
    }

    /**
     * Receives the bean of the row whose add label was tapped. The adapter skips the call when no
     * listener was given.
     */
    public interface OnAddFriendClickListener {
        public void onAddFriend(FriendBean info);
    }

}
