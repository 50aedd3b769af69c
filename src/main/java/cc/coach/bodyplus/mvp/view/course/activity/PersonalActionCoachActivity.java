/*
 * Shows a coach's action categories as a row of tabs above a ViewPager, with one PersonalFragment
 * per category. initView reads the intent extras, builds the key actionId and loads stored
 * categories from PersonalActionDaoMaster. When any are found, it fills userChannelList and posts
 * handler message 0. Otherwise it asks the presenter, whose toPersonTypeData callback fills the
 * list, writes the store and posts the same message. receiveMessage then rebuilds the tabs before
 * the fragments, and selectTab saves the chosen tab index in user preferences for the next start.
 * Categories edited in the type-manager screen return through onActivityResult and follow the same
 * store-and-rebuild path.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.adapter.PersonalFragmentPagerAdapter;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalFragment;
import cc.coach.bodyplus.mvp.view.course.view.PersonalTypeView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;
import cc.coach.bodyplus.utils.greendao.PersonalActionDaoMaster;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.horizontalscrollview.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

/**
 *
 * 教练下的自定义动作
 *
 */
public class PersonalActionCoachActivity extends MeBaseActivity implements
        PersonalTypeView{


    @BindView(R.id.image_query)
    ImageView image_query;

    @BindView(R.id.button_more_columns)
    ImageView button_more_columns;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * Only onPageSelected acts: it hands the new page to selectTab, so the tab row, scroll
     * position and saved index follow swipes.
     */
    public ViewPager.OnPageChangeListener pageListener=new ViewPager.OnPageChangeListener() {


        //此方法是在状态改变的时候调用，其中state这个参数有三种状态（0，1，2）。
        // state ==1的时辰默示正在滑动，
        // state==2的时辰默示滑动完毕了，
        // state==0的时辰默示什么都没做。
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        // 当页面在滑动的时候会调用此方法，在滑动被停止之前，此方法会一直得到调用。其中三个参数的含义分别为：
        //   position :当前页面，及你点击滑动的页面
        //   positionOffset:当前页面偏移的百分比
        //   positionOffsetPixels:当前页面偏移的像素位置
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //此方法是页面跳转完后得到调用，position是你当前选中的页面的Position（位置编号）
        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);
            selectTab(position);
        }
    };


    /**
     * Request code for the type-manager screen; onActivityResult matches it as the literal 101.
     */
    private final int TO_ONE_ACTION_TYPE=101;

    @BindView(R.id.mRadioGroup_content)
    LinearLayout mRadioGroup_content;

    @BindView(R.id.ll_more_columns)
    LinearLayout ll_more_columns;

    @BindView(R.id.mColumnHorizontalScrollView)
    ColumnHorizontalScrollView mColumnHorizontalScrollView;

    @BindView(R.id.rl_column)
    RelativeLayout rl_column;

    /** 左阴影部分 */
    @BindView(R.id.shade_left)
     ImageView shade_left;
    /** 右阴影部分 */
    @BindView(R.id.shade_right)
     ImageView shade_right;


    /**
     * Categories currently shown, where tab i, fragment i and pager page i all refer to element i.
     * Every refresh clears and refills this same list object.
     */
    private ArrayList<ActionTypeBean> userChannelList = new ArrayList<>();

    @Inject
    PersonalActionTypePersonterImpl presenter;

    ProgressDialog progressDialog ;

    /**
     * 屏幕宽度
     */
    private int mScreenWidth = 0;
    /**
     * Item宽度
     */
    private int mItemWidth = 0;

    /**
     * Index of the selected tab, restored from preferences. It may exceed the current category
     * count, in which case initTabColumn resets it to 0.
     */
    private int columnSelectIndex = 0;

    @BindView(R.id.fl_null)
    FrameLayout fl_null;

    /**
     * Lets onActivityResult enter its branch for this request code even without RESULT_OK and
     * data, though the switch has no case for it.
     */
    private final static int PERSONALRESULT = 1001;

    private ArrayList<PersonalFragment> listFragment = new ArrayList<>();

    @BindView(R.id.image_back)
    ImageView image_back;

    /**
     * Overwritten in initView from the extras. initView calls equals on parentId and clubId and
     * isEmpty on parentname, so the launching intent must supply all three.
     */
    private String parentId = "", clubId,actionId;

    /**
     * Both default to 1 when the extras are absent, and both are passed unchanged to each fragment
     * and to the query screen.
     */
    private int select_type = 1,step=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Fills the injected presenter field, which setPresenter dereferences, so injection has to
        // happen before it.
        meComponent.inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_personal_my_action;
    }
    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    public void initView() {
        parentId = getIntent().getStringExtra("parentId");
        clubId = getIntent().getStringExtra("clubId");
        // Key made by plain concatenation: uid "u7", clubId "3" and parentId "0" give "u730".
        // toPersonTypeData rebuilds the same string when saving.
        actionId = UserPrefHelperUtils.Companion.getInstance().getUserUid() +clubId+ parentId;
        String parentname = getIntent().getStringExtra("parentname");
        select_type = getIntent().getIntExtra("select",1);
        step = getIntent().getIntExtra("step", 1);

        // The top-right button is shown only for the root level with club "0" in select mode 1.
        if (parentId.equals("0") && clubId.equals("0") && select_type==1) {//是自定义动作
            button_more_columns.setVisibility(View.VISIBLE);
        }

        progressDialog = new ProgressDialog(this);

        mScreenWidth = UiUtils.getWindowsWidth(getActivity());
        // A quarter of the screen width, so a 1080 px screen gives 270 px.
        mItemWidth = mScreenWidth / 4;

        columnSelectIndex = UserPrefHelperUtils.Companion.getInstance().getSelectorPersonalPosition();
        if (!parentname.isEmpty()) {
            getTitleCenterTextView().setText(parentname);
        }
        List<ActionTypeBean> listData=PersonalActionDaoMaster.getInstance().
        queryOrderTypeData(actionId);

        // A non-empty stored list skips the network: the list is filled now and the views are
        // built later from receiveMessage.
        if(listData!=null&&listData.size()>0){
            putData((ArrayList<ActionTypeBean>)listData);

            getMHandler().sendEmptyMessage(0);
        }else {
            // With nothing stored, the categories are requested and arrive through
            // toPersonTypeData, or through showErrorMsg on failure.
            initData();
        }
    }

    /***
     * 得到数据
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("clubId", clubId);
        map.put("parentId", parentId);
        presenter.getPersonalActionTypeData(map);
    }

    /**
     * 填充变化布局
     */
    private void setChangleView() {
        // The manage-categories entry is shown only at the top level; at other levels it keeps its
        // layout visibility.
        if(parentId.equals("0")){
            ll_more_columns.setVisibility(View.VISIBLE);
        }
        // Tabs are built first because setCurrentItem in initFragment can fire pageListener, and
        // selectTab then reads the children of mRadioGroup_content.
        initTabColumn();
        initFragment();
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        // Cleared so each rebuild replaces the pages instead of appending to them.
        listFragment.clear();
        int count = userChannelList.size();

        for (int i = 0; i < count; i++) {
            PersonalFragment fragment = PersonalFragment.newInstance(userChannelList.get(i).getCategoryId(),select_type,step,clubId);
            listFragment.add(fragment);
        }
        PersonalFragmentPagerAdapter mAdapter = new PersonalFragmentPagerAdapter(getSupportFragmentManager(), listFragment,userChannelList);
        mViewPager.setAdapter(mAdapter);
        // Removed first so repeated rebuilds leave exactly one registration of the listener.
        mViewPager.removeOnPageChangeListener(pageListener);
        mViewPager.addOnPageChangeListener(pageListener);

        // Same as setCurrentItem(columnSelectIndex) when the index is below count. An out-of-range
        // index selects nothing here, but initTabColumn has already reset such an index to 0.
        for (int i = 0; i < count; i++) {
            if (columnSelectIndex==i){
                mViewPager.setCurrentItem(i);
            }
        }

    }

    /**
     * 选择的Column里面的Tab
     *
     * */
    private void selectTab(int tab_postion) {
        // Saved immediately so the next launch reopens on this tab.
        UserPrefHelperUtils.Companion.getInstance().setSelectorPersonalPosition(tab_postion);
        columnSelectIndex = tab_postion;

        // Only the child at tab_postion is scrolled to; when tab_postion is not below the child
        // count, this loop does nothing.
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            if (i == tab_postion) {
                View checkView = mRadioGroup_content.getChildAt(tab_postion);
                int checkWidth = checkView.getMeasuredWidth();
                int checkLeft = checkView.getLeft();
                // Centres the tab on screen. With left 600, width 200 and screen width 1080,
                // scrollX = 600 + 100 - 540 = 160. Tabs near the start give negative values.
                int scrollX = checkLeft + checkWidth / 2 - mScreenWidth / 2;
                mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
            }
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /**
     * 初始化Column栏目项
     * */
    private void initTabColumn() {
        // Cleared so a rebuild does not leave old tabs behind.
        mRadioGroup_content.removeAllViews();
        int count = userChannelList.size();
        mColumnHorizontalScrollView.setParam(this, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        for (int i = 0; i < count; i++) {
            View  view = View.inflate(getActivity(), R.layout.item_personal_top,null);
            TextView columnTextView = (TextView) view.findViewById(R.id.text_name);
            // The text view's id becomes its index in the list.
            columnTextView.setId(i);
            columnTextView.setText(userChannelList.get(i).getCategoryName());

            if (columnSelectIndex == i) {
                columnTextView.setSelected(true);
            }
            // A saved index beyond the list is reset to 0, saved, and the first tab is marked
            // selected; for example, 5 with 3 categories becomes 0.
            if (columnSelectIndex >= count && i == 0) {//选中位置越界时重置为第一个
                columnSelectIndex = 0;
                UserPrefHelperUtils.Companion.getInstance().setSelectorPersonalPosition(columnSelectIndex);
                columnTextView.setSelected(true);

            }
            // Deselects every other child of the row. The child that is the clicked view is marked
            // selected and the pager moves to its index, which reaches selectTab through
            // pageListener.
            columnTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
                        View localView = mRadioGroup_content.getChildAt(i);
                        if (localView != v)
                            localView.setSelected(false);
                        else {
                            localView.setSelected(true);
                            mViewPager.setCurrentItem(i);
                        }
                    }
                }
            });
            // Inserted at i so the row order matches the list order the pager uses.
            mRadioGroup_content.addView(view, i);
        }
    }

    /**
     * Bound to these three views through the view binder, whose listeners forward every click
     * here.
     */
    @OnClick({R.id.image_back,R.id.image_query,R.id.ll_more_columns})
    @Override
    protected void onClickView(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                onKeyBack();

                break;
            case R.id.ll_more_columns:
                Intent intent = new Intent();
                intent.setClass(this, PersonalActionOneTypeManageActivity.class);
                // The whole list travels as a serializable extra, and the edited list comes back
                // in the result under "data".
                intent.putExtra("data", userChannelList);
                intent.putExtra("parentId", parentId);
                intent.putExtra("clubId", clubId);
                startActivityForResult(intent, TO_ONE_ACTION_TYPE);
                break;
            case R.id.image_query:
                // The search screen receives the same level, club, step and selection mode as this
                // screen.
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), PersonalQueryActionActivity.class);
                intent2.putExtra("parentId", parentId);
                intent2.putExtra("clubId", clubId);
                intent2.putExtra("step", step);
                intent2.putExtra("select", select_type);
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onKeyBack() {
        super.onKeyBack();
        // Also closes the dialog fragment tagged "CourseUnitDialogFragmnet" if it is currently
        // visible.
        DialogFragment ff = (DialogFragment) getSupportFragmentManager().findFragmentByTag("CourseUnitDialogFragmnet");
        if (ff != null && ff.isVisible()) {
            ff.dismiss();
        }
    }


    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * After the toast, the stored categories are loaded again, and an empty result switches to the
     * empty view. No message 0 is posted, so tabs and pages are not rebuilt here.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
        ArrayList<ActionTypeBean> listData=(ArrayList<ActionTypeBean>)PersonalActionDaoMaster.getInstance().
                queryOrderTypeData(actionId);
        putData(listData);
    }


    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toPersonTypeData(ArrayList<ActionTypeBean> data) {
        progressDialog.dismiss();
        putData(data);
         // Saved under the same key that initView built into actionId.
         PersonalActionDaoMaster.getInstance().insertAllTypes(UserPrefHelperUtils.Companion.getInstance().
                 getUserUid() +clubId+ parentId,data);
        // Views are rebuilt from the handler rather than directly from this callback.
        getMHandler().sendEmptyMessage(0);
    }

    @Override
    protected void receiveMessage(@NotNull Message msg) {
        super.receiveMessage(msg);
        switch (msg.what) {
            case 0:
                // Only reveals the pager, since putData hides it for an empty list. setChangleView
                // still runs for an empty list and leaves no tabs and no pages.
                if(userChannelList!=null&&!userChannelList.isEmpty()){
                    mViewPager.setVisibility(View.VISIBLE);
                    fl_null.setVisibility(View.GONE);
                }
                setChangleView();
                break;
        }

    }

    /**
     * Always clears first, so null or empty input leaves the list empty and shows the empty view.
     */
    private void putData(ArrayList<ActionTypeBean> data){
        userChannelList.clear();
        if (data != null && data.size() > 0) {
            userChannelList.addAll(data);
        }else {
            mViewPager.setVisibility(View.GONE);
            fl_null.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void toAddPersonTypeData(ActionTypeBean data) {

    }

    @Override
    public void toDelPersonTypeData(ResponseBody data) {

    }

    @Override
    public void toUpdatePersonTypeData(AddPersonalActionBean data) {

    }

    @Override
    public void toSpecialListData(SpecialListBean data) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // && binds tighter than ||, so the branch runs for request code 1001, or for any request
        // code with RESULT_OK and non-null data. super.onActivityResult is called only inside this
        // branch.
        if (PERSONALRESULT == requestCode || resultCode == RESULT_OK && null != data) {
            switch (requestCode) {

                case 101:
                    if (data.getSerializableExtra("data") != null) {
                        // The returned list replaces the current one, is written to the store
                        // under actionId, and is rebuilt through message 0.
                        ArrayList<ActionTypeBean> dataStr = (ArrayList<ActionTypeBean>) data.getSerializableExtra("data");
                        userChannelList.clear();
                        userChannelList.addAll(dataStr);
                        PersonalActionDaoMaster.getInstance().insertAllTypes(actionId,userChannelList);
                        getMHandler().sendEmptyMessage(0);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
