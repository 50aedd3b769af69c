/*
 * Screen for managing first-level action categories. It shows them as tags in a flow layout with a
 * trailing add tag, and lets the user add, rename or delete categories through dialogs. The list
 * first comes from the launching intent and is then reloaded through the presenter. Presenter
 * results arrive through the PersonalTypeView callbacks, which edit userChannelList and rebuild
 * the adapter. delPosition and updatePosition record which tag a pending delete or rename refers
 * to, so its callback edits the right entry. Going back returns the current list as the activity
 * result.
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

/*
 * 一级分类管理
 */
public class PersonalActionOneTypeManageActivity extends MeBaseActivity implements PersonalTypeView {

    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;
    /**
     * Holds its own copy of the categories plus the trailing add tag, so it is rebuilt with
     * clearAndAddAll after each change.
     */
    private TagsAdapter mTagsAdapter;
    /**
     * The list the screen edits. onKeyBack returns it to the caller under "data".
     */
    private ArrayList<ActionTypeBean> userChannelList = new ArrayList<ActionTypeBean>();
    private ProgressDialog progressDialog;
    /**
     * -1 until a delete is confirmed. toDelPersonTypeData reads it to choose the entry to remove.
     */
    private int delPosition = -1;
    /**
     * -1 until a rename is confirmed. toUpdatePersonTypeData reads it to choose the entry to
     * overwrite.
     */
    private int updatePosition = -1;
    @Inject
    PersonalActionTypePersonterImpl presenter;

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
        return R.layout.activity_personal_action_one_type;
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);

    }

    @Override
    public void initView() {
        String parentId = getIntent().getStringExtra("parentId");
        String clubId = getIntent().getStringExtra("clubId");
        progressDialog = new ProgressDialog(this);
        // The caller must put an ArrayList<ActionTypeBean> under "data". A missing extra makes
        // addAll throw a NullPointerException.
        userChannelList.addAll((ArrayList<ActionTypeBean>) getIntent().getSerializableExtra("data"));
        Map<String, String> mapData = new HashMap<>();
        mapData.put("clubId", clubId);
        mapData.put("parentId", parentId);
        // The list from the intent is shown first and is replaced when toPersonTypeData delivers
        // the reloaded one.
        presenter.getPersonalActionTypeData(mapData);
        mTagsAdapter = new TagsAdapter(getActivity(), userChannelList);
        tag_flow_layout.setAdapter(mTagsAdapter);
        tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The adapter holds one more item than the list, so an index equal to the list
                // size is the add tag. With 3 categories, taps on 0–2 open the rename dialog and a
                // tap on 3 opens the add dialog.
                if (position >= userChannelList.size()) {
                    showTypeDialog(0, "新增标签", position);
                } else {
                    showTypeDialog(1, userChannelList.get(position).getCategoryName(), position);
                }
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.image_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                onKeyBack();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onKeyBack() {
        Intent mIntent = new Intent();
        // The result carries the list as edited here, so the caller sees adds, renames and
        // deletes.
        mIntent.putExtra("data", userChannelList);
        setResult(RESULT_OK, mIntent);
        finish();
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
        // Dismissing on error keeps a failed request from leaving the progress dialog on screen.
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {
    }

    @Override
    public void toPersonTypeData(final ArrayList<ActionTypeBean> data) {
        // On null the list is left as it is and the progress dialog stays open, but the tags are
        // still redrawn.
        if (null != data) {
            progressDialog.dismiss();
            userChannelList.clear();
            userChannelList.addAll(data);
        }
        mTagsAdapter.clearAndAddAll(userChannelList);
    }

    @Override
    public void toAddPersonTypeData(ActionTypeBean data) {
        if (null != data) {
            progressDialog.dismiss();
            // The new category goes to the end of the list, so after the rebuild it sits just
            // before the add tag.
            userChannelList.add(data);
            mTagsAdapter.clearAndAddAll(userChannelList);
        }
    }

    @Override
    public void toDelPersonTypeData(ResponseBody data) {
        try {
            progressDialog.dismiss();
            // The body is parsed as JSON. A delete counts as done only when "status" is 200 and a
            // "data" key is present. Otherwise "msg" is shown, or "错误" when "msg" is missing.
            String json = data.string();
            JSONObject jsonObj = new JSONObject(json);
            int state = jsonObj.optInt("status");
            String errMsg = jsonObj.optString("msg", "错误");
            if (state == 200) {
                if (jsonObj.has("data")) {
                    if (delPosition != -1) {
                        // Removes by index, so delPosition must still match the entry tapped.
                        userChannelList.remove(delPosition);
                        mTagsAdapter.clearAndAddAll(userChannelList);
                    }
                } else {
                    ToastUtil.show(errMsg);
                }
            } else {
                ToastUtil.show(errMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the response body whether parsing succeeded or threw.
            data.close();
        }
    }

    @Override
    public void toUpdatePersonTypeData(AddPersonalActionBean data) {
        progressDialog.dismiss();
        // Copies the server's fields onto the existing bean in place, so the category keeps its
        // position in the list.
        if (updatePosition != -1 && null != data) {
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

    private void showDeleteDialog(String content, final int position) {
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("确定删除此分类？");
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
            }

            @Override
            public void onConfirmBtnClick() {
                // Stored before the request so the delete callback knows which index to remove.
                delPosition = position;
                Map<String, String> mapData = new HashMap<>();
                mapData.put("categoryId", userChannelList.get(position).getCategoryId());
                presenter.toDelPersonTypeData(mapData);
            }
        });
        dialog.show();
    }

    /**
     * A type of 0 adds a category and 1 renames the entry at position. For adds, position is only
     * passed along.
     */
    private void showTypeDialog(final int type, String content, final int position) {
        EditTextCenterDialog dialog = new EditTextCenterDialog(getActivity(), "请输入分类名称");
        switch (type) {
            case 0:
                dialog.setTitleTxt("新增一级分类");
                dialog.setContentHint("添加一级分类");
                break;
            case 1:
                dialog.setTitleTxt("重命名一级分类");
                dialog.setContentHint("重命名一级分类");
                dialog.setContent(content);
                break;
            default:
                break;
        }
        dialog.setDialogClickListener(new EditTextCenterDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
            }

            @Override
            public void onConfirmBtnClick(String content) {
                // Shown on confirm. A result callback or showErrorMsg dismisses it.
                progressDialog.show();
                switch (type) {
                    case 0:
                        // 添加
                        Map<String, String> mapData = new HashMap<>();
                        // The name is trimmed and has no empty check here, so a blank entry is
                        // sent as an empty string.
                        mapData.put("categoryName", content.trim());
                        // New categories are requested with a fixed parentId of "0".
                        mapData.put("parentId", "0");
                        presenter.toAddPersonTypeData(mapData);
                        break;
                    case 1:
                        // 修改
                        updatePosition = position;
                        Map<String, String> mapDataa = new HashMap<>();
                        mapDataa.put("categoryName", content.trim());
                        mapDataa.put("categoryId", userChannelList.get(position).getCategoryId());
                        presenter.toUpdatePersonTypeData(mapDataa);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the category tags plus a final add entry whose categoryId is "0". getView uses that id
     * to tell the add entry from real categories.
     */
    class TagsAdapter extends TagAdapter {
        private final Context mContext;

        /**
         * A copy, so changes to userChannelList show only after clearAndAddAll.
         */
        private final List<ActionTypeBean> mDataList = new ArrayList<>();

        public TagsAdapter(Context context, ArrayList<ActionTypeBean> datas) {
            // The base class gets the original list, but getCount and getItem are overridden to
            // read mDataList.
            super(datas);
            mContext = context;
            mDataList.addAll(datas);
            ActionTypeBean addBean = new ActionTypeBean();
            addBean.setCategoryName(" + 新增 ");
            addBean.setCategoryId("0");
            addBean.setQty("");
            mDataList.add(addBean);
        }

        @Override
        public int getCount() {
            return mDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDataList.get(position);
        }

        @Override
        public View getView(FlowLayout parent, final int position, Object getItem) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.frag_personal_item_type, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_tag);
            TextView tv_tag_num = (TextView) view.findViewById(R.id.tv_tag_num);
            ImageView image_del = (ImageView) view.findViewById(R.id.image_del);
            final ActionTypeBean bean = mDataList.get(position);
            // An id of "0" marks the add tag: app colour, no count and no delete icon. Any
            // category whose id is "0" is drawn the same way.
            if (bean.getCategoryId().equalsIgnoreCase("0")) {
                textView.setText(bean.getCategoryName());
                textView.setTextColor(getResources().getColor(R.color.appColor));
                tv_tag_num.setText("");
                image_del.setVisibility(View.GONE);
            } else {
                textView.setText(bean.getCategoryName());
                textView.setTextColor(Color.parseColor("#FF424242"));
                tv_tag_num.setText(bean.getQty());
                image_del.setVisibility(View.VISIBLE);
                // The position is captured when the view is built. The adapter is rebuilt after
                // every change, so it matches the index in userChannelList.
                image_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(bean.getCategoryName(), position);
                    }
                });
            }
            return view;
        }

        public void onlyAddAll(List<ActionTypeBean> datas) {
            mDataList.addAll(datas);
            // Re-appends the add tag after the data so it always stays last.
            ActionTypeBean addBean = new ActionTypeBean();
            addBean.setCategoryName(" + 新增 ");
            addBean.setCategoryId("0");
            addBean.setQty("");
            mDataList.add(addBean);
            notifyDataChanged();
        }

        public void clearAndAddAll(List<ActionTypeBean> datas) {
            // Clearing first stops the old entries and the old add tag from being duplicated.
            mDataList.clear();
            onlyAddAll(datas);
        }

    }

}
