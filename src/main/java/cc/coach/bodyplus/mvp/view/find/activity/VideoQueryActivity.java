/*
 * Lets the user type a keyword and search, then shows matching entries in a paged list with an
 * empty-state view. A search key, pull-to-refresh or load-more sets keywords and startIndex and
 * calls initData, which passes them to the presenter's toCourseType. The presenter answers through
 * toCourseView or showErrorMsg. toCourseView merges the page into dataList and posts message 1,
 * and receiveMessage copies dataList into the adapter and toggles the empty view.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.find.entity.FindVideoBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.find.view.FindCourseView;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;
import cc.coach.bodyplus.widget.xRecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class VideoQueryActivity extends MeBaseActivity implements View.OnClickListener, FindCourseView {
    /**
     * Filled by initInject through meComponent; initView calls onBindView on it first, so
     * injection has to happen before initView.
     */
    @Inject
    FindCoursePersenterImpl presenter;
    private MyAdapter adapter;
    /**
     * Every row loaded across pages; the adapter keeps its own copy, refreshed by setData in
     * receiveMessage.
     */
    private ArrayList<CategoryBean> dataList = new ArrayList<>();
    /**
     * Offset sent with each request, stepping by 10 per page: 0, then 10, then 20. The same page
     * size of 10 is assumed in toCourseView and showErrorMsg.
     */
    private int startIndex = 0;
    /**
     * Empty until a search is submitted, so a refresh or load-more before that sends an empty
     * keyword.
     */
    private String keywords = "";

    @BindView(R.id.recycler_view)
    xRecyclerView recycler_view;
    @BindView(R.id.linear_null)
    LinearLayout linearNull;


    private int type = 0;//0 视频 1课程

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_find_video_query;
    }

    @Override
    protected void initView() {
        presenter.onBindView(this);
        // A missing extra falls back to 0; any other value skips setTitle but still loads the same
        // way, since initData sends every type to toCourseType.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0:
                setTitle("视频");
                break;
            case 1:
                setTitle("课程");
                break;
        }
        // The adapter starts from a copy of dataList, which is empty here, so later changes show
        // only after setData.
        adapter = new MyAdapter(getActivity(), dataList);
        recycler_view.setAdapter(adapter);
        recycler_view.setListener(new xRecyclerView.xAdapterListener() {

            @Override
            public void startRefresh() {
                // Offset 0 makes toCourseView clear dataList before adding, so a refresh replaces
                // rows instead of appending.
                startIndex = 0;
                initData();
            }

            @Override
            public void startLoadMore() {
                // For example 0 becomes 10; if that request fails, showErrorMsg steps it back to
                // 0.
                startIndex = startIndex + 10;
                initData();

            }
        });
        adapter.setOnItemClickListener(new xRecyclerView.xAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
        editEach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query; returning false leaves the event unconsumed,
                // so the default editor-action handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed so surrounding spaces do not change the query; the offset resets so
                    // a new search starts at its first page and replaces the old results.
                    keywords = editEach.getText().toString().trim();
                    startIndex = 0;
                    initData();
                }
                return false;
            }
        });
        editEach.setFocusable(true);
        editEach.setFocusableInTouchMode(true);
        // Focus is requested so the search field is active as soon as the screen opens.
        editEach.requestFocus();
        initTransition();
    }

    @BindView(R.id.edit_each)
    DeleteEditText editEach;

    private void initTransition() {
        // Shared-element transitions exist only from Lollipop on. Any exception while naming the
        // field is printed and swallowed, so the screen still opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                postponeEnterTransition();
                ViewCompat.setTransitionName(editEach, "IMAGE");
                startPostponedEnterTransition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.text_qx})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.text_qx:
                // From Lollipop on, Activity.onBackPressed finishes after the transition, so the
                // shared element can animate back; older versions use the base onKeyBack.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    super.onBackPressed();
                } else {
                    super.onKeyBack();
                }
                break;
        }
    }

    /**
     * Same rule for the back key, so the cancel view and the back key close the screen the same
     * way.
     */
    @Override
    protected void onKeyBack() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.onBackPressed();
        } else {
            super.onKeyBack();
        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Message 1 is posted by toCourseView. linearNull shows only when the full list is empty,
        // for example a search with no hits on the first page.
        switch (msg.what) {
            case 1:
                adapter.setData(dataList);
                if (dataList.size() > 0) {
                    linearNull.setVisibility(View.GONE);
                } else {
                    linearNull.setVisibility(View.VISIBLE);
                }
                break;

        }
    }


    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }


    class MyAdapter extends xRecyclerView.xAdapter<MyAdapter.MyViewHolder> {
        private List<CategoryBean> mListData = new ArrayList<>();
        private Context mContent;

        public MyAdapter(Context mContent, List<CategoryBean> Data) {
            this.mContent = mContent;
            // Copied rather than kept, so the adapter owns mListData, and changes to the caller's
            // list need setData.
            mListData.addAll(Data);
        }

        /**
         * Replaces all rows and redraws the whole list; with dataList passed in, this shows every
         * page loaded so far.
         */
        public void setData(List<CategoryBean> listData) {
            mListData.clear();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }

        @Override
        protected int getxItemCount() {
            return mListData.size();
        }

        @Override
        protected MyViewHolder onCreatexViewHolder(ViewGroup viewGroup, int itemType) {


            return new MyAdapter.MyViewHolder(View.inflate(mContent, R.layout.frag_item_train_recommend, null));
        }

        @Override
        protected void onBindxViewHolder(MyAdapter.MyViewHolder holder, final int position) {

            final CategoryBean bean = mListData.get(position);
            holder.text_name.setText(bean.getTemplateName());

            // The image loads as a centre-cropped bitmap, with the placeholder shown until it
            // arrives.
            Glide.with(getActivity()).load(bean.getImage()).asBitmap().centerCrop().placeholder(R.drawable.ic_img_image_null)
                    .into(holder.image_bg);

            holder.text_time.setText(UIutils.getMinTime(bean.getTotalTime()));
            holder.text_nd.setText(bean.getDegree());
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @Nullable
            @BindView(R.id.text_name)
            TextView text_name;
            @Nullable
            @BindView(R.id.image_bg)
            RoundedImageView image_bg;
            @Nullable
            @BindView(R.id.text_time)
            TextView text_time;
            @Nullable
            @BindView(R.id.text_nd)
            TextView text_nd;

            MyViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor resolves each holder's views once, when it is
                // created, not on every bind.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    private void initData() {
        // Both values go as strings; for example, the second page of a search for "yoga" sends
        // startIndex "10" and keywords "yoga".
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", startIndex + "");
        params.put("keywords", keywords);
        switch (type) {
            case 0:
                presenter.toCourseType(params);
                break;
            default:
                presenter.toCourseType(params);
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
        // On failure the loading indicators stop and a failed load-more offset is stepped back,
        // so the same page is asked for again. The list keeps what it already shows.
        if (startIndex >= 10) {
            // For example, a load-more that raised the offset from 10 to 20 fails, so it goes back
            // to 10 and the next load-more asks for 20 again. A failed refresh stays at 0.
            startIndex = startIndex - 10;
        }
        if (recycler_view != null) {
            recycler_view.stopRefreshing();
            recycler_view.stopLoadingMore();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toCourseView(CategoryTypeBean categoryTypeBean) {
        // The loading indicators stop on every response, including a null bean.
        if (recycler_view != null) {
            recycler_view.stopRefreshing();
            recycler_view.stopLoadingMore();
        }
        if (categoryTypeBean != null) {
            // Offset 0 means the first page of a refresh or a new search, so old rows are dropped;
            // any other offset appends.
            if (startIndex == 0) {
                dataList.clear();
            }
            // A full page of 10 shows the load-more footer because more may follow; a short page,
            // say 7 rows, hides it as the last one.
            if (categoryTypeBean.getDataList().size() >= 10) {
                recycler_view.setShowFooterMore(true);
            } else {
                recycler_view.setShowFooterMore(false);
            }
            dataList.addAll(categoryTypeBean.getDataList());
        }
        // The list is updated by posting to the handler; without a handler the new rows wait in
        // dataList until a later message.
        if (getMHandler() != null) {
            getMHandler().sendEmptyMessage(1);
        }
    }

    @Override
    public void totemToolsView(ResponseBody data) {

    }


    @Override
    public void toVideoView(FindVideoBean data) {

    }

    @Override
    protected void onDestroy() {
        // Clearing the listener before teardown keeps a late pull or scroll from calling initData
        // on a destroyed activity.
        recycler_view.setListener(null);
        super.onDestroy();
    }
}
