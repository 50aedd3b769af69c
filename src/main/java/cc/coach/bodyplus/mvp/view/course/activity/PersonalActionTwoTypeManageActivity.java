/*
 * Lets the user add, rename and delete the categories passed in the launching intent, shown as
 * tags in a flow layout with an extra add tag kept at the end. Tag clicks and delete icons open
 * dialogs whose confirm buttons send requests through the injected presenter; the presenter's
 * callbacks then change userChannelList and refresh the adapter. The positions for a rename or
 * delete are saved in fields between the request and its callback. Leaving by the back icon or key
 * drops the add tag and returns the list as RESULT_OK.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.AddPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.SpecialListBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionTypePersonterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.view.PersonalTypeView;
import cc.coach.bodyplus.utils.greendao.ActionTypeBean;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;
import cc.coach.bodyplus.widget.dialog.EditTextCenterDialog;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagAdapter;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PersonalActionTwoTypeManageActivity extends MeBaseActivity implements PersonalTypeView {

    /**
     * Categories in display order with the add tag (id "0") last; the adapter keeps its own copy,
     * so each change here must be followed by clearAndAddAll to show up.
     */
    private final ArrayList<PersonalActionBean> userChannelList = new ArrayList<>();
    @Inject
    PersonalActionTypePersonterImpl presenter;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;
    private TagsAdapter<PersonalActionBean> mTagsAdapter;
    private ProgressDialog progressDialog;
    /**
     * Index of the tag whose delete was last confirmed, read by toDelPersonTypeData; -1 until a
     * delete is confirmed, and not reset afterwards.
     */
    private int delPosition = -1;
    /**
     * Index of the tag whose rename was last confirmed, read by toUpdatePersonTypeData; -1 until a
     * rename is confirmed.
     */
    private int updatePosition = -1;
    /**
     * Sent as parentId with add requests; replaced from the intent in initView.
     */
    private String parentId = "";
    /**
     * When "0", tapping the add tag shows a toast instead of the add dialog; replaced from the
     * intent in initView.
     */
    private String isMy = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_personal_action_two_type;
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    public void initView() {
        // The "data" extra must hold a list of PersonalActionBean; its items come first and the
        // add tag is appended after them.
        userChannelList.addAll((ArrayList<PersonalActionBean>) getIntent().getSerializableExtra("data"));
        parentId = getIntent().getStringExtra("parentId");
        isMy = getIntent().getStringExtra("isMy");
        // The add tag is marked by id "0", which the renderer, the click handler and the back
        // handling all test for; its empty data list is never shown, since id "0" tags display no
        // number.
        PersonalActionBean addBean = new PersonalActionBean();
        addBean.setCategoryName(" + 新增 ");
        addBean.setCategoryId("0");
        addBean.setQty("");
        addBean.setDataList(new ArrayList<>());
        userChannelList.add(addBean);

        mTagsAdapter = new TagsAdapter<>(getActivity(), userChannelList);
        tag_flow_layout.setAdapter(mTagsAdapter);
        tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Add tag: refused with a toast and true returned when isMy is "0", otherwise the
                // add dialog opens; every other tag opens the rename dialog with its current name.
                if (userChannelList.get(position).getCategoryId().equalsIgnoreCase("0")) {//新增
                    if (isMy.equals("0")) {
                        ToastUtil.show("不属于教练个人的动作");
                        return true;
                    }
                    showTypeDialog(0, userChannelList.get(position).getCategoryName(), position);
                } else {//修改
                    showTypeDialog(1, userChannelList.get(position).getCategoryName(), position);
                }

                return false;
            }
        });
    }

    @Override
    @OnClick(R.id.image_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                // Finds the last tag with id "0" and removes only that one, so the caller never
                // receives the add tag. The list is returned as RESULT_OK.
                int delListData = -1;
                // Because initView appends the add tag last, the scan ends on it, so it is the tag
                // removed.
                for (int i = 0; i < userChannelList.size(); i++) {
                    if (userChannelList.get(i).getCategoryId().equalsIgnoreCase("0")) {
                        delListData = i;
                    }
                }
                if (delListData > -1) {
                    userChannelList.remove(delListData);
                }
                Intent mIntent = new Intent();
                mIntent.putExtra("data", userChannelList);
                setResult(RESULT_OK, mIntent);
                finish();
                break;
        }

    }

    /**
     * Same steps as the back icon in onClick, so leaving by the back key also returns the edited
     * list as RESULT_OK without the add tag.
     */
    @Override
    protected void onKeyBack() {
        int delListData = -1;
        for (int i = 0; i < userChannelList.size(); i++) {
            if (userChannelList.get(i).getCategoryId().equalsIgnoreCase("0")) {
                delListData = i;
            }
        }
        if (delListData > -1) {
            userChannelList.remove(delListData);
        }
        Intent mIntent = new Intent();
        mIntent.putExtra("data", userChannelList);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void toPersonTypeData(ArrayList<ActionTypeBean> data) {

    }

    /**
     * Inserting at size - 1 keeps the add tag last: with three categories plus the add tag (size
     * 4) the new one goes to index 3 and the add tag moves to 4. A null result is ignored, and an
     * empty list only refreshes the adapter.
     */
    @Override
    public void toAddPersonTypeData(ActionTypeBean data) {
        if (data != null) {
            if (userChannelList.size() > 0) {
                PersonalActionBean bean = new PersonalActionBean();
                bean.setCategoryName(data.getCategoryName());
                bean.setCategoryId(data.getCategoryId());
                bean.setQty(data.getQty());
                bean.setIsMy(data.getIsMy());
                bean.setDataList(new ArrayList<>());

                userChannelList.add(userChannelList.size() - 1, bean);
            }
            mTagsAdapter.clearAndAddAll(userChannelList);
        }
    }

    /**
     * Parses the raw body as JSON; only status 200 with a "data" key removes the tag at
     * delPosition, any other reply shows msg (or the default when msg is absent), and read or
     * parse errors are only printed.
     */
    @Override
    public void toDelPersonTypeData(ResponseBody data) {
        String body = null;
        try {
            body = data.string();
            JSONObject jsonObj = new JSONObject(body);
            int status = jsonObj.optInt("status");
            String msg = jsonObj.optString("msg","错误");
            if (status == 200) {
                if (jsonObj.has("data")) {
                    //删除此条数据
                    if (delPosition != -1) {
                        userChannelList.remove(delPosition);
                        mTagsAdapter.clearAndAddAll(userChannelList);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            } else {
                ToastUtil.show(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the response body whatever the outcome.
            data.close();
        }
    }

    /**
     * Copies id, name, qty and isMy from the server reply onto the bean at updatePosition in
     * place, keeping its data list, then refreshes the adapter.
     */
    @Override
    public void toUpdatePersonTypeData(AddPersonalActionBean data) {
        if (updatePosition != -1 && data != null) {
            userChannelList.get(updatePosition).setCategoryId(data.getCategoryId());
            userChannelList.get(updatePosition).setCategoryName(data.getCategoryName());
            userChannelList.get(updatePosition).setQty(data.getQty());
            userChannelList.get(updatePosition).setIsMy(data.getIsMy());
            mTagsAdapter.clearAndAddAll(userChannelList);
        }
    }

    @Override
    public void toSpecialListData(SpecialListBean data) {

    }

    /**
     * Renders each item as a tag view and keeps a private copy of the items, replaced by
     * clearAndAddAll; items that are not PersonalActionBean get the inflated layout with no text
     * set.
     */
    class TagsAdapter<T> extends TagAdapter {
        private final Context mContext;
        private final List<T> mDataList = new ArrayList<T>();

        public TagsAdapter(Context context, ArrayList<T> list) {
            super(list);
            mContext = context;
            mDataList.addAll(list);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        /**
         * A new view is inflated on each call, so the delete listener is set afresh for the given
         * position.
         */
        @Override
        public View getView(FlowLayout parent, int position, Object o) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.frag_personal_item_type, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tag);
            final TextView tv_tag_num = (TextView) view.findViewById(R.id.tv_tag_num);
            final ImageView image_del = (ImageView) view.findViewById(R.id.image_del);

            T t = mDataList.get(position);
            if (t instanceof PersonalActionBean) {
                final PersonalActionBean bean = (PersonalActionBean) t;
                // The id "0" tag gets the app colour, no count and no delete icon; other tags get
                // dark grey text, their data list size as the count (left unset when the list is
                // null) and a delete icon.
                if (bean.getCategoryId().equalsIgnoreCase("0")) {
                    textView.setText(bean.getCategoryName());
                    textView.setTextColor(getResources().getColor(R.color.appColor));
                    tv_tag_num.setText("");
                    image_del.setVisibility(View.GONE);
                } else {
                    textView.setText(bean.getCategoryName());
                    textView.setTextColor(Color.parseColor("#FF424242"));
                    if (bean.getDataList() != null) {
                        tv_tag_num.setText("" + bean.getDataList().size());
                    }
                    image_del.setVisibility(View.VISIBLE);
                    image_del.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The captured position is the tag's index at render time, which the
                            // delete dialog stores in delPosition.
                            showDeleteDialog(bean.getCategoryName(), position);
                        }
                    });
                }
            }
            return view;
        }

        /**
         * Appends without clearing and then calls notifyDataChanged; used alone it would repeat
         * items already held.
         */
        public void onlyAddAll(List<T> datas) {
            mDataList.addAll(datas);
            notifyDataChanged();
        }

        /**
         * 清空原有数据
         */
        public void clearAndAddAll(List<T> datas) {
            mDataList.clear();
            onlyAddAll(datas);
        }

    }

    /**
     * Confirming stores position in delPosition before the request, so toDelPersonTypeData knows
     * which tag to remove; cancel does nothing.
     */
    private void showDeleteDialog(final String title, final int position) {
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("确定删除此分类？");
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick() {
                //请求接口
                delPosition = position;
                Map<String, String> params = new HashMap<>();
                params.put("categoryId", userChannelList.get(position).getCategoryId());

                presenter.toDelPersonTypeData(params);
            }
        });
        dialog.show();
    }

    /**
     * type 0 sets up an add dialog and type 1 a rename dialog prefilled with content; the same
     * type picks the request sent on confirm.
     */
    private void showTypeDialog(final int type, String content, final int position) {
        EditTextCenterDialog dialog = new EditTextCenterDialog(getActivity(), "请输入分类名称");
        switch (type) {
            case 0:
                dialog.setTitleTxt("新增二级分类");
                dialog.setContentHint("添加二级分类");
                break;
            case 1:
                dialog.setTitleTxt("重命名二级分类");
                dialog.setContentHint("重命名二级分类");
                dialog.setContent(content);
                break;
        }

        dialog.setDialogClickListener(new EditTextCenterDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick(String content) {
                switch (type) {
                    case 0:
                        // Adds a category under parentId with the trimmed name; no position is
                        // saved because the reply is inserted before the add tag.
                        Map<String, String> params = new HashMap<>();
                        params.put("categoryName", content.trim());
                        params.put("parentId", parentId);
                        presenter.toAddPersonTypeData(params);
                        break;
                    case 1:
                        // Saved before the request so toUpdatePersonTypeData edits the right tag;
                        // the id sent is read from the list at confirm time.
                        updatePosition = position;
                        Map<String, String> paramsu = new HashMap<>();
                        paramsu.put("categoryName", content.trim());
                        paramsu.put("categoryId", userChannelList.get(position).getCategoryId());
                        presenter.toUpdatePersonTypeData(paramsu);
                        break;
                }

            }
        });
        dialog.show();
    }
}
