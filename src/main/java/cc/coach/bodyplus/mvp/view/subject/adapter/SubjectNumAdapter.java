/*
 * Renders each record as one line: a one-based group label followed by the summary TrainUtil
 * builds from its field units, with digits underlined through HTML.
 */
package cc.coach.bodyplus.mvp.view.subject.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.subject.entity.RecordsListBean;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerHolder;

import java.util.ArrayList;

public class SubjectNumAdapter extends BaseRecyclerAdapter<RecordsListBean> {

    public SubjectNumAdapter(Context context, int itemLayoutId, ArrayList<RecordsListBean> listData) {
        super(context, itemLayoutId, listData);
    }

    @Override
    public void convert(BaseRecyclerHolder holder, RecordsListBean item, int position) {
        TextView tv_content = holder.getView(R.id.tv_content);
        String str_ = "第&nbsp" + (position + 1) + " 组&nbsp&nbsp" + TrainUtil.getStuffUnitSubjectNum(item.getFieldUnit());
        // Each digit gets its own <u> tag, and dots get one too, so a number like 12.5 appears
        // fully underlined; e.g. position 0 yields "第&nbsp<u>1</u> 组".
        str_ = str_.replaceAll("(\\d)", "<u>$1</u>");
        if (str_.contains(".")) {
            str_ = str_.replace(".", "<u>.</u>");
        }
        tv_content.setText(Html.fromHtml(str_));
    }
}
