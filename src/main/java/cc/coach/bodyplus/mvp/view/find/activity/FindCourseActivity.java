/*
 * Screen listing course templates in a two-column grid, with pull-to-refresh and load-more paging.
 * initView wires the adapter, the refresh listeners and the presenter, then initData sends the
 * current startIndex to the presenter's toCourse. Results arrive through toCourse(TopicBean),
 * which appends to mList_template, clearing it first when startIndex is 0, and sends empty message
 * 1 to the base handler; case 1 of receiveMessage then pushes the list into the adapter. Tapping
 * an item opens course details for that template, and the search button opens VideoQueryActivity,
 * with a shared-element transition on API 21 and up.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicListBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.me.view.FindView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerHolder;
import cc.coach.bodyplus.widget.adapter.DefaultAdapter;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class FindCourseActivity extends MeBaseActivity implements View.OnClickListener, FindView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds every template loaded across all pages; item clicks index into it, and the adapter is
     * given it on each message 1.
     */
    private ArrayList<TopicListBean> mList_template = new ArrayList<>();
    private MyRecyclerAdapter myAdapter;
    /**
     * Filled by meComponent.inject in initInject; initView calls onBindView and toCourse on it, so
     * injection must come first.
     */
    @Inject
    FindPresenterImpl presenter;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;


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
        return R.layout.activity_find_course;
    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        presenter.onBindView(this);
        setTitle("课程");
        // Two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyRecyclerAdapter(this, R.layout.frag_item_find_course);
        mRecyclerView.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(new DefaultAdapter.OnItemClickListener<TopicListBean>() {
            @Override
            public void onClick(View view, RecyclerView.ViewHolder holder, TopicListBean data, int position) {
                // Guards against a click at a position the list no longer holds, for example after
                // a refresh response cleared it.
                if (mList_template != null && mList_template.size() > position) {
                    PersonalCourseDetailsActivity.startSelfWithParams(getActivity(), mList_template.get(position).getTemplateId(), mList_template.get(position).getImage(), 1, view, true, "", 0, "1");
                }
            }
        });

        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Ends the loading indicator after 1000 ms, whether or not the request has
                // returned.
                refresh_layout.finishLoadmore(1000);
                // Pages advance by 10, matching the under-10 check in toCourse: starting from 0,
                // the first load-more sends 10 and the second sends 20.
                startIndex = startIndex + 10;
                initData();
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh_layout.finishRefresh(1000);
                // Resetting to 0 makes toCourse clear the list before adding the first page, and
                // resetNoMoreData re-enables load-more after a short page disabled it.
                startIndex = 0;
                initData();
                refresh_layout.resetNoMoreData();
            }
        });

        // Initial load with startIndex 0.
        initData();
    }

    @OnClick({R.id.search_btn})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                toCourseQuery(v);
                break;
        }
    }

    private void toCourseQuery(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoQueryActivity.class);
        // Scene transition animations need API 21; older devices get a plain activity start.
        if (Build.VERSION.SDK_INT >= 21) {
            Pair<View, String> pair = new Pair<>(view, "IMAGE");
            ActivityOptionsCompat activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this, pair);
            ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }
    }

    /**
     * Offset of the next page request, where 0 means the first page; only the refresh and
     * load-more listeners change it.
     */
    private int startIndex = 0;

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        // Sent as a string, for example "20" for the third page.
        params.put("startIndex", "" + startIndex);
        presenter.toCourse(params);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    protected void receiveMessage(Message msg) {
        // toCourse sends message 1 after each response, so the adapter update runs through the
        // handler.
        switch (msg.what) {
            case 1:
                myAdapter.setDatas(mList_template);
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
    public void onClick(@NonNull View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErrorMsg(@NonNull String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    class MyRecyclerAdapter extends BaseRecyclerAdapter<TopicListBean> {

        public MyRecyclerAdapter(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
        }

        @Override
        public void convert(BaseRecyclerHolder holder, TopicListBean item, int position) {
            holder.setText(R.id.text_content, item.getTemplateName());
            // The coach name takes priority; a null or empty coach name falls back to the club
            // name.
            if (item.getCoachName() != null && !"".equalsIgnoreCase(item.getCoachName())) {
                holder.setText(R.id.text_time, item.getCoachName());
            } else {
                holder.setText(R.id.text_time,  item.getClubName());
            }
            // Loads the image as a center-cropped bitmap into the rounded view, showing the
            // placeholder until it arrives.
            Glide.with(mContext)
                    .load(item.getImage())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.ic_img_image_null)
                    .into((RoundedImageView) holder.getView(R.id.image_bg));
        }

    }


    @Override
    public void toCourse(TopicBean userBean) {
        // A null result leaves the list unchanged but still sends message 1, so the adapter is
        // reset to the existing list.
        if (userBean != null) {
            if (startIndex == 0) {
                mList_template.clear();
            }
            // A page shorter than 10 is taken as the last one: for example, 7 items at startIndex
            // 20 disable further load-more until a refresh resets it.
            if (userBean.getDataList().size() < 10) {
                refresh_layout.finishLoadmoreWithNoMoreData();
            }
            mList_template.addAll(userBean.getDataList());
        }

        // Without a handler, the adapter is not updated for this response.
        if (getMHandler() != null) {
            getMHandler().sendEmptyMessage(1);
        }
    }

    /**
     * The other FindView callbacks are not used by this screen and do nothing.
     */
    @Override
    public void toTopicData(TopicTemplateBean userBean) {

    }

    @Override
    public void toTopicListData(TopicBean userBean) {

    }

    @Override
    public void toBannerData(ArrayList<BannerBean> userBean) {

    }

}
