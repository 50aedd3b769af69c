/*
 * Lets the user choose at most three personal tags from a server list, add new tags, and delete
 * tags, then returns the chosen tags to the caller. Two lists are kept in step. tagsList holds the
 * chosen tags, and tagsAllList holds every tag plus a trailing "add" entry with id "0"; a chosen
 * tag is marked in tagsAllList with type 1. Click handlers and the presenter callbacks change
 * these lists, then call clearAndAddAll on both adapters to redraw. Leaving by the back arrow or
 * by confirm puts tagsList in the result under "data".
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalTagsPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.adapter.TagsAllAdapter;
import cc.coach.bodyplus.mvp.view.course.view.PersonalTagsView;
import cc.coach.bodyplus.widget.dialog.EditTextCenterDialog;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagAdapter;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;
import cc.coach.bodyplus.widget.popupWindow.TagsDelPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 个人标签页面
 */

public class PersonalActionTagsActivity extends MeBaseActivity implements PersonalTagsView {

    @Inject
    PersonalTagsPersenterImpl presenter;

    @BindView(R.id.tag_flow_layout_selector)
    TagFlowLayout tag_flow_layout_selector;

    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;

    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.tv_tagdecument2)
    TextView tv_tagdecument2;

    private TagsAllAdapter<TagsBean> mTagsAllAdapter;
    /**
     * TagsAdapter copies the list it is given, so after changing tagsList, clearAndAddAll must be
     * called or the selector goes on showing the old tags.
     */
    private TagsAdapter<TagsBean> mTagsAdapter;


    //已选的快速选择标签数据，最多3个
    private ArrayList<TagsBean> tagsList = new ArrayList<>();
    //所有的快速选择标签数据
    private ArrayList<TagsBean> tagsAllList = new ArrayList<>();

    /**
     * Holds the tagsAllList index of the tag whose delete request was last sent. It is read when
     * the server reply arrives, and stays -1 until a delete is confirmed.
     */
    private int delPosition = -1;//需要删除的位置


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
        return R.layout.activity_personal_action_tags;
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    public void initView() {
        // The caller must put an ArrayList of TagsBean under "data". Its entries become the
        // starting selection that toPersonalTagsListData later marks in the full list.
        tagsList.addAll((ArrayList) getIntent().getSerializableExtra("data"));
        tv_tagdecument2.setVisibility(View.INVISIBLE);
        mTagsAdapter = new TagsAdapter<>(getActivity(), tagsList);
        tag_flow_layout_selector.setAdapter(mTagsAdapter);
        tag_flow_layout_selector.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping a chosen tag deselects it. The entry with the same id in the full list
                // is reset to type 0, and the tag is then removed from tagsList.
                for (int i = 0; i < tagsAllList.size(); i++) {
                    if (tagsAllList.get(i).getTagId().equalsIgnoreCase(tagsList.get(position).getTagId())) {
                        tagsAllList.get(i).setTagType(0);
                        break;
                    }
                }
                tagsList.remove(position);
                mTagsAdapter.clearAndAddAll(tagsList);
                mTagsAllAdapter.clearAndAddAll(tagsAllList);
                return false;
            }
        });

        mTagsAllAdapter = new TagsAllAdapter<>(getActivity(), tagsAllList);
        tag_flow_layout.setAdapter(mTagsAllAdapter);
        tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Id "0" is the add entry appended in toPersonalTagsListData. Tapping it opens the
                // new-tag dialog instead of toggling a selection.
                if (tagsAllList.get(position).getTagId().equalsIgnoreCase("0")) {
                    showTypeDialog();
                } else {
                    if (tagsAllList.get(position).getTagType() == 1) {//说明已选
                        for (int i = 0; i < tagsList.size(); i++) {
                            if (tagsAllList.get(position).getTagId().equalsIgnoreCase(tagsList.get(i).getTagId())) {
                                tagsList.remove(i);
                                break;
                            }
                        }
                        tagsAllList.get(position).setTagType(0);
                        mTagsAdapter.clearAndAddAll(tagsList);
                        mTagsAllAdapter.clearAndAddAll(tagsAllList);
                    } else {//非选
                        // This enforces the cap of three. With three tags already chosen, a tap on
                        // a fourth only shows a toast and changes neither list.
                        if (tagsList.size() >= 3) {
                            ToastUtil.show("标签最多只能添加三个！");
                        } else {
                            // The new bean copies only the id and name. Entries in tagsList are
                            // separate objects from those in tagsAllList and are matched to them
                            // only by id.
                            TagsBean tagsBean = new TagsBean();
                            tagsBean.setTagId(tagsAllList.get(position).getTagId());
                            tagsBean.setTagName(tagsAllList.get(position).getTagName());
                            tagsList.add(tagsBean);
                            tagsAllList.get(position).setTagType(1);
                            mTagsAdapter.clearAndAddAll(tagsList);
                            mTagsAllAdapter.clearAndAddAll(tagsAllList);
                        }
                    }
                }
                return false;
            }
        });

        tag_flow_layout.setOnTagLongClickListener(new TagFlowLayout.OnTagLongClickListener() {
            @Override
            public boolean onTagLongClick(View view, final int position, FlowLayout parent) {
                // The add entry offers no delete popup.
                if (!tagsAllList.get(position).getTagId().equalsIgnoreCase("0")) {
                    final TagsDelPopupWindow tagsDelPopupWindow = new TagsDelPopupWindow(getActivity());
                    tagsDelPopupWindow.setOnTagDialogClickListener(new TagsDelPopupWindow.OnTagDialogClickListener() {
                        @Override
                        public void onConfirmBtnClick() {
                            tagsDelPopupWindow.dismiss();
                            // The index is saved before the request so toDelPersonTagsData can
                            // find the entry when the reply comes.
                            delPosition = position;
                            HashMap<String, String> params = new HashMap<>();
                            params.put("tagId", tagsAllList.get(position).getTagId());
                            presenter.toDelPersonTagsData(params);
                        }
                    });

                    View contentView = tagsDelPopupWindow.getContentView();
                    // The content view is measured before the popup is shown, so that its measured
                    // size can be used for the offsets below.
                    contentView.measure(makeDropDownMeasureSpec(tagsDelPopupWindow.getWidth()),
                            makeDropDownMeasureSpec(tagsDelPopupWindow.getHeight()));
                    // Example: popup 200 px wide and 80 px tall, tag 120×50 px. Then offsetX =
                    // |200−120|/2 = 40, and offsetY = −(80+50) = −130. This lifts the popup from
                    // below the tag to just above it.
                    int offsetX = Math.abs(tagsDelPopupWindow.getContentView()
                            .getMeasuredWidth() - view.getWidth()) / 2;
                    int offsetY = -(tagsDelPopupWindow.getContentView()
                            .getMeasuredHeight() + view.getHeight());
                    PopupWindowCompat.showAsDropDown(tagsDelPopupWindow,
                            view, offsetX, offsetY, Gravity.START);
                }
                return true;
            }
        });
        // toPersonalTagsListData below is the view callback that fills tagsAllList from this
        // request.
        HashMap<String, String> params = new HashMap<>();
        params.put("data", "data");
        presenter.toPersonalTagsListData(params);
    }

    @Override
    @OnClick({R.id.image_back, R.id.tv_confirm})
    public void onClick(View view) {
        // Both targets go to onKeyBack, so the back arrow also commits the current selection.
        switch (view.getId()) {
            case R.id.image_back:
                onKeyBack();
                break;
            case R.id.tv_confirm:
                onKeyBack();
                break;
        }
    }


    @Override
    protected void onKeyBack() {
        // The result always carries tagsList with RESULT_OK. The caller cannot tell a confirm from
        // a back press.
        Intent mIntent = new Intent();
        mIntent.putExtra("data", tagsList);
        // 设置结果，并进行传送
        this.setResult(RESULT_OK, mIntent);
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

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    protected void receiveMessage(Message message) {
        int what = message.what;

    }

    @Override
    public void toPersonalTagsListData(ArrayList<TagsBean> data) {
        // A null list leaves tagsAllList as it was, but the adapter is still refreshed.
        if (data != null) {
            tagsAllList.clear();
            tagsAllList.addAll(data);
            // The add entry is always appended last, with id "0" and type 2. toAddPersonTagsData
            // depends on it being last.
            TagsBean addBean = new TagsBean();
            addBean.setTagName(" + 添加标签 ");
            addBean.setTagId("0");
            addBean.setTagType(2);
            tagsAllList.add(addBean);
            // Any entry whose id matches a chosen id, ignoring case, is set to type 1. For
            // example, with chosen ids {"a1"} and a list of a1, b2 and the add entry, only a1
            // changes. Other entries keep the type the server gave them.
            for (int i = 0; i < tagsAllList.size(); i++) {
                for (int j = 0; j < tagsList.size(); j++) {
                    if (tagsList.get(j).getTagId().equalsIgnoreCase(tagsAllList.get(i).getTagId())) {
                        tagsAllList.get(i).setTagType(1);
                    }
                }
            }
        }
        mTagsAllAdapter.clearAndAddAll(tagsAllList);
    }

    @Override
    public void toAddPersonTagsData(TagsBean data) {//添加个人标签
        if (data != null) {
            // Inserting at size−1 places the new tag before the trailing add entry: [x, y, add]
            // becomes [x, y, new, add]. If the list is empty, nothing is inserted.
            if (tagsAllList.size() > 0) {
                tagsAllList.add((tagsAllList.size() - 1), data);
            }
            mTagsAllAdapter.clearAndAddAll(tagsAllList);
        }
    }

    @Override
    public void toDelPersonTagsData(ResponseBody data) {//删除个人标签
        try {
            // string() reads the whole body. The finally block closes it on every path.
            String body = data.string();
            JSONObject jsonObj = new JSONObject(body);
            // A missing status reads as 0 and is treated as a failure, and a missing msg falls
            // back to the default text.
            int status = jsonObj.optInt("status");
            String msg = jsonObj.optString("msg", "错误");
            if (status == 200) {
                // The reply counts as a success only when it has status 200 and also a "data" key.
                if (jsonObj.has("data")) {
                    if (delPosition != -1){
                        // A tag that was chosen is also dropped from tagsList. This must happen
                        // before tagsAllList.remove, because the id lookup goes through
                        // delPosition.
                        for (int i = 0; i < tagsList.size(); i++) {
                            if (tagsAllList.get(delPosition).getTagId().equalsIgnoreCase(tagsList.get(i).getTagId())){
                                tagsList.remove(i);
                                mTagsAdapter.clearAndAddAll(tagsList);
                                break;
                            }
                        }
                        tagsAllList.remove(delPosition);
                        mTagsAllAdapter.clearAndAddAll(tagsAllList);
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
            data.close();
        }
    }

    /**
     * Turns a popup's width or height setting into a MeasureSpec. WRAP_CONTENT gives UNSPECIFIED,
     * so its size bits are ignored; any other value is measured EXACTLY at its size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * Draws the chosen tags. getCount, getItem and getView read only the private copy in
     * mDataList, which clearAndAddAll replaces.
     */
    class TagsAdapter<T> extends TagAdapter {
        private final List<T> mDataList = new ArrayList<>();
        private final Context mContext;

        public TagsAdapter(Context context, ArrayList<T> datas) {
            super(datas);
            this.mContext = context;
            mDataList.addAll(datas);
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
        @SuppressLint("SetTextI18n")
        public View getView(FlowLayout parent, int position, Object o) {
            // A new view is inflated on every call. A TagsBean is shown as "#" plus its name in
            // the app colour; any other item keeps the layout's default text.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_personla_tags_list, null);
            TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            T t = mDataList.get(position);
            if (t instanceof TagsBean) {
                TagsBean bean = (TagsBean) t;
                tv_tag.setText("#" + bean.getTagName());
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.appColor));
            }
            return view;
        }


        void onlyAddAll(List<T> datas) {
            mDataList.addAll(datas);
            notifyDataChanged();
        }

        /**
         * The old items are cleared first, so after the call mDataList matches the given list, and
         * onlyAddAll triggers the redraw.
         */
        void clearAndAddAll(List<T> datas) {
            mDataList.clear();
            onlyAddAll(datas);
        }
    }

    /**
     * This sends the same delete request as the long-press popup, but confirms through an
     * OrderDialog that names the tag.
     */
    private void showDeleteDialog(String tagName, final int position) {
        final OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("是否删除" + tagName + "?");
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick() {
                delPosition = position;
                Map<String, String> params = new HashMap<>();
                params.put("tagId", tagsAllList.get(position).getTagId());
                presenter.toDelPersonTagsData(params);
            }
        });
        dialog.show();
    }

    /**
     * 自定义个人标签
     */
    private void showTypeDialog() {
        // The count includes the add entry, so the dialog is refused once the list holds 51
        // entries or more.
        if (tagsAllList.size() > 50) {
            ToastUtil.show("最多只能添加50个标签！");
        } else {
            final EditTextCenterDialog dialog = new EditTextCenterDialog(getActivity());
            dialog.setTitleTxt("新增标签");
            dialog.setContentHint("添加新标签");
            dialog.setDialogClickListener(new EditTextCenterDialog.OnInputDialogClickListener() {
                @Override
                public void onCancelBtnClick() {

                }

                @Override
                public void onConfirmBtnClick(String input) {
                    Map<String, String> params = new HashMap<>();
                    params.put("tagName", input);

                    // Names are compared exactly against the trimmed input, but the untrimmed
                    // input is sent. For example, with "Run" already in the list, " Run " is
                    // refused while "run" is sent.
                    if (tagsAllList.size() > 0) {
                        for (int i = 0; i < tagsAllList.size(); i++) {
                            if (tagsAllList.get(i).getTagName().equals(input.trim())){
                                ToastUtil.show("已有同名标签");
                                return;
                            }
                        }
                    }

                    // The new tag appears only when toAddPersonTagsData is called with it.
                    presenter.toAddPersonTagsData(params);
                }
            });
            dialog.show();
        }
    }


}
