/*
 * Shows one student's training reports grouped by month, fetching one month per request. getRecord
 * sends the month, type and studentId to the presenter, which answers through studentHistory. That
 * method parses the month list into tab labels and the reports into dataAll, rebuilds the shown
 * list, and posts message 1 so receiveMessage can refresh the list and line up the tabs. Tab taps,
 * list scrolling and load-more move between months and ask for months not yet loaded. isRequest
 * lets only one request run at a time, and a registered Action marks a tapped report as read.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.HistoryBean;
import cc.coach.bodyplus.mvp.module.me.entity.ReportRecord;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentCourseHistoryPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.student.view.StudentHistoryView;
import cc.coach.bodyplus.utils.MapSort;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.tablayout.OnTabSelectListener;
import cc.coach.bodyplus.widget.tablayout.ReportStudentAdapter;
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

public class StudentPersonalFragment extends StudentBaseFragment implements StudentHistoryView, OnTabSelectListener {

    /**
     * Set by mComponent.inject in initInject, and createPresenter dereferences it, so it stays
     * null until that injection has run.
     */
    @Inject
    StudentCourseHistoryPresenterImpl presenter;
    /**
     * The bound view fields are package-private so the view binder can assign and clear them
     * directly.
     */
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
    private SlideTabPagerAdapter tabLayoutAdapter;
    /**
     * Holds the tab labels, one per entry of requeryTimeList at the same index.
     */
    private ArrayList<String> mReportTimeList = new ArrayList<>();
    /**
     * Holds one blank TextView per tab label and serves as the pager's pages, so the page count
     * matches the number of tabs.
     */
    private List<View> mList = new ArrayList<>();
    private ReportStudentAdapter adapter;
    /**
     * Holds the month groups the list adapter shows. It is cleared and refilled in place after
     * each response, never reassigned.
     */
    private ArrayList<ReportRecord> mReportRecordList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private LinearLayoutManager linearLayoutManager;
    private BPStudentModelBean studentModel;

    /**
     * Keyed by month string and kept across responses, so months loaded earlier stay listed. A
     * later response for the same month replaces that entry.
     */
    private Map<String, Object> dataAll = new TreeMap<>();

    //服务端返回的月份列表
    private ArrayList<String> requeryTimeList = new ArrayList<>();

    //当前请求的月份
    private String todayMonth = "";
    //用户滑动列表时当前显示的月份
    private String slideMonth = "";
    //是否正在请求（网络锁）
    private boolean isRequest = false;
    /**
     * Set to 1 when a tab tap triggered the request and 0 otherwise; receiveMessage scrolls the
     * list to the loaded month only for 1.
     */
    private int LoadDataType = 0;

    /**
     * initView reads the student back from the "data" argument, so the fragment must be created
     * here or getArguments returns null there.
     */
    public static StudentPersonalFragment newInstance(BPStudentModelBean data) {
        StudentPersonalFragment fragment = new StudentPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);

    }

    @Override
    protected int getContentView() {
        return R.layout.frag_student_personal_list;
    }

    @Override
    protected void initView(View view) {
        progressDialog = new ProgressDialog(getActivity());
        studentModel = (BPStudentModelBean) getArguments().getSerializable("data");
        todayMonth = new DateTime().toString("yyyy-MM");
        refresh_layout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // If the months are known and the month in view is the last listed one, there is
                // nothing more to load, so the footer closes at once.
                if (requeryTimeList.size() <= 0) {
                    //第一次加载之间
                } else if (slideMonth.equalsIgnoreCase(requeryTimeList.get(requeryTimeList.size() - 1))) {
                    refresh_layout.finishLoadmore();
                    return;
                }
                // The footer closes after one second whether or not a request is sent or answered.
                refresh_layout.finishLoadmore(1000);

                // Requests the first listed month that has no loaded group. For example, if the
                // months are A, B, C and only A and B are loaded, C is requested with tabPosition
                // 2. If no months are known yet, the loop does nothing.
                for (int i = 0; i < requeryTimeList.size(); i++) {
                    boolean isUpdate = false;
                    for (int j = 0; j < mReportRecordList.size(); j++) {
                        if (requeryTimeList.get(i).equalsIgnoreCase(mReportRecordList.get(j).getDate())) {
                            isUpdate = true;
                        }
                    }
                    if (!isUpdate) {
                        todayMonth = requeryTimeList.get(i);
                        // Once tabPosition is no longer -1, studentHistory stops rebuilding the
                        // tab pages and receiveMessage starts lining up the pager.
                        tabPosition = i;
                        LoadDataType = 0;
                        getRecord();
                        return;
                    }
                }
            }
        });
        refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh_layout.finishRefresh(1000);
                //刷新时请求当月数据
                todayMonth = new DateTime().toString("yyyy-MM");
                LoadDataType = 0;
                getRecord();
            }
        });
        // The adapter and pager must exist before refreshUIWithLocalData calls
        // tabLayoutAdapter.notifyDataSetChanged. With no records yet, that call only shows the
        // empty view.
        initReportInfoAdapter();
        initSlideTabInfo();
        refreshUIWithLocalData();
        LoadDataType = 0;
        getRecord();
        // Registered here and removed in onDestroy, so read-state messages reach this fragment
        // only while it exists.
        App.getInstance().regeditAction(action);
    }

    private void getRecord() {
        // A call made while a request is running is dropped, not queued. The flag is cleared in
        // studentHistory or showErrorMsg.
        if (!isRequest) {
            HashMap<String, String> map = new HashMap<>();
            map.put("month", todayMonth);
            // The type sent is fixed at "1", the same value onClickItem passes to the report
            // screen.
            map.put("type", "1");
            map.put("studentId", studentModel.getStudentId());
            presenter.getHistoryList(map);
            isRequest = true;
        }
    }

    @Override
    public void onDestroy() {
        App.getInstance().removeAction(action);
        super.onDestroy();
    }

    //根据本地的报告数据更新UI
    private void refreshUIWithLocalData() {

        // With no groups, only the empty view shows. Otherwise the pager pages are rebuilt to one
        // per label and the tab strip gets the labels.
        if (mReportRecordList.size() == 0) {
            viewEmpty.setVisibility(View.VISIBLE);
            viewReportData.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            viewReportData.setVisibility(View.VISIBLE);

            mList.clear();
            for (int i = 0; i < mReportTimeList.size(); i++) {
                TextView textView = new TextView(getContext());
                mList.add(textView);
            }
            tabLayoutAdapter.notifyDataSetChanged();
            tabLayout.setViewPager(viewPager, mReportTimeList);
        }
    }

    private void initSlideTabInfo() {
        // Finds the same view the binder already set, so getView must be non-null, which means
        // after the view has been created.
        tabLayout = (SlidingTabLayout) getView().findViewById(R.id.stl_tablayout);
        // The adapter wraps mList itself, so later refills of mList take effect through
        // notifyDataSetChanged.
        tabLayoutAdapter = new SlideTabPagerAdapter(mList);
        viewPager.setAdapter(tabLayoutAdapter);
        tabLayout.setOnTabSelectListener(this);
    }

    private void initReportInfoAdapter() {

        recyclerView.setFocusable(false);

        adapter = new ReportStudentAdapter(getActivity(), mReportRecordList);

        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(adapter);

        adapter.setOnReportInfoClickListener(new ReportStudentAdapter.OnReportInfoClickListener() {
            @Override
            public void onReportInfoClick(int reportInfoPosition, int recordItemPosition) {
                onClickItem(reportInfoPosition, recordItemPosition);
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView != null && recyclerView.getChildCount() > 0 && recyclerView.getChildAt(0).getTop() == 0) {
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                //滑动的时候 当前显示的是哪一个月的数据
                if (linearLayoutManager != null && viewPager != null) {

                    // The month of the first visible group becomes slideMonth, and the pager moves
                    // to that month's index in requeryTimeList. For example, if the first visible
                    // group's date equals requeryTimeList[2], the pager goes to item 2.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();

                    if (position < mReportRecordList.size()) {
                        String month_str = mReportRecordList.get(position).getDate();
                        slideMonth = month_str;
                        for (int i = 0; i < requeryTimeList.size(); i++) {
                            if (requeryTimeList.get(i).equalsIgnoreCase(month_str)) {
                                viewPager.setCurrentItem(i);
                                return;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Stays -1 until load-more or a tab tap requests a specific month. While it is -1, each
     * response rebuilds the tab pages and receiveMessage leaves the pager alone.
     */
    private int tabPosition = -1;

    @Override
    public void onTabSelect(int position) {
        /**
         * position在requeryList是否存在/不存在则重新获取 获取到直接滑动
         */
        String month = "";
        // A tab index beyond the known months leaves month empty, and the tap is ignored.
        if (requeryTimeList.size() > 0 && requeryTimeList.size() > position) {
            month = requeryTimeList.get(position);
        }
        if (!month.equalsIgnoreCase("")) {
            slideMonth = month;
            // If the month is already loaded, the list scrolls to its group and nothing is
            // requested. Otherwise the month is requested with LoadDataType 1, so the reply
            // scrolls to it.
            for (int i = 0; i < mReportRecordList.size(); i++) {
                if (mReportRecordList.get(i).getDate().equalsIgnoreCase(month)) {
                    if (adapter != null && linearLayoutManager != null) {
                        adapter.notifyDataSetChanged();
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                    }
                    return;
                }
            }
            tabPosition = position;
            todayMonth = month;
            LoadDataType = 1;
            getRecord();
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    /**
     * Holds the group index of the last tapped report; the read-state Action uses it to redraw
     * that row.
     */
    private int onClickDataPosition = -1;

    /**
     * Remembers the tapped report and its group, then opens PersonalReportActivity with trainId,
     * studentId, type 1 and trainType. The progress dialog is shown and dismissed within the same
     * call.
     */
    private void onClickItem(int reportInfoPosition, int recordItemPosition) {
        progressDialog.setMessage("加载中...");
        progressDialog.show();

        positionHistoryBean = mReportRecordList.get(reportInfoPosition).getDataList()
                .get(recordItemPosition);

        positionHistoryBean.getKcal();
        String trainId = positionHistoryBean.getTrainId();
        String trainType = positionHistoryBean.getTrainType();
        onClickDataPosition = reportInfoPosition;
        Intent intent = new Intent();
        intent.setClass(getActivity(), PersonalReportActivity.class);
        intent.putExtra("trainId", trainId);
        intent.putExtra("studentId", studentModel.getStudentId());
        intent.putExtra("type", 1);
        intent.putExtra("trainType", trainType);
        startActivity(intent);
        progressDialog.dismiss();
    }

    private HistoryBean positionHistoryBean;

    /**
     * 报告已读后刷新对应条目的状态
     */
    private final Action action = new Action() {
        @Override
        public boolean callBack(int messageType, Object modle) {

            // Message 27 marks the remembered report as commented ("1") and redraws its group row.
            // Other message types are ignored.
            if (messageType == 27 && positionHistoryBean != null && adapter != null) {
                positionHistoryBean.setIsComment("1");
                if (onClickDataPosition > -1) {
                    adapter.notifyItemChanged(onClickDataPosition);
                }
            }
            return false;
        }
    };


    @Override
    public void studentHistory(ResponseBody value) {
        try {
            // The lock is released before parsing, so a malformed reply does not block later
            // requests. The body is closed in finally on every path.
            isRequest = false;
            String body = value.string();
            JSONObject jsonObj = new JSONObject(body);
            int status = jsonObj.optInt("status");
            String msg = jsonObj.optString("msg", "错误");
            if (status == 200) {
                if (jsonObj.has("data")) {
                    if (todayMonth.equalsIgnoreCase(new DateTime().toString("yyyy-MM"))) {
                        mReportRecordList.clear();
                    }
                    // The month list and labels are replaced whole on each reply, so the tabs
                    // follow the latest server list.
                    mReportTimeList.clear();
                    requeryTimeList.clear();
                    JSONObject data = jsonObj.getJSONObject("data");
                    JSONArray monthList = data.getJSONArray("monthList");
                    ArrayList<String> list = new ArrayList<>();

                    //获取monthList数据
                    if (monthList != null) {
                        for (int i = 0; i < monthList.length(); i++) {
                            requeryTimeList.add(monthList.getString(i));
                            // Tab labels take the part after the first '-' plus "月", so "YYYY-07"
                            // becomes "07月". A month already labelled from another year keeps its
                            // full month string, so there is one label per listed month.
                            String[] split = monthList.getString(i).split("-");
                            String s = split[1] + "月";
                            if (list.contains(s)) {
                                s = monthList.getString(i);
                            }
                            list.add(s);
                        }
                    }
                    mReportTimeList.addAll(list);

                    //数据解析
                    String dataList = data.optString("dataList");
                    JSONObject jsonData = new JSONObject(dataList);
                    Iterator iterator = jsonData.keys();
                    while (iterator.hasNext()) {
                        ReportRecord report = new ReportRecord();
                        String key = (String) iterator.next();
                        report.setDate(key);
                        JSONArray keyJSON = jsonData.getJSONArray(key);
                        for (int i = 0; i < keyJSON.length(); i++) {
                            // getString and getJSONArray throw if a field is missing, which ends
                            // parsing of the whole reply in the catch below. trainType and
                            // isComplete use optString and fall back to an empty string. The heart
                            // array is stored as JSON text.
                            HistoryBean hisBean = new HistoryBean();
                            hisBean.setTrainId(keyJSON.getJSONObject(i).getString("trainId"));
                            hisBean.setTplName(keyJSON.getJSONObject(i).getString("tplName"));
                            hisBean.setDifficulty(keyJSON.getJSONObject(i).getString("difficulty"));
                            hisBean.setDoneDate(keyJSON.getJSONObject(i).getString("doneDate"));
                            hisBean.setTrainType(keyJSON.getJSONObject(i).optString("trainType"));
                            hisBean.setSportTime(keyJSON.getJSONObject(i).getString("sportTime"));
                            hisBean.setKcal(keyJSON.getJSONObject(i).getString("kcal"));
                            hisBean.setIsComment(keyJSON.getJSONObject(i).getString("isComment"));
                            hisBean.setIsComplete(keyJSON.getJSONObject(i).optString("isComplete"));
                            hisBean.setHeart(keyJSON.getJSONObject(i).getJSONArray("heart").toString());
                            hisBean.setRemarkName(studentModel.getRemarkName());
                            hisBean.setNickname(studentModel.getNickname());
                            report.getDataList().add(hisBean);
                        }
                        dataAll.put(key, report);
                    }

                    /**
                     * 滑动的数据都放入UI展示
                     */
                    mReportRecordList.clear();

                    // Groups are added in the order MapSort.sortMapByKey returns, and that order
                    // drives both the list and the month lookups in the scroll and tab handlers.
                    Map<String, Object> dataSort = MapSort.sortMapByKey(dataAll);

                    Iterator it = dataSort.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        mReportRecordList.add((ReportRecord) entry.getValue());
                    }

                    // Tab pages are rebuilt only before any month-specific request. Message 1 is
                    // then handled by receiveMessage through the base handler.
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

                } else {//不存在data
                    ToastUtil.show(msg);
                }
            } else {
                ToastUtil.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            value.close();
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
        // Releasing the lock lets the next getRecord send a request after a failed one.
        progressDialog.dismiss();
        isRequest = false;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case 1:
                try {
                    // The adapter is always notified. The rest runs only after tabPosition has
                    // been set. For a tab tap it scrolls to the loaded month and returns without
                    // moving the pager.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    if (adapter != null && linearLayoutManager != null && tabPosition >= 0) {
                        // If the loaded month is not found among the groups, control falls through
                        // to the pager check below.
                        if (LoadDataType == 1) {
                            for (int i = 0; i < mReportRecordList.size(); i++) {
                                if (mReportRecordList.get(i).getDate().equalsIgnoreCase(todayMonth)) {
                                    linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                    return;
                                }
                            }
                        }
                        // The pager only moves back. For example, with item 3 showing and
                        // tabPosition 1 it moves to 1; with item 0 showing it stays.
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
