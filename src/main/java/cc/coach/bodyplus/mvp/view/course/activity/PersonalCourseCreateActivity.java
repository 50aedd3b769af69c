/*
 * Lets the user name, describe and pick a cover for a training plan, either new or loaded from a
 * serialized CourseDetailsBean when the intent's edit extra is nonzero, and then passes these
 * inputs to CourseCreateStepActivity. initView clears shared CacheRef data, sets up the title and
 * the description counter, fills the form in edit mode, and reads the parent folder and student
 * id. A cover comes from the camera or album and is cropped with UCrop; its path is later swapped
 * for a compressed file through compressImgSuccess. The isChange flag, set by taps on the form,
 * decides whether leaving asks for confirmation.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.me.entity.CourseCustomSuccess;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsItemBean;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsTemplateItemBean;
import cc.coach.bodyplus.mvp.module.me.entity.CustomBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseCustomPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.CourseBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.CourseCustomView;
import cc.coach.bodyplus.net.upload.UpLoadUtil;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.ImageUtil;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl;
import cc.coach.bodyplus.widget.DeleteEditText;
import cc.coach.bodyplus.widget.dialog.GlobalDialog;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.roundedimageview.RoundedImageView;
import cc.coach.bodyplus.widget.ucrop.UCrop;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

public class PersonalCourseCreateActivity extends CourseBaseActivity implements View.OnClickListener, CourseCustomView {


    /**
     * Filled by meComponent in initInject; setPresenter dereferences it, so injection must have
     * happened before that runs.
     */
    @Inject
    CourseCustomPresenterImpl presenter;

    @BindView(R.id.img_top)
    RoundedImageView imgTop;
    @BindView(R.id.tv_upload)
    LinearLayout tvUpload;
    @BindView(R.id.view_top)
    RelativeLayout viewTop;
    @BindView(R.id.tv_addcamera)
    TextView tv_addcamera;
    @BindView(R.id.layout_course_add)
    FrameLayout tv_add_course;
    @BindView(R.id.text_all_time)
    TextView textAllTime;
    @BindView(R.id.et_course_introduce)
    DeleteEditText et_course_introduce;
    @BindView(R.id.et_course_name)
    DeleteEditText et_course_name;
    @BindView(R.id.text_num)
    TextView text_num;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.rb_confidentiality)
    RadioButton rb_confidentiality;
    /**
     * Set only in edit mode, from the intent's data extra; inToCourseList and getCreateData read
     * it, and they run only when edit is 1.
     */
    private CourseDetailsBean courseDetailsBean;

    /**
     * Assigned in initView to the most recently created instance, and cleared when that
     * instance is destroyed.
     */
    public static PersonalCourseCreateActivity personalCourseCreateActivity;

    private final java.util.ArrayList<CustomBean> dataItem = new java.util.ArrayList<>();
    private static final int REQUEST_TAG_UPDATE = 104;
    private int selectTagPosition = -1;
    private String courseName = "";
    private String courseIntroduce = "";


    /**
     * Empty means no cover has been chosen yet. A crop stores the cropped file's path here, and
     * compressImgSuccess replaces it with the compressed one. A new plan without a cover gets a
     * file made from the default drawable.
     */
    private String picturePath = "";
    /**
     * Replaced in initView by the intent's parentId extra; getStringExtra gives null when that
     * extra is missing.
     */
    private String parentFolder = "0";
    /**
     * Zero means a new plan. initEditCourse treats any other value as edit mode, but onClickView
     * sends only 1 down the edit path.
     */
    private int edit = 0;
    private int studentId = 0;
    /**
     * Once true, leaving through onKeyBack asks for confirmation instead of finishing at once.
     */
    private boolean isChange = false;


    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_personal_create;
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected void initView() {
        // Each new instance overwrites this static reference; onDestroy clears it only while it
        // still points at that instance.
        personalCourseCreateActivity = this;
        // Shared cached data is reset before use; getCreateData builds CacheRef's create list only
        // when that list is empty.
        CacheRef.getInstance().cleanMap();
        CacheRef.getInstance().cleanCreateCourseData();
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, false, "");
        initTitleView();
        initEditCourse();
        parentFolder = getIntent().getStringExtra("parentId");
        // studentId was already read in initEditCourse; this reads the same extra again, with the
        // same default of 0.
        studentId = getIntent().getIntExtra("studentId", 0);
    }

    private void initTitleView() {
        setTitle("新建训练教案");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        et_course_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the characters left out of 100: 30 typed gives 70/100, and 105 typed gives
                // -5/100, since the count is not clamped.
                int tvLengthTxt = 100 - s.length();
                text_num.setText(tvLengthTxt + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Going over 100 characters only brings up a toast; the text itself is left as
                // typed.
                if (s.length() > 100) {
                    ToastUtil.show("介绍最多输入100个字！");
                }
            }
        });
    }

    private void initEditCourse() {
        edit = getIntent().getIntExtra("edit", 0);
        studentId = getIntent().getIntExtra("studentId", 0);
        if (edit != 0) {
            setTitle("编辑训练教案");
            // In edit mode the intent must carry a CourseDetailsBean under data, and its name,
            // description and image values are used directly.
            courseDetailsBean = (CourseDetailsBean) getIntent().getSerializableExtra("data");
            et_course_name.setText(courseDetailsBean.getTemplateName());
            // Puts the cursor at the end of the name but no later than index 14: a 20-character
            // name gets 14, and a 9-character name gets 9.
            if (courseDetailsBean.getTemplateName().length() > 14) {
                et_course_name.setSelection(14);
            } else {
                et_course_name.setSelection(courseDetailsBean.getTemplateName().length());
            }
            et_course_introduce.setText(courseDetailsBean.getDescribe());
            // Both branches set the same icon and color. Only the label differs, offering to add a
            // cover when the plan has no image and to change it otherwise.
            if (courseDetailsBean.getImage().equalsIgnoreCase("")) {
                iv_camera.setImageResource(R.drawable.ic_add_course_update);
                tv_addcamera.setText("添加教案封面");
                tv_addcamera.setTextColor(getResources().getColor(R.color.bp_color_r2));
            } else {
                iv_camera.setImageResource(R.drawable.ic_add_course_update);
                tv_addcamera.setText("更换教案封面");
                tv_addcamera.setTextColor(getResources().getColor(R.color.bp_color_r2));
            }
            // Glide loads the existing cover into the header image, center-cropped.
            Glide.with(App.getContext()).load(courseDetailsBean.getImage()).centerCrop().into(imgTop);
        }
    }

    @OnClick({R.id.base_title_left_textView, R.id.et_course_name, R.id.et_course_introduce,
            R.id.tv_upload, R.id.layout_course_add, R.id.rb_interior_disclosure})
    @Override
    protected void onClickView(View view) {
        switch (view.getId()) {
            case R.id.base_title_left_textView:
                onKeyBack();
                break;
            // A tap on either text field counts as a change, even if no text is edited.
            case R.id.et_course_name:
                isChange = true;
                break;
            case R.id.et_course_introduce:
                isChange = true;
                break;
            case R.id.tv_upload:
                // Choosing to upload counts as a change before the photo source dialog opens.
                isChange = true;
                showUploadPhotoWindow();
                break;
            case R.id.layout_course_add:
                // A name that is empty or made only of spaces is rejected here.
                if (et_course_name.getText().toString().trim().equalsIgnoreCase("")) {
                    ToastUtil.show("请输入课程名称");
                    return;
                }
                // Only edit == 1 reuses the existing plan through inToCourseList; zero and any
                // other value take the new-plan branch below.
                if (edit == 1) {
                    isChange = true;
                    inToCourseList();
                } else {

                    // With no cover chosen, the default cover drawable is written to a file and
                    // used. If that file cannot be made, a toast is shown, yet the step screen
                    // still opens with an empty path.
                    if ("".equalsIgnoreCase(picturePath)) {
                        File file = UpLoadUtil.drawableToFile(getActivity(), R.drawable.ic_img_course_default, "courseImage_default");
                        if (file != null) {
                            picturePath = file.getAbsolutePath();
                        } else {
                            ToastUtil.show("文件错误");
                        }
                    }
                    isChange = true;
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CourseCreateStepActivity.class);
                    intent.putExtra("parentId", parentFolder);
                    // Name and description are sent trimmed, so the step screen receives no
                    // leading or trailing spaces.
                    intent.putExtra("templateName", et_course_name.getText().toString().trim());
                    intent.putExtra("describe", et_course_introduce.getText().toString().trim());
                    intent.putExtra("file", picturePath);
                    intent.putExtra("studentId", studentId);
                    startActivity(intent);
                }
                break;
            case R.id.rb_interior_disclosure:
                rb_confidentiality.setChecked(true);
                ToastUtil.show("该功能不久后开放");
                break;
            default:
                break;
        }
    }


    /**
     * Caches the plan's actions first, then opens the step screen with the same fields as a new
     * plan, plus edit and the CourseDetailsBean.
     */
    private void inToCourseList() {
        getCreateData();
        Intent intent = new Intent();
        intent.setClass(getActivity(), CourseCreateStepActivity.class);
        intent.putExtra("templateName", et_course_name.getText().toString().trim());
        intent.putExtra("describe", et_course_introduce.getText().toString().trim());
        intent.putExtra("file", picturePath);
        intent.putExtra("parentId", parentFolder);
        intent.putExtra("edit", edit);
        intent.putExtra("studentId", studentId);
        intent.putExtra("data", courseDetailsBean);
        startActivity(intent);
    }

    /**
     * Flattens every stage's stuff list into one list of PersonalActionListBean, each bean tagged
     * with its stage. Two stages holding 3 and 2 items give 5 beans in that order. It runs only
     * when CacheRef holds no create data, so a list that is already cached is kept.
     */
    private void getCreateData() {
        //获取到编辑数据
        if (CacheRef.getInstance().getCreateDataList().size() == 0) {
            ArrayList<PersonalActionListBean> dataList = new ArrayList<>();
            for (int i = 0; i < courseDetailsBean.getTplItem().size(); i++) {
                for (int k = 0; k < courseDetailsBean.getTplItem().get(i).getStuffList().size(); k++) {
                    PersonalActionListBean bean = new PersonalActionListBean();
                    bean.setStage(courseDetailsBean.getTplItem().get(i).getStage());
                    bean.setQtyUnit(courseDetailsBean.getTplItem().get(i).getStuffList().get(k).getQtyUnit());
                    bean.setTags(courseDetailsBean.getTplItem().get(i).getStuffList().get(k).getTags());
                    bean.setVideo(courseDetailsBean.getTplItem().get(i).getStuffList().get(k).getVideo());
                    bean.setStuffId(courseDetailsBean.getTplItem().get(i).getStuffList().get(k).getStuffId());
                    bean.setFfUnit(courseDetailsBean.getTplItem().get(i).getStuffList().get(k).getUnitId());
                    bean.setStuffName(courseDetailsBean.getTplItem().get(i).getStuffList().get(k).getStuffName());
                    dataList.add(bean);
                }
            }
            CacheRef.getInstance().setCreateDataList(dataList);

        }

    }

    @Override
    protected void onKeyBack() {
        // Without changes the screen closes at once. Otherwise a dialog asks first, and its cancel
        // button leaves the screen open.
        if (!isChange) {
            finish();
        } else {
            OrderDialog dialog = new OrderDialog(getActivity());
            dialog.setTitleTxt("课程尚未完成，确定取消么？");
            dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
                @Override
                public void onCancelBtnClick() {

                }

                @Override
                public void onConfirmBtnClick() {
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera request is processed on RESULT_OK alone, using the saved
        // cameraUri. Every other request needs RESULT_OK and non-null data.
        if ((ImageUtil.REQUEST_CAMERA == requestCode && resultCode == Activity.RESULT_OK) || (resultCode == Activity.RESULT_OK && data != null)) {

            // Camera and album results are both sent to UCrop, whose result then comes back here
            // as REQUEST_CROP.
            switch (requestCode) {
                case ImageUtil.REQUEST_CAMERA:
                    // cameraUri holds what openCamera returned in showUploadPhotoWindow; a null
                    // value gets the invalid-picture toast instead of a crop.
                    if (cameraUri != null) {
                        ImageUtil.startCropActivity(cameraUri, this);
                    } else {
                        ToastUtil.showToast(getString(R.string.me_invalid_picture));
                    }
                    break;
                case ImageUtil.REQUEST_ALBUM:
                    // The picked album image is the result intent's data Uri; without one, a toast
                    // reports an invalid picture.
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        ImageUtil.startCropActivity(data.getData(), this);
                    } else {
                        ToastUtil.showToast(getString(R.string.me_invalid_picture));
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    handleCropResult(data);
                    break;
                case REQUEST_TAG_UPDATE:
                    // Replaces the tags of the dataItem entry at selectTagPosition, then posts
                    // message 1 to the base handler when one exists.
                    if (data.getSerializableExtra("data") != null) {
                        ArrayList<TagsBean> dataStr = (ArrayList<TagsBean>) data.getSerializableExtra("data");
                        dataItem.get(selectTagPosition).setTags(dataStr);
                        if (getMHandler() != null) {
                            getMHandler().sendEmptyMessage(1);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Filled when "take photo" is chosen and read back on the camera's result.
     */
    private Uri cameraUri;


    /**
     * Shows the crop at once and keeps its path as picturePath, so a cover exists even before
     * compression ends; compressImgSuccess replaces the path when it is called. Any exception in
     * these steps shows the cannot-get-crop toast, the same as a null output Uri.
     */
    private void handleCropResult(Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (null != resultUri) {
            try {
                Glide.with(App.getContext()).load(resultUri).centerCrop().into(imgTop);
                picturePath = resultUri.getPath();
                presenter.compressIMG(resultUri.getPath());
                System.out.println("=====resultUri.getPath(): " + resultUri.getPath());
                iv_camera.setImageResource(R.drawable.ic_add_course_update);
                tv_addcamera.setText("更换教案封面");
                tv_addcamera.setTextColor(getResources().getColor(R.color.bp_color_r2));
            } catch (Exception e) {
                ToastUtil.showToast(getString(R.string.me_unable_to_get_cut_picture));
            }
        } else {
            ToastUtil.showToast(getString(R.string.me_unable_to_get_cut_picture));
        }
    }


    private void showUploadPhotoWindow() {
        // The two entries are take-photo and choose-photo. The chosen label is compared with the
        // take-photo string, and anything else opens the album.
        GlobalDialog.showBlankListDialog(this, getString(R.string.analyze_base_title),
                new String[]{getString(R.string.analyze_take_photo), getString(R.string.analyze_choose_photo)},
                true, new GlobalDialog.DialogItemClickListener() {
                    @Override
                    public void confirm(String result) {
                        if (result.equalsIgnoreCase(getString(R.string.analyze_take_photo))) {
                            // Keeps the Uri that openCamera returns; onActivityResult crops this
                            // Uri when the camera returns.
                            cameraUri = ImageUtil.openCamera(PersonalCourseCreateActivity.this);
                        } else {
                            ImageUtil.choosePhoto(PersonalCourseCreateActivity.this);
                        }
                    }
                });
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
    public void toCourseCustomView(CourseCustomSuccess userBean) {
        if (userBean != null) {
            String templateId = userBean.getTemplateId();
            Intent intent = new Intent();
            intent.setClass(App.getContext(), PersonalCourseDetailsActivity.class);
            intent.putExtra("templateId", templateId);
            intent.putExtra("templateName", et_course_name.getText().toString().trim());
            startActivity(intent);
        }
        App.getInstance().execCallBack(5, "refresh");
        CourseFileDirFragmentControl.getInstance().createNewFileSucceed(parentFolder);
        finish();
    }

    @Override
    public void toEditCourseCustomView(CourseCustomSuccess data) {

    }

    @Override
    public void compressImgSuccess(String picturePath) {
        // Replaces the cropped path set in handleCropResult with the compressed file's path, which
        // the step screen then receives.
        this.picturePath = picturePath;
        System.out.println("====compressPath: " + picturePath);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared create data, and clears the static reference only if a newer instance
        // has not taken it over.
        CacheRef.getInstance().cleanCreateCourseData();
        if (personalCourseCreateActivity == this) {
            personalCourseCreateActivity = null;
        }
        super.onDestroy();
    }
}
