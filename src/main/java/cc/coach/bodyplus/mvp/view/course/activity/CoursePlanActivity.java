/*
 * Shows a screen that lays template item images out as a horizontal, spaced RecyclerView, backed
 * by a list shared between the activity and its adapter. The base activity calls the hooks
 * overridden here: initInject fills the presenter through Dagger, getContentView supplies the
 * layout, initView wires the list, and setPresenter connects the presenter to this view. The
 * presenter reports back through the CourseDetailsView callbacks, such as showErrorMsg and
 * closePage, and those callbacks dismiss the progress dialog when one exists. Handler messages
 * arriving through receiveMessage turn into toasts.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsTemplateItemBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseDetailsPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.adapter.SpaceItemDecoration;
import cc.coach.bodyplus.mvp.view.me.view.CourseDetailsView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class CoursePlanActivity extends MeBaseActivity implements
        View.OnClickListener, CourseDetailsView,
        AdapterView.OnItemClickListener {

    /**
     * Assigned by the generated ViewBinder when the base binds views, and set back to null on
     * unbind.
     */
    @BindView(R.id.my_recycler_view) RecyclerView my_recycler_view;
    /**
     * Filled by CoursePlanActivity_MembersInjector during initInject, so it is non-null only after
     * injection has run; setPresenter relies on that.
     */
    @Inject CourseDetailsPresenterImpl coursePresenter;

    /**
     * The adapter keeps this same list instance, so items added here are what getItemCount and
     * onBindViewHolder read.
     */
    List<CourseDetailsTemplateItemBean> dataList = new ArrayList<CourseDetailsTemplateItemBean>();

    private MyAdapter myAdapter;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Injecting through the base's component fills coursePresenter.
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_course_plan;
    }

    @Override
    protected void initView() {

         //init View
        setTitle("安排课程");
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        // Horizontal orientation, not reversed, so position 0 sits at the start edge.
        my_recycler_view.setLayoutManager(
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The dimension is converted to whole pixels and used as the gap between items by
        // SpaceItemDecoration.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.padding_search_bar);

        myAdapter = new MyAdapter(this, dataList);

        my_recycler_view.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // remeasuring itself.
        my_recycler_view.setHasFixedSize(true);
        my_recycler_view.setAdapter(myAdapter);

    }

    @Override
    @OnClick({})
    protected void onClickView(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Only what values 1 and 2 show a toast, both the add-success string; any other value is
        // ignored.
        switch (msg.what) {
            case 1:
                ToastUtil.show(getString(R.string.train_add_success));
                break;
            case 2:
                ToastUtil.show( getString(R.string.train_add_success));
                break;
        }
    }

    @Override
    protected void setPresenter() {
        // Registers the presenter with the base class, then gives it this view so its results
        // arrive through the callbacks below.
        setMPresenter(coursePresenter);
        coursePresenter.onBindView(this);
    }

    @Override
    public void toStudentDetail(OrderSubBean data) {

    }

    private void initData() {
        // Builds the request map with a templateId key and hands it to the presenter's
        // toCourseDetails request.
        HashMap<String, String> params = new HashMap<>();
        params.put("templateId","");
        coursePresenter.toCourseDetails(params);
    }


    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
        // The dialog may never have been created, so it is dismissed only when present.
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show( errorMsg);
        if (progressDialog != null) progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }



    @Override
    public void toCourseDetails(CourseDetailsBean userBean) {

    }

    @Override
    public void addTrainSuccess(ArrayList<TrainBean> userBean) {

    }

    @Override
    public void closePage() {
        // Fires the app-level callback registered under 1004 with no payload before the screen
        // closes.
        App.getInstance().execCallBack(1004, null);
        if (progressDialog != null) progressDialog.dismiss();
        // The result is set before finish so that a caller that started this screen for a result
        // receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onKeyBack() {
        super.onKeyBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, so it holds no hidden reference to the activity; it gets its context and list
     * explicitly.
     */
    private static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> implements View.OnClickListener {

        private List<CourseDetailsTemplateItemBean> data;
        /**
         * Stays null until setOnItemClickListener is called, and until then item taps do nothing.
         */
        private OnItemClickListener mOnItemClickListener = null;

        private Context mContext;

        public MyAdapter(Context mContext, List<CourseDetailsTemplateItemBean> data) {
            this.data = data;
            this.mContext = mContext;
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Inflating against the parent with attachToRoot false gives correct layout params and
            // leaves attaching to RecyclerView.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.frag_course_plan, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            // The adapter itself is the one click listener for every item view; the tapped
            // position comes back from the view's tag.
            view.setOnClickListener(this);
            return vh;
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder viewHolder, int i) {

            // Loads item i's image as a center-cropped bitmap and shows the placeholder drawable
            // until it arrives.
            Glide.with(mContext).load(data.get(i)
                    .getImage()).asBitmap().centerCrop()
                    .placeholder(R.drawable.ic_img_image_null)
                    .into(viewHolder.imageView);
            // Holders are recycled, so the tag is reset on each bind; a holder reused from
            // position 0 for position 7 reports 7 when tapped.
            viewHolder.itemView.setTag(i);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The Integer tag stored in onBindViewHolder is unboxed to the int position.
                mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.mOnItemClickListener = listener;
        }

        @Override
        public int getItemCount() { return data.size();}

        public interface OnItemClickListener {
            void onItemClick(View view, int position);
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            public CircleImageView imageView;
            public ViewHolder(View view) {
                super(view);
                // The view with id img_user_head in frag_course_plan must be a CircleImageView, or
                // this cast throws.
                imageView = (CircleImageView) view.findViewById(R.id.img_user_head);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private void downLoadAction(final String videoUrl) {
    }

    private void showDeleteVideo(final File file) {

        // Asks for confirmation before touching the file; cancel leaves it alone.
        GlobalDialog.showSelectDialog(
                getActivity(),
                getString(R.string.train_del_video),
                true,
                new GlobalDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        try {
                            // The existence check means the deleted toast shows only when a file
                            // was there to delete.
                            if (file.exists()) {
                                file.delete();
                                ToastUtil.show(getString(R.string.train_del));
                            }
                        } catch (Exception e) {
                            // Any exception from the file operations or the toast is printed and
                            // swallowed, so the dialog callback never throws.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void cancel() {

                    }
                }
        );
    }
}
