/*
 * Discover screen: a banner carousel at the top, two tiles that open the course and short-video
 * lists, and a list of topic cards. On view creation it binds views, attaches itself to the
 * injected presenter, sizes the top frame, builds the topic adapter and asks the presenter for
 * topics and banners. The presenter answers through toTopicData, which appends topics and posts
 * message 1 so receiveMessage refreshes the adapter, and through toBannerData, which replaces the
 * banners and rebuilds the carousel. mList_template is shared by that refresh path and by the item
 * click handler, which indexes into it.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateListBean;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.CourseBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.VideoDetailsActivity;
import cc.coach.bodyplus.mvp.view.find.activity.FindCourseActivity;
import cc.coach.bodyplus.mvp.view.find.activity.FindVideoActivity;
import cc.coach.bodyplus.mvp.view.find.activity.TopicCourseActivity;
import cc.coach.bodyplus.mvp.view.me.activity.MovementDetailsActivity;
import cc.coach.bodyplus.mvp.view.me.view.FindView;
import cc.coach.bodyplus.widget.ScrollableFrameLayout;
import cc.coach.bodyplus.widget.convenientbanner.CBPageAdapter;
import cc.coach.bodyplus.widget.convenientbanner.CBViewHolderCreator;
import cc.coach.bodyplus.widget.convenientbanner.ConvenientBanner;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;
import cc.coach.bodyplus.widget.xRecyclerView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 发现界面
 */
public class FindFragment  extends CourseBaseFragment implements View.OnClickListener, FindView {
    @BindView(R.id.linear_course)
    LinearLayout linear_course;
    @BindView(R.id.linear_video)
    LinearLayout linear_video;
    @BindView(R.id.my_recycler_view)
    xRecyclerView my_recycler_view;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    /**
     * Filled by FindFragment_MembersInjector when initInject runs; it must be set before
     * onViewCreated, which calls onBindView on it.
     */
    @Inject
    FindPresenterImpl findPresenter;
    @BindView(R.id.frame_layout_top)
    ScrollableFrameLayout frame_layout_top;


    /**
     * The adapter holds its own copy of the topics, so changes to mList_template only appear after
     * setData.
     */
    private TopicAdapter topicAdapter;
    /**
     * Banner entries behind the carousel pages, replaced as a whole on each toBannerData.
     */
    private ArrayList<BannerBean> mList_advert = new ArrayList<>();
    /**
     * Topics in display order; item clicks look positions up here, so its order has to match the
     * adapter's copy.
     */
    private ArrayList<TopicTemplateListBean> mList_template = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getContentView returns 0, so the layout is inflated here instead.
        View InflaterView = inflater.inflate(R.layout.frag_sport_find, container, false);
        ButterKnife.bind(this, InflaterView);
        return InflaterView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The presenter gets this view before initView starts the requests, so the results have a
        // target to reach.
        findPresenter.onBindView(this);
        initView();
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setPresenter() {
        setMPresenter(findPresenter);
        findPresenter.onBindView(this);
    }

    @Override
    protected void initInject() {
        // Injection through meComponent sets findPresenter, which setPresenter and onViewCreated
        // both depend on.
        meComponent.inject(this);
    }

