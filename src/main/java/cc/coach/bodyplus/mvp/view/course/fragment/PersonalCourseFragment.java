/*
 * Shows the personal course templates in a RecyclerView. Once the view exists, it binds views,
 * attaches the injected presenter, builds the adapter and requests a page with startIndex and
 * templateType 4. The view callbacks toPersonListData and todelSuccess edit mList_template and
 * post message 1 to the handler, and receiveMessage then pushes a fresh copy into the adapter. For
 * the fragment's lifetime an Action is registered with App, so a code-5 callback with a non-null
 * object repeats the request; onDestroy unregisters it.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalListBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.course.impl.CoursePersonalPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.CourseBaseFragment;
import cc.coach.bodyplus.mvp.view.course.view.PersonalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 个人课程
 */
public class PersonalCourseFragment extends CourseBaseFragment implements View.OnClickListener, PersonalListView {

    /**
     * Filled through meComponent.inject in initInject; onViewCreated calls it at once, so
     * injection has to happen before the view is created.
     */
    @Inject
    CoursePersonalPersenterImpl presenter;

    @BindView(R.id.rv_file_content)
    RecyclerView recyclerView;

    private CycleAdapter myAdapter;
    /**
     * The adapter keeps its own copy of this list, so changes appear on screen only after message 1
     * calls setData.
     */
    private ArrayList<PersonalListBean> mList_template = new ArrayList<>();

    /**
     * Sent as the "startIndex" request parameter; while it is 0, each result replaces the list
     * instead of being appended to it.
     */
    private int startIndex = 0;
    /**
     * Index to drop from mList_template when a delete succeeds; with -1, todelSuccess only
     * refreshes the adapter.
     */
    private int position = -1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_personal_course, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initView, which dereferences recyclerView.
        ButterKnife.bind(this, view);
        // The presenter needs this view attached before initData issues the first request.
        presenter.onBindView(this);
        initView();
    }


    /**
     * Returns 0 because the layout is inflated directly in onCreateView.
     */
    @Override
    protected int getContentView() {
        return 0;
    }


    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    private void initView() {
        // The adapter starts from a copy of mList_template, which is empty until the first result
        // arrives.
        myAdapter = new CycleAdapter(getActivity(), mList_template);
        //取得布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(myAdapter);
        initData();
        // Paired with removeAction in onDestroy, so the callback can't reach the fragment after it
        // is destroyed.
        App.getInstance().regeditAction(mAction);
    }

    /**
     * Builds the query as strings, for example startIndex "0" and templateType "4", and leaves the
     * answer to the presenter's view callbacks.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("startIndex", startIndex + "");
        params.put("templateType", 4 + "");
        presenter.getPersonalListData(params);
    }


    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected void receiveMessage(Message msg) {
        // Only message 1 is handled; any other what value is ignored.
        switch (msg.what) {
            case 1:
                myAdapter.setData(mList_template);
                break;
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

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void onClick(View v) {

    }

    // Reloads the list when a refresh action (code 5) arrives with data
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int code, Object object) {
            switch (code) {
                case 5:
                    // A code-5 call with a null object returns early without reloading; every path
                    // returns false.
                    if (null == object) {
                        return false;
                    }
                    initData();
                    break;
            }
            return false;
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        App.getInstance().removeAction(mAction);
    }

    @Override
    public void toPersonListData(PersonalBean data) {
        // Example: with startIndex 0 and three items returned, the list is cleared and then holds
        // those three; with an empty or null result it is only cleared, so the screen empties.
        if (data != null && data.getDataList().size() > 0) {
            if (startIndex == 0) {
                mList_template.clear();
            }
            mList_template.addAll(data.getDataList());
            // If the handler is null, no message is posted and the adapter keeps showing its
            // previous copy.
            if (getMHandler() != null) {
                getMHandler().sendEmptyMessage(1);
            }
        } else {
            if (startIndex == 0) {
                mList_template.clear();
            }
            if (getMHandler() != null) {
                getMHandler().sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void toPersonDetailsData(PersonalDetailsBean data) {

    }

    @Override
    public void todelSuccess(ResponseBody data) {
        if (position > -1) {
            // Removes by index, so position must lie within the current list size.
            mList_template.remove(position);
        }
        if (getMHandler() != null) {
            getMHandler().sendEmptyMessage(1);
        }
    }

    @Override
    public void toaddCourseSuccess(ResponseBody data) {

    }


    /**
     * Caches the four child views of item_course_file so each bind can set text without looking
     * them up again.
     */
    public class RecordViewHolder extends RecyclerView.ViewHolder {
        private ImageView igIcon;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvCourseNum;



        public RecordViewHolder(View itemView) {
            super(itemView);
            this.igIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            this.tvCourseNum = (TextView) itemView.findViewById(R.id.tv_course_num);
        }
    }

    /**
     * Holds a copy of the list it is given, so later edits to mList_template show only after setData.
     */
    private class CycleAdapter extends RecyclerView.Adapter {
        private List<PersonalListBean> mPlanTemplateBean = new ArrayList<>();
        private final Context mContext;
        private final LayoutInflater inflater;

        public CycleAdapter(Context context, List<PersonalListBean> mList) {
            this.mContext = context;
            this.inflater = LayoutInflater.from(context);
            this.mPlanTemplateBean = new ArrayList<>(mList);
        }

        /**
         * Copies the list again and redraws every row; this is the only path by which list edits
         * reach the screen.
         */
        public void setData(List<PersonalListBean> mList) {
            this.mPlanTemplateBean = new ArrayList<>(mList);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PersonalCourseFragment.RecordViewHolder(this.inflater.inflate(R.layout.item_course_file, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder creates only RecordViewHolder instances.
            setRecordInfoValues((PersonalCourseFragment.RecordViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            return this.mPlanTemplateBean.size();
        }


        private void setRecordInfoValues(PersonalCourseFragment.RecordViewHolder viewHolder, int position) {
            // position ranges over the adapter's own copy, whose size getItemCount reports.
            PersonalListBean bean = mPlanTemplateBean.get(position);
            viewHolder.tvName.setText(bean.getTemplateName());
            viewHolder.tvTime.setText("2018-08-08");
            viewHolder.tvCourseNum.setText("13个动作");

        }
    }
}
