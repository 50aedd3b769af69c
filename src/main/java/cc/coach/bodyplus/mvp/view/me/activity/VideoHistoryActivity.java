/*
 * Fetches training records month by month through the presenter and parses the JSON reply into
 * ReportRecord groups keyed by month. The groups are shown in a RecyclerView, with a sliding strip
 * of month tabs kept in step with scrolling. getRecord sends one request at a time for todayMonth,
 * guarded by isRequest, which toHistoryListView or showErrorMsg clears. Tab selection,
 * pull-to-refresh and load-more set todayMonth, tabPosition and LoadDataType before calling
 * getRecord. Each reply merges into dataAll, rebuilds mReportRecordList in key order and posts
 * message 1, so receiveMessage can scroll to the month. Clicking a record opens
 * VideoReportActivity, and a registered Action sets that record's comment flag when code 27
 * arrives.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.HistoryBean;
import cc.coach.bodyplus.mvp.module.me.entity.ReportRecord;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.me.impl.HistoryPresenterimpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.VideoReportActivity;
import cc.coach.bodyplus.mvp.view.me.adapter.ReportVideoAdapter;
import cc.coach.bodyplus.mvp.view.me.view.HistoryView;
import cc.coach.bodyplus.utils.MapSort;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.tablayout.OnTabSelectListener;
import cc.coach.bodyplus.widget.tablayout.SlideTabPagerAdapter;
import cc.coach.bodyplus.widget.tablayout.SlidingTabLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 视频历史记录
 */

