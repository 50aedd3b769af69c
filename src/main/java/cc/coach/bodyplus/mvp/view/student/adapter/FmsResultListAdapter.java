/*
 * Shows a list of FMS result entries, one row per bean, with its date and total score. The adapter
 * keeps its own copy of the beans: the constructor fills it and setData replaces it, then redraws
 * every row. Rows are created and filled through the xRecyclerView adapter hooks, and each row's
 * score comes from parsing the bean's data string as JSON.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.widget.xRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FmsResultListAdapter extends xRecyclerView.xAdapter<FmsResultListAdapter.MyViewHolder> {
    /**
     * Owned copy. Changes the caller later makes to its own list don't show until setData is
     * called.
     */
    private List<FmsResultListBean> mListData = new ArrayList<>();

    private Context mContent;

    public FmsResultListAdapter(Context mContent, List<FmsResultListBean> mListData) {
        this.mContent = mContent;
        this.mListData.addAll(mListData);
    }

    public void setData(List<FmsResultListBean> mListData) {
        this.mListData.clear();
        this.mListData.addAll(mListData);
        notifyDataSetChanged();
    }

    @Override
    protected int getxItemCount() {
        return mListData.size();
    }

    @Override
    protected MyViewHolder onCreatexViewHolder(ViewGroup viewGroup, int itemType) {
        // Inflated with no parent, so layout_ attributes on the row's root in the XML are not
        // applied.
        return new MyViewHolder(View.inflate(mContent, R.layout.item_student_fms_result_list, null));
    }

    @Override
    protected void onBindxViewHolder(MyViewHolder holder, int position) {
        if (holder != null) {
            FmsResultListBean bean = mListData.get(position);
            // An empty or null datetime clears the text, so a recycled row doesn't keep the
            // previous row's date.
            if (TextUtils.isEmpty(bean.datetime)) {
                holder.tv_date.setText("");
            } else {
                // Keeps only the text before the first space, so a value of the form "day time"
                // shows just "day".
                holder.tv_date.setText(bean.datetime.split(" ")[0]);
            }
            holder.tv_value.setText(getScoreFromJson(bean.data));
        }
    }

    private String getScoreFromJson(String data) {
        // "--" is returned only when parsing throws JSONException. A valid object without
        // totalScore yields the empty string from optString.
        String score = "--";
        try {
            JSONObject jsonObject = new JSONObject(data);
            score = jsonObject.optString("totalScore");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return score;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_value)
        TextView tv_value;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
