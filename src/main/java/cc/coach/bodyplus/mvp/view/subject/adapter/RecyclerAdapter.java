/*
 * Shows training records as RecyclerView rows, each with a group number and a line built from the
 * record's field units, such as speed, incline, weight, reps or time. Clicks go through one path.
 * Every row view calls back into this adapter, which reads the row's position from the tag set at
 * bind time and passes it to the registered OnItemClickListener.
 */
package cc.coach.bodyplus.mvp.view.subject.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.mvp.module.subject.entity.RecordsListBean;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：使用RecyclerView 实现List
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolderLog> implements View.OnClickListener {

    /**
     * Holds a row's views, looked up once when the row is created so binding does not search the
     * view tree again.
     */
    public class ViewHolderLog extends RecyclerView.ViewHolder {

        public RoundedImageView imageView;
        public TextView text_kg;
        public TextView text_time;
        public TextView text_num;

        public ViewHolderLog(View view) {
            super(view);
            imageView = (RoundedImageView) view.findViewById(R.id.image_view);
            text_kg = (TextView) view.findViewById(R.id.text_kg);
            text_time = (TextView) view.findViewById(R.id.text_time);
            text_num = (TextView) view.findViewById(R.id.text_num);
        }
    }

    private List<RecordsListBean> data;
    private Context mContext;

    /**
     * Stays null until setOnItemClickListener is called; while it is null, clicks are dropped.
     */
    private OnItemClickListener mOnItemClickListener = null;

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerAdapter(Context mContext, List<RecordsListBean> data) {
        this.data = data;
        this.mContext = mContext;
    }
    

    @Override
    public ViewHolderLog onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_record_item, viewGroup, false);
        ViewHolderLog vh = new ViewHolderLog(view);
        // The adapter itself is the listener, so onClick depends on the position tag that
        // onBindViewHolder sets.
        view.setOnClickListener(this);
        return vh;
    }


    @Override
    public void onBindViewHolder(ViewHolderLog viewHolder, int position) {
        // dw1 collects speed; dw2 collects incline, weight or resistance; dw3 collects reps or
        // time. A later unit in the same slot overwrites an earlier one.
        String dw1 = "";
        String dw2 = "";
        String dw3 = "";
        RecordsListBean recordsListBean = data.get(position);
        ArrayList<StuffUnitBean> fieldUnit = recordsListBean.getFieldUnit();
        if (recordsListBean != null && fieldUnit.size() > 0) {
            for (int i = 0; i < fieldUnit.size(); i++) {
                StuffUnitBean stuffUnitBean = fieldUnit.get(i);
                // unitId must parse as an integer or this throws NumberFormatException; ids not
                // listed below are ignored.
                switch (Integer.valueOf(stuffUnitBean.getUnitId())) {
                    case 1:
                        // A rep count of zero reads as "to failure"; for the other units zero
                        // shows as "--", and speed and weight also treat "0.0" as zero.
                        if ("0".equalsIgnoreCase(stuffUnitBean.getQty())) {
                            dw3 = "    至力竭";
                        } else {
                            dw3 = "    " + stuffUnitBean.getQty() + "次";
                        }
                        break;
                    case 3:
                        if ("0".equalsIgnoreCase(stuffUnitBean.getQty()) || "0.0".equalsIgnoreCase(stuffUnitBean.getQty()))
                            dw1 = "--公里/时";
                        else
                            dw1 = stuffUnitBean.getQty() + "公里/时";
                        break;
                    case 4:
                        if ("0".equalsIgnoreCase(stuffUnitBean.getQty())) {
                            dw2 = "--坡度";
                        } else {
                            dw2 = stuffUnitBean.getQty() + "坡度";
                        }
                        break;
                    case 5:
                        if ("0".equalsIgnoreCase(stuffUnitBean.getQty())) {
                            dw3 = "    --分";
                        } else {
                            dw3 = "    " + stuffUnitBean.getQty() + "分";
                        }
                        break;
                    case 6:
                        if ("0".equalsIgnoreCase(stuffUnitBean.getQty())) {
                            dw3 = "    --秒";
                        } else {
                            dw3 = "    " + stuffUnitBean.getQty() + "秒";
                        }
                        break;
                    case 7:
                        if ("0".equalsIgnoreCase(stuffUnitBean.getQty()) || "0.0".equalsIgnoreCase(stuffUnitBean.getQty()))
                            dw2 = "--公斤";
                        else
                            dw2 = stuffUnitBean.getQty() + "公斤";
                        break;
                    case 8:
                        if ("0".equalsIgnoreCase(stuffUnitBean.getQty())) {
                            dw2 = "--阻力";
                        } else {
                            dw2 = stuffUnitBean.getQty() + "阻力";
                        }
                        break;
                    default:
                }
            }
        }
        viewHolder.text_num.setText("第" + data.get(position).getGroupId() + "组");
        // When speed is present, it is set apart by four spaces. For example, speed "8.5", incline
        // "2" and time "30" give "8.5公里/时    2坡度    30分"; without speed, only dw2 + dw3 shows.
        viewHolder.text_time.setText(dw1.equalsIgnoreCase("") ? dw2 + dw3 : dw1 + "    " + dw2 + dw3);
        // onClick reads this tag to report the position, and rebinding a recycled row overwrites
        // it with the new position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(RecyclerAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list is used as given, so changes to it appear only after the adapter is notified.
        return data.size();
    }
}
