/*
 * Shows the outcome of a set of scored assessment items supplied by the host activity, which must
 * be an AssessFMSItemActivity. The host's item list fills a per-item ListView and is summed into a
 * total score. Items scoring 1 or 2 are named in a description together with exercise text looked
 * up by item name. The button sends the shown description and total back through pushFmsResult.
 * Back presses routed through OnKeyBackListener only show a toast asking the user to finish the
 * test.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsItemResultBean;
import cc.coach.bodyplus.mvp.view.assess.activity.activity.AssessFMSItemActivity;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class FmsResultFragment extends Fragment implements View.OnClickListener, OnKeyBackListener {

    private TextView tv_score;

    private TextView tv_desc;

    private Button btn_start;

    private ListView list_view;

    /**
     * Exercise text for an item scoring below 2, keyed by the same strings as
     * FmsItemResultBean.itemName; a name with no entry adds null to the suggestion list.
     */
    private Map<String, String> oneScoreCorrectMap = new HashMap<>();

    /**
     * Exercise text for an item scoring exactly 2, keyed like oneScoreCorrectMap.
     */
    private Map<String, String> twoScoreCorrectMap = new HashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_fms_item_result, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        btn_start = (Button) view.findViewById(R.id.btn_start);
        list_view = (ListView) view.findViewById(R.id.list_view);
        btn_start.setOnClickListener(this);

        // initMap must run before initData, which reads both maps; a repeated onViewCreated only
        // overwrites the same keys.
        initMap();
        initData();
    }

    private void initMap() {
        oneScoreCorrectMap.put("深蹲", "头上举深蹲、罗马尼亚硬拉");
        oneScoreCorrectMap.put("跨栏架步", "单腿直膝臀肌桥、仰卧跑");
        oneScoreCorrectMap.put("直线弓箭步", "单腿臀肌桥、弓步");
        oneScoreCorrectMap.put("肩部灵活性", "跪撑、仰卧");
        oneScoreCorrectMap.put("主动直膝抬腿", "罗马尼亚硬拉");
        oneScoreCorrectMap.put("躯干稳定俯卧撑", "俯卧撑、俯桥");
        oneScoreCorrectMap.put("躯干旋转稳定性", "跪撑、跪撑—单抬腿");

        twoScoreCorrectMap.put("深蹲", "头上举深蹲");
        twoScoreCorrectMap.put("跨栏架步", "平板支撑、站姿军步");
        twoScoreCorrectMap.put("直线弓箭步", "弓步、稳定性上提");
        twoScoreCorrectMap.put("肩部灵活性", "稳定性下砍、跪撑");
        twoScoreCorrectMap.put("主动直膝抬腿", "仰卧直腿下落、罗马尼亚硬拉");
        twoScoreCorrectMap.put("躯干稳定俯卧撑", "手走路、俯卧撑");
        twoScoreCorrectMap.put("躯干旋转稳定性", "俯桥、罗马尼亚硬拉");
    }

    private void initData() {
        AssessFMSItemActivity activity = (AssessFMSItemActivity) getActivity();
        if (activity != null) {
            List<FmsItemResultBean> resultBeen = activity.getItemResultBean();

            ItemAdapter itemAdapter = new ItemAdapter(getActivity(), resultBeen);
            list_view.setAdapter(itemAdapter);

            int score = 0;
            List<String> oneScoreItem = new ArrayList<>();
            List<String> twoScoreItem = new ArrayList<>();
            List<String> correctList = new ArrayList<>();
            // Each item's score goes into the total, and items are bucketed by score; correctList
            // keeps item order. Example: scores 3, 2, 1 give a total of 6, the second item in
            // twoScoreItem, the third in oneScoreItem, and two suggestions.
            for (int i = 0; i < resultBeen.size(); i++) {
                // The score is held as a string, so a non-numeric value throws
                // NumberFormatException here.
                int perItemScore = Integer.parseInt(resultBeen.get(i).score);
                score += perItemScore;
                // 0 and 1 land here, 2 in the next branch, and 3 or more only add to the total.
                if (perItemScore < 2) {
                    oneScoreItem.add(resultBeen.get(i).itemName);
                    correctList.add(oneScoreCorrectMap.get(resultBeen.get(i).itemName));
                } else if (perItemScore < 3) {
                    twoScoreItem.add(resultBeen.get(i).itemName);
                    correctList.add(twoScoreCorrectMap.get(resultBeen.get(i).itemName));
                }
            }

            tv_score.setText(score + "");

            // Full marks means 3 per item, e.g. 21 for seven items; this is checked first, so an
            // empty list (0 == 0) takes this branch.
            if (score == resultBeen.size() * 3) {
                tv_desc.setText("该学员身体素质较好，可进行一些提高性训练：单手平板支撑、抗阻俯卧撑、单腿支撑单臂、单腿稳定性下砍。");
            } else if (score <= 13) {
                tv_desc.setText("该学员分值过低，建议根据私教教练安排，进行身体机能的恢复训练。");
            } else {
                String desc = "测试结果显示该学员，";
                if (!oneScoreItem.isEmpty()) {
                    desc += oneScoreItem.toString() + "水平偏低，";
                }
                if (!twoScoreItem.isEmpty()) {
                    desc += twoScoreItem.toString() + "有待提高，";
                }
                // List.toString gives bracketed, comma-separated names and suggestions.
                tv_desc.setText(desc + "建议针对性进行入下训练：" + correctList.toString());
            }
        }
    }

    @Override
    public void onClick(@NotNull View v) {
        if (v == btn_start) {
            AssessFMSItemActivity activity = (AssessFMSItemActivity) getActivity();
            if (activity != null) {
                // The description is trimmed and the score is sent exactly as displayed.
                activity.pushFmsResult(tv_desc.getText().toString().trim(),
                        tv_score.getText().toString());
            }
        }
    }

    @Override
    public void onKeyBackPressed() {
        ToastUtil.show("请完成测试！");
    }

    /**
     * Lists each item's index, name and score in its own row.
     */
    class ItemAdapter extends BaseAdapter {
        private Context mContext;
        List<FmsItemResultBean> results;

        public ItemAdapter(Context context, List<FmsItemResultBean> resultBeans) {
            this.mContext = context;
            results = resultBeans;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of throwing.
            return results != null ? results.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call; convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_fms_score_result, null);
            TextView tv_item = (TextView) view.findViewById(R.id.tv_item);
            TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_score = (TextView) view.findViewById(R.id.tv_score);

            FmsItemResultBean resultBean = results.get(position);
            tv_item.setText(resultBean.itemIndex);
            tv_name.setText(resultBean.itemName);
            tv_score.setText(resultBean.score + "分");
            return view;
        }
    }
}
