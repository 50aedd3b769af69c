/*
 * Shows students in a list with sticky headers and a ZSideBar, and hands the tapped student back
 * to the caller both as the activity result and through CacheRef. initView reads the list type
 * from the intent, then initData loads students from the local database. initData asks the
 * presenter to fetch over the network only when a table is empty, and the presenter answers
 * through showStudentList or showDayCourse. updateStudent builds mAllLists; for TODAY_CLASS it
 * puts copies of students with a class today ahead of the sorted full list. setStudentListUI then
 * builds a fresh adapter from mAllLists, and a tapped position is used directly as an index into
 * that list.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.CoachStudentAnalysisBean;
import cc.coach.bodyplus.mvp.module.student.StudentListType;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.BaseActivity;
import cc.coach.bodyplus.mvp.view.base.BaseFragment;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.view.StudentView;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.bpstudent.BPStudentDayCourseBean;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.greendao.BPStudentDayCourseDbDao;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentAdapter;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentModelConversion;
import cc.coach.bodyplus.widget.studentListView.adapter.BPStudentViewHolder;
import cc.coach.bodyplus.widget.studentListView.adapter.OnStudentItemClickListener;
import cc.coach.bodyplus.widget.studentListView.adapter.expand.StickyRecyclerHeadersDecoration;
import cc.coach.bodyplus.widget.studentListView.pinyin.BPPinyinComparator;
import cc.coach.bodyplus.widget.studentListView.widget.TouchableRecyclerView;
import cc.coach.bodyplus.widget.studentListView.widget.ZSideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class StudentListActivity extends StudentBaseActivity implements StudentView {

    @BindView(R.id.no_student)
    View emptyView;
    @BindView(R.id.single_student_recycler_view)
    TouchableRecyclerView mRecyclerView;
    @BindView(R.id.contact_dialog)
    TextView mUserDialog;
    @BindView(R.id.contact_sidebar)
    ZSideBar mZSideBar;
    @Inject
    StudentPresenterImpl studentPresenter;
    @BindView(R.id.rl_student_list)
    RelativeLayout rl_student_list;

    /**
     * Rows currently shown. updateStudent rebuilds it, and setActivityResult indexes it with the
     * clicked adapter position.
     */
    private List<BPStudentModelBean> mAllLists = new ArrayList<>();
    /**
     * This default holds only until initView overwrites it from the "type" extra. If that extra is
     * absent the cast yields null, and neither branch of updateStudent runs.
     */
    private StudentListType currentListType = StudentListType.SHOW_RESERVE_COURSE;
    /**
     * Kept so the old decoration can be removed before a new adapter is swapped in, and so the
     * scroll and data-change callbacks can invalidate its headers.
     */
    private StickyRecyclerHeadersDecoration headersDecor;

    @Override
    protected int getContentView() {
        return R.layout.activity_student_list;
    }

    @Override
    protected void initInject() {
        // studentPresenter stays null until this runs, and createPresenter depends on it being
        // set.
        mComponent.inject(this);//注入的过程
    }

    @Override
    protected void createPresenter() {
        // Registers the presenter with the base activity and attaches this view, so results come
        // back through the StudentView callbacks below.
        setMPresenter(studentPresenter);
        studentPresenter.onBindView(this);
    }

    /**
     * Both launchers put the list type under the "type" key that initView reads. The caller gets
     * the chosen student back under "selectStudents".
     */
    public static void startStudentListActivityForResult(BaseActivity context, StudentListType stdListType, int requestCode) {
        Intent intent = new Intent(context, StudentListActivity.class);
        intent.putExtra("type", stdListType);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startStudentListActivityForResult(BaseFragment context, StudentListType stdListType, int requestCode) {
        // The intent is built from the fragment's host activity, but it is started through the
        // fragment so the result is delivered to the fragment.
        Intent intent = new Intent(context.getActivity(), StudentListActivity.class);
        intent.putExtra("type", stdListType);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initView() {
        // Must be read before initData, which branches on the type.
        currentListType = (StudentListType) getIntent().getSerializableExtra("type");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.student_choose_stu));

        initData();
    }

    private void initData() {
        // For TODAY_CLASS, today's courses are requested from the server only when the local
        // course table is empty. The reply arrives later through showDayCourse.
        if (currentListType == StudentListType.TODAY_CLASS) {
            List<BPStudentDayCourseBean> studentDayCourseBeans = BPStudentDayCourseDbDao.Companion.queryAll();
            if (studentDayCourseBeans.isEmpty()) {
                getStudentDayCourse();
            }
        }
        // The student table decides between a network fetch and an immediate render. For
        // TODAY_CLASS with both tables empty, two requests are outstanding, and each non-empty
        // reply calls updateStudent.
        List<BPStudentModelBean> bpStudentModelBeans = BPStudentModelDbDao.Companion.queryAll();
        if (bpStudentModelBeans.isEmpty()) {
            getStudentList();
        } else {
            // The list only signals that the table is non-empty. showStudentList then has
            // updateStudent re-read the database rather than render these rows.
            showStudentList(bpStudentModelBeans);
        }
    }

    private void getStudentList() {
        Map<String, String> params = new HashMap<>();
        params.put("", "");
        studentPresenter.getStudentList(params);
    }

    private void getStudentDayCourse() {
        Map<String, String> params = new HashMap<>();
        // Asks for the courses on the date string that DateUtil gives for today.
        params.put("date", DateUtil.getStringDateShort());
        studentPresenter.getStudentDayCourse(params);
    }

    private void setStudentListUI() {
        // A new adapter is built on every call, so the list always reflects the current contents
        // of mAllLists.
        final BPStudentAdapter adp = new BPStudentAdapter(this, currentListType, false);
        adp.addAll(mAllLists);
        // The first render sets up the layout manager and the decoration. Later renders swap the
        // adapter and replace the decoration, because the old one was built around the previous
        // adapter.
        if (mRecyclerView.getAdapter() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(
                    StudentListActivity.this.getActivity(), LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(adp);
            headersDecor = new StickyRecyclerHeadersDecoration(adp);
            mRecyclerView.addItemDecoration(headersDecor);
        } else {
            mRecyclerView.removeItemDecoration(headersDecor);
            // Passing true removes and recycles the current item views instead of handing them to
            // the new adapter.
            mRecyclerView.swapAdapter(adp, true);
            headersDecor = new StickyRecyclerHeadersDecoration(adp);
            mRecyclerView.addItemDecoration(headersDecor);
        }

        // Headers are invalidated on every change notification so they match the new rows.
        adp.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        adp.setItemClickListener(new OnStudentItemClickListener() {
            @Override
            public void onItemClick(BPStudentViewHolder holder, int position) {
                // Taps that FastClickUtil reports as too quick are ignored, so a double tap does
                // not select twice.
                if (!FastClickUtil.isFastClick()) {
                    setActivityResult(position);
                }
            }

            // Star taps do nothing on this selection screen.
            @Override
            public void onStarClick(@NotNull BPStudentModelBean holder, int position) {

            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When the scroll state changes, the first visible position drives both the side
                // bar selection and which header gets recoloured.
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager mgr = (LinearLayoutManager) lm;
                    // Despite its name, this holds the first visible adapter position, for example
                    // 0 at the top of the list. It is RecyclerView.NO_POSITION when no item is
                    // visible.
                    int itemCount = mgr.findFirstVisibleItemPosition();
                    mZSideBar.setSelectItem(itemCount);

                    // Headers are invalidated before the header for that position is fetched, and
                    // that header is then painted with bp_color_bg_top.
                    headersDecor.invalidateHeaders();
                    View topView = headersDecor.getHeaderView(recyclerView, itemCount);
                    topView.setBackgroundColor(getResources().getColor(R.color.bp_color_bg_top));
                }
            }
        });

        // Called last, after the adapter and decoration are in place.
        mZSideBar.setupWithRecycler(mRecyclerView);

    }


    /**
     * This screen shows no progress indicator. Either the list or the empty view appears when data
     * arrives.
     */
    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showStudentList(List<BPStudentModelBean> data) {
        // Called from initData with database rows and also by the presenter. Null or empty data
        // hides the list and shows emptyView. Otherwise updateStudent rebuilds the rows from the
        // database instead of using data.
        if (data != null && data.size() > 0) {
            updateStudent();
        } else {
            rl_student_list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDayCourse(List<BPStudentDayCourseBean> data) {
        // Only a non-empty course list triggers a rebuild. An empty one leaves whatever the
        // student callback already showed.
        if (data.size() > 0) {
            updateStudent();
        }
    }

    @Override
    public void modifyStarSucceed() {

    }

    @Override
    public void toAnalysisTotal(CoachStudentAnalysisBean body) {

    }

    /**
     * Rebuilds mAllLists from the database for TODAY_CLASS and SHOW_RESERVE_COURSE; any other type
     * changes nothing.
     */
    private void updateStudent() {
        if (currentListType == StudentListType.TODAY_CLASS) {
            List<BPStudentDayCourseBean> studentDayCourseBeans = BPStudentDayCourseDbDao.Companion.queryAll();
            List<BPStudentModelBean> studentList = BPStudentModelDbDao.Companion.queryAll();
            // Resets each student's today-class state and passes it through generateBPStudent
            // before it goes into the full list.
            for (BPStudentModelBean studentModelBean : studentList) {
                studentModelBean.resetTodayClasses();
                BPStudentModelConversion.generateBPStudent(studentModelBean);
            }
            List<BPStudentModelBean> dayCouseBean = new ArrayList<>();
            // Each course row becomes its own copy of the matching student, tagged with the
            // today-class sort letter. Rows whose student is not stored are skipped, and a student
            // with two courses today appears twice in this section.
            for (BPStudentDayCourseBean studentClassBean : studentDayCourseBeans) {
                BPStudentModelBean srcStudentModelBean = BPStudentModelDbDao.Companion.queryBPStudentModel(studentClassBean.studentId);
                if (srcStudentModelBean != null) {
                    // Copying keeps the today-class fields and the sort letter off the stored
                    // student object.
                    BPStudentModelBean desStudentModelBean = copyStudentModel(srcStudentModelBean);
                    desStudentModelBean.setTodayClasses(studentClassBean);
                    desStudentModelBean.setSortLetters(BPStudentAdapter.Companion.getSORTLET_TAG_TODAY_CLASS());
                    dayCouseBean.add(desStudentModelBean);
                }
            }
            // Only the full list is sorted. The today section keeps its database order and is
            // inserted at index 0, so 2 course copies followed by 30 sorted students gives 32
            // rows.
            BPPinyinComparator pinyinComparator = new BPPinyinComparator();
            Collections.sort(studentList, pinyinComparator);
            mAllLists.clear();
            mAllLists.addAll(studentList);
            mAllLists.addAll(0, dayCouseBean);
            setStudentListUI();
            rl_student_list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (currentListType == StudentListType.SHOW_RESERVE_COURSE) {
            // Replaces the list object rather than clearing it. Both the new adapter and
            // setActivityResult read the new object.
            mAllLists = BPStudentModelDbDao.Companion.queryAll();
            splitData(currentListType);
            setStudentListUI();
            rl_student_list.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 通过 studentListType 判断 adapter 的类型，根据不同的类型封装需要的数据
     *
     * @param schoolListType
     */
    private void splitData(StudentListType schoolListType) {
        // updateStudent only ever reaches this with SHOW_RESERVE_COURSE.
        switch (schoolListType) {
            case STAR:
                finish();
                break;
            case TODAY_CLASS:
                // 对原始数据进行重新封装，以适配 BPStudentAdapter 数据适配器的数据格式
                BPStudentModelConversion.generateBPStudentForAdapter(mAllLists, StudentListType.TODAY_CLASS);
                break;
            case SHOW_RESERVE_COURSE:
                // 对原始数据进行重新封装，以适配 BPStudentAdapter 数据适配器的数据格式
                BPStudentModelConversion.generateBPStudentForAdapter(mAllLists, StudentListType.SHOW_RESERVE_COURSE);
                break;
        }
    }

    /**
     * position is the adapter position and indexes mAllLists directly. The same student is put in
     * the result under "selectStudents" and stored in CacheRef before the screen closes.
     */
    private void setActivityResult(int position) {
        Intent intent = new Intent();
        intent.putExtra("selectStudents", mAllLists.get(position));
        setResult(RESULT_OK, intent);
        CacheRef.getInstance().setSelectStudentModel(mAllLists.get(position));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the scroll listeners, whose callbacks use the side bar and header decoration,
        // before the activity is torn down.
        mRecyclerView.clearOnScrollListeners();
        super.onDestroy();
    }

    /**
     * Copies the listed profile and statistics fields into a new bean. Fields not set here,
     * including today's classes and the sort letter, keep the new bean's initial values.
     */
    private BPStudentModelBean copyStudentModel(BPStudentModelBean model) {
        BPStudentModelBean studentModelBean = new BPStudentModelBean();
        studentModelBean.setStudentId(model.getStudentId());
        studentModelBean.setStarTag(model.getStarTag());
        studentModelBean.setNickname(model.getNickname());
        studentModelBean.setRemarkName(model.getRemarkName());
        studentModelBean.setGender(model.getGender());
        studentModelBean.setAvatarUrl(model.getAvatarUrl());
        studentModelBean.setAge(model.getAge());
        studentModelBean.setHeight(model.getHeight());
        studentModelBean.setWeight(model.getWeight());
        studentModelBean.setRestHeartRate(model.getRestHeartRate());
        studentModelBean.setMaxHeartRate(model.getMaxHeartRate());
        studentModelBean.setCourseNum(model.getCourseNum());
        studentModelBean.setClassTime(model.getClassTime());
        studentModelBean.setClassKCal(model.getClassKCal());
        studentModelBean.setClassTrimp(model.getClassTrimp());
        return studentModelBean;
    }
}
