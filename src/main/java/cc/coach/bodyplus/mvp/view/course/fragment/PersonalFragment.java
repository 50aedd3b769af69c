/*
 * Shows a two-pane list of personal training actions under one parent category: the left list
 * holds second-level categories and the right list holds the actions of the selected one.
 * Categories come from the local database by parent id, or from the presenter when the database
 * has none, and results are written back to the database. The arguments choose one of three modes,
 * browse (1), select (2) and add (3); the mode decides which buttons show, what item clicks pass
 * on, and whether the plus icon toggles entries in the shared CacheRef selection map. Child
 * activities return edits through onActivityResult, and list refreshes go through mHandler
 * messages 0, 1 and 2 handled in receiveMessage.
 */
package cc.coach.bodyplus.mvp.view.course.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.PersonalBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionDetailsActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalActionTwoTypeManageActivity;
import cc.coach.bodyplus.mvp.view.course.view.PersonalActionView;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;
import cc.coach.bodyplus.utils.greendao.PersonalActionDaoMaster;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * @Des 私教页面
 */

public class PersonalFragment extends PersonalBaseFragment implements View.OnClickListener, PersonalActionView {

    @Inject
    PersonalActionPersenterImpl presenter;
    @BindView(R.id.lv_menu)
    ListView lv_menu;
    @BindView(R.id.lv_home)
    ListView lv_home;
    @BindView(R.id.linear_add_action)
    LinearLayout linear_add_action;
    @BindView(R.id.linear_add_class)
    LinearLayout linear_add_class;
    @BindView(R.id.linear_confirm)
    LinearLayout linear_confirm;
    @BindView(R.id.text_num)
    TextView text_num;

    /**
     * Request codes matched in onActivityResult to tell which child activity returned.
     */
    private final int TO_ACTION_TWO_MANAGE = 1;//跳转到二级分类管理页面
    private final int UPDATE_ACTION = 2;//跳转到动作详情页面修改动作
    private final int ADD_ACTION = 3;//跳转到动作详情页面添加动作
    private MenuAdapter menuAdapter;
    private PersonalAdapter personalAdapter;
    /**
     * Actions shown in lv_home; PersonalAdapter holds this same list, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<PersonalActionListBean> listData = new ArrayList<>();
    /**
     * Categories shown in lv_menu; MenuAdapter holds this same list instance, and each entry
     * carries its own action list through getDataList.
     */
    private ArrayList<PersonalActionBean> dataAll = new ArrayList<>();
    /**
     * Id of the selected category; empty means none, which makes the add-action button refuse.
     */
    private String categoryId = "";
    //保存点击的分类
    private int category_position = 0;
    //保存要删除的动作
    private int del_action_position = -1;
    //保存要修改的动作
    private int update_group_position = -1;
    //1浏览私教动作 2选择私教动作 3添加私教动作
    private int select_type = 1;
    //上级分类的id
    private String parentId = "";
    /**
     * Club id from the arguments; "0" enables category management in browse mode and marks managed
     * categories as the coach's own.
     */
    private String clubId = "";
    //私教动作的级数
    private int step = 1;

