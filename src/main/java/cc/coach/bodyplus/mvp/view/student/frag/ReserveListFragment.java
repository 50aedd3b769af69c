/*
 * Shows one tab of reserved courses as a paged list. initView reads the tab index from the
 * arguments and wires refresh and load-more to requestData; the presenter answers through
 * reReserveCourseInfo, which feeds updateUI. startIndex is paging state that these methods share:
 * refresh and every reload set it to 0, load-more adds 10, and updateUI clears the list only when
 * it is 0. Tabs 0 and 1 also get cancel and confirm handlers. A successful cancel reloads the list
 * and sends action 22 through App. mAction is registered at the end of initView and removed in
 * onDestroy.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentAllReservePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseFragment;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAllReserveActivity;
import cc.coach.bodyplus.mvp.view.student.adapter.ReserveCourseListAdapter;
import cc.coach.bodyplus.mvp.view.student.view.AllReserveView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.DateUtils;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.xRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ReserveListFragment extends StudentBaseFragment implements AllReserveView {

    /**
     * Backing list handed to the adapter; pages are appended to it and it is emptied when page 0
     * arrives.
     */
    ArrayList<ReserveCourseInfo.CourseInfo> courseInfos = new ArrayList<>();

    private ReserveCourseListAdapter adapter;
    @Inject
    StudentAllReservePresenterImpl presenter;

    @BindView(R.id.recycler_view)
    xRecyclerView recycler_view;

    private int fragmentIndex;
    private String fragmentName;
    /**
     * Offset of the page being requested: 0 is the first page, and each load-more adds 10.
     */
    private int startIndex = 0;

    @BindView(R.id.linear_null)
    LinearLayout linear_null;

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
        return R.layout.frag_reserve_list;
    }

    @Override
    protected void initView(View view) {
        Bundle argument = getArguments();
        // The caller must put these keys into the arguments; an absent fragmentIndex reads as 0.
        fragmentIndex = argument.getInt("fragmentIndex");
        fragmentName = argument.getString("fragmentName");
        adapter = new ReserveCourseListAdapter(getActivity(), courseInfos, fragmentIndex);
        recycler_view.setAdapter(adapter);
        recycler_view.setListener(new xRecyclerView.xAdapterListener() {
            @Override
            public void startRefresh() {
                startIndex = 0;
                requestData(fragmentIndex);
            }

            @Override
            public void startLoadMore() {
                // Steps by 10 to match the full-page test in updateUI, so after two load-mores the
                // request carries startIndex 20.
                startIndex += 10;
                requestData(fragmentIndex);
            }
        });

        // Only tabs 0 and 1 react to cancel and confirm clicks; other tabs show the list without
        // those actions.
        if (fragmentIndex == 0 || fragmentIndex == 1) {
            adapter.setListener(new ReserveCourseListAdapter.OnReserveCourseClickListener() {
                @Override
                public void onCancel(int position, ReserveCourseInfo.CourseInfo info) {
                    showCancelDialog(info, position);
                }

                @Override
                public void onConfirm(int position, ReserveCourseInfo.CourseInfo info) {
                    String startTime = info.startTime;
                    // Joins the date and start time with a space and parses them with the pattern
                    // yyyy-MM-dd HH:mm. A start time already in the past shows a toast and reloads
                    // at the current startIndex instead of going on.
                    Date date = DateUtils.strToDateLong(info.courseDate + " " + startTime, "yyyy-MM-dd HH:mm");
                    if (date.getTime() < System.currentTimeMillis()) {
                        ToastUtil.show("当前预约已过期！");
                        requestData(fragmentIndex);
                        return;
                    }
                    // Only position 1 opens the booking screen, passing the course and type 3.
                    if (position == 1) {
                        Intent intent = new Intent(getActivity(), ReservePersonCourseActivity.class);
                        intent.putExtra("courseInfo", info);
                        intent.putExtra("type", 3);
                        startActivity(intent);
                    }
                }
            });
        }

        requestData(fragmentIndex);
        // Registered after the first request and removed in onDestroy, so the app holds this
        // fragment's callback only while it lives.
        App.getInstance().regeditAction(mAction);
    }

    private void updateUI(ReserveCourseInfo info) {
        // The view field can be null, so the spinners are stopped only when it is present.
        if (recycler_view != null) {
            recycler_view.stopRefreshing();
            recycler_view.stopLoadingMore();
        }

        // Page 0 replaces the list and later pages append to it: 10 rows plus a reply at
        // startIndex 10 carrying 10 items give 20 rows.
        if (startIndex == 0) {
            courseInfos.clear();
        }
        if (info.dataList != null) {
            courseInfos.addAll(info.dataList);
        }
        adapter.setData(courseInfos);
        if (courseInfos.size() > 0) {
            linear_null.setVisibility(View.GONE);
        } else {
            linear_null.setVisibility(View.VISIBLE);
        }

        // A page of 10 or more items may have a successor, so the load-more footer is shown; a
        // shorter or null page hides it.
        if (info.dataList != null && info.dataList.size() >= 10) {
            recycler_view.setShowFooterMore(true);
        } else {
            recycler_view.setShowFooterMore(false);
        }
    }

    /**
     * The map's type value comes from fragmentIndex, not the parameter; every caller passes
     * fragmentIndex, so the two match. Only types 0 and 1 reach the presenter; any other type
     * builds the map and sends nothing.
     */
    private void requestData(int type) {
        Map<String, String> arg = new HashMap<>();

        arg.put("type", fragmentIndex + "");
        arg.put("startIndex", startIndex + "");
        if (type == 0) {

            presenter.getReserveData(arg, type);
        } else if (type == 1) {

            presenter.getReserveData(arg, type);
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
        // Stops both spinners before the toast so that a failed refresh or load-more does not keep
        // spinning.
        if (recycler_view != null) {
            recycler_view.stopRefreshing();
            recycler_view.stopLoadingMore();
        }
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void reReserveCourseInfo(ReserveCourseInfo info) {
        // Only the first page of tab 1 updates the marker on the host, which must be a
        // StudentAllReserveActivity for the cast. Any item with status "1" turns the marker on. A
        // non-empty page with no such item turns it off and stores 0 as the assign-message count.
        // An empty or null page leaves the marker unchanged.
        if (fragmentIndex == 1 && startIndex == 0) {
            if (info != null && info.dataList != null && info.dataList.size() > 0) {
                boolean isBoolean = false;
                for (int i = 0; i < info.dataList.size(); i++) {
                    if (info.dataList.get(i).status.equalsIgnoreCase("1")) {
                        isBoolean = true;
                        StudentAllReserveActivity activity = (StudentAllReserveActivity) getActivity();
                        activity.showRedNum(true);
                        break;
                    }
                }
                if (!isBoolean) {
                    StudentAllReserveActivity activity = (StudentAllReserveActivity) getActivity();
                    activity.showRedNum(false);
                    UserPrefHelperUtils.Companion.getInstance().setAssignMessage(0);
                }
            }
        }
        updateUI(info);
    }

    @Override
    public void cancelCourseSucceed() {
        // Reset before the reload so that the fresh page replaces the list instead of being
        // appended.
        startIndex = 0;
        ToastUtil.show("已成功取消");
        requestData(fragmentIndex);

        // Action 22 is the id that this class's mAction handles only when fragmentIndex is 2.
        App.getInstance().execCallBack(22, null);
    }

    /**
     * pos chooses only the title; the message is the same in both cases. Confirm sends the course
     * id to presenter.cancelCourse, and success returns through cancelCourseSucceed.
     */
    private void showCancelDialog(ReserveCourseInfo.CourseInfo info, int pos) {
        OrderDialog dialog = new OrderDialog(getActivity());
        if (pos == 0) {
            dialog.setTitleTxt("取消排课");
            dialog.setContent("确定取消本次预约吗？");
        } else {
            dialog.setTitleTxt("取消预约");
            dialog.setContent("确定取消本次预约吗？");
        }
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick() {

                Map<String, String> arg = new HashMap<>();
                arg.put("courseId", info.courseId);

                presenter.cancelCourse(arg);
            }

        });
        dialog.show();
    }

    // Reloads the list of the matching tab when a related action is broadcast
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int actionId, Object param) {
            // Each id is tied to one tab index. On a match the handler resets startIndex to 0 and
            // reloads from the first page; any other id or tab is ignored.
            if (actionId == 16) {
                if (fragmentIndex == 0) {
                    startIndex = 0;
                    requestData(fragmentIndex);
                }
            } else if (actionId == 22) {//取消成功
                if (fragmentIndex == 2) {
                    startIndex = 0;
                    requestData(fragmentIndex);
                }
            } else if (actionId == 24) {
                if (fragmentIndex == 1) {
                    startIndex = 0;
                    requestData(fragmentIndex);
                }
            } else if (actionId == 25) {
                if (fragmentIndex == 1) {
                    startIndex = 0;
                    requestData(fragmentIndex);
                }
            } else if (actionId == 261) {
                if (fragmentIndex == 1) {
                    startIndex = 0;
                    requestData(fragmentIndex);
                }
            }
            // Returns false for every id, whether or not it reacted.
            return false;
        }
    };

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown, so the app stops calling back into this
        // fragment.
        App.getInstance().removeAction(mAction);
        super.onDestroy();

    }
}
