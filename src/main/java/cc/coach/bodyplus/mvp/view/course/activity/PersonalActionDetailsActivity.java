/*
 * Shows one personal training action in a mode picked from the launching intent: 1 edits an
 * existing action, 2 adds a new one and 3 is read-only. initView fills the screen from the intent
 * and asks the presenter for details, which come back through toActionDetails into updateUI. Picks
 * made in child screens return through onActivityResult, and video upload events come through the
 * Action registered with App. The fields holding tags, muscles, unit ids, equipment and video make
 * up the edit state, which initAdd or initUpdate turn into string parameters; a successful reply
 * finishes with RESULT_OK.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.Pair;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.ActionTagsBean;
import cc.coach.bodyplus.mvp.module.course.entity.MuscleTagBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.QueryPersonalActionBean;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.course.impl.PersonalActionPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.course.adapter.MuscleUpdateAdapter;
import cc.coach.bodyplus.mvp.view.course.adapter.PersonalUpdateAdapter;
import cc.coach.bodyplus.mvp.view.course.adapter.TagsAllAdapter;
import cc.coach.bodyplus.mvp.view.course.fragment.CourseUnitInstructionFragmnet;
import cc.coach.bodyplus.mvp.view.course.view.PersonalActionView;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.mvp.view.video.videoupload.TXUGCPublishTypeDef;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.greendao.PersonalActionBean;
import cc.coach.bodyplus.widget.ChildClickableLinearLayout;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.flowlayout.FlowLayout;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * 功能描述： 动作详情
 */

