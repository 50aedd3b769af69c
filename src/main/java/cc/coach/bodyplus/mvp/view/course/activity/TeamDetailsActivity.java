/*
 * Shows a team training screen: a toolbar with a back arrow over a list of rows, driven by a
 * presenter that is wired up by hand through a Dagger component. onCreate sets the layout, binds
 * the views, builds the component and presenter, creates a handler that forwards messages to
 * receiveMessage, and then sets up the list and toolbar. onDestroy releases the presenter, the
 * bindings, the handler and the static Instance reference. The presenter callbacks have empty
 * bodies.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.module.course.entity.TeamPersonnelBean;
import cc.coach.bodyplus.mvp.module.course.entity.TeamTrainBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.TeamTrainPersenterImpl;
import cc.coach.bodyplus.mvp.view.course.view.TeamTrainView;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerAdapter;
import cc.coach.bodyplus.widget.adapter.BaseRecyclerHolder;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class TeamDetailsActivity extends AppCompatActivity implements TeamTrainView,View.OnClickListener{


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.ll_course_title)
    LinearLayout ll_course_title;

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;

    @Inject
    TeamTrainPersenterImpl presenter;


    private MyRecyclerAdapter myAdapter;
    protected MeComponent meComponent;

    /**
     * Static pointer to the live activity. onDestroy clears it only if it still points at this
     * instance, so destroying an older activity does not wipe a newer one.
     */
    public static TeamDetailsActivity Instance = null;
    private Unbinder mUbinder;

    protected void iniComponent() {
        // The component combines the app-wide api component with a new MeApiModule. inject then
        // fills presenter.
        meComponent = DaggerMeComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule())
                .build();
        meComponent.inject(this);
        // The presenter is started, bound to this view, and then given the api service from the
        // same component.
        presenter.onCreate();
        presenter.onBindView(this);
        if (presenter != null)
            presenter.createApiService(meComponent.getApiService());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_details);

        Instance = this;
        // Binding must come after setContentView so the ids resolve. It must also come before
        // initView, which uses mRecyclerView and mToolbar.
        mUbinder = ButterKnife.bind(this);
        iniComponent();
        mHandler = new MyStaticHandler(this);
        initView();
    }

    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        mRecyclerView.setLayoutManager(layoutManager);

        //设置Adapter
        myAdapter = new MyRecyclerAdapter(TeamDetailsActivity.this, R.layout.frag_item_team_personnel);
        mRecyclerView.setAdapter(myAdapter);
        setSupportActionBar(mToolbar);
        // After setSupportActionBar, getSupportActionBar returns the bar for mToolbar, so it is
        // not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("团课训练");
        //把导航按钮属性设置好（这里让其具有点击功能）
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation arrow behaves like the system back key.
                TeamDetailsActivity.this.onBackPressed();
            }
        });

        Map<String, String> mapData = new HashMap<>();
        mapData.put("data", "data");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        }
    }


    protected static class MyStaticHandler extends Handler {
        /**
         * The weak reference lets the activity be collected while messages are still queued.
         * Messages that arrive after that are dropped.
         */
        WeakReference<TeamDetailsActivity> reference;

        MyStaticHandler(TeamDetailsActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TeamDetailsActivity baseActivity = reference.get();
            if (baseActivity != null)
                baseActivity.receiveMessage(msg);
        }
    }

    protected MyStaticHandler mHandler;

    protected void receiveMessage(Message msg) {
        // Both what 1 and what 2 show the same success toast. Any other value is ignored.
        switch (msg.what) {
            case 1:
                ToastUtil.show(getString(R.string.train_add_success));
                break;
            case 2:
                ToastUtil.show(getString(R.string.train_add_success));
                break;
        }
    }


    /**
     * 适配器
     */
    class MyRecyclerAdapter extends BaseRecyclerAdapter<TeamPersonnelBean> {

        public MyRecyclerAdapter(Context context, int itemLayoutId) {
            super(context, itemLayoutId);
        }

        @Override
        public void convert(BaseRecyclerHolder holder, TeamPersonnelBean data, int position) {
            CircleImageView head_View = (CircleImageView) holder.getView(R.id.image_head);
            // Name and phone are set to empty text for every row, whatever data is bound.
            holder.setText(R.id.tv_name, "");
            holder.setText(R.id.tv_phone, "");
        }
    }


    @Override
    protected void onDestroy() {
        // The presenter gets onDestroy and is then set to null, so a second pass through this
        // method skips it.
        if (presenter != null){
            presenter.onDestroy();
            presenter = null;
        }
        // mUbinder is null if onCreate never reached the bind call.
        if (mUbinder != null)
            mUbinder.unbind();
        // The activity drops its handler here. The handler itself only held the activity weakly.
        mHandler = null;
        if (Instance == this)
            Instance = null;
        super.onDestroy();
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
    public void toMyTeamListData(TeamTrainBean data) {

    }

    @Override
    public void toClubTeamListData(TeamTrainBean data) {

    }

    @Override
    public void toTeamDetailsData(TeamTrainBean data) {

    }
}
