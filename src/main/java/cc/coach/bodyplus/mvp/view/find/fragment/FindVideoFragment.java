/*
 * Shows a paged list of videos for one type id and opens a details screen when a row is tapped.
 * initView wires the adapter and the refresh and load-more listeners, then requests the first
 * page. initData sends the current startIndex to the presenter, which answers through toVideoView
 * or showErrorMsg. toVideoView merges the page into dataList and posts message 1, and
 * receiveMessage then copies dataList into the adapter and toggles the empty view. The refresh and
 * load-more listeners and both callbacks share startIndex, so each answer is read against the
 * offset that was current when it arrives.
 */
package cc.coach.bodyplus.mvp.view.find.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.find.entity.FindVideoBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl;
import cc.coach.bodyplus.mvp.view.base.CourseBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.VideoDetailsActivity;
import cc.coach.bodyplus.mvp.view.find.view.FindCourseView;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;
import cc.coach.bodyplus.widget.xRecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 * Describe: 视频列表
 */
public class FindVideoFragment extends CourseBaseFragment implements View.OnClickListener, FindCourseView {

    public static final String KEY_TYPE = "key_type";

    public static final String KEY_FIND_ID = "find_id";


    @BindView(R.id.recycler_view)
    xRecyclerView recycler_view;

    /**
     * Holds every row loaded so far. The adapter keeps its own copy, so changes here show only
     * after setData.
     */
    private ArrayList<FindVideoBean.VideoBean> dataList = new ArrayList<>();

    private MyAdapter adapter;

    @Inject
    FindCoursePersenterImpl presenter;

    /**
     * Offset sent as the "startIndex" parameter. 0 means a first page or a refresh, and it moves
     * in steps of ten.
     */
    private int startIndex = 0;
    private String type_id = "";

