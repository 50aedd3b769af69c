/*
 * Shows a pageable list of video course templates, lets the user delete one by long press, and,
 * when opened with extra type 1, lets the user pick one and return it to the caller. initView sets
 * the title and the list, then initData asks SportsCoursePresenterImpl for a page. The presenter
 * answers through toCategory or todelSuccess, which update mList_template and post message 1 so
 * that receiveMessage rebinds the adapter and stops the list animations. Pull-to-refresh and
 * load-more go through onRefresh and onLoadMore, which move startIndex and fetch again after 200
 * ms.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryBean;
import cc.coach.bodyplus.mvp.module.me.entity.CategoryTypeBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.SportsCoursePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.CourseTypeView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;
import cc.coach.bodyplus.widget.waterdroplistview.view.WaterDropListView;

import com.bumptech.glide.Glide;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 视频课程列表
 */
public class CourseCustomListActivity extends MeBaseActivity implements View.OnClickListener, CourseTypeView, WaterDropListView.IWaterDropListViewListener {

    /**
     * Row positions here are offset by one from mList_template: position 0 is never treated as an
     * item, and position p maps to index p - 1.
     */
    @BindView(R.id.listview)
    WaterDropListView listview;//课程组
    @BindView(R.id.linear_null)
    LinearLayout linear_null;//无数据展示


    private RecommendAdapter recommendAdapter;

    /**
     * The same list object is handed to the adapter, so changes made here appear once the adapter
     * is notified through message 1.
     */
    private ArrayList<CategoryBean> mList_template = new ArrayList<>();
    @Inject
    SportsCoursePresenterImpl sportsCoursePresenter;

    /**
     * Offset of the next page sent to the server; it starts at 0, grows by 10 on each load-more
     * and returns to 0 on refresh.
     */
    private int startIndex = 0;
    /**
     * Index in mList_template of the row whose deletion was last requested, or -1 before any
     * delete.
     */
    private int position = -1;
    private String courseId;
    private int courseType;
    private int openType = 0;//1 选择课程


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sportsCoursePresenter.onBindView(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_personal_list;
    }

