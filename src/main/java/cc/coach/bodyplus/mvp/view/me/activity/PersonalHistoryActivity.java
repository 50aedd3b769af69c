/*
 * Shows training history as a strip of month tabs above a list of month groups, with data coming
 * from HistoryPresenterimpl. getRecord asks for one month, todayMonth, and toHistoryListView
 * parses the reply into three parts: requeryTimeList (yyyy-MM keys), mReportTimeList (tab labels)
 * and dataAll, which is copied in key order into mReportRecordList for the adapter. Tab taps, list
 * scrolling and load-more keep slideMonth, the selected tab and the list position in step, and
 * they fetch a month only when it is not already held. isRequest blocks overlapping requests.
 * After a successful load, handler message 1 scrolls the list or resets the tab.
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
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.me.view.HistoryView;
import cc.coach.bodyplus.utils.MapSort;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.tablayout.OnTabSelectListener;
import cc.coach.bodyplus.widget.tablayout.ReportInfoAdapter;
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
 * 个人历史记录
 */

public class PersonalHistoryActivity extends MeBaseActivity implements HistoryView, OnTabSelectListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.stl_tablayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.view_empty)
    View viewEmpty;
    @BindView(R.id.view_report_data)
    View viewReportData;
    /**
     * The record opened most recently from the list; action marks it as commented.
     */
    private HistoryBean positionHistoryBean;
    /**
     * Tab labels, one for each entry of requeryTimeList: the part after the dash followed by 月, so
     * a key ending in -05 gives 05月.
     */
    private ArrayList<String> mReportTimeList = new ArrayList<>();

    @Inject
    HistoryPresenterimpl hPresenter;
    private ProgressDialog progressDialog;
    private ReportInfoAdapter adapter;
    private SlideTabPagerAdapter tabLayoutAdapter;
    /**
     * One empty TextView per tab; SlideTabPagerAdapter pages these, so the ViewPager has one page
     * per month.
     */
    private List<View> mList = new ArrayList<>();
    /**
     * Month groups shown in the list, rebuilt in dataAll key order after every successful load.
     */
    private ArrayList<ReportRecord> mReportRecordList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Every month loaded so far, keyed by yyyy-MM. It is cleared only when the current month is
     * reloaded, so older months build up across load-more and tab fetches.
     */
    private Map<String, Object> dataAll = new TreeMap<>();
    /**
     * Month keys from the latest reply, in reply order; tab index i stands for
     * requeryTimeList.get(i).
     */
    private ArrayList<String> requeryTimeList = new ArrayList<>();
    /**
     * The month that the next getRecord will request. It starts as the current month and is
     * changed by refresh, load-more and tab taps.
     */
    private String todayMonth = "";
    /**
     * The month currently in view, set by scrolling and by tab selection. Load-more stops once it
     * equals the last entry of requeryTimeList.
     */
    private String slideMonth = "";
    /**
     * Set in getRecord and cleared by either reply path, toHistoryListView or showErrorMsg.
     */
    private boolean  isRequest = false;//是否正在请求
    /**
     * 滑动刷新 滑动到底部 需要加载历史数据
     * 其他方式刷新 滑动的日历顺序重新排序
     */
    private int tabPosition = -1;//refresh_layout滑动之前的tabposition 和 或者滑动刷新数据时使用
    /**
     * Only the value 1 makes receiveMessage scroll the list to todayMonth after a load.
     */
    private int LoadDataType = 0;//0 代表加载当月数据，1代表加载之前数据
    /**
     * Index of the month group that holds the last opened record, used to redraw that row; it
     * stays -1 until a record is opened.
     */
    private int onClickDataPosition=-1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Fills the @Inject field hPresenter.
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(hPresenter);
        // Binds this activity as the presenter's view.
        hPresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_history;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitleTextView(getTitleTextView());
        progressDialog = new ProgressDialog(this);
        setTitle("私教课");
        // The yyyy-MM form matches the month keys in requests and replies, so plain string
        // comparisons against requeryTimeList work.
        todayMonth = new DateTime().toString("yyyy-MM");

        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // There is nothing more to load when the view already sits on the last month the
                // server listed.
                if (requeryTimeList.size() > 0 && slideMonth.equalsIgnoreCase(requeryTimeList.get(requeryTimeList.size() - 1))) {
                    refresh_layout.finishLoadmore();
                    return;
                }
                // Ends the load-more indicator after 1000 ms, whether or not a fetch starts.
                refresh_layout.finishLoadmore(1000);
                // Requests the first listed month that has no group yet. For example, with months
                // A, B and C where only A is loaded, B is fetched and tabPosition becomes 1.
                for (int i = 0; i < requeryTimeList.size(); i++) {
                    boolean isUpdate = false;
                    for (int j = 0; j < mReportRecordList.size(); j++) {
                        if (requeryTimeList.get(i).equalsIgnoreCase(mReportRecordList.get(j).getDate())) {
                            isUpdate = true;
                        }
                    }
                    if (!isUpdate) {
                        todayMonth = requeryTimeList.get(i);
                        tabPosition = i;
                        // LoadDataType 0 leaves the list where it is after the fetch, instead of
                        // jumping to the new month.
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
                /**
                 * 重新加载当月数据
                 */
                todayMonth = new DateTime().toString("yyyy-MM");
                // Reloading the current month makes toHistoryListView clear all cached months
                // first.
                LoadDataType = 0;
                getRecord();
            }
        });
        /**
         * 数据
         */
        initReportInfoAdapter();
        // Must run before refreshUIWithLocalData, which calls
        // tabLayoutAdapter.notifyDataSetChanged.
        initSlideTabInfo();
        // No records are held yet, so this only shows the empty view until data arrives.
        refreshUIWithLocalData();
        LoadDataType = 0;//默认加载当月数据日历排序
        slideMonth = todayMonth;
        getRecord();
        // Registers action for app-wide callbacks; onDestroy removes it again.
        App.getInstance().regeditAction(action);
    }

    /**
     * Sends one request for todayMonth with type 1 and shows the progress dialog. A call made
     * while a request is outstanding is ignored rather than queued.
     */
    private void getRecord(){
        if(!isRequest) {
            progressDialog.show();
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("month", todayMonth);
            map.put("type", "1");
            hPresenter.toHistoryData(map);
            isRequest = true;
        }
    }

    /**
     * Shows the empty view when no records are held. Otherwise it rebuilds one page per tab label
     * and reattaches the tab strip to the ViewPager with those labels.
     */
    private void refreshUIWithLocalData() {
        if (mReportRecordList.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            viewReportData.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            viewReportData.setVisibility(View.VISIBLE);
            mList.clear();
            for (int i = 0; i < mReportTimeList.size(); i++) {
                TextView textView = new TextView(this);
                mList.add(textView);
            }
            // The pager adapter has to report the new page count before setViewPager builds tabs
            // from the labels.
            tabLayoutAdapter.notifyDataSetChanged();
            tabLayout.setViewPager(viewPager, mReportTimeList);
        }
    }


    /**
     * 头部滑动
     */
    private void initSlideTabInfo() {
        /**
         * 头部滑动标签页
         */
        tabLayout = (SlidingTabLayout) findViewById(R.id.stl_tablayout);
        tabLayoutAdapter = new SlideTabPagerAdapter(mList);
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setOnTabSelectListener(this);
    }

    private void initReportInfoAdapter() {
        recyclerView.setFocusable(false);
        adapter = new ReportInfoAdapter(this, mReportRecordList);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        //绑定adapter;
        recyclerView.setAdapter(adapter);
        // Tapping a record opens its report through onClickItem, passing the month-group index and
        // the record's index within that group.
        adapter.setOnReportInfoClickListener(new ReportInfoAdapter.OnReportInfoClickListener() {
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
                // 不滑动时newState==0
                super.onScrollStateChanged(recyclerView, newState);
                if (linearLayoutManager == null || viewPager == null) {
                    return;
                }
                // This runs on every scroll state change. The month of the first visible group
                // becomes slideMonth, and its tab is selected if that month is in requeryTimeList.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                // Guards against an index past the end of the list.
                if (position >= mReportRecordList.size())
                    return;
                String month_str = mReportRecordList.get(position).getDate();
                slideMonth = month_str;
                for (int i = 0; i < requeryTimeList.size(); i++) {
                    if (requeryTimeList.get(i).equalsIgnoreCase(month_str)) {
                        viewPager.setCurrentItem(i);
                        return;
                    }
                }
            }

        });
    }

    @Override
    @OnClick({R.id.rtv_back, R.id.rtv_right1})
    protected void onClickView(View v) {
        // rtv_right1 reaches the default branch and does nothing.
        switch (v.getId()) {
            case R.id.rtv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * If the chosen month is already loaded, scrolls the list to its group. Otherwise it requests
     * that month with LoadDataType 1, so the list jumps there once the data arrives.
     */
    @Override
    public void onTabSelect(int position) {
        String month = "";
        // A position outside requeryTimeList leaves month empty, and the selection is ignored.
        if (requeryTimeList.size() > 0 && requeryTimeList.size() > position) {
            month = requeryTimeList.get(position);
        }
        if (!month.equalsIgnoreCase("")) {
            slideMonth = month;
            for (int i = 0; i < mReportRecordList.size(); i++) {
                if (mReportRecordList.get(i).getDate().equalsIgnoreCase(month)) {
                    if (adapter != null && linearLayoutManager != null) {
                        adapter.notifyDataSetChanged();
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    return;
                }
            }
            // Stored so that receiveMessage can move the tab back to this month after the fetch.
            tabPosition = position;//用于日历滑动排序
            todayMonth = month;
            LoadDataType = 1;//加载历史记录 日历排序
            getRecord();
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    private void onClickItem(int reportInfoPosition, int recordItemPosition) {


        progressDialog.setMessage("加载中...");
        progressDialog.show();
        // Looks up the tapped record by month group first, then by its position inside that group.
        positionHistoryBean = mReportRecordList.get(reportInfoPosition).getDataList().get(recordItemPosition);
        String trainId = positionHistoryBean.getTrainId();
        String studentId = positionHistoryBean.getStudentId();
        String trainType = positionHistoryBean.getTrainType();
        // Remembered so that action can redraw this group once the report is commented.
        onClickDataPosition=reportInfoPosition;
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonalReportActivity.class);
        intent.putExtra("trainId", trainId);
        intent.putExtra("studentId", studentId);
        // Always passes type 1, the same type getRecord sends.
        intent.putExtra("type", 1);
        intent.putExtra("trainType", trainType);
        startActivity(intent);
        progressDialog.dismiss();

    }


    @Override
    public void toHistoryListView(ResponseBody value) {
        progressDialog.dismiss();

        try {
            // Cleared before parsing, so a malformed reply cannot block later requests.
            isRequest = false;
            String body = value.string();
            JSONObject jsonObj = new JSONObject(body);
            int status = jsonObj.optInt("status");
            String msg = jsonObj.optString("msg", "错误");
            if (status == 200) {

                if (jsonObj.has("data")) {
                    // Only a reload of the current month throws away cached months; fetching an
                    // older month adds to dataAll.
                    if (todayMonth.equalsIgnoreCase(new DateTime().toString("yyyy-MM"))) {
                        mReportRecordList.clear();
                        dataAll.clear();
                    }
                    // The tabs always follow the month list of the latest reply, even when older
                    // groups stay cached.
                    mReportTimeList.clear();
                    requeryTimeList.clear();
                    JSONObject data = jsonObj.getJSONObject("data");
                    JSONArray monthList = data.getJSONArray("monthList");
                    ArrayList<String> list = new ArrayList<>();
                    if (monthList != null) {
                        for (int i = 0; i < monthList.length(); i++) {
                            requeryTimeList.add(monthList.getString(i));
                            // The label keeps the text after the first dash, so a key ending in
                            // -07 gives 07月.
                            String[] split = monthList.getString(i).split("-");
                            String s = split[1] + "月";
                            list.add(s);
                        }
                    }
                    mReportTimeList.addAll(list);
                    String dataList = data.optString("dataList");
                    // dataList is a JSON object keyed by month, and each value is an array of
                    // records.
                    JSONObject jsonData = new JSONObject(dataList);
                    Iterator it = jsonData.keys();
                    // 遍历jsonObject数据，添加到Map对象
                    while (it.hasNext()) {
                        ReportRecord report = new ReportRecord();
                        String key = (String) it.next();
                        report.setDate(key);
                        JSONArray keyJSON = jsonData.getJSONArray(key);
                        for (int i = 0; i < keyJSON.length(); i++) {
                            HistoryBean hisBean = new HistoryBean();
                            // getString throws when a field is missing, which ends the parse; the
                            // optString fields default to an empty string instead.
                            hisBean.setTrainId(keyJSON.getJSONObject(i).getString("trainId"));        //训练包标记
                            hisBean.setTplName(keyJSON.getJSONObject(i).getString("tplName"));         //课程名称
                            hisBean.setDifficulty(keyJSON.getJSONObject(i).getString("difficulty"));       //难度
                            hisBean.setDoneDate(keyJSON.getJSONObject(i).getString("doneDate"));      //完成时间
                            hisBean.setSportTime(keyJSON.getJSONObject(i).getString("sportTime"));      //运动时间
                            hisBean.setKcal(keyJSON.getJSONObject(i).getString("kcal"));
                            hisBean.setNickname(keyJSON.getJSONObject(i).getString("nickname"));
                            hisBean.setRemarkName(keyJSON.getJSONObject(i).getString("remarkName"));
                            hisBean.setIsComment(keyJSON.getJSONObject(i).getString("isComment"));
                            hisBean.setIsComplete(keyJSON.getJSONObject(i).optString("isComplete"));
                            hisBean.setBirthday(keyJSON.getJSONObject(i).optString("birthday"));
                            hisBean.setStudentId(keyJSON.getJSONObject(i).optString("studentId"));
                            hisBean.setTrainType(keyJSON.getJSONObject(i).optString("trainType"));
                            hisBean.setHeart(keyJSON.getJSONObject(i).getJSONArray("heart").toString());   //心率
                            report.getDataList().add(hisBean);
                        }
                        // A month that is fetched again replaces its earlier group.
                        dataAll.put(key, report);
                    }


                    mReportRecordList.clear();
                    // The list takes the key order produced by MapSort.sortMapByKey.
                    Map<String, Object> dataSort = MapSort.sortMapByKey(dataAll);   //按Key进行排序
                    Iterator<Map.Entry<String, Object>> ite = dataSort.entrySet().iterator();
                    while (ite.hasNext()) {
                        Map.Entry<String, Object> entry = ite.next();
                        mReportRecordList.add((ReportRecord) entry.getValue());
                    }
                    if (mReportRecordList.size() > 0) {
                        // tabPosition stays -1 until a load-more or tab fetch sets it, so only
                        // loads before that point rebuild the tabs and pages.
                        if(tabPosition==-1){
                            initSlideTabInfo();
                            refreshUIWithLocalData();
                        }
                        // Message 1 is handled by receiveMessage once the lists are rebuilt.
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
            // The response body is closed on every path, including parse failures.
            value.close();
        }
    }


    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case 1:

                try {
                    // Does nothing while tabPosition is -1, that is, before any load-more or tab
                    // fetch.
                    if (adapter != null && linearLayoutManager != null && tabPosition >= 0) {
                        adapter.notifyDataSetChanged();
                        if (LoadDataType == 1) { // 当历史数据加载完后，会切换到历史月份的第一天，否则停留在当前月份数据位置
                            // Scrolls to the group whose key equals the month just requested, then
                            // stops without touching the tab.
                            for (int i = 0; i < mReportRecordList.size(); i++) {
                                if (mReportRecordList.get(i).getDate().equalsIgnoreCase(todayMonth)) {
                                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                    return;
                                }
                            }
                        }

                        // Moves the tab back to the fetched month when the pager is ahead of it;
                        // for example, current item 3 with tabPosition 1 selects item 1.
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


    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {


    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Clears the dialog and isRequest so the next getRecord can run after a failed request.
        progressDialog.dismiss();
        isRequest = false;
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

   /**
    * When the app reports code 27, marks the last opened record as commented and redraws its month
    * group. It returns false for every code.
    */
   private final Action action = new Action() {
       @Override
       public boolean callBack(int code, Object object) {
           if(code==27){
               if(positionHistoryBean!=null&&adapter!=null){
                   positionHistoryBean.setIsComment("1");
                   if(onClickDataPosition>-1)
                   adapter.notifyItemChanged(onClickDataPosition);
               }

           }
           return false;
       }
   };

    @Override
    protected void onDestroy() {
        // Removes the action registered in initView, so callbacks stop reaching this activity.
        App.getInstance().removeAction(action);
        super.onDestroy();
    }
}