public class VideoHistoryActivity extends MeBaseActivity implements HistoryView, OnTabSelectListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stl_tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.view_report_data)
    View viewReportData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Tab titles, one per entry of requeryTimeList at the same index.
     */
    private ArrayList<String> mReportTimeList = new ArrayList<String>();//标题月份集合

    /**
     * One placeholder TextView per tab, used as ViewPager pages so the tab strip has pages to bind
     * to.
     */
    private List<View> mList = new ArrayList<>();
    /**
     * Month groups in dataAll key order; an index here is a RecyclerView position.
     */
    private ArrayList<ReportRecord> mReportRecordList = new ArrayList<>();

    /**
     * An index here equals the tab index, so a tab position maps straight to the month it
     * requests.
     */
    private ArrayList<String> requeryTimeList = new ArrayList<String>();//请求的月份集合

    @Inject
    HistoryPresenterimpl hPresenter;

    private ReportVideoAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private SlideTabPagerAdapter tabLayoutAdapter;
    private ProgressDialog progressDialog;
    /**
     * Accumulates month groups across replies and is cleared only when a reply arrives while
     * todayMonth is the current month; as a TreeMap it keeps its keys sorted.
     */
    private Map<String, Object> dataAll = new TreeMap<>();

    //今日所在月份标记
    private String todayMonth = "";//今日所在月份

    /**
     * Stays -1 until a tab or load-more picks a month; while it is -1, each reply rebuilds the tab
     * strip and receiveMessage does nothing.
     */
    private int tabPosition = -1;//应该选中具体位置

    /**
     * Set in getRecord and cleared in toHistoryListView and showErrorMsg, so further getRecord
     * calls are ignored until one of those runs.
     */
    private boolean isRequest = false;//单次请求模式，请求完毕之后才能继续滚动到分组数据

    /**
     * Only the value 1 makes receiveMessage scroll the list to todayMonth's group.
     */
    private int LoadDataType = 0;//0 是刷新，1是滑动模式

    /**
     * Index of the month group holding the clicked record; that row is rebound when the Action
     * reports back.
     */
    private int onClickDataPosition = -1;//当前点击的图片欧位置
    /**
     * The clicked record; the Action updates its comment flag in place.
     */
    private HistoryBean positionHistoryBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(hPresenter);
        // Registers this activity as the presenter's view, so results come back through
        // toHistoryListView and showErrorMsg.
        hPresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_history;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);//显示返回按钮
        setTitleTextView(getTitleTextView());//设置头布局的标题
        progressDialog = new ProgressDialog(this);

        setTitle("视频课");
        // The first request asks for the current month in yyyy-MM form.
        todayMonth = new DateTime().toString("yyyy-MM");

        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Ends the load-more indicator after a 1000 ms delay, whatever the request's
                // outcome.
                refresh_layout.finishLoadmore(1000);
                //把已经请求的日期检查一次是否可以加载当前的
                for (int i = 0; i < requeryTimeList.size(); i++) {
                    // Finds the first listed month with no loaded group; e.g. months A, B and C
                    // listed with only A loaded gives index 1, so B is requested.
                    boolean isUpdate = false;
                    for (int j = 0; j < mReportRecordList.size(); j++) {
                        if (requeryTimeList.get(i).equalsIgnoreCase(mReportRecordList.get(j).getDate())) {
                            isUpdate = true;
                        }
                    }

                    if (isUpdate) {
                        continue;
                    } else {
                        // Only the first missing month is requested; break stops the scan after
                        // one request.
                        todayMonth = requeryTimeList.get(i);
                        tabPosition = i;
                        // LoadDataType 0 here, so the reply does not scroll the list to the new
                        // group.
                        LoadDataType = 0;
                        getRecord();
                        break;
                    }
                }
            }
        });

        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_layout.finishRefresh(1000);
                // Refresh returns to the current month, and a reply for that month clears all
                // loaded groups before merging.
                todayMonth = new DateTime().toString("yyyy-MM");
                LoadDataType = 0;
                getRecord();
            }
        });

        // The adapters must exist before refreshUIWithLocalData notifies the pager adapter; at
        // this point the list is still empty, so only the empty view is shown before the first
        // request.
        initReportInfoAdapter();
        initSlideTabInfo();
        refreshUIWithLocalData();
        LoadDataType = 0;
        getRecord();
        // Registered here and removed in onDestroy, so the callback stops reaching this activity
        // once it is destroyed.
        App.getInstance().regeditAction(action);
    }

    /**
     * Sends the month and type "2" to the presenter, and returns silently while an earlier request
     * is still pending.
     */
    private void getRecord() {
        if (isRequest == false) {
            HashMap<String, String> map = new HashMap<>();
            map.put("month", todayMonth);
            map.put("type", "2");
            hPresenter.toHistoryData(map);
            isRequest = true;
        }
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeAction(action);
        super.onDestroy();
    }

    //网络请求得到返回的数据后刷新UI
    private void refreshUIWithLocalData() {
        // With no groups it shows the empty view; otherwise it rebuilds one page per tab title and
        // rebinds the tab strip to the ViewPager, using mReportTimeList as the titles.
        if (mReportRecordList.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            viewReportData.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            viewReportData.setVisibility(View.VISIBLE);
            // Pages are rebuilt to match the tab count before the pager adapter is notified.
            mList.clear();

            for (int i = 0; i < mReportTimeList.size(); i++) {
                TextView textView = new TextView(this);
                mList.add(textView);
            }
            tabLayoutAdapter.notifyDataSetChanged();
            tabLayout.setViewPager(viewPager, mReportTimeList);
        }
    }

    /**
     * Creates a new pager adapter over mList and sets it on the ViewPager; toHistoryListView calls
     * this again while tabPosition is -1, replacing the adapter each time.
     */
    private void initSlideTabInfo() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tablayout);
        tabLayoutAdapter = new SlideTabPagerAdapter(mList);
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setOnTabSelectListener(this);

    }

    private void initReportInfoAdapter() {
        recyclerView.setFocusable(false);
        adapter = new ReportVideoAdapter(this, mReportRecordList);
        linearLayoutManager = new LinearLayoutManager(this);


        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Passes the group index and the item index within that group.
        adapter.setOnReportInfoClickListener(new ReportVideoAdapter.OnReportInfoClickListener() {
            @Override
            public void onReportInfoClick(int reportInfoPosition, int recordItemPosition) {
                onClickItem(reportInfoPosition, recordItemPosition);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On each scroll-state change, the month of the first visible group selects the
                // matching tab; e.g. a first visible group dated like requeryTimeList[2] moves the
                // pager to page 2.
                super.onScrollStateChanged(recyclerView, newState);
                if (linearLayoutManager == null || viewPager == null) return;
                int position = linearLayoutManager.findFirstVisibleItemPosition();

                // findFirstVisibleItemPosition can be past the list, for example -1 when nothing
                // is visible; those positions are skipped.
                if (position < mReportRecordList.size()) {
                    String month_str = mReportRecordList.get(position).getDate();

                    for (int i = 0; i < requeryTimeList.size(); i++) {
                        if (requeryTimeList.get(i).equalsIgnoreCase(month_str)) {
                            viewPager.setCurrentItem(i);
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_back_item, R.id.tv_title_other})
    protected void onClickView(View v) {
        // Only the back view has an action; a click on the title view is received but ignored.
        switch (v.getId()) {
            case R.id.tv_back_item:
                finish();
                break;
        }
    }

    /**
     * TabLayout 回调函数
     *
     * @param position
     */
    @Override
    public void onTabSelect(int position) {
        // Positions outside requeryTimeList and empty month strings are ignored.
        String month = "";
        if (requeryTimeList.size() > 0 && requeryTimeList.size() > position) {
            month = requeryTimeList.get(position);
        } else {
            return;
        }

        if (month.equalsIgnoreCase("")) return;
        boolean isHasData = false;//是否包含对应的请求数据
        // If the month is already loaded, its group is scrolled to the top; otherwise the tab is
        // remembered and the month is requested with LoadDataType 1, so the reply scrolls to it.
        for (int i = 0; i < mReportRecordList.size(); i++) {
            if (mReportRecordList.get(i).getDate().equalsIgnoreCase(month)) {
                isHasData = true;
                if (adapter != null && linearLayoutManager != null) {
                    adapter.notifyDataSetChanged();
                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                }
                break;
            }
        }

        if (isHasData == false) {
            tabPosition = position;
            todayMonth = month;
            LoadDataType = 1;
            getRecord();
        }
    }

    /**
     * TabLayout 回调函数
     *
     * @param position
     */
    @Override
    public void onTabReselect(int position) {
    }

    private final Action action = new Action() {
        @Override
        public boolean callBack(int code, Object object) {
            // Only code 27 is handled, and the callback returns false in every case.
            if (code == 27) {
                if (positionHistoryBean != null && adapter != null) {
                    positionHistoryBean.setIsComment("1");
                    // onClickDataPosition is a group index, so the whole month row is rebound to
                    // show the new flag.
                    if (onClickDataPosition > -1) {
                        adapter.notifyItemChanged(onClickDataPosition);
                    }
                }
                return false;
            }
            return false;
        }
    };

    /**
     * Looks up the clicked record by group and item index and keeps it, with its group index, for
     * the Action callback. It then starts VideoReportActivity with the record's ids, kcal,
     * birthday and train type, plus a fixed type of 1. The progress dialog is shown and dismissed
     * within this same call.
     */
    private void onClickItem(int reportInfoPosition, int recordItemPosition) {
        progressDialog.setMessage("加载中...");
        progressDialog.show();
        positionHistoryBean = mReportRecordList.get(reportInfoPosition).getDataList().get(recordItemPosition);
        String kcal = positionHistoryBean.getKcal();
        String trainId = positionHistoryBean.getTrainId();
        String studentId = positionHistoryBean.getStudentId();
        String birthday = positionHistoryBean.getBirthday();
        String trainType = positionHistoryBean.getTrainType();
        onClickDataPosition = reportInfoPosition;

        Intent intent = new Intent();
        intent.setClass(getActivity(), VideoReportActivity.class);
        intent.putExtra("trainId", trainId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("kCal", kcal);
        intent.putExtra("birthday", birthday);
        intent.putExtra("type", 1);
        intent.putExtra("trainType", trainType);
        startActivity(intent);
        progressDialog.dismiss();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Clears the pending flag so another request can be sent after a failure.
        isRequest = false;
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void toHistoryListView(ResponseBody value) {
        try {
            // Cleared before parsing, so a reply that fails to parse still lets the next request
            // go out.
            isRequest = false;
            String body = value.string();
            JSONObject jsonObj = new JSONObject(body);
            int status = jsonObj.optInt("status");
            String msg = jsonObj.optString("msg", "错误");
            if (status == 200) {
                if (jsonObj.has("data")) {

                    // A reply for the current month starts over, clearing loaded groups and the
                    // merge map; replies for other months merge into what is already held.
                    if (todayMonth.equalsIgnoreCase(new DateTime().toString("yyyy-MM"))) {
                        mReportRecordList.clear();
                        dataAll.clear();
                    }
                    // The month and title lists are replaced by each reply.
                    mReportTimeList.clear();
                    requeryTimeList.clear();
                    JSONObject data = jsonObj.getJSONObject("data");
                    JSONArray monthList = data.getJSONArray("monthList");

                    ArrayList<String> list = new ArrayList<>();

                    for (int i = 0; i < monthList.length(); i++) {
                        //月份名称应该2017-07的名称格式
                        requeryTimeList.add(monthList.getString(i));

                        // The part after the first '-' plus a suffix becomes the tab title; a
                        // month string without '-' throws, which the catch below absorbs, leaving
                        // the lists partly filled.
                        String[] split = monthList.getString(i).split("-");
                        String s = split[1] + "月";
                        list.add(s);
                    }
                    mReportTimeList.addAll(list);

                    // dataList is read as text and parsed again as an object; its keys become
                    // group dates, and each value is an array of records.
                    String dataList = data.optString("dataList");

                    JSONObject jsonData = new JSONObject(dataList);
                    Iterator<String> iterator = jsonData.keys();
                    while (iterator.hasNext()) {
                        ReportRecord report = new ReportRecord();
                        String key = iterator.next();
                        report.setDate(key);

                        JSONArray keyJSON = jsonData.getJSONArray(key);

                        for (int i = 0; i < keyJSON.length(); i++) {
                            HistoryBean hisBean = new HistoryBean();
                            // Fields read with getString or getJSONArray are required: a missing
                            // one throws JSONException, which ends parsing of this reply. Fields
                            // read with optString default to empty, and heart is stored as its
                            // array's JSON text.
                            hisBean.setTrainId(keyJSON.getJSONObject(i).getString("trainId"));
                            hisBean.setTplName(keyJSON.getJSONObject(i).getString("tplName"));
                            hisBean.setDifficulty(keyJSON.getJSONObject(i).getString("difficulty"));
                            hisBean.setDoneDate(keyJSON.getJSONObject(i).getString("doneDate"));
                            hisBean.setTrainDate(keyJSON.getJSONObject(i).getString("trainDate"));
                            hisBean.setSportTime(keyJSON.getJSONObject(i).getString("sportTime"));
                            hisBean.setKcal(keyJSON.getJSONObject(i).getString("kcal"));
                            hisBean.setNickname(keyJSON.getJSONObject(i).getString("nickname"));
                            hisBean.setRemarkName(keyJSON.getJSONObject(i).getString("remarkName"));
                            hisBean.setIsComment(keyJSON.getJSONObject(i).getString("isComment"));
                            hisBean.setIsComplete(keyJSON.getJSONObject(i).optString("isComplete"));
                            hisBean.setBirthday(keyJSON.getJSONObject(i).optString("birthday"));
                            hisBean.setStudentId(keyJSON.getJSONObject(i).optString("studentId"));
                            hisBean.setTrainType(keyJSON.getJSONObject(i).optString("trainType"));
                            hisBean.setHeart(keyJSON.getJSONObject(i).getJSONArray("heart").toString());

                            report.getDataList().add(hisBean);
                        }
                        // A repeated key replaces the earlier group for that month, so requesting
                        // a month again does not duplicate it.
                        dataAll.put(key, report);
                    }
                    // The list is rebuilt from every group in dataAll, in the order
                    // MapSort.sortMapByKey returns.
                    mReportRecordList.clear();
                    Map<String, Object> dataSort = MapSort.sortMapByKey(dataAll);
                    for (Iterator<Map.Entry<String, Object>> it = dataSort.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, Object> entry = it.next();
                        mReportRecordList.add((ReportRecord) entry.getValue());
                    }

                    // While tabPosition is -1 the tab strip and pager are rebuilt; message 1 is
                    // posted either way.
                    if (mReportRecordList.size() > 0) {
                        if (tabPosition == -1) {
                            initSlideTabInfo();
                            refreshUIWithLocalData();
                        }

                        getMHandler().sendEmptyMessage(1);
                    } else {
                        viewEmpty.setVisibility(View.VISIBLE);
                        viewReportData.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            } else {
                ToastUtil.show(msg);

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The response body is closed whether parsing succeeded or not.
            value.close();
        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // Message 1 refreshes the list, but does nothing while tabPosition is -1 or
                    // the adapter is unset.
                    if (adapter != null && linearLayoutManager != null && tabPosition >= 0) {
                        adapter.notifyDataSetChanged();
                        // For tab-driven loads it scrolls the requested month's group to the top
                        // and returns without touching the pager.
                        if (LoadDataType == 1) {
                            for (int i = 0; i < mReportRecordList.size(); i++) {
                                if (mReportRecordList.get(i).getDate().equalsIgnoreCase(todayMonth)) {
                                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                    return;
                                }
                            }
                        }

                        // Otherwise the pager moves back to tabPosition only if it is further
                        // along; e.g. current item 3 with tabPosition 1 moves to 1, while current
                        // item 0 stays.
                        if (viewPager != null && viewPager.getCurrentItem() > tabPosition) {
                            viewPager.setCurrentItem(tabPosition);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