    @BindView(R.id.linear_null)
    LinearLayout linearNull;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_find_video, container, false);
    }

    /**
     * Puts the type and id in the argument bundle under KEY_TYPE and KEY_FIND_ID.
     */
    public static FindVideoFragment newInstance(int type,String id) {
        FindVideoFragment fragment = new FindVideoFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_FIND_ID,id);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void initView(@NotNull View view) {
        // Binding comes first because initView and the presenter callbacks use recycler_view and
        // linearNull.
        ButterKnife.bind(this, view);
        presenter.onBindView(this);


        // type_id is read from the "data" argument and goes with every request made by initData.
        type_id = getArguments().getString("data");
        initView();
    }

    private void initView() {
        adapter = new MyAdapter(getActivity(), dataList);
        recycler_view.setAdapter(adapter);
        recycler_view.setListener(new xRecyclerView.xAdapterListener() {
            @Override
            public void startRefresh() {
                // Resetting to 0 makes toVideoView clear the old rows before it adds the new page.
                startIndex = 0;
                initData();
            }

            @Override
            public void startLoadMore() {
                // The offset advances before the request is sent. A failed load-more steps it
                // back, so the next one asks for the same page again.
                startIndex = startIndex + 10;
                initData();
            }
        });

        adapter.setOnItemClickListener(new xRecyclerView.xAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent i1 = new Intent();
                i1.setClass(getActivity(), VideoDetailsActivity.class);
                // The position indexes dataList, which holds the same rows as the adapter's copy
                // after each setData.
                i1.putExtra("videoId", dataList.get(position).getVideoId());
                i1.putExtra("isAdd", 1);
                startActivity(i1);
            }
        });
        recycler_view.startRefreshing();

        initData();
    }


    /**
     * Only the offset goes into the parameter map, as a string. The type id is passed to the
     * presenter separately.
     */
    private void initData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("startIndex",startIndex+"");
        presenter.toVideoData(params,type_id);
    }


    @Override
    protected void setPresenter() {
        this.setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // This is sent by toVideoView, so the adapter is refreshed only after a page has
                // been merged.
                adapter.setData(dataList);
                // The empty-state layout shows only when no row is loaded, for example after a
                // refresh returns an empty page.
                if (dataList.size() > 0) {
                    linearNull.setVisibility(View.GONE);
                } else {
                    linearNull.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // This guard keeps the offset from going negative. A failed load-more at 20 goes back to
        // 10, while a failed first load stays at 0.
        if (startIndex >= 10) {
            startIndex = startIndex - 10;
        }
        // Both indicators are stopped, since the failed request may have come from either a
        // refresh or a load-more.
        if (recycler_view != null) {
            recycler_view.stopRefreshing();
            recycler_view.stopLoadingMore();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    class MyAdapter extends xRecyclerView.xAdapter<MyAdapter.MyViewHolder> {
        private List<FindVideoBean.VideoBean> mListData = new ArrayList<>();

        private Context mContent;

        public MyAdapter(Context mContent, List<FindVideoBean.VideoBean> Data) {
            this.mContent = mContent;
            // The rows are copied, so later changes to the caller's list do not reach the adapter
            // until setData is called.
            mListData.addAll(Data);
        }

        public void setData(List<FindVideoBean.VideoBean> listData) {
            // Clear-then-add replaces the whole list, so passing the full dataList each time never
            // duplicates rows.
            this.mListData.clear();
            mListData.addAll(listData);
            notifyDataSetChanged();
        }

        @Override
        protected int getxItemCount() {
            return mListData.size();
        }

        @Override
        protected MyViewHolder onCreatexViewHolder(ViewGroup viewGroup, int itemType) {
            // The row is inflated without a parent view.
            return new MyViewHolder(View.inflate(mContent, R.layout.frag_item_train_recommend, null));
        }

        @Override
        protected void onBindxViewHolder(MyViewHolder holder, final int position) {
            final FindVideoBean.VideoBean bean = mListData.get(position);
            holder.text_name.setText(bean.getVideoName());
            // The placeholder image shows until Glide loads the bitmap, and the image is
            // center-cropped into the rounded view.
            Glide.with(getActivity()).load(bean.getImage()).asBitmap().centerCrop().placeholder(R.drawable.ic_img_image_null).into(holder.image_bg);
            // The video time string is parsed to an int and then formatted by generateMinTime.
            holder.text_time.setText(UIutils.generateMinTime(TrainUtil.getIntOfString(bean.getVideoTime())));
            holder.text_nd.setText(bean.getPlayQty() + "次观看");
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @Nullable
            @BindView(R.id.text_name)
            TextView text_name;

            @Nullable
            @BindView(R.id.text_time)
            TextView text_time;
            @Nullable
            @BindView(R.id.text_nd)
            TextView text_nd;

            @Nullable
            @BindView(R.id.image_bg)
            RoundedImageView image_bg;


            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Removing the listener stops refresh and load-more callbacks from reaching a fragment
        // whose view is gone.
        recycler_view.setListener(null);
        super.onDestroyView();
    }

    @Override
    public void toCourseView(CategoryTypeBean categoryTypeBean) {

    }

    @Override
    public void totemToolsView(ResponseBody data) {

    }

    @Override
    public void toVideoView(final FindVideoBean data) {
        if (recycler_view != null) {
            recycler_view.stopRefreshing();
            recycler_view.stopLoadingMore();
        }
        // A null result still stops the indicators and still posts the redraw message below.
        if (data != null) {

            // A refresh or first load replaces the rows, while a load-more with startIndex 10 or
            // higher appends to them.
            if (startIndex == 0) {
                dataList.clear();

            }
            // A full page of ten or more rows shows the load-more footer. A page of, say, 7 rows
            // hides it because no further page is expected.
            if (data.getDataList().size() >= 10) {
                recycler_view.setShowFooterMore(true);
            } else {
                recycler_view.setShowFooterMore(false);
            }
            dataList.addAll(data.getDataList());
        }
        // The message is posted only when the handler exists, so the adapter is refreshed on the
        // handler's thread.
        if(getMHandler()!=null) {
            getMHandler().sendEmptyMessage(1);
        }
    }

}