    /**
     * Packs the arguments read by initView: the parent category id under "data", the mode under
     * "select", the level under "step", and the club id.
     */
    public static PersonalFragment newInstance(String categoryId, int inputType, int step, String clubId) {
        Bundle bundle = new Bundle();
        bundle.putString("data", categoryId);
        bundle.putString("clubId", clubId);
        bundle.putInt("select", inputType);
        bundle.putInt("step", step);
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        // The view is built in createView below instead.
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.frag_personal_item, null);
    }

    @Override
    protected void initView(View view) {
        // Binding must run before the fields below are used, and the presenter is bound before
        // initView2 may call it through initData.
        ButterKnife.bind(this, view);
        presenter.onBindView(this);
        // Stays unclickable until showIsMy finds that the category belongs to the coach.
        linear_add_action.setClickable(false);
        //获取分类id
        parentId = getArguments().getString("data");
        //1浏览私教动作 2选择私教动作 3添加私教动作
        select_type = getArguments().getInt("select", 1);
        clubId = getArguments().getString("clubId");
        // Category management shows only in browse mode with club id "0"; clubId must be non-null
        // here or equals throws.
        if (clubId.equals("0") && select_type == 1) {
            linear_add_class.setVisibility(View.VISIBLE);
        } else {
            linear_add_class.setVisibility(View.GONE);
        }
        //保存级数
        step = getArguments().getInt("step", 1);

        // In select mode both add rows hide, the confirm row shows, and message 2 prints the
        // current selection count on it.
        if (select_type == 2) {
            linear_add_action.setVisibility(View.GONE);
            linear_add_class.setVisibility(View.GONE);
            linear_confirm.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(2);
            linear_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming opens the dialog only if at least one action is in the shared
                    // selection map.
                    if (CacheRef.getInstance().getSelectMapCount() > 0) {
                        showDialog();
                    } else {
                        ToastUtil.show("请选择动作");
                    }
                }
            });
        }
        // Loads the data after all mode flags are set, since the item views read select_type.
        initView2();
    }

    /**
     * Shows the add-action row only for a category whose isMy is "1", and only in browse mode;
     * "1".equals treats a null flag as not own.
     */
    private void showIsMy(String isMY) {
        //显示或隐藏增加按钮
        if ("1".equals(isMY) && select_type == 1) {
            linear_add_action.setClickable(true);
            linear_add_action.setVisibility(View.VISIBLE);
        } else {
            linear_add_action.setVisibility(View.GONE);
        }
    }

    private void initView2() {
        // Cached categories for this parent; when present they are shown at once and no request is
        // made.
        ArrayList<PersonalActionBean> dbDatas = (ArrayList<PersonalActionBean>)
                PersonalActionDaoMaster.getInstance().queryAllChildrenData(parentId);
        if (dbDatas != null && !dbDatas.isEmpty()) {
            dataAll.clear();
            dataAll.addAll(dbDatas);
            showIsMy(dataAll.get(0).getIsMy());
        } else {
            // Empty cache: the categories are requested through the presenter, and
            // toPersonActionData fills the lists from its answer.
            initData();
        }

        // Selects the first category by default and copies its actions into listData.
        if (dataAll.size() > 0) {
            categoryId = dataAll.get(0).getCategoryId();
            category_position = 0;
            listData.clear();
            if (dataAll.get(0).getDataList() != null) {
                listData.addAll(dataAll.get(0).getDataList());
            }
        }
        // Both adapters keep references to dataAll and listData, so later clear and addAll calls
        // on these lists change what they show after a notify.
        menuAdapter = new MenuAdapter(getActivity(), dataAll);
        personalAdapter = new PersonalAdapter(getActivity(), listData);
        lv_menu.setAdapter(menuAdapter);

        lv_home.setAdapter(personalAdapter);

        lv_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the row so MenuAdapter highlights it on the next redraw, which message 0
                // triggers.
                menuAdapter.setSelectItem(position);
                if (dataAll.size() > 0) {
                    categoryId = dataAll.get(position).getCategoryId();
                    category_position = position;
                    listData.clear();
                    if (dataAll.get(position).getDataList() != null) {
                        listData.addAll(dataAll.get(position).getDataList());
                    }
                    // In select mode, re-marks which of the newly shown actions are already in the
                    // selection map.
                    selectorStuff();
                }
                mHandler.sendEmptyMessage(0);
                // Add button visibility follows the ownership flag of the clicked category.
                showIsMy(dataAll.get(position).getIsMy());
            }
        });
        lv_menu.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv_home.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembered so the UPDATE_ACTION result can be written back into this row.
                update_group_position = position;
                Intent intent = new Intent();
                intent.setClass(getActivity(), PersonalActionDetailsActivity.class);
                intent.putExtra("data", listData.get(position));
                intent.putExtra("categoryId", listData.get(position).getCategoryId());
                intent.putExtra("isMy", listData.get(position).getIsMy());
                // Select mode is passed to the details screen as 3; browse and add modes pass
                // through unchanged.
                if (select_type == 2) {
                    intent.putExtra("select", 3);
                } else {
                    intent.putExtra("select", select_type);
                }
                startActivityForResult(intent, UPDATE_ACTION);
            }
        });
        lv_home.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Delete is offered by long press in every mode except select; returning true
                // consumes the press, so no normal item click follows.
                if (select_type != 2) {
                    showDeleteDialog(listData.get(position).getStuffName(), position, listData.get(position).getIsMy());
                }
                return true;
            }
        });
    }

    /**
     * Request parameters for the category list of this parent within the club.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("clubId", clubId);
        params.put("parentId", parentId);
        presenter.getPersonalActionData(params);
    }

    /**
     * Only in select mode: resets every shown action to "0", then sets "1" for each one whose
     * stuffId is a key in the shared selection map. Example: map keys {a, c} and list [a, b, c]
     * give flags 1, 0, 1.
     */
    private void selectorStuff() {
        if (select_type == 2) {
            //比较相同的动作id
            for (int i = 0; i < listData.size(); i++) {
                listData.get(i).setIsStuff("0");
                for (Map.Entry<String, PersonalActionListBean> entry : CacheRef.getInstance().getSelectMap().entrySet()) {
                    String stuffId = listData.get(i).getStuffId();
                    // Empty ids never match, so actions without an id stay unselected.
                    if (!TextUtils.isEmpty(stuffId) && stuffId.equals(entry.getKey())) {
                        listData.get(i).setIsStuff("1");
                    }
                }
            }
        }
    }


    /**
     * Actions with isMy "0" are refused with a toast; the others get a confirm dialog. The dialog
     * object is created in both cases but shown only for own actions.
     */
    private void showDeleteDialog(String title, final int position, String isMy) {
        OrderDialog dialog = new OrderDialog(getActivity());
        if (isMy.equals("0")) {
            ToastUtil.show("不属于教练个人的动作,请勿删除");
        } else {
            dialog.setTitleTxt("是否删除" + title + "?");
            dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
                @Override
                public void onCancelBtnClick() {

                }

                @Override
                public void onConfirmBtnClick() {
                    // Saved for toDelActionData, which removes this index after the server
                    // confirms.
                    del_action_position = position;
                    Map<String, String> params = new HashMap<>();
                    params.put("stuffId", listData.get(position).getStuffId());
                    presenter.delPersonalActionData(params);
                }
            });
            dialog.show();
        }
    }


    @Override
    protected void initInject() {
        // Fills presenter, which is used from initView on.
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        // Hands the presenter to the base class through mPresenter.
        mPresenter = presenter;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    /**
     * linear_confirm is not listed here; it gets its own listener in initView for select mode.
     */
    @OnClick({R.id.linear_add_action, R.id.linear_add_class})
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.linear_add_action:
                // Adding an action needs a selected category, and categoryId is empty until a
                // category exists.
                if (categoryId == null || categoryId.equalsIgnoreCase("")) {
                    ToastUtil.show("请先选择二级分类");
                } else {
                    intent.setClass(getActivity(), PersonalActionDetailsActivity.class);
                    // The details screen opens in mode 2 with the target category, and its result
                    // returns under ADD_ACTION.
                    intent.putExtra("select", 2);
                    intent.putExtra("categoryId", categoryId);
                    startActivityForResult(intent, ADD_ACTION);
                }
                break;
            case R.id.linear_add_class:
                intent.setClass(getActivity(), PersonalActionTwoTypeManageActivity.class);
                // Passes the full category list so the management screen can edit it and return
                // the new list under TO_ACTION_TWO_MANAGE.
                intent.putExtra("data", dataAll);
                intent.putExtra("parentId", parentId);
                // The managed categories count as the coach's own only when the club id is "0".
                intent.putExtra("isMy", "0".equals(clubId) ? "1" : "0");
                startActivityForResult(intent, TO_ACTION_TWO_MANAGE);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a successful result that carries data, or request code 1001 whatever the result.
        // After the switch, the category list is written to the local database for this parent.
        if ((1001 == requestCode)
                || (resultCode == Activity.RESULT_OK && data != null)) {
            switch (requestCode) {
                //二级列表返回的数据
                case TO_ACTION_TWO_MANAGE:
                    if (data.getSerializableExtra("data") != null) {
                        ArrayList<PersonalActionBean> dataStr = (ArrayList<PersonalActionBean>) data.getSerializableExtra("data");
                        dataAll.clear();
                        dataAll.addAll(dataStr);
                        if (dataAll.size() > 0) {
                            listData.clear();
                            // Keeps the previously selected category if it still exists, otherwise
                            // falls back to the first; message 1 then clicks row 0. Example:
                            // category_position is 3 but only 2 categories come back, so row 0's
                            // actions are loaded.
                            if (dataAll.size() > category_position) {
                                if (dataAll.get(category_position).getDataList() != null)
                                    listData.addAll(dataAll.get(category_position).getDataList());
                                if (mHandler != null)
                                    mHandler.sendEmptyMessage(1);
                            } else {
                                if (dataAll.get(0).getDataList() != null)
                                    listData.addAll(dataAll.get(0).getDataList());
                                if (mHandler != null)
                                    mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            // No categories are left, so the selection and actions are cleared;
                            // the add button then refuses, and the lists are just redrawn.
                            categoryId = "";
                            listData.clear();
                            if (mHandler != null)
                                mHandler.sendEmptyMessage(0);
                        }
                    }
                    break;
                case UPDATE_ACTION:
                    if (data.getSerializableExtra("data") != null) {
                        PersonalActionListBean personalActionListBean = (PersonalActionListBean) data.getSerializableExtra("data");
                        // Copies the edited fields into the row opened last instead of replacing
                        // the object, because listData holds the same objects as the category's
                        // own list, so the database write below sees the edit.
                        if (update_group_position != -1 && listData.size() > 0) {
                            listData.get(update_group_position).setFieldUnit(personalActionListBean.getFieldUnit());
                            listData.get(update_group_position).setStuffName(personalActionListBean.getStuffName());
                            listData.get(update_group_position).setDescription(personalActionListBean.getDescription());
                            listData.get(update_group_position).setStuffId(personalActionListBean.getStuffId());
                            listData.get(update_group_position).setImage(personalActionListBean.getImage());
                            listData.get(update_group_position).setVideo(personalActionListBean.getVideo());
                            listData.get(update_group_position).setTags(personalActionListBean.getTags());
                            listData.get(update_group_position).setIsMy(personalActionListBean.getIsMy());
                            if (mHandler != null)
                                mHandler.sendEmptyMessage(0);
                        }
                    }
                    break;
                case ADD_ACTION:
                    if (data.getSerializableExtra("data") != null) {
                        PersonalActionListBean personalActionListBean = (PersonalActionListBean) data.getSerializableExtra("data");
                        if ((dataAll.size() > 0) && (dataAll.size() > category_position)) {
                            listData.clear();
                            if (dataAll.get(category_position).getDataList() != null) {
                                // The new action goes first in the category's own list, and
                                // listData is then rebuilt from it so both keep the same order and
                                // the database write includes it.
                                dataAll.get(category_position).getDataList().add(0, personalActionListBean);
                                listData.addAll(dataAll.get(category_position).getDataList());
                            }
                        }
                        if (mHandler != null)
                            mHandler.sendEmptyMessage(0);
                    }
                    break;
                default:
                    break;

            }
            //存贮私教数据到本地数据库
            PersonalActionDaoMaster.getInstance().insertAllActions(parentId, dataAll);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showProgress(boolean visiable) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean visibale) {

    }

    @Override
    public void toPersonActionData(ArrayList<PersonalActionBean> data) {
        // Replaces the categories with the fetched ones, selects the first, caches them for this
        // parent, and marks selections. Message 1 then redraws and clicks row 0, which repeats the
        // selection through the menu click handler.
        dataAll.clear();
        dataAll.addAll(data);
        if (dataAll.size() > 0) {
            categoryId = dataAll.get(0).getCategoryId();
            category_position = 0;
            listData.clear();
            if (dataAll.get(0).getDataList() != null) {
                listData.addAll(dataAll.get(0).getDataList());
            }
            // Only non-empty results are cached, so after an empty answer the next open asks the
            // presenter again.
            PersonalActionDaoMaster.getInstance().insertAllActions(parentId, data);

            selectorStuff();
        } else {
            listData.clear();
        }

        mHandler.sendEmptyMessage(1);
    }


    @Override
    public void toAddActionData(PersonalActionListBean data) {

    }

    /**
     * Parses the delete reply. On status 200 it removes the remembered row from listData, from the
     * category's own list and from the database. Otherwise it shows the server message, which
     * defaults to the generic network-failure text.
     */
    @Override
    public void toDelActionData(ResponseBody data) {
        try {
            // A ResponseBody can be read once; closing it in finally releases it even when parsing
            // fails.
            String body = data.string();
            JSONObject jsonObj = new JSONObject(body);
            int status = jsonObj.optInt("status");
            String msg = jsonObj.optString("msg", App.getContext().getString(R.string.net_request_fail));
            if (status == 200) {
                if (del_action_position > -1) {
                    // listData and the category list keep the same order, so one index removes the
                    // same action from both.
                    listData.remove(del_action_position);
                    dataAll.get(category_position).getDataList().remove(del_action_position);
                    personalAdapter.notifyDataSetInvalidated();
                    PersonalActionDaoMaster.getInstance().delAction(dataAll.get(category_position).getCategoryId(), del_action_position);
                }
            } else {
                ToastUtil.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            data.close();
        }

    }

    @Override
    public void toQueryActionData(QueryPersonalActionBean data) {

    }

    @Override
    public void toUpdateActionData(PersonalActionListBean data) {

    }

    @Override
    public void toActionDetails(PersonalActionListBean data) {

    }

    /**
     * Message 0 redraws both lists; message 1 also clicks the first category so its actions load
     * and its highlight is set; message 2 refreshes the selected count on the confirm row.
     */
    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what) {
            case 0:
                menuAdapter.notifyDataSetInvalidated();
                personalAdapter.notifyDataSetInvalidated();
                break;
            case 1:
                menuAdapter.notifyDataSetInvalidated();
                personalAdapter.notifyDataSetInvalidated();
                if (dataAll.size() > 0) {
                    // performItemClick runs the lv_menu listener set in initView2, so row 0
                    // becomes the selected category.
                    lv_menu.performItemClick(
                            lv_menu.getChildAt(0),
                            0,
                            lv_menu.getItemIdAtPosition(0));
                }
                break;
            case 2:
                text_num.setText("(" + CacheRef.getInstance().getSelectMapCount() + ")");
                break;
        }
    }

    /**
     * Left list of categories; it highlights the row at selectItem with bold text, a dark
     * background and a visible marker.
     */
    class MenuAdapter extends BaseAdapter {

        private Context context;
        /**
         * Starts at 0, matching the first category chosen by default in initView2 and
         * toPersonActionData.
         */
        private int selectItem = 0;
        private ArrayList<PersonalActionBean> data = new ArrayList<>();


        MenuAdapter(Context mContext, ArrayList<PersonalActionBean> mData) {
            context = mContext;
            data = mData;
        }

        public int getSelectItem() {
            return selectItem;
        }

        public void setSelectItem(int selectItem) {
            this.selectItem = selectItem;
        }

        @Override
        public int getCount() {

            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are reused: a new view is inflated once and its child views are kept in its
            // tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.item_personal_menu, null);
                holder.tv_name = (TextView) convertView.findViewById(R.id.item_name);
                holder.text_selector = (TextView) convertView.findViewById(R.id.text_selector);
                holder.linear_bg = (LinearLayout) convertView.findViewById(R.id.linear_bg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            TextPaint tp = holder.tv_name.getPaint();

            // Both branches set every style property, so a reused row never keeps the look of its
            // previous position.
            if (position == selectItem) {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.bp_color_r2));
                holder.linear_bg.setBackgroundColor(Color.parseColor("#262830"));
                holder.text_selector.setVisibility(View.VISIBLE);
                tp.setFakeBoldText(true);
            } else {
                holder.tv_name.setTextColor(context.getResources().getColor(R.color.bp_color_r2));
                holder.linear_bg.setBackgroundColor(context.getResources().getColor(R.color.base_dialog_bg));
                holder.text_selector.setVisibility(View.INVISIBLE);
                tp.setFakeBoldText(false);
            }
            holder.tv_name.setGravity(Gravity.CENTER);
            holder.tv_name.setText(data.get(position).getCategoryName());
            return convertView;
        }

        class ViewHolder {
            private TextView tv_name;
            private LinearLayout linear_bg;
            private TextView text_selector;
        }
    }

    /**
     * Right list of actions; mode 1 shows an arrow, and the other modes show a plus icon whose
     * selected state mirrors isStuff.
     */
    class PersonalAdapter extends BaseAdapter {
        private List<PersonalActionListBean> listBeans;
        private Context context;

        PersonalAdapter(Context mContext, List<PersonalActionListBean> list) {
            context = mContext;
            listBeans = list;
        }

        @Override
        public int getCount() {
            return listBeans != null ? listBeans.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHold holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_personal_home, null);
                holder = new ViewHold();
                holder.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
                holder.image_add = (ImageView) convertView.findViewById(R.id.image_add);
                holder.image_pic = (ImageView) convertView.findViewById(R.id.image_pic);
                holder.image_array = (ImageView) convertView.findViewById(R.id.image_array);
                convertView.setTag(holder);
            } else {
                holder = (ViewHold) convertView.getTag();
            }
            holder.tv_name.setText(listBeans.get(position).getStuffName());
            //Glide加载图片简单用法
            if (listBeans.get(position).getImage() != null && !listBeans.get(position).getImage().equalsIgnoreCase("")) {
                Glide.with(context).load(listBeans.get(position).getImage()).asBitmap().centerCrop()
                        .placeholder(R.drawable.ic_img_personal_action_no_img).into(holder.image_pic);
            } else {
                Glide.with(context).load(R.drawable.ic_img_personal_action_no_img).asBitmap().centerCrop().into(holder.image_pic);
            }
            if (select_type == 1) {
                holder.image_add.setVisibility(View.GONE);
                holder.image_array.setVisibility(View.VISIBLE);
            } else {
                holder.image_add.setVisibility(View.VISIBLE);
                holder.image_array.setVisibility(View.GONE);
                // Any isStuff other than null or "0" counts as selected.
                if (listBeans.get(position).getIsStuff() != null && !listBeans.get(position).getIsStuff().equalsIgnoreCase("0")) {
                    holder.image_add.setSelected(true);
                } else {
                    holder.image_add.setSelected(false);
                }
            }
            //addButton
            holder.image_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Add mode picks one action at once and opens the dialog; the other modes
                    // toggle the action in or out of the shared selection map, keyed by stuffId.
                    if (select_type == 3) {
                        CacheRef.getInstance().getSelectMap().put(listBeans.get(position).getStuffId(), listBeans.get(position));
                        showDialog();
                    } else {
                        if (!v.isSelected()) {
                            v.setSelected(true);
                            listBeans.get(position).setIsStuff("1");
                            // Records the level the action was picked from.
                            listBeans.get(position).setStage(step + "");
                            CacheRef.getInstance().getSelectMap().put(listBeans.get(position).getStuffId(), listBeans.get(position));
                            notifyDataSetChanged();
                            mHandler.sendEmptyMessage(2);

                        } else {
                            v.setSelected(false);
                            listBeans.get(position).setIsStuff("0");
                            CacheRef.getInstance().getSelectMap().remove(listBeans.get(position).getStuffId());
                            notifyDataSetChanged();
                            mHandler.sendEmptyMessage(2);
                        }
                    }
                }
            });
            return convertView;
        }

        private class ViewHold {
            private TextView tv_name;
            private ImageView image_pic;
            private ImageView image_add;
            private ImageView image_array;
        }

    }

    /**
     * Replaces any open instance of the dialog with a new one that shows the selection count,
     * level and mode; the back stack entry lets the back key close it.
     */
    void showDialog() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment prev = getChildFragmentManager().findFragmentByTag("CourseUnitDialogFragmnet");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment newFragment = CourseUnitDialogFragmnet.newInstance(CacheRef.getInstance().getSelectMapCount(), step, select_type);
        ft.add(newFragment, "CourseUnitDialogFragmnet");
        ft.show(newFragment).commit();

    }

    @Override
    public void onResume() {
        super.onResume();
        // In select mode, reapplies the selection flags and count on return, because the selection
        // map is shared and may have changed elsewhere.
        if (listData != null && listData.size() > 0) {
            if (select_type == 2) {
                selectorStuff();
                text_num.setText("(" + CacheRef.getInstance().getSelectMapCount() + ")");
                mHandler.sendEmptyMessage(0);
            }
        }
    }
}