public class PersonalActionDetailsActivity extends MeBaseActivity implements PersonalActionView {
    /**
     * Public keys for the extras exchanged with child screens; TAG_APPLICANCE and TAG_MUSCLE are
     * the keys used for the equipment and muscle results.
     */
    public static final String TAG_ACTION = "data";
    public static final String TAG_APPLICANCE = "TAG_APPLICANCE";
    public static final String TAG_MUSCLE = "TAG_MUSCLE";
    @Inject
    PersonalActionPersenterImpl presenter;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.image_video)
    ImageView image_video;
    @BindView(R.id.iv_unit_warm)
    ImageView iv_unit_warm;
    @BindView(R.id.image_video_play)
    ImageView image_video_play;
    @BindView(R.id.iv_del_vedio)
    ImageView iv_del_vedio;
    @BindView(R.id.relative_video_add)
    RelativeLayout relative_video_add;
    @BindView(R.id.tv_video_title)
    TextView tv_video_title;
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;
    @BindView(R.id.tag_flow_major_muscle)
    TagFlowLayout tag_flow_major_muscle;
    @BindView(R.id.tv_tag_add)
    TextView tv_tag_add;
    @BindView(R.id.tfl_actionclass)
    TagFlowLayout tfl_actionclass;
    @BindView(R.id.relative_type)
    LinearLayout relative_type;
    @BindView(R.id.ll_content1)
    ChildClickableLinearLayout ll_content1;
    @BindView(R.id.ll_content2)
    ChildClickableLinearLayout ll_content2;
    @BindView(R.id.ll_content3)
    LinearLayout ll_content3;
    @BindView(R.id.ll_content4)
    ChildClickableLinearLayout ll_content4;
    @BindView(R.id.ll_content5)
    ChildClickableLinearLayout ll_content5;
    @BindView(R.id.ll_secret)
    LinearLayout ll_secret;
    @BindView(R.id.relative_major_muscle)
    LinearLayout relative_major_muscle;
    @BindView(R.id.tv_tag_add_equipment)
    TextView tv_appliance;
    @BindView(R.id.tv_tag_major_muscle)
    TextView tv_tag_major_muscle;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.iv_add_video)
    ImageView iv_add_video;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.rb_confidentiality)
    RadioButton rb_confidentiality;
    /**
     * Screen mode: 1 edit, 2 add, 3 view only. initView sets it and it stays fixed after that. The
     * tag click listeners and the upload callback check it, and btn_save only acts when it is 1.
     */
    int select_type = 1;
    private PersonalUpdateAdapter adapter;
    private MuscleUpdateAdapter muscleadapter;
    private String categoryId;
    private PersonalActionListBean dataAll;
    private ProgressDialog progressDialog;
    private FragmentManager fragmentManager;
    private boolean isOpen = false;
    int height = -1;
    /**
     * Ids of the selected action units, kept as strings. setTrainType fills it from the server's
     * field units, and the unit tag listener rebuilds it. initAdd and initUpdate refuse to send
     * when it is empty.
     */
    private ArrayList<String> rb_classlist = new ArrayList<>();
    private ArrayList<TagsBean> tagsList = new ArrayList<>();
    /**
     * One TagsBean per entry of the action_class string array, with ids "1", "2", … in array
     * order; tag type 3 marks a selected unit.
     */
    private ArrayList<TagsBean> actagsList = new ArrayList<>();
    private String stuffName = "";
    /**
     * The chosen equipment. It starts as an empty bean, so getEquipId returns whatever an empty
     * bean holds until a pick or the server details replace it.
     */
    private ActionTagsBean applianceName = new ActionTagsBean();
    private String image = "";
    private String video = "";
    private String videoId = "";
    /**
     * Set when an upload finishes or when onKeyBack sees the name changed; once true it stays
     * true, and it makes the exit prompt appear.
     */
    private boolean isUpdate = false;
    private ArrayList<MuscleTagBean> tagsMuscleList = new ArrayList<>();
    private TagsAllAdapter actionadapter;
    /**
     * Sent as the duration parameter. An upload callback sets it to whole units of
     * bean.videoDuration divided by 1000, and updateUI sets it from the server.
     */
    private String videoDuration = "0";
    /**
     * Replaced in initView by the intent extra, so it is null when the launcher passes no isMy.
     */
    private String isMy = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Must run before setPresenter, because that method uses the injected presenter.
        meComponent.inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_personal_action_details;
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        // Binding the presenter to this view is what routes the presenter's toActionDetails,
        // toAddActionData and other callbacks back into this activity.
        presenter.onBindView(this);
    }

    /**
     * Needs dataAll to be set, so only modes 1 and 3 call it. The result arrives through
     * toActionDetails, which passes it to updateUI.
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("stuffId", dataAll.getStuffId());
        presenter.toActionDetails(params);
    }

    /**
     * First puts values from the intent extra dataAll on screen. The fuller server record then
     * overwrites them in updateUI. Builds all tag adapters and registers the upload callback.
     */
    @Override
    public void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("保存中...");
        setTitle("动作详情");
        fragmentManager = getSupportFragmentManager();
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleCenterImageView().setVisibility(View.VISIBLE);
        getTitleRightTextView().setTextColor(getResources().getColor(R.color.bp_color_r2));
        // dataAll is null when no "data" extra was sent; modes 1 and 3 dereference it at once, so
        // callers opening those modes must pass it.
        dataAll = (PersonalActionListBean) getIntent().getSerializableExtra("data");
        categoryId = getIntent().getStringExtra("categoryId");
        isMy = getIntent().getStringExtra("isMy");
        select_type = getIntent().getIntExtra("select", 1);
        // isMy "0" forces read-only mode whatever "select" says. For example, select 1 with isMy
        // "0" gives 3, while a missing isMy leaves select as passed.
        if(isMy!=null && isMy.equals("0")){
            select_type = 3;
        }
        switch (select_type) {
            case 1:
                getTitleRightTextView().setVisibility(View.VISIBLE);
                getTitleRightTextView().setText("保存");
                // The request goes out before the intent values below are applied, and updateUI
                // later replaces them with the server's values.
                initData();
                stuffName = dataAll.getStuffName();
                setNameTxt(stuffName);
                setTrainType(dataAll.getFieldUnit());
                image = dataAll.getImage();
                video = dataAll.getVideo();
                videoId = dataAll.getVideoId();
                // dataAll.getTags() must be non-null, because addAll throws on a null collection.
                tagsList.addAll(dataAll.getTags());
                // A cover image is shown only when a non-empty video URL exists. The image URL
                // itself is not checked.
                if (dataAll.getVideo() != null && !dataAll.getVideo().equalsIgnoreCase("")) {
                    Glide.with(getActivity()).load(dataAll.getImage()).asBitmap().centerCrop().into(image_video);
                    image_video_play.setVisibility(View.VISIBLE);
                    iv_del_vedio.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                setTitle(getResources().getString(R.string.add_new_action));
                getTitleRightTextView().setVisibility(View.GONE);
                btn_ok.setVisibility(View.VISIBLE);
                getTitleRightTextView().setText(R.string.btn_save);
                tv_tag_add.setVisibility(View.VISIBLE);
                relative_type.setVisibility(View.GONE);
                break;
            case 3://查看
                getTitleRightTextView().setVisibility(View.GONE);
                initData();
                stuffName = dataAll.getStuffName();
                setNameTxt(stuffName);
                setTrainType(dataAll.getFieldUnit());
                image = dataAll.getImage();
                video = dataAll.getVideo();
                // Turning off child clicks on these containers locks the tag areas; ll_content3 is
                // left as it is.
                ll_content1.setChildClickable(false);
                ll_content2.setChildClickable(false);
                ll_content4.setChildClickable(false);
                ll_content5.setChildClickable(false);
                ll_secret.setVisibility(View.GONE);
                videoId = dataAll.getVideoId();
                tagsList.addAll(dataAll.getTags());
                if (dataAll.getVideo() != null && !dataAll.getVideo().equalsIgnoreCase("")) {
                    Glide.with(getActivity()).load(dataAll.getImage()).asBitmap().centerCrop().into(image_video);
                    image_video_play.setVisibility(View.VISIBLE);
                }
                iv_del_vedio.setVisibility(View.GONE);
                iv_add_video.setVisibility(View.GONE);
                // Disabling, removing focus and removing the key listener together stop the name
                // from being edited by any path.
                edit_name.setEnabled(false);
                edit_name.setFocusable(false);
                edit_name.setKeyListener(null);
                relative_video_add.setClickable(false);
                relative_type.setClickable(false);
                relative_major_muscle.setClickable(false);
                tv_video_title.setText("暂无视频");
                tv_tag_add.setClickable(false);
                tv_tag_major_muscle.setClickable(false);
                break;
        }
        // initTag must run before updateUI can take effect, because updateUI dereferences the
        // three adapters created there.
        initTag();
        // Paired with removeAction in onDestroy; without it no upload events reach mAction.
        App.getInstance().regeditAction(mAction);

        // Applied after setNameTxt, so a name already longer than 15 characters is shown in full
        // but cannot grow.
        setEditTextInhibitInputSpace(edit_name);
    }

    /**
     * Sets up three tag areas: free tags (tagsList), major muscles (tagsMuscleList) and action
     * units (actagsList). For the first two it also picks whether the add button or the filled
     * area shows.
     */
    private void initTag() {
        if (tagsList.size() > 0) {
            tv_tag_add.setVisibility(View.GONE);
            relative_type.setVisibility(View.VISIBLE);
        } else {
            tv_tag_add.setVisibility(View.VISIBLE);
            relative_type.setVisibility(View.GONE);
        }
        if (tagsMuscleList.size() > 0) {
            tv_tag_major_muscle.setVisibility(View.GONE);
            relative_major_muscle.setVisibility(View.VISIBLE);
        } else {
            tv_tag_major_muscle.setVisibility(View.VISIBLE);
            relative_major_muscle.setVisibility(View.GONE);
        }
        // The adapters wrap the same list objects that onActivityResult and updateUI refill, and
        // then refresh them with clearAndAddAll.
        adapter = new PersonalUpdateAdapter(getActivity(), tagsList);
        tag_flow_layout.setAdapter(adapter);
        tag_flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // In view mode returning true consumes the tap, so nothing opens. Otherwise the
                // whole tag list is sent to the picker, and its result comes back under request
                // 101.
                if (select_type == 3) {
                    return true;
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PersonalActionTagsActivity.class);
                    intent.putExtra("data", tagsList);
                    startActivityForResult(intent, 101);
                }
                return false;
            }
        });
        muscleadapter = new MuscleUpdateAdapter(getActivity(), tagsMuscleList);
        tag_flow_major_muscle.setAdapter(muscleadapter);
        tag_flow_major_muscle.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (select_type == 3) {
                    return true;
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PersonalAddMuscleActivity.class);
                    intent.putExtra(TAG_MUSCLE, tagsMuscleList);
                    startActivityForResult(intent, 103);
                }
                return false;
            }
        });
        // Unit tags come from a fixed resource array, so their ids depend on array order.
        // Reordering the array changes which ids match the server's unit ids in updateUI.
        String[] strs = getResources().getStringArray(R.array.action_class);
        int iTag = 1;
        for (String str : strs) {
            TagsBean mBean = new TagsBean(str);
            // unit tag ids start at 1; type 4 = unselected, 3 = selected
            mBean.setTagId("" + iTag);
            mBean.setTagType(4);
            actagsList.add(mBean);
            iTag++;
        }
        actionadapter = new TagsAllAdapter<>(getActivity(), actagsList);
        tfl_actionclass.setAdapter(actionadapter);
        tfl_actionclass.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (select_type == 3) {
                    return true;
                } else {
                    // Counts the tags already selected before this tap is applied.
                    int i = 0;
                    int typecount = 0;
                    for (i = 0; i < actagsList.size(); i++) {
                        if (actagsList.get(i).getTagType() == 3) {
                            typecount = typecount + 1;
                        }
                    }
                    // Deselecting is always allowed. Selecting is refused once three are selected:
                    // with typecount 3, a tap on a fourth unselected tag shows the toast and
                    // changes nothing.
                    if (actagsList.get(position).getTagType() == 3) {
                        actagsList.get(position).setTagType(4);
                        actionadapter.clearAndAddAll(actagsList);
                    } else {
                        if (typecount > 2) {
                            ToastUtil.show("标签最多只能添加三个！");
                            return true;
                        } else {

                            actagsList.get(position).setTagType(3);
                            actionadapter.clearAndAddAll(actagsList);
                        }
                    }
                    // rb_classlist is rebuilt from scratch in list order, so it always mirrors the
                    // selected tags. For example, selecting ids 3 then 1 gives ["1", "3"].
                    rb_classlist.clear();
                    for (i = 0; i < actagsList.size(); i++) {
                        if (actagsList.get(i).getTagType() == 3) {
                            if (!rb_classlist.contains("" + actagsList.get(i).getTagId())) {
                                rb_classlist.add("" + actagsList.get(i).getTagId());
                            }
                        }
                    }
                    return false;
                }
            }
        });

    }

    /**
     * Replaces the field's filters with two: one drops a typed single space, and the other caps
     * the text at 15 characters.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only a source exactly equal to " " is blocked, so pasted text such as "a b"
                // keeps its space. Returning "" discards the input, while null accepts it
                // unchanged.
                if (source.equals(" ")) return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter,new InputFilter.LengthFilter(15)});
    }

    public void setNameTxt(String name) {
        edit_name.setText(name);
        // Moves the cursor to the end of a non-empty name; for a null or empty name only setText
        // runs.
        if (name != null && !name.equalsIgnoreCase("") && name.length() > 0) {
            edit_name.setSelection(name.length());
        }
    }

    /**
     * Replaces rb_classlist with the distinct unit ids from fieldUnit. A null or empty list leaves
     * the current selection untouched.
     */
    public void setTrainType(ArrayList<StuffUnitBean> fieldUnit) {
        if (fieldUnit != null && fieldUnit.size() > 0) {
            rb_classlist.clear();
            for (int i = 0; i < fieldUnit.size(); i++) {
                if (!rb_classlist.contains("" + fieldUnit.get(i).getUnitId())) {
                    rb_classlist.add(fieldUnit.get(i).getUnitId());
                }

            }
        }
    }

    /**
     * Every bound click arrives here. The view id chooses the action, and the mode decides whether
     * saving does anything.
     */
    @Override
    @OnClick({
            R.id.btn_save,
            R.id.relative_type,
            R.id.image_video_play,
            R.id.iv_del_vedio,
            R.id.relative_video_add,
            R.id.tv_tag_add,
            R.id.tv_tag_add_equipment,
            R.id.tv_tag_major_muscle,
            R.id.btn_ok,
            R.id.iv_unit_warm,
            R.id.rb_interior_disclosure
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rb_interior_disclosure:
                // Tapping this option re-checks rb_confidentiality and shows a toast, so the
                // selection stays on rb_confidentiality.
                rb_confidentiality.setChecked(true);
                ToastUtil.show("该功能不久后开放");
                break;
            case R.id.iv_unit_warm:
                showFragDialog();
                break;

            case R.id.relative_video_add:
                // Recording starts only when no video is attached; once one exists, this tap does
                // nothing until the delete button clears video.
                if (video == null || video.equalsIgnoreCase("")) {
                    TXVideoStartUtils.startVideoShoot(getActivity(), UserPrefHelperUtils.Companion.getInstance().getUserUid(), stuffName, true);
                }
                break;
            case R.id.tv_tag_add:
                Intent mDateIntent = new Intent();
                mDateIntent.setClass(getActivity(), PersonalActionTagsActivity.class);
                mDateIntent.putExtra("data", tagsList);
                startActivityForResult(mDateIntent, 101);
                break;
            case R.id.tv_tag_major_muscle:
                Intent sDateIntent = new Intent();
                sDateIntent.setClass(getActivity(), PersonalAddMuscleActivity.class);
                sDateIntent.putExtra(TAG_MUSCLE, tagsMuscleList);
                startActivityForResult(sDateIntent, 103);
                break;
            // The current button text is passed as the preselection; the result returns under
            // request 102.
            case R.id.tv_tag_add_equipment:
                Intent nDateIntent = new Intent();
                nDateIntent.setClass(getActivity(), PersonalApplianceTagActivity.class);
                nDateIntent.putExtra(TAG_APPLICANCE, tv_appliance.getText().toString());
                startActivityForResult(nDateIntent, 102);
                break;
            case R.id.btn_save:
                // The name is trimmed before the empty check, so a name made only of spaces is
                // rejected here.
                if (edit_name.getText().toString().trim().equalsIgnoreCase("")) {
                    ToastUtil.show("请填写动作参数");
                    return;
                }
                // Only mode 1 saves through this button; in other modes the tap passes the name
                // check and then does nothing.
                switch (select_type) {
                    case 1:
                        initUpdate();
                        break;
                }
                break;
            case R.id.btn_ok:
                initAdd();
                break;
            case R.id.image_video_play:
                Intent intent1 = new Intent();
                intent1.setClass(getActivity(), SuperPlayerActivity.class);
                intent1.putExtra("video", video);
                intent1.putExtra("title", "");
                // On Lollipop and later the cover image animates into the player as a shared
                // element matched by the name "IMAGE1"; earlier versions start the player without
                // a transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Pair<View, String> pair1 = new Pair<>((View) image_video, "IMAGE1");
                    ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair1);
                    ActivityCompat.startActivity(getActivity(), intent1, activityOptions.toBundle());
                } else {
                    getActivity().startActivity(intent1);
                }
                break;
            // Clears the attached video. The blank image, video and videoId are then sent on the
            // next add or update, and the add area becomes tappable again.
            case R.id.iv_del_vedio:
                image_video_play.setVisibility(View.GONE);
                iv_del_vedio.setVisibility(View.GONE);
                image_video.setImageDrawable(null);
                image_video.setVisibility(View.GONE);
                relative_video_add.setEnabled(true);
                relative_video_add.setVisibility(View.VISIBLE);
                image = "";
                video = "";
                videoId = "";
                break;
        }
    }

    /**
     * Checks the name and units, then flattens the edit state into string parameters for a create
     * request. The progress dialog stays up until a reply comes back.
     */
    private void initAdd() {
        Map<String, String> params = new HashMap<>();
        if (edit_name.getText().toString().isEmpty()) {
            ToastUtil.show("请输入动作名称");
            return;
        }
        if (rb_classlist.size() <= 0) {
            ToastUtil.show("请选择动作单位");
            return;
        }
        progressDialog.show();
        Gson gson = new Gson();
        ArrayList<String> testdata2 = new ArrayList<>();
        // Each unit id is parsed and printed again, so "03" becomes "3". A non-numeric id throws
        // NumberFormatException before any request is sent, with the progress dialog already
        // showing.
        for (int j = 0; j < rb_classlist.size(); j++) {
            testdata2.add("" + Integer.parseInt(rb_classlist.get(j)));
        }
        // ArrayList.toString gives the bracketed form, for example ["1","3"] becomes "[1, 3]".
        params.put("stuffUnit", testdata2.toString());
        params.put("equip", applianceName.getEquipId());
        params.put("stuffName", edit_name.getText().toString());
        // Tags are sent as a Gson JSON array; initUpdate uses fastjson for the same field.
        params.put("tags", gson.toJson(tagsList));
        params.put("categoryId", categoryId);
        params.put("image", image);
        params.put("video", video);
        params.put("videoId", videoId);
        params.put("duration", videoDuration);
        ArrayList<String> testdata = new ArrayList<>();
        ArrayList testdata1 = new ArrayList<>();
        // Muscle ids are kept in order with duplicates, while part ids are removed as repeats. For
        // example, muscles in parts A, A and B give a part value of "[A, B]" and three muscle ids.
        for (int j = 0; j < tagsMuscleList.size(); j++) {
            if (!testdata1.contains(tagsMuscleList.get(j).getPart().getPartId())) {
                testdata1.add(tagsMuscleList.get(j).getPart().getPartId());
            }
            testdata.add(tagsMuscleList.get(j).getMuscleId().toString());
        }
        params.put("muscle", testdata.toString());
        params.put("part", testdata1.toString());
        presenter.addPersonalActionData(params);
    }

    /**
     * Builds the same parameters as initAdd, plus stuffId and an empty description, and sends an
     * update request. It needs dataAll, which exists in mode 1.
     */
    private void initUpdate() {
        if (edit_name.getText().toString().isEmpty()) {
            ToastUtil.show("请输入动作名称");
            return;
        }
        if (rb_classlist.size() <= 0) {
            ToastUtil.show("请选择动作单位");
            return;
        }
        ArrayList<String> testdata = new ArrayList<>();
        for (int j = 0; j < rb_classlist.size(); j++) {
            testdata.add("" + Integer.parseInt(rb_classlist.get(j)));
        }
        Map<String, String> params = new HashMap<>();
        // The name is trimmed here, so leading or trailing spaces are not stored.
        params.put("stuffName", edit_name.getText().toString().trim());
        params.put("tags", JSON.toJSONString(tagsList));
        params.put("stuffUnit", testdata.toString());
        params.put("description", "");
        params.put("stuffId", dataAll.getStuffId());
        params.put("categoryId", categoryId);
        params.put("image", image);
        params.put("video", video);
        params.put("videoId", videoId);
        params.put("equip", applianceName.getEquipId());
        // Same grouping as in initAdd: one entry per muscle, and part ids without repeats.
        ArrayList testdata2 = new ArrayList<>();
        ArrayList<String> testdata1 = new ArrayList<>();
        for (int j = 0; j < tagsMuscleList.size(); j++) {
            if (!testdata2.contains(tagsMuscleList.get(j).getPart().getPartId())) {
                testdata2.add(tagsMuscleList.get(j).getPart().getPartId());
            }
            testdata1.add(tagsMuscleList.get(j).getMuscleId().toString());
        }
        params.put("muscle", testdata1.toString());
        params.put("part", testdata2.toString());
        params.put("duration", "" + videoDuration);
        // The dialog is shown only after all parameters are built, so a parse failure above never
        // leaves it open.
        progressDialog.show();
        presenter.toUpdateActionData(params);
    }

    /**
     * A changed name or a finished upload marks the screen dirty. Leaving from a dirty screen in
     * an editable mode asks first, and the cancel choice keeps the activity open.
     */
    @Override
    protected void onKeyBack() {
        // In add mode stuffName is "", so any typed name counts as a change.
        if (stuffName != null && !stuffName.equalsIgnoreCase(edit_name.getText().toString())) {
            isUpdate = true;
        }
        if (select_type != 3 && isUpdate) {
            GlobalDialog.showSelectDialog(this, "是否退出动作编辑？", true, new GlobalDialog.DialogClickListener() {
                @Override
                public void confirm() {
                    PersonalActionDetailsActivity.this.finish();
                }

                @Override
                public void cancel() {

                }
            });
        } else {
            finish();
        }
    }

    @Override
    protected void receiveMessage(Message message) {
        switch (message.what) {
            default:
                break;
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Also closes the save dialog, so a failed add or update does not leave it spinning.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.show(errorMsg);
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * Only posts message 0 to the handler, and receiveMessage takes no action for it.
     */
    @Override
    public void toPersonActionData(ArrayList<PersonalActionBean> data) {
        getMHandler().sendEmptyMessage(0);
    }

    /**
     * The success toast is shown whatever the reply holds, but a result is returned and the screen
     * closed only when data is non-null.
     */
    @Override
    public void toAddActionData(PersonalActionListBean data) {
        progressDialog.dismiss();
        ToastUtil.show("添加成功");
        if (data != null) {
            Intent mIntent = new Intent();
            mIntent.putExtra("data", data);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    public void toDelActionData(ResponseBody data) {

    }

    @Override
    public void toQueryActionData(QueryPersonalActionBean data) {

    }

    /**
     * Returns the updated action to the caller and closes; a null reply only dismisses the dialog.
     */
    @Override
    public void toUpdateActionData(PersonalActionListBean data) {
        progressDialog.dismiss();
        if (data != null) {
            Intent mIntent = new Intent();
            mIntent.putExtra("data", data);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    public void toActionDetails(PersonalActionListBean data) {
        updateUI(data);
    }

    /**
     * Overwrites the screen and edit state with the server's record. It assumes getEquip, its
     * name, getFieldUnit and getMuscle are all non-null, because each is dereferenced without a
     * check.
     */
    private void updateUI(PersonalActionListBean data) {
        stuffName = data.getStuffName();
        setNameTxt(stuffName);
        setTrainType(data.getFieldUnit());
        image = data.getImage();
        video = data.getVideo();
        // An empty equipment name shows the add-equipment prompt instead of a blank tag.
        if(data.getEquip().getEquipName().isEmpty()){
            tv_appliance.setText("+添加器材");
        }else{
            tv_appliance.setText(data.getEquip().getEquipName());
        }
        applianceName = new ActionTagsBean();
        videoDuration = data.getDuration();
        applianceName.setEquipId(data.getEquip().getEquipId());
        applianceName.setEquipName(data.getEquip().getEquipName());
        // Marks as selected each unit tag whose id equals one of the record's unit ids; tags
        // already selected are never cleared here. For example, units "2" and "4" select the
        // second and fourth array entries.
        if(actagsList!=null){
            for (int z = 0; z < actagsList.size(); z++) {
                for (int h = (data.getFieldUnit().size()-1); h >=0 ; h--) {
                    if(actagsList.get(z).getTagId().equals(data.getFieldUnit().get(h).getUnitId())){
                        actagsList.get(z).setTagType(3);
                    }

                }
            }
            actionadapter.clearAndAddAll(actagsList);
        }
        tv_appliance.setTextColor(getResources().getColor(R.color.bp_color_r2));
        tv_appliance.setBackground(getResources().getDrawable(R.drawable.selector_actag_tag_gray_bg));
        videoId = data.getVideoId();
        // An empty or missing tag list from the server keeps the tags that initView copied from
        // the intent.
        if (data.getTags() != null&&data.getTags().size() > 0) {
            tagsList.clear();
            tagsList.addAll(data.getTags());
            adapter.clearAndAddAll(tagsList);
        }
        // In read-only mode the delete button stays hidden even when a video exists.
        if (data.getVideo() != null && !data.getVideo().equalsIgnoreCase("")) {
            Glide.with(getActivity()).load(data.getImage()).asBitmap().centerCrop().into(image_video);
            image_video_play.setVisibility(View.VISIBLE);
            if (select_type != 3) {
                iv_del_vedio.setVisibility(View.VISIBLE);
            }
        }
        // Builds one MuscleTagBean per muscle. Each bean carries the full muscle and part lists,
        // plus its own muscle id and name.
        tagsMuscleList.clear();
        for (int l = 0; l < data.getMuscle().size(); l++) {
            MuscleTagBean mBean = new MuscleTagBean();
            mBean.setMuscle(data.getMuscle());
            mBean.setMuscleId(data.getMuscle().get(l).getMuscleId());
            mBean.setParts(data.getPart());
            mBean.setCurrMuscleName(data.getMuscle().get(l).getMuscleName());
            mBean.setTagId("1");
            tagsMuscleList.add(mBean);
        }
        // These visibility rules follow the refreshed lists, showing the add button when a list is
        // empty and the filled area otherwise.
        if (tagsMuscleList.size() > 0) {
            tv_tag_major_muscle.setVisibility(View.GONE);
            relative_major_muscle.setVisibility(View.VISIBLE);
        } else {
            tv_tag_major_muscle.setVisibility(View.VISIBLE);
            relative_major_muscle.setVisibility(View.GONE);
        }
        muscleadapter.clearAndAddAll(tagsMuscleList);
        if (tagsList.size() > 0) {
            tv_tag_add.setVisibility(View.GONE);
            relative_type.setVisibility(View.VISIBLE);
        } else {
            tv_tag_add.setVisibility(View.VISIBLE);
            relative_type.setVisibility(View.GONE);
        }
        if (tagsMuscleList.size() > 0) {
            tv_tag_major_muscle.setVisibility(View.GONE);
            relative_major_muscle.setVisibility(View.VISIBLE);
        } else {
            tv_tag_major_muscle.setVisibility(View.VISIBLE);
            relative_major_muscle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when the request code is 1001 or the child returned RESULT_OK
        // with data. Cancelled picks fall outside this test, leave the state unchanged and skip
        // the call to super.
        if (1001 == requestCode || (RESULT_OK == resultCode && data != null)) {
            switch (requestCode) {
                case 101:
                    // A returned tag list replaces the current one, and the add button or tag area
                    // is shown to match.
                    if (data.getSerializableExtra("data") != null) {
                        ArrayList<TagsBean> dataStr = (ArrayList<TagsBean>) data.getSerializableExtra("data");
                        tagsList.clear();
                        tagsList.addAll(dataStr);
                        if (tagsList.size() > 0) {
                            tv_tag_add.setVisibility(View.GONE);
                            relative_type.setVisibility(View.VISIBLE);
                        } else {
                            tv_tag_add.setVisibility(View.VISIBLE);
                            relative_type.setVisibility(View.GONE);
                        }
                        adapter.clearAndAddAll(tagsList);
                    }
                    break;
                case 102:
                    // A returned equipment bean is shown as the selected tag. With no bean the
                    // choice resets to an empty ActionTagsBean, so the next save sends that empty
                    // bean's equipment id.
                    if (data.getSerializableExtra(TAG_APPLICANCE) != null) {
                        tv_appliance.setTextColor(getResources().getColor(R.color.bp_color_r2));
                        tv_appliance.setBackground(getResources().getDrawable(R.drawable.selector_actag_tag_gray_bg));
                        applianceName = (ActionTagsBean) data.getSerializableExtra(TAG_APPLICANCE);
                        tv_appliance.setText(applianceName.getEquipName());
                    } else {
                        applianceName = new ActionTagsBean();
                        tv_appliance.setText("+添加器材");
                    }
                    break;
                case 103:
                    // The returned muscle list replaces tagsMuscleList in place. This keeps
                    // muscleadapter and later saves working on the same object.
                    if (data.getSerializableExtra(TAG_MUSCLE) != null) {
                        ArrayList<MuscleTagBean> dataStr = (ArrayList<MuscleTagBean>) data.getSerializableExtra(TAG_MUSCLE);
                        tagsMuscleList.clear();
                        tagsMuscleList.addAll(dataStr);
                        if (tagsMuscleList.size() > 0) {
                            tv_tag_major_muscle.setVisibility(View.GONE);
                            relative_major_muscle.setVisibility(View.VISIBLE);
                        } else {
                            tv_tag_major_muscle.setVisibility(View.VISIBLE);
                            relative_major_muscle.setVisibility(View.GONE);
                        }
                        muscleadapter.clearAndAddAll(tagsMuscleList);

                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Receives upload events by code while registered with App. Every code returns true, including
     * ones it does not handle.
     */
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int code, Object object) {
            switch (code) {
                // upload finished
                case 31:
                    // A finished upload sets image, video, videoId and duration, which the next
                    // add or update sends. It also marks the screen changed for the exit prompt.
                    if (object != null) {
                        TXUGCPublishTypeDef.TXPublishResult bean = (TXUGCPublishTypeDef.TXPublishResult) object;
                        image = bean.coverURL;
                        video = bean.videoURL;
                        videoId = bean.videoId;
                        // The duration is divided by 1000 and truncated, so a value of 12500
                        // becomes "12".
                        videoDuration = "" + (int) (bean.videoDuration / 1000L);
                        image_video.setVisibility(View.VISIBLE);
                        image_video_play.setVisibility(View.VISIBLE);
                        progress_bar.setVisibility(View.GONE);
                        if (select_type != 3) {
                            iv_del_vedio.setVisibility(View.VISIBLE);
                        }
                        Glide.with(getActivity()).load(image).asBitmap().centerCrop().into(image_video);
                        isUpdate = true;
                    }
                    break;
                // upload in progress
                case 33:
                    Glide.with(getActivity()).load(image).asBitmap().centerCrop().into(image_video);
                    // Disabling the add area while uploading stops a second recording from
                    // starting over the one in progress.
                    relative_video_add.setEnabled(false);
                    tv_video_title.setVisibility(View.GONE);
                    image_video_play.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.VISIBLE);
                    break;
                // upload failed
                case 34:
                    Glide.with(getActivity()).load(image).asBitmap().centerCrop().into(image_video);
                    image_video_play.setVisibility(View.GONE);
                    // A failure re-enables the add area so the user can record again; image, video
                    // and videoId keep their earlier values.
                    relative_video_add.setVisibility(View.VISIBLE);
                    tv_video_title.setVisibility(View.VISIBLE);
                    relative_video_add.setEnabled(true);
                    progress_bar.setVisibility(View.GONE);
                    ToastUtil.show("视频上传失败，请检查网络！");

                    break;
            }
            return true;
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the callback before teardown so that later upload events no longer touch
        // this activity's views.
        App.getInstance().removeAction(mAction);
        super.onDestroy();
    }

    /**
     * Shows the unit instruction dialog under the tag "UnitDialog" as part of a transaction.
     */
    void showFragDialog() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("UnitDialog");
        // An existing dialog with that tag is removed in the same transaction, so repeated taps do
        // not stack copies.
        if (prev != null) {
            ft.remove(prev);
        }
        // Putting the transaction on the back stack lets Back dismiss the dialog by reversing the
        // transaction.
        ft.addToBackStack(null);
        DialogFragment newFragment = CourseUnitInstructionFragmnet.newInstance();
        ft.add(newFragment, "UnitDialog");
        ft.show(newFragment).commit();
    }
}
