/*
 * Screen that searches students by keyword and sends them friend requests. Each edit of the search
 * box resets paging and asks AddFriendPresenterImpl for matches. Results come back through
 * reSearchStudent and are merged by updateUI into dataList, which backs a lazily created
 * StudentSearchAdapter. startIndex holds the paging offset and searchStr the last trimmed keyword,
 * so load-more queries reuse it. createPresenter relies on addFriendPresenter having been injected
 * by initInject.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.FriendBean;
import cc.coach.bodyplus.mvp.presenter.student.impl.AddFriendPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.adapter.StudentSearchAdapter;
import cc.coach.bodyplus.mvp.view.student.view.AddStudentView;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StudentAddActivity extends StudentBaseActivity implements AddStudentView, WaterDropListView.IWaterDropListViewListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.listview)
    WaterDropListView listview;
    @BindView(R.id.linear_null)
    LinearLayout linear_null;
    @BindView(R.id.linear_data)
    LinearLayout linearData;
    private StudentSearchAdapter adapter;

    @Inject
    AddFriendPresenterImpl addFriendPresenter;

    /**
     * Offset sent as startIndex. A value of 0 makes the next result replace the list; any other
     * value makes it append.
     */
    private int startIndex = 0;
    private List<FriendBean> dataList = new ArrayList<>();
    private String searchStr = "";

    @Override protected void initInject() {
        mComponent.inject(this);

    }

    @Override protected void createPresenter() {
        setMPresenter(addFriendPresenter);
        addFriendPresenter.onBindView(this);
    }

    @Override protected int getContentView() {
        return R.layout.act_student_add_friend;
    }

    @Override protected void initView() {
        getTitleCenterTextView().setText("添加学员");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        et_search.setFocusable(true);
        et_search.setFocusableInTouchMode(true);
        et_search.requestFocus();
        // Opens the soft keyboard with the search box focused, so typing can start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box clears the results instead of querying. Text made only of spaces
                // still passes this check and is sent as an empty keyword.
                if (s.length() > 0) {
                    String text = s.toString().trim();
                    // Text that is unchanged after trimming (e.g. a trailing space added)
                    // re-requests from offset 0 so the list is replaced, not appended.
                    if (searchStr.equals(text)) {
                        requestData(true);
                    } else {
                        searchStr = text;
                        requestData(true);
                    }
                } else {
                    clearList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 请求搜索结果
     */
    private void requestData(boolean changeText) {
        // true for a new keyword, which restarts at offset 0. Load-more passes false, so the
        // offset already advanced by onLoadMore is kept.
        if (changeText) {
            startIndex = 0;
        }
        if (searchStr != null) {
            Map<String, String> params = new HashMap<>();
            params.put("keyword", searchStr);
            params.put("startIndex", String.valueOf(startIndex));
            addFriendPresenter.getFriendList(params);
        }
    }

    /**
     * 更新UI
     */
    private void updateUI(List<FriendBean> data) {
        // dataList is the same list the adapter holds, so it is changed in place rather than
        // reassigned.
        if (startIndex == 0) {
            dataList.clear();
            dataList.addAll(data);
        } else {
            dataList.addAll(data);
        }
        // The first result creates the adapter and wires the empty view and the pull listener
        // once; later results only notify the existing adapter.
        if (adapter == null) {
            adapter = new StudentSearchAdapter(this, dataList, new StudentSearchAdapter.OnAddFriendClickListener() {
                @Override
                public void onAddFriend(FriendBean bean) {
                    // Each add tap sends the tapped student's id and a fixed greeting as the
                    // reason.
                    Map<String, String> params = new HashMap<>();
                    params.put("studentId", bean.studentId);
                    params.put("reason", "你好,加个朋友?");
                    addFriendPresenter.requestAddFriends(params);
                }
            });
            listview.setAdapter(adapter);
            listview.setEmptyView(linear_null);
            listview.setWaterDropListViewListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }

        // A full page suggests more rows may follow. For example, 10 rows enables pull-to-load,
        // while a page of 7 turns it off and ends paging for this keyword.
        if (data.size() >= 10) {
            listview.setPullLoadEnable(true);
        } else {
            listview.setPullLoadEnable(false);
        }
    }

    private void clearList() {
        startIndex = 0;
        // dataList can only be non-empty after updateUI has run, and that run created the adapter,
        // so adapter is not null here.
        if (!dataList.isEmpty()) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            listview.setPullLoadEnable(false);
        }
    }

    @OnClick(R.id.base_title_left_textView)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void reSearchStudent(List<FriendBean> data) {
        updateUI(data);
    }

    @Override
    public void requestAddFriendSucceed() {
        ToastUtil.show("已发送好友请求！");
    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void onRefresh() {
        // Pull-down refresh sends no request; it only ends the refresh animation after 200 ms,
        // skipping this if listview has been cleared.
        getMHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listview != null) {
                    listview.stopRefresh();
                }
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        getMHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advances by the page size of 10 (for example, from 0 to 10) and requests with
                // changeText false, so updateUI appends the page.
                startIndex = startIndex + 10;
                requestData(false);
            }
        }, 200);

    }
}
