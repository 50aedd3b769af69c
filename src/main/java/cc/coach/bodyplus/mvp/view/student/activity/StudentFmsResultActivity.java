/*
 * Shows one FMS test result: a total score, a description and one row per test item, each with a
 * cover image that plays the item's video. initView takes the FmsResultListBean passed in
 * "itemBean", parses its data string into an FmsDataBean with getScoreFromJson, fills the two text
 * views and then fills the list through ItemAdapter. Tapping a cover calls showVideo, which starts
 * SuperPlayerActivity. A missing extra or unparsable data shows an error toast and closes the
 * screen.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentFmsResultActivity extends StudentBaseActivity {

    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.list_view)
    ListView list_view;

    private FmsResultListBean itemBean;

    /**
     * These are fixed labels for the first seven rows by position. ItemAdapter leaves the label
     * untouched for any row past the seventh.
     */
    private String[] ItemNameArr = {"项目一", "项目二", "项目三", "项目四", "项目五", "项目六", "项目七"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.act_student_fms_result;
    }

    @Override
    public void initView() {
        setTitle("FMS历史记录");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        itemBean = (FmsResultListBean) getIntent().getSerializableExtra("itemBean");
        if (itemBean == null) {
            ToastUtil.show("数据错误！");
            finish();
            return;
        }
        // A null result here means the JSON could not be parsed or had no usable "items" array.
        final FmsDataBean fmsDataBean = getScoreFromJson(itemBean.data);
        if (fmsDataBean == null) {
            ToastUtil.show("数据错误！");
            finish();
            return;
        }
        tv_score.setText(fmsDataBean.totalScore);
        tv_desc.setText(fmsDataBean.desc);

        // Posting defers setting the adapter until the list's queued work runs, which is after
        // initView has returned.
        list_view.post(new Runnable() {
            @Override
            public void run() {
                showData(fmsDataBean);
            }
        });

    }

    private void showData(FmsDataBean fmsDataBean) {
        ItemAdapter adapter = new ItemAdapter(this, fmsDataBean.items);
        list_view.setAdapter(adapter);
    }

    @Override
    public void onClickView(View v) {

    }

    /**
     * Nothing is injected and no presenter is created, because the screen works from the intent
     * extra alone.
     */
    @Override
    protected void initInject() {

    }

    @Override
    protected void createPresenter() {

    }

    /**
     * 将json格式的字符串转成FmsDataBean的实例
     */
    private FmsDataBean getScoreFromJson(String data) {
        FmsDataBean bean;
        try {
            bean = new FmsDataBean();
            // Malformed data, or an "items" key that is missing or not an array, throws
            // JSONException, which turns the whole result into null. A missing string key only
            // falls back to optString's default.
            JSONObject jsonObj = new JSONObject(data);
            bean.totalScore = jsonObj.optString("totalScore");
            bean.desc = jsonObj.optString("desc");
            bean.items = new ArrayList<>();
            JSONArray items = jsonObj.getJSONArray("items");
            // Items keep their JSON order, which is also the order of the list rows and their
            // ItemNameArr labels.
            for (int i = 0; i < items.length(); i++) {
                FmsItemResultBean resultBean = new FmsItemResultBean();
                JSONObject item = items.getJSONObject(i);
                resultBean.name = item.optString("name");
                resultBean.score = item.optString("score");
                resultBean.videoUrl = item.optString("videoUrl");
                resultBean.coverUrl = item.optString("coverUrl");
                bean.items.add(resultBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bean = null;
        }

        return bean;
    }

    private void showVideo(View view, String videoPath) {
        Intent intent = new Intent();
        intent.setClass(this, SuperPlayerActivity.class);
        intent.putExtra("video", videoPath);
        // The "type" extra is passed to the player unchanged.
        intent.putExtra("title", "");
        intent.putExtra("type", "BPFMSTest");
        /** 共享元素转场动画（API 21及以上） */
        if (Build.VERSION.SDK_INT >= 21) {
            // Pairs the tapped cover view with the transition name "IMAGE1" so the player screen
            // can animate from it.
            Pair pair = new Pair<View, String>(view, "IMAGE1");
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(this, pair);
            ActivityCompat.startActivity(this, intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }
    }

    class ItemAdapter extends BaseAdapter {

        private Context mContext;
        List<FmsItemResultBean> results;

        public ItemAdapter(Context context, List<FmsItemResultBean> itemResultBeans) {
            mContext = context;
            results = itemResultBeans;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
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
            // Every call inflates a fresh row and ignores convertView, so rows are rebuilt as the
            // list scrolls.
            View view = View.inflate(mContext, R.layout.item_student_fms_result_details, null);
            TextView item = (TextView) view.findViewById(R.id.tv_item);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView score = (TextView) view.findViewById(R.id.tv_score);
            ImageView cover = (ImageView) view.findViewById(R.id.iv_cover);
            final FmsItemResultBean resultBean = results.get(position);

            // Positions 0 to 6 get a label from ItemNameArr. Position 7, for example, skips this
            // step and keeps the layout's text.
            if (ItemNameArr.length > position) {
                item.setText(ItemNameArr[position]);
            }
            name.setText(resultBean.name);
            // A score of "8" is shown as "8分".
            score.setText(resultBean.score + "分");
            Glide.with(mContext)
                    .load(resultBean.coverUrl)
                    .dontAnimate()
                    .into(cover);
            // resultBean is final so the click listener can capture this row's own video URL.
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVideo(v, resultBean.videoUrl);
                }
            });
            return view;
        }
    }

    class FmsItemResultBean implements Serializable {
        public String name;
        public String score;
        public String videoUrl;
        public String coverUrl;
    }

    /**
     * Holds the top-level parsed result: totalScore and desc go straight to the text views, and
     * items back the list rows.
     */
    class FmsDataBean implements Serializable {
        public String totalScore;
        public String desc;
        public List<FmsItemResultBean> items;
    }
}
