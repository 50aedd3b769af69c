/*
 * Lists training record entries, one row each with a time, a type and a description. getView uses
 * a new RecordHolder for a fresh row, otherwise the one kept as the recycled row's tag. It then
 * calls setData with the entry at the position and returns the holder's view. initView inflates
 * the row and finds its three TextViews; refreshView writes the entry into them.
 */
package cc.coach.bodyplus.mvp.view.subject.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainRecordingBean;
import cc.coach.bodyplus.mvp.view.subject.adapter.base.BaseHolder;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.subject.TrainUtil;

import java.util.List;

/**
 * Training log of a session file: time into the session, entry type and description per row.
 */
public class RecordAdapter extends BaseAdapter {

    /**
     * The caller's list by reference; getCount treats null as empty, but getItem expects a
     * non-null list.
     */
    private List<TrainRecordingBean> mDatas;

    public RecordAdapter(List<TrainRecordingBean> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public TrainRecordingBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder holder;
        if (convertView == null) {
            holder = new RecordHolder();
        } else {
            // Reusing the tag avoids inflating again; the tag must be the RecordHolder of that
            // row.
            holder = (RecordHolder) convertView.getTag();
        }
        holder.setData(getItem(position));
        return holder.convertView;
    }

    static class RecordHolder extends BaseHolder<TrainRecordingBean> {
        private TextView tvTime;
        private TextView tvType;
        private TextView tvDescribe;

        @Override
        public View initView() {
            View view = View.inflate(UiUtils.getContext(), R.layout.item_train_record, null);
            tvTime = (TextView) view.findViewById(R.id.tv_record_time);
            tvType = (TextView) view.findViewById(R.id.tv_record_type);
            tvDescribe = (TextView) view.findViewById(R.id.tv_record_describe);
            return view;
        }

        @Override
        public void refreshView() {
            // dateTime is the second of the session the entry was logged at.
            tvTime.setText(TrainUtil.getSportTime(mData.getDateTime()));
            // Type and description are shown as the bean gives them, with no formatting.
            tvType.setText(mData.getFreeType());
            tvDescribe.setText(mData.getDescribe());
        }
    }
}
