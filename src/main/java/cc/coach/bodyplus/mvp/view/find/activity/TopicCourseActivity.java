/*
 * Shows one topic's course list under a collapsing header filled from the TopicTemplateListBean in
 * the intent extra "data". onCreate sets the layout, binds views, builds the Dagger component and
 * attaches the presenter. initView then fills the header and requests the first page. Pages are
 * fetched by the offset in startIndex. The FindView callbacks toTopicListData and toCourse reset
 * or extend mList_template and post message 1 to MyStaticHandler. receiveMessage then copies the
 * list into MyRecyclerAdapter and shows or hides the empty-state layout, and a row tap opens
 * PersonalCourseDetailsActivity.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.module.find.entity.BannerBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicListBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateBean;
import cc.coach.bodyplus.mvp.module.find.entity.TopicTemplateListBean;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindPresenterImpl;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseDetailsActivity;
import cc.coach.bodyplus.mvp.view.me.view.FindView;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;
import cc.coach.bodyplus.widget.xRecyclerView;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 专题二级页面----banner式样
 */
public class TopicCourseActivity extends AppCompatActivity implements View.OnClickListener, FindView {

    private Unbinder mUbinder;
    private Context mContext;
    /**
     * Injected in iniComponent and released in onDestroy after its own onDestroy runs.
     */
    @Inject FindPresenterImpl presenter;

    /**标题栏返回**/
    @BindView(R.id.image_back) ImageButton image_back;
    @BindView(R.id.appbarlayout) AppBarLayout appbarlayout;
    @BindView(R.id.collapsingtoolbarlayout) CollapsingToolbarLayout collapsingtoolbarlayout;

    @BindView(R.id.recycler_view) xRecyclerView recycler_view;
    @BindView(R.id.linear_null) LinearLayout linear_null;
    /**
     * The activity's list of loaded courses: cleared when a page at offset 0 arrives and appended
     * to otherwise. Row clicks index it by position, and the adapter shows a copy that is
     * refreshed from it on message 1.
     */
    private ArrayList<TopicListBean> mList_template = new ArrayList<>();
    private MyRecyclerAdapter myAdapter;
    /**
     * Offset of the next request: 0 on refresh, raised by 10 per load-more, lowered by 10 after an
     * error.
     */
    private int startIndex = 0;
    private String topicId = "";
    protected MeComponent meComponent;
    /**
     * Made in onCreate on the main thread, so list updates posted to it run there; set to null in
     * onDestroy so later callbacks stop posting.
     */
    protected MyStaticHandler mHandler;