    private void initView() {
        try {
            // The top frame is given 27% of the screen height, for example 1920 * 0.27 = 518.4,
            // truncated to 518 px; the catch lets the rest of the setup run if the cast or the
            // layout params fail.
            FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) frame_layout_top.getLayoutParams();
            Params.height = (int) (App.PHONE_HEIGHT * 0.27f);
            frame_layout_top.setLayoutParams(Params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The list is emptied before the adapter copies it, so the adapter starts with no items.
        mList_template.clear();
        topicAdapter = new TopicAdapter(getActivity(), mList_template);
        my_recycler_view.setAdapter(topicAdapter);
        my_recycler_view.setListener(new xRecyclerView.xAdapterListener() {
            @Override
            public void startRefresh() {
                // Pull-to-refresh is stopped straight away and reloads nothing; load-more does
                // nothing.
                my_recycler_view.stopRefreshing();
            }

            @Override
            public void startLoadMore() {
            }
        });
        my_recycler_view.setFocusable(false);
        my_recycler_view.setShowFooterMore(false);
        topicAdapter.setOnItemClickListener(new xRecyclerView.xAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes the fragment's list, which matches the adapter's copy once
                // setData has run.
                toTopicCourseActivity(view, mList_template.get(position));
            }

        });
        initData();
    }


    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        // Requests the topic list from index 0, the first page.
        params.put("startIndex", "0");
        findPresenter.toTopicData(params);

        HashMap<String, String> params1 = new HashMap<>();
        // The banner request is sent with an empty Date value.
        params1.put("Date", "");
        findPresenter.getBannerData(params1);
    }


    private void setViewPager() {
        // Each page of mList_advert is drawn by a new MediaBeanView holder, with a two-drawable
        // indicator aligned to the right.
        convenientBanner.setPages(
                new CBViewHolderCreator<MediaBeanView>() {
                    @Override
                    public MediaBeanView createHolder() {
                        return new MediaBeanView();
                    }
                }, mList_advert)
                //设置指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                //设置翻页的效果，不需要翻页效果可用不设
                .setPageTransformer(ConvenientBanner.Transformer.DefaultTransformer);

        // Auto-scroll runs only with more than one banner, switching pages every 5000 ms; with
        // zero or one banner the carousel stays still.
        if(convenientBanner!=null && mList_advert.size()>1){
            convenientBanner.startTurning(5000);
        }
    }

    /**
     * Page holder for one banner; createView has to run before UpdateUI, because UpdateUI uses the
     * bgImg and view set there.
     */
    class MediaBeanView implements CBPageAdapter.Holder<BannerBean>{
        private RoundedImageView bgImg;
        private View view;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the layout root's params are not applied against a
            // container.
            view = LayoutInflater.from(context).inflate(R.layout.find_view_card_item, null);
            bgImg = (RoundedImageView) view.findViewById(R.id.image_bg);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, final BannerBean bean) {
            Glide.with(getActivity()).load(bean.getImg()).asBitmap()
                .into(bgImg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The jump type decides the target: "1" opens a web detail page with the
                    // banner's url and name, "2" a course, "5" a short video, "6" a topic; "8" and
                    // any other value do nothing.
                    if (bean.getJumpType().equalsIgnoreCase("1")){
                        // 传递一个URL到详情页面
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MovementDetailsActivity.class);
                        intent.putExtra("webUrl", bean.getUrl());
                        intent.putExtra("title", bean.getName());
                        startActivity(intent);
                    }else if (bean.getJumpType().equalsIgnoreCase("2")){
                        // 打开课程
                        PersonalCourseDetailsActivity.startSelfWithParams(getActivity(),bean.getJumpValue(),"",1,view,true,"",0,"1");
                    }else if (bean.getJumpType().equalsIgnoreCase("5")){
                        // 打开短视频详情
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), VideoDetailsActivity.class);
                        intent.putExtra("videoId", bean.getJumpValue());
                        startActivity(intent);
                    }else if (bean.getJumpType().equalsIgnoreCase("6")){
                        // 打开话题详情
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TopicCourseActivity.class);
                        // Only the topic id and name are filled in, under the same "data" extra
                        // used when a topic card is clicked.
                        TopicTemplateListBean topic = new TopicTemplateListBean();
                        topic.setTopicId(bean.getJumpValue());
                        topic.setTopicName(bean.getName());
                        intent.putExtra("data", topic);
                        startActivity(intent);
                    }else if (bean.getJumpType().equalsIgnoreCase("8")){
                        // 暂不处理
                    }
                }
            });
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
        // Errors from the presenter are shown as a toast; the progress callbacks above show
        // nothing.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.linear_course, R.id.linear_video})
    public void onClick(View v) {
        // Both tiles share this handler, bound both through the binder and the @OnClick
        // annotation, and are told apart by view id.
        switch (v.getId()) {
            case R.id.linear_course:
                // 查找更多课程页面
                Intent intent1 = new Intent(getActivity(), FindCourseActivity.class);
                startActivity(intent1);
                break;
            case R.id.linear_video:
                // 短视频的列表页
                Intent intent = new Intent(getActivity(), FindVideoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void toCourse(TopicBean userBean) {

    }

    @Override
    public void toTopicData(TopicTemplateBean userBean) {
        if (userBean != null) {
            // Topics are appended rather than replaced, so repeated callbacks add to the list; the
            // adapter is refreshed later through the handler's message 1.
            mList_template.addAll(userBean.getDataList());
            getMHandler().sendEmptyMessage(1);
        }
    }

    @Override
    public void toTopicListData(TopicBean userBean) {

    }

    @Override
    public void toBannerData(ArrayList<BannerBean> data) {
        if (data != null) {
            // Banners are replaced, not appended, before the carousel is rebuilt from them.
            mList_advert.clear();
            mList_advert.addAll(data);
            setViewPager();
        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Message 1 copies the whole topic list into the adapter and redraws it.
                topicAdapter.setData(mList_template);
                break;
            default:
                break;
        }
    }


    class TopicAdapter extends xRecyclerView.xAdapter<TopicAdapter.MyViewHolder> {
        /**
         * Private copy of the items; the constructor and setData copy into it, so later edits to
         * the passed list are not seen.
         */
        private List<TopicTemplateListBean> mListData = new ArrayList<>();
        private Context mContent;

        public TopicAdapter(Context context, List<TopicTemplateListBean> Data) {
            mContent = context;
            mListData.addAll(Data);
        }

        public void setData(List<TopicTemplateListBean> listData) {
            this.mListData.clear();
            this.mListData.addAll(listData);
            notifyDataSetChanged();
        }

        @Override
        protected int getxItemCount() {
            return mListData.size();
        }

        @Override
        protected MyViewHolder onCreatexViewHolder(ViewGroup viewGroup, int itemType) {
            return new MyViewHolder(LayoutInflater.from(mContent).inflate(R.layout.frag_item_find_topic,
                    viewGroup, false));
        }

        @Override
        protected void onBindxViewHolder(final TopicAdapter.MyViewHolder holder, final int position) {
            final TopicTemplateListBean bean = mListData.get(position);
            // Names and descriptions are trimmed; an empty description shows a fixed placeholder
            // text instead.
            holder.text_name.setText(bean.getTopicName().trim());
            if(bean.getDescribe().equalsIgnoreCase("")){
                holder.text_description.setText("暂无简介");
            }else {
                holder.text_description.setText(bean.getDescribe().trim());
            }
            // Shows a placeholder drawable while the image loads and center-crops the bitmap into
            // the item image.
            Glide.with(FindFragment.this.getActivity()).load(bean.getImage()).asBitmap()
                .placeholder(R.drawable.ic_img_image_null)
                .centerCrop().into(holder.image_bg);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @Nullable
            @BindView(R.id.image_bg)
            YLCircleImageView image_bg;
            @Nullable
            @BindView(R.id.text_name)
            TextView text_name;
            @Nullable
            @BindView(R.id.text_description)
            TextView text_description;

            MyViewHolder(View itemView) {
                super(itemView);
                // Binds the three fields from the item view as soon as the holder is created.
                ButterKnife.bind(this, itemView);
            }
        }
    }


    // 跳转到-话题详情的Activity中
    private void toTopicCourseActivity(View view,TopicTemplateListBean bean){
        Intent intent = new Intent();
        intent.setClass(getActivity(), TopicCourseActivity.class);
        intent.putExtra("data",bean);
        // From Lollipop on, the clicked card is passed as a shared element named "IMAGE" for a
        // scene transition; older versions start the activity plainly.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Pair pair = new Pair<View, String>(view, "IMAGE");
            ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(), pair);
            ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
        }  else{
            startActivity(intent);
        }
    }

}
