/*
 * Binds a list of FMS result beans to ListView rows, one row per bean showing a date and a total
 * score. getView reuses recycled rows through a ViewHolder kept in the view tag. It then reads the
 * bean by position, trims the timestamp and pulls the score out of the bean's JSON text via
 * getScoreFromJson. The list is held by reference, so the count and rows follow whatever the
 * caller puts in it.
 */
package cc.coach.bodyplus.mvp.view.student.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FMS results on the body-function page (a plain ListView): date and total score per row. It
 * shows the caller's own list, which the caller refills before notifyDataSetChanged.
 */
public class FmsListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied; a null list makes getCount report 0, while getItem expects a
     * non-null list.
     */
    private List<FmsResultListBean> mListData;

    public FmsListAdapter(Context context, List<FmsResultListBean> listData) {
        this.mContext = context;
        this.mListData = listData;
    }

    @Override
    public int getCount() {
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public FmsResultListBean getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its two TextViews are looked up once; later reuses take them
        // from the tag instead of searching the view tree again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_student_fms_result_list, null);
            holder = new ViewHolder();
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FmsResultListBean bean = getItem(position);
        // Recycled rows keep their old text, so an empty date is cleared explicitly rather than
        // left alone. A datetime with no space is shown whole by the split below.
        if (TextUtils.isEmpty(bean.datetime)) {
            holder.tv_date.setText("");
        } else {
            // Only the date part of "yyyy-MM-dd HH:mm:ss".
            holder.tv_date.setText(bean.datetime.split(" ")[0]);
        }
        holder.tv_value.setText(getScoreFromJson(bean.data));
        return convertView;
    }

    /**
     * The "totalScore" field of the result JSON; "--" when the text does not parse.
     */
    private String getScoreFromJson(String data) {
        // optString gives an empty string, not "--", when the JSON parses but has no totalScore
        // key. "--" only survives when parsing throws: text that is not a JSON object, or a
        // NullPointerException during parsing.
        String score = "--";
        try {
            JSONObject jsonObject = new JSONObject(data);
            score = jsonObject.optString("totalScore");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return score;
    }

    static class ViewHolder {
        TextView tv_date;
        TextView tv_value;
    }
}
