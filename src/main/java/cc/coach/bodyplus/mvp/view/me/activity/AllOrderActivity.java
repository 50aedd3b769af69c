/*
 * Lists a coach's appointments page by page and lets the coach assign a course to an entry that
 * has none. initData sends today's date and startIndex to the injected presenter. The presenter
 * answers in toOrderList, which updates mList and posts message 2. receiveMessage then copies
 * mList into the adapter and shows or hides the empty-state layout. Tapping an unassigned row asks
 * for confirmation and sends the assignment. toOrderSub reports success, runs an app-wide callback
 * and closes the screen.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.OrderBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderListBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.OrderPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.OrderView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.xRecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class AllOrderActivity extends MeBaseActivity implements OrderView {
    @Inject
    OrderPresenterImpl orderPresenter;
    @BindView(R.id.recycler_view)
    xRecyclerView recycler_view;
    @BindView(R.id.linear_null)
    LinearLayout linear_null;
    private ProgressDialog progressDialog;
    /**
     * Offset of the page being loaded. It is 0 for a refresh and the number of loaded items for
     * each load-more.
     */
    private int startIndex=0;
    private MyAdapter adapter;
    /**
     * Template to assign, read from the "templateId" extra. It is sent with each assignment and is
     * null when the caller gave none.
     */
    private String templateId;

    /**
     * List shared by the paging logic and the click handler. The adapter keeps its own copy,
     * refreshed only through message 2.
     */
    private ArrayList<OrderListBean> mList=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(),this,true);
        setTitle("所有预约");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        orderPresenter.onBindView(this);
        templateId = getIntent().getStringExtra("templateId");
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.me_checking));
        // The adapter starts from a copy of mList, which is empty at this point.
        adapter=new AllOrderActivity.MyAdapter(this.getActivity(),mList);
        recycler_view.setAdapter(adapter);
        recycler_view.setListener(new xRecyclerView.xAdapterListener() {
            @Override
            public void startRefresh() {
                // A refresh restarts at offset 0, so toOrderList clears mList before adding the
                // page.
                startIndex=0;
                initData();
            }

            @Override
            public void startLoadMore() {
                // The next page starts after the items already loaded.
                startIndex=mList.size();
                initData();
            }
        });
        adapter.setOnItemClickListener(new xRecyclerView.xAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Only rows whose isAssign is not "1" react to a tap. Assigned rows do nothing.
                if(!mList.get(position).getIsAssign().equalsIgnoreCase("1")){
                        OrderDialog dialog=new OrderDialog(getActivity());
                        dialog.setContent("确定把课程安排给此学员吗？");
                        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
                            @Override
                            public void onCancelBtnClick() {
                            }

                            @Override
                            public void onConfirmBtnClick() {
                                Map<String, String> params=new HashMap<>();
                                // The assignment pairs this screen's template with the tapped
                                // row's course. The result arrives in toOrderSub.
                                params.put("templateId", templateId);
                                params.put("courseId", mList.get(position).getCourseId());//课程ID
                                orderPresenter.toOrderSubData(params);
                            }
                        });
                        dialog.show();
                }
            }
        });
        initData();
    }

    @Override
    public void onClickView(View v) {
        switch (v.getId()){

        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(orderPresenter);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }


    @Override
    protected void receiveMessage(Message msg) {
        // Message 1 reloads using the current startIndex. Message 2 pushes mList to the adapter
        // and toggles the empty view: if mList is empty, linear_null is shown.
        switch (msg.what){
            case 1:
                initData();
                break;
            case 2:
                adapter.setData(mList);
                if(mList.size()>0){
                    linear_null.setVisibility(View.GONE);
                }else {
                    linear_null.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void initData(){
        Map<String, String> params=new HashMap<>();
        // The query is always for today's date, with the offset sent as a decimal string.
        params.put("date",new DateTime().toString("yyyy-MM-dd"));
        params.put("startIndex",startIndex+"");
        orderPresenter.toOrderList(params);
    }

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

    //获取排课列表
    @Override
    public void toOrderList(OrderBean Bean) {
        if(recycler_view!=null){
            // Both indicators stop on every reply, including a null one.
            recycler_view.stopRefreshing();
            recycler_view.stopLoadingMore();
        }
        if(Bean!=null){
            if(startIndex==0){
                mList.clear();
            }
            // A page of 10 or more items shows the load-more footer. For example, 10 items show it
            // and 7 hide it, because a short page is taken as the last one.
            if(Bean.getDataList().size()>=10){
                recycler_view.setShowFooterMore(true);
            }else {
                recycler_view.setShowFooterMore(false);
            }
            mList.addAll(Bean.getDataList());
        }
        if(getMHandler()!=null){
            // Message 2 is sent even when Bean is null, so the list and empty view are redrawn
            // from whatever mList already holds.
            getMHandler().sendEmptyMessage(2);
        }
    }

    //排课
    @Override
    public void toOrderSub(OrderSubBean bean) {
        ToastUtil.showToast("派课成功！");
        App.getInstance().execCallBack(1004,null);
        finish();
    }

    /**
     * Builds a row's time label from start and end times in yyyy-MM-dd HH:mm:ss. For a 10:00:00
     * start and an 11:30:00 end, a start on today gives the today prefix followed by 10:00-11:30.
     * A start on day 15 of another date gives the other prefix, then 15, the day marker and
     * 10:00-11:30. No month is shown. A parse failure returns an empty string.
     */
    private String getOrderTime(String startTime,String endTime){
        String time="";
        try{
            DateTimeFormatter dtf= DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
            DateTime sTime=DateTime.parse(startTime,dtf);
            DateTime eTime=DateTime.parse(endTime,dtf);
            DateTime nTime=new DateTime();
            // getDayNum returns 0 when parsing fails, and that case also gets the today label.
            int num=getDayNum(sTime.toString("yyyy-MM-dd"),nTime.toString("yyyy-MM-dd"));
            if(num==0){
                time="预约今日"+sTime.toString("HH:mm")+"-"+eTime.toString("HH:mm");
            }else {
                time="预约"+sTime.getDayOfMonth()+"日"+sTime.toString("HH:mm")+"-"+eTime.toString("HH:mm");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 计算两个日期相隔的天数（xDate - zDate）
     */
    private  int getDayNum(String xDate,String zDate) {
        int i=0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = df.parse(xDate);
            Date d2 = df.parse(zDate);
            // The millisecond gap is divided by one day and rounded, so a 23-hour gap, 0.958 days,
            // still counts as 1.
            long day=Math.round((d1.getTime()-d2.getTime())/(1000.0*60*60*24));
            i= (int)day;
        }catch (Exception e){
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Row adapter that keeps its own copy of the data. It changes only through setData, which
     * replaces the whole copy and redraws every row.
     */
    class MyAdapter extends xRecyclerView.xAdapter<AllOrderActivity.MyAdapter.MyViewHolder> {
        private List<OrderListBean> mListData = new ArrayList<>();
        private Context mContent;

        public MyAdapter( Context mContent, List<OrderListBean> Data) {
            this.mContent=mContent;
            this.mListData.addAll(Data);
        }
        public void setData(List<OrderListBean> listData){
            this.mListData.clear();
            this.mListData.addAll(listData);
            notifyDataSetChanged();
        }
        @Override
        protected int getxItemCount() {
            return mListData.size();
        }

        @Override
        protected MyViewHolder onCreatexViewHolder(ViewGroup viewGroup, int i) {
            return new AllOrderActivity.MyAdapter.MyViewHolder(View.inflate(mContent, R.layout.frag_item_train_recommend, null));
        }

        @Override
        protected void onBindxViewHolder(MyViewHolder viewHolder, int i) {
            OrderListBean bean = mListData.get(i);
            viewHolder.text_name.setText(bean.getNickName());
            // The avatar loads as a center-cropped bitmap, with a placeholder shown until it
            // arrives or when the URL gives nothing.
            Glide.with(getActivity()).load(bean.getAvatarUrl()).asBitmap().centerCrop().placeholder(R.drawable.ic_img_image_null).into(viewHolder.image_head);
            // Assigned rows (isAssign "1") show the template name in one color. Other rows show a
            // fixed prompt in another color, matching the rows the click handler accepts.
            if(bean.getIsAssign().equalsIgnoreCase("1")){
                viewHolder.text_txt.setText(bean.getTemplateName());
                viewHolder.text_txt.setTextColor(getResources().getColor(R.color.bp_color_r5));
            }else {
                viewHolder.text_txt.setText("安排课程");
                viewHolder.text_txt.setTextColor(getResources().getColor(R.color.bp_color_r6));
            }
            viewHolder.text_date.setText(getOrderTime(bean.getStartTime(),bean.getEndTime()));
        }

        /**
         * The row's views are bound in the constructor through ButterKnife and may stay null when
         * the row layout lacks an id.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            @Nullable
            @BindView(R.id.text_name)
            TextView text_name;
            @Nullable
            @BindView(R.id.text_txt)
            TextView text_txt;
            @Nullable
            @BindView(R.id.text_date)
            TextView text_date;
            @Nullable
            @BindView(R.id.civ_user_head)
            CircleImageView image_head;

            MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
