/*
 * Shows a paged list of a student's FMS test results and opens one result in
 * StudentFmsResultActivity when a row is tapped. initView reads the student from the intent, wires
 * up the list, the adapter and the refresh and load-more listener, and then asks the presenter for
 * the first page. The presenter answers through showStudentFmsList, which passes the rows to
 * setFmsData. startIndex is the shared paging offset: the listener callbacks set it before each
 * request, and setFmsData reads it to decide whether to replace the rows or append to them.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyFunctionBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.adapter.FmsResultListAdapter;
import cc.coach.bodyplus.mvp.view.student.view.StudentBodyFunctionView;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.xRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StudentFmsListActivity extends StudentBaseActivity implements StudentBodyFunctionView {

    @BindView(R.id.recycler_view_fms)
    xRecyclerView recycler_view_fms;
    private BPStudentModelBean mStudentModel;

    @Inject
    StudentBodyFunctionPresenterImpl studentDetailPresenter;
    private FmsResultListAdapter fmsResultListAdapter;
    private List<FmsResultListBean> fmsResultListBeans;
    private int startIndex = 0;

    /**
     * Component injection fills studentDetailPresenter, and createPresenter then binds that
     * presenter to this view, so injection has to run before createPresenter.
     */
    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(studentDetailPresenter);
        studentDetailPresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_student_fms_list;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("FMS测试记录");

        progressDialog = new ProgressDialog(this);

        // A missing student closes the screen at once. Returning here also means requestFmsResult,
        // which reads mStudentModel, never runs.
        mStudentModel = (BPStudentModelBean) getIntent().getSerializableExtra("studentModel");
        if (mStudentModel == null) {
            ToastUtil.show(R.string.student_detail_error);
            finish();
            return;
        }

        fmsResultListBeans = new ArrayList<>();
        // The adapter and setFmsData share this one list, so item clicks index into the same rows
        // the adapter shows.
        fmsResultListAdapter = new FmsResultListAdapter(this, fmsResultListBeans);
        recycler_view_fms.setAdapter(fmsResultListAdapter);
        recycler_view_fms.setShowFooterMore(true);
        recycler_view_fms.setListener(new xRecyclerView.xAdapterListener() {
            @Override
            public void startRefresh() {
                startIndex = 0;
                requestFmsResult();
            }

            @Override
            public void startLoadMore() {
                // The offset steps by 50, the page size that setFmsData also checks. Refresh asks
                // from 0, and each load-more then asks from 50, 100 and so on.
                startIndex += 50;
                requestFmsResult();
            }
        });
        fmsResultListAdapter.setOnItemClickListener(new xRecyclerView.xAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes fmsResultListBeans, and the chosen bean goes into the
                // "itemBean" extra that StudentFmsResultActivity reads back.
                FmsResultListBean itemBean = fmsResultListBeans.get(position);
                Intent intent = new Intent();
                intent.putExtra("itemBean", itemBean);
                intent.setClass(StudentFmsListActivity.this, StudentFmsResultActivity.class);
                startActivity(intent);
            }
        });

        requestFmsResult();
    }

    /**
     * 请求数据
     */
    private void requestFmsResult() {
        // Sends the student id, a fixed type value and the current offset, all as strings. For
        // example, after two load-mores startIndex is sent as "100".
        Map<String, String> params = new HashMap<>();
        params.put("studentId", mStudentModel.getStudentId());
        params.put("type", "2");
        params.put("startIndex", startIndex + "");
        studentDetailPresenter.getStudentFmsResultList(params);
    }

    private void setFmsData(List<FmsResultListBean> data) {
        // An offset of 0 means a refresh or the first load, so the old rows are dropped. Any other
        // offset appends the new page.
        if (startIndex == 0) {
            fmsResultListBeans.clear();
        }
        fmsResultListBeans.addAll(data);
        fmsResultListAdapter.setData(fmsResultListBeans);
        // The null check covers a reply that arrives after the bound view has been cleared.
        if (recycler_view_fms != null) {
            // A full page of 50 or more rows keeps the load-more footer, and a shorter page hides
            // it. For example, with pages of 50 and then 12 rows, the footer shows after the first
            // page and is hidden after the second, with 62 rows listed.
            if (data.size() >= 50) {
                recycler_view_fms.setShowFooterMore(true);
            } else {
                recycler_view_fms.setShowFooterMore(false);
            }
            recycler_view_fms.stopRefreshing();
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {

    }

    @Override
    public void showStudentBodyFunction(StudentBodyFunctionBean bean) {

    }

    @Override
    public void showStudentBodyPostureList(List<StudentBodyPostureBean> list) {

    }

    /**
     * This is the only presenter reply this screen acts on, and it routes the page of results into
     * setFmsData.
     */
    @Override
    public void showStudentFmsList(List<FmsResultListBean> list) {
        setFmsData(list);
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showDeletePosture() {

    }
}
