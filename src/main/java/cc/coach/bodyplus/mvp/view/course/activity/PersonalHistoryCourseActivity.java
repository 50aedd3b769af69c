/*
 * Lists completed training records that the caller passes in as a serializable data extra. Each
 * RecordItemBean becomes one row showing its number, name and tags. The list is not fetched here.
 * The presenter is bound so that a delete reported through todelSuccess can remove the row at the
 * stored position and refresh the adapter with message 1. When there are no rows, linear_null is
 * shown in place of the list.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.mvp.module.subject.entity.RecordItemBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.CoursePersonalPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.CourseBaseActivity;
import cc.coach.bodyplus.mvp.view.course.adapter.TrainTypeAdapter;
import cc.coach.bodyplus.mvp.view.course.view.PersonalListView;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PersonalHistoryCourseActivity extends CourseBaseActivity implements View.OnClickListener,
        PersonalListView, WaterDropListView.IWaterDropListViewListener {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.linear_null)
    LinearLayout linear_null;
    @Inject
    CoursePersonalPersenterImpl presenter;
    private MyAdapter myAdapter;
    /**
     * initView replaces this with the caller's list. That list is null when the extra is missing,
     * and then no adapter is set.
     */
    private ArrayList<RecordItemBean> mList_template = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_list_history;
    }

    /**
     * Index of the row to remove when a delete succeeds. The value -1 means no row is removed.
     */
    private int position = -1;

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void initView() {
        presenter.onBindView(this);
        setTitle("已完成训练");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        mList_template = (ArrayList<RecordItemBean>) getIntent().getSerializableExtra("data");
        // The list shows linear_null whenever it has no adapter or the adapter has no rows. This
        // covers both a missing extra and an empty list.
        listview.setEmptyView(linear_null);
        if (mList_template != null) {
            // The adapter keeps a reference to mList_template, so later removals from it show up
            // on the next notifyDataSetChanged.
            myAdapter = new MyAdapter(getActivity(), mList_template);
            listview.setAdapter(myAdapter);
        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Message 1 points the adapter at the current list and redraws it. This relies on initView
        // having created the adapter.
        switch (msg.what) {
            case 1:
                myAdapter.setData(mList_template);
                break;
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void onClick(View v) {
        if (v == getTitleLeftTextView()) {
            finish();
        }
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void toPersonListData(PersonalBean data) {

    }

    @Override
    public void toPersonDetailsData(PersonalDetailsBean data) {

    }

    @Override
    public void todelSuccess(ResponseBody data) {
        // The stored row is removed first. Message 1 is then sent, which is the code
        // receiveMessage handles by refreshing the adapter.
        if (position > -1) {
            mList_template.remove(position);
        }
        if (getMHandler() != null) {
            getMHandler().sendEmptyMessage(1);
        }
        if (mList_template.size() == 0) {
            onRefresh();
        }
        // Calls App's execCallBack with 5 and an empty string after each delete success.
        App.getInstance().execCallBack(5,"");

    }

    @Override
    public void toaddCourseSuccess(ResponseBody data) {

    }

    /**
     * Row adapter over a list it shares by reference with the activity. setData swaps the list and
     * redraws.
     */
    private class MyAdapter extends BaseAdapter {

        private List<RecordItemBean> mPlanTemplateBean = new ArrayList<>();
        private Context mContext;
        private View convertView;

        public MyAdapter(Context context, List<RecordItemBean> mList) {
            this.mContext = context;
            this.mPlanTemplateBean = mList;
        }

        public void setData(List<RecordItemBean> mList) {
            mPlanTemplateBean = mList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mPlanTemplateBean.size();
        }

        @Override
        public Object getItem(int position) {
            return mPlanTemplateBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final RecordItemBean registered_history_item = mPlanTemplateBean.get(position);
            ViewHolder_recommend viewHolder_recommend = new ViewHolder_recommend();
            // A new row is inflated on every call, and the view argument is not used.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.frag_item_personal_course_list, null);
            viewHolder_recommend.text_name = (TextView) convertView.findViewById(R.id.text_name);
            viewHolder_recommend.tag_flow_layout = (TagFlowLayout) convertView.findViewById(R.id.tag_flow_layout);
            convertView.setTag(viewHolder_recommend);
            // Rows are numbered from 1. For example, position 0 with stuff name A shows 1.A.
            viewHolder_recommend.text_name.setText(position + 1 + "." + registered_history_item.getStuffName());
            // Each row gets its own TrainTypeAdapter over that record's tags, which fills the flow
            // layout.
            TrainTypeAdapter mTrainTypeAdapter = new TrainTypeAdapter(getActivity(), registered_history_item.getTags());
            viewHolder_recommend.tag_flow_layout.setAdapter(mTrainTypeAdapter);
            return convertView;
        }

    }

    public class ViewHolder_recommend {
        private TextView text_name;
        private TagFlowLayout tag_flow_layout;
    }
}
