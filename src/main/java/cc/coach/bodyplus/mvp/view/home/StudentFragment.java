/*
 * Shows a list of students read from the local database, with a side bar and sticky section
 * headers, plus four summary numbers fetched through the presenter. initView registers mAction
 * with App, builds the RecyclerView, loads the stored students and requests the totals. The
 * presenter answers through StudentView callbacks such as toAnalysisTotal and modifyStarSucceed. A
 * star tap records the student in modifyBean, and its tag is flipped only after the request
 * succeeds; the change is then saved and the list refreshed. mAction reloads the list and totals
 * when it receives code 13.
 */
package cc.coach.bodyplus.mvp.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.module.student.CoachStudentAnalysisBean;
import cc.coach.bodyplus.mvp.module.student.StudentListType;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseFragment;
import cc.coach.bodyplus.mvp.view.student.activity.StudentAddActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentDetailActivity;
import cc.coach.bodyplus.mvp.view.student.view.StudentView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentAdapter;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentModelConversion;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentViewHolder;
import cc.coach.bodyplus.widget.studentListView.adapter.OnStudentItemClickListener;
import cc.coach.bodyplus.widget.studentListView.adapter.expand.StickyRecyclerHeadersDecoration;
import cc.coach.bodyplus.widget.studentListView.utils.TrainTotalTimeUtils;
import cc.coach.bodyplus.widget.studentListView.widget.TouchableRecyclerView;
import cc.coach.bodyplus.widget.studentListView.widget.ZSideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class StudentFragment extends StudentBaseFragment implements StudentView {

    @BindView(R.id.tv_total_time)
    TextView tv_total_time;
    @BindView(R.id.tv_camp_course)
    TextView tv_camp_course;
    @BindView(R.id.tv_team_course)
    TextView tv_team_course;
    @BindView(R.id.tv_person_course)
    TextView tv_person_course;
    @BindView(R.id.no_student)
    View emptyView;
    @BindView(R.id.contact_dialog)
    TextView mUserDialog;
    @BindView(R.id.rl_student_list)
    RelativeLayout rl_student_list;

    @BindView(R.id.recyclerView)
    TouchableRecyclerView mRecyclerView;
    @BindView(R.id.zSideBar)
    ZSideBar mZSideBar;

    /**
     * Filled by StudentFragment_MembersInjector through mComponent.inject in initInject, and must
     * be set before createPresenter uses it.
     */
    @Inject
    StudentPresenterImpl studentPresenter;

    /**
     * onItemClick uses the adapter position as an index into this list, so it must keep the same
     * order as the adapter's data.
     */
    private List<BPStudentModelBean> mAllLists = new ArrayList<>();
    private Unbinder unbinder;
    private BPStudentAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecor;

    /**
     * The student whose star change is pending. A second star tap before the reply arrives
     * replaces it, and modifyStarSucceed flips whichever bean is stored here.
     */
    private BPStudentModelBean modifyBean;

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // The presenter is handed to the base class and then given this fragment as its view, so
        // its replies come back through the StudentView methods below.
        setMPresenter(studentPresenter);
        studentPresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.frag_student;
    }

    @Override
    protected void initView(View view) {
        // Paired with removeAction in onDestroyView. Both calls must use this same mAction instance.
        App.getInstance().regeditAction(mAction);
        UiUtils.setTextViewDin(getActivityContext(), tv_total_time, tv_camp_course, tv_team_course, tv_person_course);

        // The adapter must exist before initData runs, because checkStudentList passes rows to it.
        initRecycleView();
        initData();
        getAnalysisTotal();
    }

    private void initData() {
        // A null or empty result shows the empty view instead of the list.
        List<BPStudentModelBean> models = BPStudentModelDbDao.Companion.queryAll();
        checkStudentList(models);
    }

    private void initRecycleView() {
        adapter = new BPStudentAdapter(getActivityContext(), StudentListType.STAR, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        mRecyclerView.addItemDecoration(headersDecor);
        // The decoration draws the section headers, so they are invalidated on every full data
        // change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        adapter.setItemClickListener(new OnStudentItemClickListener() {
            @Override
            public void onStarClick(@NotNull BPStudentModelBean bean,int index) {
                modifyStarState(bean);
            }

            @Override
            public void onItemClick(BPStudentViewHolder holder, int position) {
                // FastClickUtil filters out repeated taps so that a burst of taps opens only one
                // detail screen.
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent(getActivity(), StudentDetailActivity.class);
                    // The bean is passed as Serializable. The position is read from mAllLists,
                    // which relies on that list matching the adapter's order.
                    intent.putExtra("student", (Serializable) mAllLists.get(position));
                    startActivity(intent);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    // When the scroll state changes, the side bar marks the topmost visible row,
                    // and the header drawn for that row gets the top background color.
                    mZSideBar.setSelectItem(firstItemPosition);
                    headersDecor.invalidateHeaders();
                    View headerView = headersDecor.getHeaderView(recyclerView, firstItemPosition);
                    headerView.setBackgroundColor(getResources().getColor(R.color.bp_color_bg_top));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Connects the side bar to the list once the layout manager and adapter are in place.
        mZSideBar.setupWithRecycler(mRecyclerView);
    }

    /**
     * Replaces mAllLists only when data is non-empty. A null or empty list only swaps visibility
     * and leaves the previous contents of mAllLists and the adapter unchanged.
     */
    private void checkStudentList(List<BPStudentModelBean> data) {
        if (data != null && data.size() > 0) {
            mAllLists.clear();
            mAllLists.addAll(data);
            setStudentListUI();
            rl_student_list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            rl_student_list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The totals are requested for the current user's uid, and the result arrives in
     * toAnalysisTotal.
     */
    private void getAnalysisTotal() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserPrefHelperUtils.Companion.getInstance().getUserUid());
        studentPresenter.requestAnalysisTotal(params);
    }

    /**
     * Chooses the requested state without changing the bean. A tag of "1" requests "0"; any other
     * tag, including null, requests "1".
     */
    private void modifyStarState(final BPStudentModelBean bean) {
        modifyBean = bean;
        String type;
        if ("1".equals(bean.getStarTag())) {
            type = "0";
        } else {
            type = "1";
        }
        Map<String, String> params = new HashMap<>();
        params.put("studentId", bean.getStudentId());
        params.put("type", type);
        studentPresenter.requestModifyStar(params);
    }

    /**
     * Runs the STAR conversion on mAllLists and then passes the same list to the adapter. It is
     * called after the initial load and again after each star change.
     */
    private void setStudentListUI() {
        BPStudentModelConversion.generateBPStudentForAdapter(mAllLists,StudentListType.STAR);
        adapter.addAll(mAllLists);
    }

    @OnClick({R.id.ig_add})
    public void onViewClicked(View view) {
        // The binder routes only ig_add here, and it opens the add-student screen.
        switch (view.getId()) {
            case R.id.ig_add:
                Intent intent2 = new Intent(getActivity(), StudentAddActivity.class);
                startActivity(intent2);
                break;

        }
    }

    /**
     * The progress and load hooks are empty, so this screen shows no progress indicator.
     */
    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtil.show(msg);
    }

    /**
     * showStudentList and showDayCourse do nothing here, because the list is read from the
     * database instead.
     */
    @Override
    public void showStudentList(List<BPStudentModelBean> data) {

    }

    @Override
    public void showDayCourse(List<BPStudentDayCourseBean> data) {

    }

    @Override
    public void toAnalysisTotal(CoachStudentAnalysisBean bean) {
        // A null bean leaves the previous numbers on screen. tv_person_course shows total,
        // tv_team_course shows weekStudent and tv_camp_course shows weekCourse. The duration goes
        // through generateSecondsToHour and gets an "H" suffix.
        if (bean != null) {
            tv_person_course.setText(bean.total + "");
            tv_team_course.setText(bean.weekStudent + "");
            tv_camp_course.setText(bean.weekCourse + "");
            tv_total_time.setText(TrainTotalTimeUtils.generateSecondsToHour(bean.duration) + "H");
        }
    }

    @Override
    public void modifyStarSucceed() {
        // Flips the tag by the same rule modifyStarState used ("1" becomes "0", anything else
        // becomes "1"), then saves the bean and refreshes the list. It relies on modifyStarState
        // having run first, since modifyBean starts as null.
        if ("1".equals(modifyBean.getStarTag())) {
            modifyBean.setStarTag("0");
        } else {
            modifyBean.setStarTag("1");
        }
        BPStudentModelDbDao.Companion.updateStudentModel(modifyBean);
        setStudentListUI();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view the base class returns, and the unbinder is kept for
        // onDestroyView.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // The action is removed first so that no later callback reaches the views that unbind is
        // about to clear.
        App.getInstance().removeAction(mAction);
        super.onDestroyView();
        // After this call, every bound view field is null.
        unbinder.unbind();
    }

    /**
     * Returns false for every type, including 13.
     */
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int type, Object obj) {
            // Action code 13: the student list changed, reload it and the totals
            if (type == 13) {
                checkStudentList(BPStudentModelDbDao.Companion.queryAll());
                // Also calls gettotal for the current club id, alongside this screen's own totals
                // request.
                CourseFileDirFragmentControl.getInstance().gettotal(UserPrefHelperUtils.Companion.getInstance().getClubId());
                getAnalysisTotal();
            }
            return false;
        }
    };
}
