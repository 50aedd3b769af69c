/*
 * Shows a video screen with two pager tabs, each a FindVideoFragment that receives a different
 * "data" argument, plus a text view that opens VideoQueryActivity with a shared-element
 * transition. Setup is spread over overridden base-class hooks: initInject fills presenter from
 * meComponent, getContentView names the layout, and initView builds the title, tabs and click
 * listener. presenter must be injected before initView, which binds this view to it. The only
 * presenter result acted on is an error message, which is shown as a toast.
 */
package cc.coach.bodyplus.mvp.view.find.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.presenter.find.impl.FindCoursePersenterImpl;
import cc.coach.bodyplus.mvp.view.base.BaseView;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.find.fragment.FindVideoFragment;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import javax.inject.Inject;

/**
 * description：  发现-视频
 */
public class FindVideoActivity extends MeBaseActivity implements View.OnClickListener, BaseView {
    @Inject FindCoursePersenterImpl presenter;
    @BindView(R.id.viewpager_tab) SmartTabLayout viewpagerTab;
    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.text_each) TextView text_each;

    private FragmentPagerItemAdapter adapter;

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
        return R.layout.activity_find_video;
    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(),FindVideoActivity.this,true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        presenter.onBindView(this);
        setTitle("视频");
        /**动态修改tablayout宽度*/
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewpagerTab.getLayoutParams();
        // The cast expects the tab strip's parent to be a LinearLayout; the strip's width is then
        // forced to the phone width stored on App.
        linearParams.width = App.getInstance().PHONE_WIDTH;
        viewpagerTab.setLayoutParams(linearParams);
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(FindVideoActivity.this);
        // Both tabs use the same fragment class and differ only in the "data" string of their
        // arguments Bundle.
        Bundle args_new = new Bundle();
        args_new.putString("data", "2");
        creator.add("最新",FindVideoFragment.class,args_new);

        Bundle args_hot = new Bundle();
        args_hot.putString("data", "3");
        creator.add("最热",FindVideoFragment.class,args_hot);

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),creator.create());
        viewpager.setAdapter(adapter);
        // With a limit of 2 and just two pages, both fragments stay alive when switching tabs.
        viewpager.setOffscreenPageLimit(2); //缓存页数
        // The tab strip reads its titles from the pager's adapter, so this call has to follow
        // setAdapter.
        viewpagerTab.setViewPager(viewpager);
        text_each.setOnClickListener(this);
    }

    /**跳转到精品课搜索**/
    private void toVideoQuery(View view) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoQueryActivity.class);
        // On API 21 and up the clicked view is shared under the name "IMAGE" with the started
        // activity; older versions start it without a transition.
        if (Build.VERSION.SDK_INT >= 21) {
            Pair<View, String> pair = new Pair<>(view, "IMAGE");
            ActivityOptionsCompat options = null;
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(this,pair);
            ActivityCompat.startActivity(getActivity(), intent, options.toBundle());
        } else {
            startActivity(intent);
        }
    }
    @Override
    public void onClick(@NonNull View v) {
        // initView registers this listener on text_each, so the view passed on is the one animated
        // into the search screen.
        toVideoQuery(v);

    }

    @Override
    protected void onClickView(View v) {

    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    protected void receiveMessage(Message msg) {
        // No cases are handled; every message falls to the default branch and is ignored.
        switch (msg.what){

            default:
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

}
