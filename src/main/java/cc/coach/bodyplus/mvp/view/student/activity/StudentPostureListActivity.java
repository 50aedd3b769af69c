/*
 * Shows one student's posture photos, front or side chosen by the "type" extra, in a three-column
 * grid loaded page by page through the injected presenter. initView checks the extras, builds the
 * grid and asks for the first page. The presenter answers through showStudentBodyPostureList,
 * which appends to mDatas. Reaching the last fully visible item then asks for the next page while
 * canLoadMore allows it. A broadcast receiver, registered in initView and released in onDestroy,
 * drops a deleted photo by its postureId. Tapping a photo opens StudentPosturePhotoActivity.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyFunctionBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.adapter.StudentBodyPostureAdapter;
import cc.coach.bodyplus.mvp.view.student.view.StudentBodyFunctionView;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StudentPostureListActivity extends StudentBaseActivity implements StudentBodyFunctionView {


    /**
     * Filled by mComponent.inject in initInject; createPresenter dereferences it, so it is null
     * until injection has run.
     */
    @Inject
    StudentBodyFunctionPresenterImpl studentDetailPresenter;


    private String studentId;
    private String type;
    /**
     * Every photo loaded so far, in page order; its size is the startIndex sent with the next
     * request, and the adapter is handed this whole list after each change.
     */
    private List<StudentBodyPostureBean> mDatas = new ArrayList<>();
    private StudentBodyPostureAdapter adapter;

    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    //是否还可以加载更多 true 可以
    private boolean canLoadMore = false;


    @Override
    protected void initInject() {
        // Sets studentDetailPresenter through the component before the presenter is bound below.
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(studentDetailPresenter);
        // Gives the presenter this activity, so its list and error results come back through the
        // StudentBodyFunctionView callbacks further down.
        studentDetailPresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_student_posture_list;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        // Both extras are required: a missing or empty one shows an error toast and closes the
        // screen. In that case the grid and the receiver are never set up.
        studentId = getIntent().getStringExtra("studentId");
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(studentId) || TextUtils.isEmpty(type)) {
            ToastUtil.show(R.string.student_detail_error);
            finish();
            return;
        }
        //1 体态正面图，否则体态侧面图
        setTitle(type.equals("1") ? "体态正面图" : "体态侧面图");


        initRecycleView();

        // mDatas is still empty here, so the first request goes out with startIndex "0".
        requestBodyPostureList();

        //注册删除体态的监听
        registDeletePosture();
    }

    @Override
    protected void onClickView(View v) {
        // Rapid repeat clicks are dropped; no view on this screen handles clicks beyond this
        // filter.
        if (FastClickUtil.isFastClick()) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        //取消注册删除体态的监听
        unregistDeletePosture();
        super.onDestroy();
    }


    /**
     * 请求体态图片列表
     */
    private void requestBodyPostureList() {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", studentId);
        params.put("type", type);
        // Paging offset is the count already loaded: after two full pages of 50 it sends "100".
        params.put("startIndex", String.valueOf("" + mDatas.size()));
        studentDetailPresenter.getStudentBodyPostureList(params);
    }

    /**
     * 初始化recyclerView
     */
    private void initRecycleView() {
        //创建adapter
        adapter = new StudentBodyPostureAdapter();
        // Starts the adapter with the still-empty list; rows appear once setUIData feeds it.
        adapter.addAll(mDatas);
        //创建并设置Layoutmanager
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        // Three photos per row, scrolling vertically.
        recycle_view.setLayoutManager(layoutManager);
        //设置item动画
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycle_view.setAdapter(adapter);
        //禁用嵌套滑动
        recycle_view.setNestedScrollingEnabled(false);

        adapter.setListener(new StudentBodyPostureAdapter.PosturePicClickListener() {
            @Override
            public void onItemClick(View v, StudentBodyPostureBean item) {
                // Passes the tapped view along so the photo screen can animate from it.
                startPhotoActivity(v, item.img, item.postureId);
            }
        });

        //recycle_view滑动监听
        recycle_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The cast holds because the manager set above is a GridLayoutManager, a subclass
                // of LinearLayoutManager.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                // With 50 photos loaded, the load is triggered once item 49 is fully visible.
                // Clearing canLoadMore first stops more scroll events from sending the same page
                // again while the request is in flight.
                if (lastCompletelyVisibleItemPosition == itemCount - 1 && canLoadMore) {
                    canLoadMore = false;
                    requestBodyPostureList();
                }
            }
        });
    }

    //注册删除体态的监听
    private PostureDeleteReceiver postureDeleteReceiver;

    /**
     * Senders must broadcast this action with the deleted photo's id in a "postureId" extra.
     */
    public static final String STU_POSTURE_DELETE = "student_posture_delete";

    private void registDeletePosture() {
        postureDeleteReceiver = new PostureDeleteReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(STU_POSTURE_DELETE);
        // Registered on the activity context for as long as the activity lives; onDestroy releases
        // it.
        registerReceiver(postureDeleteReceiver, filter);
    }

    private void unregistDeletePosture() {
        // The null check covers the early finish in initView, where no receiver was registered,
        // and prevents a second unregister.
        if (postureDeleteReceiver != null) {
            unregisterReceiver(postureDeleteReceiver);
            postureDeleteReceiver = null;
        }
    }

    class PostureDeleteReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores any other action that reaches this receiver.
            if (STU_POSTURE_DELETE.equals(intent.getAction())) {
                String postureId = intent.getStringExtra("postureId");
                removePosture(postureId);
            }
        }
    }

    /**
     * 删除对应体态图
     */
    private void removePosture(String postureId) {
        // Finds the first photo whose postureId equals the broadcast id; an id that is not in the
        // list leaves the grid unchanged.
        int position = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).postureId.equals(postureId)) {
                position = i;
                break;
            }
        }
        if (position > -1) {
            mDatas.remove(position);
            // The adapter gets the shortened list first, then notifyItemRemoved animates the row
            // out at its old position.
            adapter.addAll(mDatas);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * 加载体态图列表
     */
    private void setUIData(List<StudentBodyPostureBean> beanList) {
        mDatas.addAll(beanList);
        adapter.addAll(mDatas);
        // A full page of 50 or more means more may follow: 50 sets true, 37 sets false and stops
        // paging.
        canLoadMore = beanList.size() >= 50;
    }

    @Override
    public void loadData(boolean showLoading) {
    }

    /**
     * This screen only uses the posture list; the function, FMS, progress and delete callbacks
     * have nothing to do here.
     */
    @Override
    public void showStudentBodyFunction(StudentBodyFunctionBean bean) {

    }

    @Override
    public void showStudentBodyPostureList(List<StudentBodyPostureBean> beanList) {
        setUIData(beanList);
    }

    @Override
    public void showStudentFmsList(List<FmsResultListBean> beanList) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * When nothing has loaded yet the flag stays false, so a failed first page is not requested
     * again by scrolling.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        // A failed next page may be asked for again by scrolling to the end.
        canLoadMore = !mDatas.isEmpty();
    }

    @Override
    public void showDeletePosture() {

    }

    /**
     * 启动体态大图页面
     *
     * @param view   动画控件
     * @param imgUrl 图片地址
     */
    private void startPhotoActivity(View view, String imgUrl, String postureId) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), StudentPosturePhotoActivity.class);
        intent.putExtra("img", imgUrl);
        intent.putExtra("postureId", postureId);
        // From API 21 the photo opens with a shared-element transition named "IMAGE1", which only
        // animates if the photo screen gives one of its views that same transition name.
        if (Build.VERSION.SDK_INT >= 21) {
            Pair<View, String> pair = new Pair<View, String>(view, "IMAGE1");
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getActivity(), pair);
            ActivityCompat.startActivity(getActivity(), intent, optionsCompat.toBundle());
        } else {
            // Older versions open the photo screen without the transition.
            getActivity().startActivity(intent);
        }
    }
}