    @Override
    public void initView() {
        sportsCoursePresenter.onBindView(this);
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        // Callers pass extra "type" = 1 to open selection mode; any other value, or none, gives
        // the plain titled list with the left image button.
        openType = getIntent().getIntExtra("type", 0);
        if (openType == 1) {
            setTitle("选择视频课程");
            getTitleLeftTextView().setText("取消");
            getTitleLeftTextView().setVisibility(View.VISIBLE);

        } else {
            setTitle("视频课程");
            getTitleLeftImageButton().setVisibility(View.VISIBLE);
        }

        //训练推荐
        recommendAdapter = new RecommendAdapter(getActivity(), mList_template);
        listview.setAdapter(recommendAdapter);
        listview.setEmptyView(linear_null);

        // Load-more stays off until toCategory receives a page of at least 10 entries.
        listview.setPullLoadEnable(false);
        listview.setWaterDropListViewListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode, tapping row 3 puts mList_template.get(2) into the result as
                // "selectCourse" with RESULT_OK and closes the screen; in the plain list taps do
                // nothing.
                if (mList_template != null && position != 0) {
                    if (openType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("selectCourse", (Serializable) mList_template.get(position - 1));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }

            }
        });
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning false for position 0 leaves that long press unconsumed; other rows
                // show a confirm dialog whose confirm deletes the template at index position - 1.
                if (position == 0) {
                    return false;
                }
                GlobalDialog.showSelectDialog(getActivity(), getString(R.string.train_or_del), true, new GlobalDialog.DialogClickListener() {
                    @Override
                    public void confirm() {
                        delData(mList_template.get(position - 1).getTemplateId(), position - 1);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                return true;
            }
        });
        initData();
    }

    /**
     * 加载模板数据
     */
    private void initData() {
        // Every request asks for templateType 1 starting at startIndex; the reply is handled in
        // toCategory.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("startIndex", startIndex + "");
        params.put("templateType", "1");
        sportsCoursePresenter.toCategorydz(params);
    }

    /**
     * 删除模板数据
     *
     * @param id 模板ID
     */
    private void delData(String id, int position) {
        // The index is remembered so that todelSuccess can drop that row without searching for it.
        this.position = position;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("templateId", id);
        sportsCoursePresenter.toDelCategorydz(params);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(sportsCoursePresenter);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }


    @Override
    protected void receiveMessage(Message msg) {
        // Message 1 is the only handled case: it rebinds the adapter to mList_template and ends
        // both the refresh and the load-more animations.
        switch (msg.what) {
            //刷新列表
            case 1:
                recommendAdapter.setData(mList_template);
                listview.stopRefresh();
                listview.stopLoadMore();
                break;

            default:
                break;
        }
    }

    @Override
    public void toCategory(CategoryTypeBean userBean) {
        // A non-empty page replaces the list when startIndex is 0 and is appended otherwise; for
        // example, a refresh loads 10 rows, then a load-more with startIndex 10 adds the next rows
        // after them.
        if (userBean != null && userBean.getDataList().size() > 0) {
            if (startIndex == 0) {
                mList_template.clear();
            }
            if(userBean.getDataList().size()>=10){
                listview.setPullLoadEnable(true);
            }
            mList_template.addAll(userBean.getDataList());
            if (getMHandler() != null) {
                getMHandler().sendEmptyMessage(1);

            }

        } else {
            // A null or empty reply still clears the list when it is for the first page, and it
            // turns load-more off.
            if (startIndex == 0) {
                mList_template.clear();
            }
            if (getMHandler() != null) {
                getMHandler().sendEmptyMessage(1);

            }
            listview.setPullLoadEnable(false);
        }


    }

    @Override
    public void todelSuccess(ResponseBody userBean) {
        // Removes the remembered row, refreshes the adapter through message 1 and, if that was the
        // last row, reloads from the first page.
        if (position > -1) {
            mList_template.remove(position);
        }
        if (getMHandler() != null) {
            getMHandler().sendEmptyMessage(1);

        }
        if (mList_template.size() == 0) {
            onRefresh();
        }
        App.getInstance().execCallBack(5, "");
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
    public void onClick(View v) {
    }

    public class ViewHolder_recommend {
        private TextView text_name;
        private RoundedImageView image_bg;
        private TextView text_time;
        private TextView text_nd;
    }

    //各种训练推荐列表
    private class RecommendAdapter extends BaseAdapter {
        private View convertView;
        private List<CategoryBean> mPlanTemplateBean = new ArrayList<>();
        private Context mContext;


        /**
         * The adapter keeps the list reference it is given rather than copying it.
         */
        public RecommendAdapter(Context context, List<CategoryBean> data) {
            this.mContext = context;
            this.mPlanTemplateBean = data;
        }

        public void setData(List<CategoryBean> data) {
            this.mPlanTemplateBean = data;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return mPlanTemplateBean.size();
        }

        @Override
        public Object getItem(int i) {
            return mPlanTemplateBean.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Each row is inflated from frag_item_train_recommend and filled with the template's
            // name, cover image, course time and difficulty.
            final CategoryBean mPlanTemplateBean = this.mPlanTemplateBean.get(i);
            ViewHolder_recommend viewHolder = new ViewHolder_recommend();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.frag_item_train_recommend, null);
            viewHolder.text_name = (TextView) convertView.findViewById(R.id.text_name);
            viewHolder.image_bg = (RoundedImageView) convertView.findViewById(R.id.image_bg);
            viewHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
            viewHolder.text_nd = (TextView) convertView.findViewById(R.id.text_nd);
            convertView.setTag(viewHolder);
            viewHolder.text_name.setText(mPlanTemplateBean.getTemplateName());

            // Glide loads the image as a center-cropped bitmap and shows ic_img_image_null until
            // it arrives.
            Glide.with(mContext).load(mPlanTemplateBean.getImage()).asBitmap().centerCrop().placeholder(R.drawable.ic_img_image_null).into(viewHolder.image_bg);
            viewHolder.text_time.setText(mPlanTemplateBean.getCourseTime());
            viewHolder.text_nd.setText(mPlanTemplateBean.getDifficulty());
            return convertView;
        }
    }


    @Override
    public void onRefresh() {
        // startIndex is reset before the delayed fetch so that toCategory treats the reply as the
        // first page and clears the old rows.
        startIndex = 0;
        getMHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        }, 200);
    }

    @Override
    public void onLoadMore() {
        getMHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The offset moves inside the delayed task, so one load-more from the first page
                // sends startIndex 10.
                startIndex = startIndex + 10;
                initData();
            }
        }, 200);
    }


}