    @BindView(R.id.template_bg) ImageView template_bg;
    @BindView(R.id.text_description) TextView text_description;
    @BindView(R.id.text_title) TextView text_title;
    /**
     * Read in initView from the intent; its name, id, description and image are used directly, so
     * the extra has to be present.
     */
    private TopicTemplateListBean data;
    private String topicName = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_topic);
        mContext = this;
        mUbinder = ButterKnife.bind(this);
        iniComponent();
        // The handler exists before initView sends the first request, because the result callbacks
        // post to mHandler only when it is non-null.
        mHandler = new MyStaticHandler(this);
        initView();
    }

    protected void iniComponent() {
        // The component is built from the app-wide base API component and a new MeApiModule. After
        // injection the presenter gets onCreate, this view, and the component's API service, in
        // that order.
        meComponent = DaggerMeComponent.builder().baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule())
                .build();
        meComponent.inject(this);
        presenter.onCreate();
        presenter.onBindView(this);
        if (presenter != null) {
            presenter.createApiService(meComponent.getApiService());
        }
    }

    protected void initView() {
        presenter.onBindView(this);
        data = (TopicTemplateListBean) getIntent().getSerializableExtra("data");
        topicName = data.getTopicName();
        topicId = data.getTopicId();
        text_title.setText(topicName);
        myAdapter = new MyRecyclerAdapter(mContext, mList_template);
        recycler_view.setAdapter(myAdapter);

        // Refresh restarts at offset 0, and each load-more adds 10 before asking, so two
        // load-mores after a refresh request offsets 10 and then 20.
        recycler_view.setListener(new xRecyclerView.xAdapterListener() {
            @Override
            public void startRefresh() {
                startIndex = 0;
                initData();
            }

            @Override
            public void startLoadMore() {
                startIndex += 10;
                initData();
            }
        });
        myAdapter.setOnItemClickListener(new xRecyclerView.xAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mList_template, which matches the adapter's copy once the
                // latest message 1 has been handled.
                PersonalCourseDetailsActivity.startSelfWithParams(TopicCourseActivity.this, mList_template.get(position)
                        .getTemplateId(), mList_template.get(position).getImage(), 1, view, true, "", 0,"1");
            }
        });

        /**填充数据**/
        text_description.setText(data.getDescribe());
        Glide.with(mContext).load(data.getImage()).centerCrop().into(template_bg);
        // startIndex is still 0 here, so the first answer clears the list before adding.
        initData(); //初始化专题列表数据显示
        initTransition(); //转场动画
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed(); //返回处理
            }
        });
    }

    private void initTransition() {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                // Postponing, naming template_bg "IMAGE" and releasing the transition lets a
                // launching activity's shared view with that name land on the header image; any
                // exception here is only logged.
                postponeEnterTransition();
                ViewCompat.setTransitionName(template_bg, "IMAGE");
                startPostponedEnterTransition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(@NonNull View v) {

    }

    /**跳转到精品课搜索**/
    private void toCourseQuery(View view) {
        Intent intent = new Intent();
        intent.setClass(mContext, VideoQueryActivity.class);
        if (Build.VERSION.SDK_INT >= 21) {
            Pair<View, String> pair = new Pair<>(view, "IMAGE");
            ActivityOptionsCompat options = null;
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,pair);
            ActivityCompat.startActivity(mContext, intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }

    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        // Both values are sent as strings; the third page, for example, sends startIndex "20" with
        // the current topicId.
        params.put("startIndex",startIndex+"");
        params.put("topicId",topicId);
        presenter.toTopicListData(params);
    }

    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            // This is the only handled message: it replaces the adapter's copy with mList_template
            // and shows linear_null only when the list is empty.
            case 1:
                myAdapter.setData(mList_template);
                if(mList_template.size()>0){
                    linear_null.setVisibility(View.GONE);
                }else{
                    linear_null.setVisibility(View.VISIBLE);
                }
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
    public void showErrorMsg(@NonNull String errorMsg) {
        // A failed load-more offset is stepped back, so the same page is asked for again.
        if (startIndex >= 10) {
            // Example: a load-more that moved the offset from 10 to 20 and then failed leaves
            // startIndex at 10, so the next load-more asks for 20 again; at 0 nothing changes.
            startIndex = startIndex - 10;
        }
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toCourse(TopicBean Bean) {
        if (recycler_view != null) {
            recycler_view.stopRefreshing();  //下拉刷新
            recycler_view.stopLoadingMore();  //上拉加载更多
        }
        if (null != Bean) {
            // Offset 0 means a fresh first page, so old items are dropped before the new ones are
            // added.
            if (startIndex == 0) {
                mList_template.clear();
            }
            // A page of 10 or more items shows the load-more footer and a shorter one hides it;
            // for example, 7 items means no further page is offered.
            if (Bean.getDataList().size() >= 10) {
                recycler_view.setShowFooterMore(true);
            } else {
                recycler_view.setShowFooterMore(false);
            }
            mList_template.addAll(Bean.getDataList());
        }
        // The adapter is updated through the handler rather than here; after onDestroy mHandler is
        // null and the update is skipped.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void toTopicData(TopicTemplateBean userBean) {

    }

    @Override
    public void toTopicListData(TopicBean Bean) {
        // Same flow as toCourse, except that the footer change also waits for recycler_view to be
        // non-null.
        if (recycler_view != null) {
            recycler_view.stopRefreshing();  //下拉刷新
            recycler_view.stopLoadingMore();  //上拉加载更多
        }
        if (null != Bean) {
            if (startIndex == 0) {
                mList_template.clear();
            }
            if (recycler_view != null) {
                if (Bean.getDataList().size() >= 10) {
                    recycler_view.setShowFooterMore(true);
                } else {
                    recycler_view.setShowFooterMore(false);
                }
            }
            mList_template.addAll(Bean.getDataList());
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void toBannerData(ArrayList<BannerBean> userBean) {

    }

    /**
     *  专题精品课列表
     */
    class MyRecyclerAdapter extends xRecyclerView.xAdapter<MyRecyclerAdapter.MyViewHolder> {

        /**
         * The adapter's own copy: filled from the given list in the constructor and replaced
         * wholesale by setData, so changes to the caller's list appear only after setData.
         */
        private List<TopicListBean> mListData = new ArrayList<>();
        private Context mContent;

        public MyRecyclerAdapter(Context mContent, List<TopicListBean> Data) {
            this.mContent = mContent;
            mListData.addAll(Data);
        }

        public void setData(List<TopicListBean> listData) {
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
            return new MyViewHolder(View.inflate(mContent, R.layout.frag_item_find_course_topic, null));
        }

        @Override
        protected void onBindxViewHolder(MyViewHolder holder, int position) {
            TopicListBean bean = mListData.get(position);
            // trim is called on the name and coach values, so those getters must not return null;
            // the club name is shown as is.
            holder.text_name.setText(bean.getTemplateName().trim());
            holder.text_coach.setText(bean.getCoachName().trim());
            holder.text_club.setText(bean.getClubName());
            Glide.with(mContent).load(bean.getImage()).asBitmap().centerCrop().placeholder(R.drawable.ic_img_image_null).into(holder.image_bg);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            @Nullable @BindView(R.id.text_name) TextView text_name;
            @Nullable @BindView(R.id.text_coach) TextView text_coach;
            @Nullable @BindView(R.id.text_club) TextView text_club;
            @Nullable @BindView(R.id.image_bg) RoundedImageView image_bg;

            MyViewHolder(View itemView) {
                super(itemView);
                // All four fields are optional bindings, so a row layout missing one of the ids
                // leaves that field null here.
                ButterKnife.bind(this, itemView);
            }

        }
    }

    /**
     * The class is static and keeps only a weak reference to the activity, so queued messages do
     * not keep a finished activity alive; once the activity is collected, messages are dropped.
     */
    protected static class MyStaticHandler extends Handler {

        WeakReference<TopicCourseActivity> reference;

        MyStaticHandler(TopicCourseActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TopicCourseActivity baseActivity = reference.get();
            if (baseActivity != null)
                baseActivity.receiveMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: stop list callbacks, destroy and release the presenter, unbind the
        // views, then drop the handler so later result callbacks skip posting.
        recycler_view.setListener(null);
        if ((presenter != null)) {
            presenter.onDestroy();
            presenter = null;
        }
        if (mUbinder != null) {
            mUbinder.unbind();
        }
        mHandler = null;
        /** 最后调用父类方法*/
        super.onDestroy();
    }

}
