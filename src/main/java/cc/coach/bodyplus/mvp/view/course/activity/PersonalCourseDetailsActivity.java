/*
 * Shows one personal course template. It is launched with the template id, cover image URL and
 * display flags as intent extras, binds its views, injects a presenter through a Dagger component,
 * and asks the presenter for the course details by template id. The presenter answers through the
 * CourseDetailsView callbacks, chiefly toCourseDetails, which stores the returned bean, sets the
 * title, buttons and cover, and flattens the template's stage groups into one list for the inner
 * RecyclerView adapter. Button clicks then act on the stored bean: editing, sharing, reserving, or
 * picking a list to add the template to, and that pick comes back in onActivityResult.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.di.component.DaggerMeComponent;
import cc.coach.bodyplus.di.component.MeComponent;
import cc.coach.bodyplus.di.module.MeApiModule;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalListBean;
import cc.coach.bodyplus.mvp.module.course.entity.TagsBean;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsBean;
import cc.coach.bodyplus.mvp.module.me.entity.CourseDetailsTemplateItemBean;
import cc.coach.bodyplus.mvp.module.me.entity.OrderSubBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.mvp.module.me.entity.TrainBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.CourseDetailsPresenterImpl;
import cc.coach.bodyplus.mvp.view.course.adapter.TrainTypeAdapter;
import cc.coach.bodyplus.mvp.view.me.view.CourseDetailsView;
import cc.coach.bodyplus.mvp.view.student.activity.ReservePersonCourseActivity;
import cc.coach.bodyplus.mvp.view.video.utils.SuperPlayerActivity;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.ShareInfo;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.flowlayout.TagFlowLayout;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PersonalCourseDetailsActivity extends AppCompatActivity implements View.OnClickListener, CourseDetailsView {
    /**
     * Points at the most recently created instance. onDestroy clears it only if it still points at
     * this one, so an older instance finishing leaves a newer one in place.
     */
    public static PersonalCourseDetailsActivity Instance;
    /**
     * Holds the activity through a WeakReference so a queued message does not keep the activity
     * alive. A message that arrives after the activity has been collected is dropped.
     */
    protected static class MyStaticHandler extends Handler {
        WeakReference<PersonalCourseDetailsActivity> reference;
        MyStaticHandler(PersonalCourseDetailsActivity activity){
            reference =new WeakReference<PersonalCourseDetailsActivity>(activity);
        }
        public void handleMessage(Message msg) {
            PersonalCourseDetailsActivity baseActivity = reference.get();
            if (baseActivity!=null){
                baseActivity.receiveMessage(msg);
            }
        }
    }

    protected MyStaticHandler mHandler;
    protected MeComponent meComponent;

    /**
     * Set by meComponent.inject in iniComponent, which has to run before initView because initData
     * calls this presenter.
     */
    @Inject
    CourseDetailsPresenterImpl coursePresenter;

    @BindView(R.id.appbarlayout)
    AppBarLayout appbarlayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_course_title)
    LinearLayout ll_course_title;

    @BindView(R.id.template_bg)
    ImageView templateBg;
    @BindView(R.id.image_edit)
    ImageView image_edit;
    @BindView(R.id.ic_image_share)
    ImageView ic_image_share;
    @BindView(R.id.text_description)
    TextView text_description;
    @BindView(R.id.text_load_play)
    TextView text_load_play;
    @BindView(R.id.ic_image_add)
    ImageView ic_image_add;
    private Unbinder mUbinder;
    private MyRecyclerViewAdapter myAdapter;
    /**
     * Request code for the list picker that addTemplateData starts.
     */
    private final int ACTION_LIST_DATA = 101;
    private ProgressDialog progressDialog;
    private String imageUrl;
    private String templateId;
    /**
     * The adapter is given this same list object, and toCourseDetails clears and refills it in
     * place before calling setData.
     */
    private List<CourseDetailsTemplateItemBean> templateDataListBeans = new ArrayList<>();
    private MenuItem menuItem;
    /**
     * In initView a value of 0 shows the load-play button and 1 hides it. Any other value leaves
     * the layout's default.
     */
    private int courseType = 0;
    private String parentId = "";
    /**
     * A value of "3" hides the action buttons in initView and keeps the edit button hidden in
     * toCourseDetails. initView overwrites this default with the extra, which is null when the
     * caller left it out.
     */
    private String authStatus = "1";
    private int studentId = 0;
    private CourseDetailsBean courseDetailsBean;
    private boolean isAddShow = false;
    /**
     * Read from the intent with a default of true. Of the two starters, only startSelfWithParams2
     * puts false.
     */
    private boolean canEditStatus ;

    /**
     * Puts every parameter in the intent as an extra. When a shared view is given and the device
     * runs Lollipop or later, the view is paired with the transition name "IMAGE", the same name
     * initTransition gives templateBg, so the cover animates from the caller's view. Otherwise it
     * does a plain start.
     */
    public static void startSelfWithParams(Activity activity, String templateId, String imageUrl,int courseType,View view,Boolean isAddShow, String parentId, int studentId,String authStatus){
        Intent intent = new Intent();
        intent.setClass(activity, PersonalCourseDetailsActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isAddShow", isAddShow);
        intent.putExtra("courseType", courseType);
        intent.putExtra("parentId", parentId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("authStatus", authStatus);
        if (view!=null&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Pair pairs = new Pair<>(view,"IMAGE");
            ActivityOptionsCompat options  =ActivityOptionsCompat.makeSceneTransitionAnimation(activity,pairs);
            ActivityCompat.startActivity(activity,intent,options.toBundle());
        }else {
            activity.startActivity(intent);
        }
    }
    /**
     * Same as startSelfWithParams, but it also puts canEditStatus false, so toCourseDetails hides
     * the edit button even for the user's own course.
     */
    public static void startSelfWithParams2(Activity activity, String templateId, String imageUrl,int courseType,View view,Boolean isAddShow, String parentId, int studentId,String authStatus){
        Intent intent = new Intent();
        intent.setClass(activity, PersonalCourseDetailsActivity.class);
        intent.putExtra("templateId", templateId);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("isAddShow", isAddShow);
        intent.putExtra("courseType", courseType);
        intent.putExtra("parentId", parentId);
        intent.putExtra("studentId", studentId);
        intent.putExtra("authStatus", authStatus);
        intent.putExtra("canEditStatus", false);
        if (view!=null&&Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Pair pairs = new Pair<>(view,"IMAGE");
            ActivityOptionsCompat options  =ActivityOptionsCompat.makeSceneTransitionAnimation(activity,pairs);
            ActivityCompat.startActivity(activity,intent,options.toBundle());
        }else {
            activity.startActivity(intent);
        }
    }
    /**
     * Builds the component from the app-wide base API component, injects coursePresenter, starts
     * it, attaches this activity as its view and hands it the API service.
     */
    protected void iniComponent(){
        meComponent = DaggerMeComponent.builder()
                .baseApiComponent(App.getBaseApiComponent())
                .meApiModule(new MeApiModule())
                .build();
        meComponent.inject(this);
        coursePresenter.onCreate();
        coursePresenter.onBindView(this);
        if(coursePresenter != null){
            coursePresenter.createApiService(meComponent.getApiService());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters. Views are bound before initView touches them, and the presenter is
        // injected before initView's call to initData uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details_md);
        Instance = this;
        mUbinder = ButterKnife.bind(this);
        iniComponent();
        mHandler = new MyStaticHandler(this);
        initView();
    }

    protected void initView(){

        // Extras are read here. parentId and authStatus become null when the caller did not put
        // them, replacing the field defaults.
        studentId = getIntent().getIntExtra("studentId",0);
        courseType = getIntent().getIntExtra("courseType",0);
        templateId = getIntent().getStringExtra("templateId");
        imageUrl = getIntent().getStringExtra("imageUrl");
        parentId = getIntent().getStringExtra("parentId");
        authStatus = getIntent().getStringExtra("authStatus");
        canEditStatus = getIntent().getBooleanExtra("canEditStatus",true);

        // The adapter shares templateDataListBeans, which starts empty until the details arrive.
        myAdapter = new MyRecyclerViewAdapter(this, templateDataListBeans);
        progressDialog = new ProgressDialog(this);

        isAddShow = getIntent().getBooleanExtra("isAddShow", false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(myAdapter);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        myAdapter.setClickListener(new OnRecycleItemClick() {
            @Override
            public void onItemClick(String videoPath) {
                // FastClickUtil filters repeat taps, so one tap opens one player with the row's
                // video path and an empty title.
                if (!FastClickUtil.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(PersonalCourseDetailsActivity.this, SuperPlayerActivity.class);
                    intent.putExtra("video", videoPath);
                    intent.putExtra("title","");
                    startActivity(intent);
                }
            }
        });
        // A cover URL from the caller is shown at once. Without one, toCourseDetails loads the
        // bean's image instead.
        if (!TextUtils.isEmpty(imageUrl))
            Glide.with(this).load(imageUrl).centerCrop().into(templateBg);
        initTransition();
        // The request is only sent here, and the details arrive later in toCourseDetails, so the
        // stored bean stays null until then.
        initData();
        switch (courseType) {
            case 0:
                text_load_play.setVisibility(View.VISIBLE);
                break;
            case 1:
                text_load_play.setVisibility(View.GONE);
                break;
        }
        // A withdrawn course ("3") hides the play, add and edit buttons and shows a toast. This
        // runs after the courseType switch, so it overrides it.
        if (authStatus != null && authStatus.equals("3")) {
            text_load_play.setVisibility(View.GONE);
            ic_image_add.setVisibility(View.GONE);
            image_edit.setVisibility(View.GONE);
            ToastUtil.show("该课程已下架");
        }
    }
    /**
     * Postpones the enter transition, gives templateBg the "IMAGE" name that the starters pair
     * with the caller's view, then resumes the transition at once. Any exception is only printed,
     * so the screen still opens.
     */
    private void initTransition() {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                postponeEnterTransition();
                ViewCompat.setTransitionName(templateBg, "IMAGE");
                startPostponedEnterTransition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the details with the templateId stored at first launch. The new intent's extras
        // are not read here.
        initData();
        super.onNewIntent(intent);
    }

    @Override
    @OnClick({R.id.text_load_play, R.id.image_edit, R.id.ic_image_add,R.id.ic_image_share})
    public void onClick(View v) {
        // Shared handler for the buttons listed in @OnClick.
        switch (v.getId()) {
            case R.id.image_left_back:
                super.onBackPressed();
                break;
            case R.id.ic_image_add:
                // An isAddTo of "0" means the template is not yet added, and only then does the
                // list picker open. Any other value, or no bean loaded yet, shows a toast instead.
                if (courseDetailsBean != null && "0".equalsIgnoreCase(courseDetailsBean.getIsAddTo())) {
                    addTemplateData();
                } else {
                    ToastUtil.show("已授权");
                }
                break;
            case R.id.ic_image_share:
                if (courseDetailsBean != null) {
                    // Shares a card whose page path and web link both carry the template id, using
                    // the template name as both title and description.
                    ShareInfo.showShareWXMINI(App.getContext(), courseDetailsBean.getTemplateName(), courseDetailsBean.getTemplateName(),
                            "/pages/tpl/details?tpl_id=" + courseDetailsBean.getTemplateId(), courseDetailsBean.getImage(), "http://m.fitness-app.example/template/" + courseDetailsBean.getTemplateId());
                }
                break;
            case R.id.image_edit:
                if (courseDetailsBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(this, PersonalCourseCreateActivity.class);
                    // Passes the whole bean with edit=1, so the create screen opens on this
                    // template for editing.
                    intent.putExtra("data", courseDetailsBean);
                    intent.putExtra("edit", 1);
                    intent.putExtra("studentId", studentId);
                    intent.putExtra("parentId", parentId);
                    startActivity(intent);
                }
                break;
            case R.id.text_load_play:
                if (courseDetailsBean != null) {
                    Intent intent = new Intent();
                    intent.setClass(App.getContext(), ReservePersonCourseActivity.class);
                    // Reserving needs only the template id and name, so a fresh PersonalListBean
                    // is filled with those two.
                    PersonalListBean bean = new PersonalListBean();
                    bean.setTemplateId(courseDetailsBean.getTemplateId());
                    bean.setTemplateName(courseDetailsBean.getTemplateName());
                    intent.putExtra("type", 2);
                    intent.putExtra("selectCourse", bean);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * Reached only through mHandler. Messages 1 and 2 show the same success toast. Message 3 reads
     * courseDetailsBean, so it needs the details to be loaded already.
     */
    protected void receiveMessage(Message msg) {
        switch (msg.what){
            case 1:
                ToastUtil.show(getString(R.string.train_add_success));
                break;
            case 2:
                ToastUtil.show(getString(R.string.train_add_success));
                break;
            case 3:
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setTitle(courseDetailsBean.getTemplateName());
                break;
        }
    }
    private void initData(){
        // The template id is the only request parameter. The reply comes back in toCourseDetails
        // or showErrorMsg.
        HashMap<String, String> params = new HashMap<>();
        params.put("templateId", templateId);
        coursePresenter.toCourseDetails(params);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy(){
        // The presenter is destroyed and dropped before the view bindings are cleared.
        if(coursePresenter != null){
            coursePresenter.onDestroy();
            coursePresenter = null;
        }
        if(mUbinder != null){
            mUbinder.unbind();
        }
        mHandler = null;
        // The static reference is cleared only when it still points at this activity.
        if (Instance == this) {
            Instance = null;
        }
        super.onDestroy();
    }
    @Override
    public void showProgress(boolean pullToRefresh) {

    }
    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Also dismisses the progress dialog, which toCourseDetails dismisses on success.
        ToastUtil.show(errorMsg);
        progressDialog.dismiss();
    }

    private void addTemplateData() {
        // Opens the list picker in type 2 mode for this template. onActivityResult handles the
        // reply.
        Intent intent = new Intent(new Intent(UiUtils.getContext(), PersonalCourseListActivity.class));
        intent.putExtra("type", 2);
        intent.putExtra("templateId", templateId);
        startActivityForResult(intent, ACTION_LIST_DATA);
    }

    /**
     * For a course that is not the user's own (isMy not "1"), the add button appears only if the
     * caller passed isAddShow, and isAddTo picks the not-added or added icon. For example, isMy
     * "0", isAddShow true and isAddTo "0" shows the add icon. A course that is the user's own
     * hides the button.
     */
    private void showMenuAdd(String isMy, String isAddTo) {
        if (!"1".equalsIgnoreCase(isMy)) {
            if (isAddShow) {
                ic_image_add.setVisibility(View.VISIBLE);
                if ("0".equalsIgnoreCase(isAddTo)) {
                    ic_image_add.setImageResource(R.drawable.ic_img_video_add);
                } else {
                    ic_image_add.setImageResource(R.drawable.ic_img_video_added);
                }
            }
        } else {
            ic_image_add.setVisibility(View.GONE);
        }
    }

    @Override
    public void toCourseDetails(CourseDetailsBean userBean) {
        progressDialog.dismiss();
        if (userBean != null) {

            courseDetailsBean = userBean;
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(userBean.getTemplateName());
            if (!TextUtils.isEmpty(userBean.getDescribe())) {
                text_description.setText(userBean.getDescribe());
            }
            showMenuAdd(userBean.getIsMy(), userBean.getIsAddTo());
            // Edit and share are shown only for the user's own course.
            if(userBean.getIsMy().equalsIgnoreCase("1")){
                image_edit.setVisibility(View.VISIBLE);
                ic_image_share.setVisibility(View.VISIBLE);
            }else {
                image_edit.setVisibility(View.GONE);
                ic_image_share.setVisibility(View.GONE);
            }
            // canEditStatus and a withdrawn course (authStatus "3") can only hide the edit button
            // that the isMy choice just above shows.
            if (!canEditStatus || "3".equals(authStatus)) {
                image_edit.setVisibility(View.GONE);
            }
            // The bean's image is used only when the caller gave no cover URL. A load failure
            // falls back to a bundled drawable.
            if(TextUtils.isEmpty(imageUrl))
                Glide.with(this).load(userBean.getImage()).error(R.drawable.ic_course_detail).centerCrop().into(templateBg);
            // The list is rebuilt from scratch on each load, so reloading through onNewIntent does
            // not add duplicate rows.
            templateDataListBeans.clear();
            // Each template item is a stage group ("1", "2" or "3"), and its actions are appended
            // in order. The first action gets the group's stage so the adapter draws a header on
            // it, the rest get "0" and no header, and each is numbered from 1 within its group.
            // For example, a stage "2" group with three actions gives rows 2/#1, 0/#2 and 0/#3.
            // Groups with any other stage are skipped. The bean's own items are changed in place.
            for (int i = 0; i < userBean.getTplItem().size(); i++) {
                if (userBean.getTplItem().get(i).getStage().equalsIgnoreCase("1")) {
                    for (int j = 0; j < userBean.getTplItem().get(i).getStuffList().size(); j++) {
                        if (j == 0) {
                            userBean.getTplItem().get(i).getStuffList().get(j).setStage("1");
                        } else {
                            userBean.getTplItem().get(i).getStuffList().get(j).setStage("0");
                        }
                        userBean.getTplItem().get(i).getStuffList().get(j).setActionNum(j + 1);
                        templateDataListBeans.add(userBean.getTplItem().get(i).getStuffList().get(j));
                    }
                } else if (userBean.getTplItem().get(i).getStage().equalsIgnoreCase("2")) {
                    for (int j = 0; j < userBean.getTplItem().get(i).getStuffList().size(); j++) {
                        if (j == 0) {
                            userBean.getTplItem().get(i).getStuffList().get(j).setStage("2");
                        } else {
                            userBean.getTplItem().get(i).getStuffList().get(j).setStage("0");
                        }
                        userBean.getTplItem().get(i).getStuffList().get(j).setActionNum(j + 1);
                        templateDataListBeans.add(userBean.getTplItem().get(i).getStuffList().get(j));
                    }
                } else if (userBean.getTplItem().get(i).getStage().equalsIgnoreCase("3")) {
                    for (int j = 0; j < userBean.getTplItem().get(i).getStuffList().size(); j++) {
                        if (j == 0) {
                            userBean.getTplItem().get(i).getStuffList().get(j).setStage("3");
                        } else {
                            userBean.getTplItem().get(i).getStuffList().get(j).setStage("0");
                        }
                        userBean.getTplItem().get(i).getStuffList().get(j).setActionNum(j + 1);
                        templateDataListBeans.add(userBean.getTplItem().get(i).getStuffList().get(j));
                    }
                }
            }
            // Passes the same list object the adapter already holds, so the main effect is the
            // notifyDataSetChanged call.
            myAdapter.setData(templateDataListBeans);
        }
    }
    @Override
    public void toStudentDetail(OrderSubBean data) {

    }
    @Override
    public void addTrainSuccess(ArrayList<TrainBean> userBean) {
    }
    @Override
    public void closePage() {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    boolean isTrue = data.getBooleanExtra("isTrue", false);
                    if (isTrue) {
                        if (courseDetailsBean != null && ic_image_add != null) {
                            ic_image_add.setImageResource(R.drawable.ic_img_video_added);
                            courseDetailsBean.setIsAddTo("1");
                            ToastUtil.show("授权成功！");
                        }
                    }
                }
                break;
            case Activity.RESULT_CANCELED:
                break;
        }
    }


    /**
     * Renders the flattened action rows. It keeps a reference to the list it is given, so changes
     * made to that list show after a notify.
     */
    private class MyRecyclerViewAdapter extends RecyclerView.Adapter {
        private List<CourseDetailsTemplateItemBean> trainDataListBeans = new ArrayList<>();
        private OnRecycleItemClick onItemClick;
        private final LayoutInflater inflater;

        public MyRecyclerViewAdapter(Context context, List<CourseDetailsTemplateItemBean> mList) {
            inflater = LayoutInflater.from(context);
            this.trainDataListBeans = mList;
        }

        public void setData(List<CourseDetailsTemplateItemBean> mList) {
            this.trainDataListBeans = mList;
            notifyDataSetChanged();
        }

        public void setClickListener(OnRecycleItemClick clickListener) {
            onItemClick = clickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerViewHolder(inflater.inflate(R.layout.frag_item_personal_details, parent, false));
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final RecyclerViewHolder viewHolder = (RecyclerViewHolder) holder;
            CourseDetailsTemplateItemBean bean = trainDataListBeans.get(position);
            // Only the first row of each stage group has a stage of "1", "2" or "3". It gets a
            // colored dot and stage label, and rows with "0" hide both.
            if (bean.getStage().equalsIgnoreCase("1")) {
                viewHolder.image_style.setImageResource(R.color.heart_color4);
                viewHolder.tv_style.setText("热身阶段");
                viewHolder.image_style.setVisibility(View.VISIBLE);
                viewHolder.tv_style.setVisibility(View.VISIBLE);
            } else if (bean.getStage().equalsIgnoreCase("2")) {
                viewHolder.image_style.setImageResource(R.color.heart_color2);
                viewHolder.tv_style.setText("训练阶段");
                viewHolder.image_style.setVisibility(View.VISIBLE);
                viewHolder.tv_style.setVisibility(View.VISIBLE);
            } else if (bean.getStage().equalsIgnoreCase("3")) {
                viewHolder.image_style.setImageResource(R.color.heart_color5);
                viewHolder.tv_style.setText("拉伸阶段");
                viewHolder.image_style.setVisibility(View.VISIBLE);
                viewHolder.tv_style.setVisibility(View.VISIBLE);
            } else {
                viewHolder.image_style.setVisibility(View.GONE);
                viewHolder.tv_style.setVisibility(View.GONE);
            }
            // The row title is the number within its stage followed by the action name, for
            // example 3 and a name N give "3.N".
            viewHolder.tv_content.setText(bean.getActionNum()+"."+bean.getStuffName());

            //自定义 adapter
            ArrayList<TagsBean> tagList = new ArrayList<>();
            // Combines the action's own tags with its muscles. Each muscle becomes a TagsBean of
            // type 2, and a new adapter is built for every bind.
            tagList.addAll(bean.getTags());
            for (int m = 0; m < bean.getMuscle().size(); m++) {
                TagsBean tagsBean = new TagsBean();
                tagsBean.setTagId(bean.getMuscle().get(m).getMuscleId());
                tagsBean.setTagName(bean.getMuscle().get(m).getMuscleName());
                tagsBean.setTagType(2);
                tagList.add(tagsBean);
            }
            TrainTypeAdapter adapter = new TrainTypeAdapter<TagsBean>(PersonalCourseDetailsActivity.this, tagList);
            // 数据填充
            viewHolder.tag_flow_layout.setAdapter(adapter);

            final String videoPath = bean.getVideo();
            // With no video the button is hidden and its listener removed, so a recycled holder
            // cannot replay the previous row's video.
            if (TextUtils.isEmpty(videoPath)) {
                viewHolder.iv_video_play.setVisibility(View.GONE);
                viewHolder.iv_video_play.setOnClickListener(null);
            } else {
                viewHolder.iv_video_play.setVisibility(View.VISIBLE);
                viewHolder.iv_video_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClick != null) {
                            onItemClick.onItemClick(videoPath);
                        }
                    }
                });
            }

            String dw1 = "";
            String dw2 = "";
            String dw3 = "";
            String dw4 = "";
            // Units fill four slots by id. Unit 3 fills dw1; units 4, 7 and 8 share dw2; units 5,
            // 6 and 1 share dw3; unit 2 fills dw4. When two units land in one slot, the later one
            // in the list wins. A quantity of "0" (or "0.0" for unit 7) shows "--" in place of the
            // number, except unit 1, which uses a string resource.
            ArrayList<StuffUnitBean> list = bean.getQtyUnit();
            if (list != null && list.size() > 0)
                for (int i = 0; i < list.size(); i++) {
                    StuffUnitBean unitBean = list.get(i);
                    switch (TrainUtil.getIntOfString(unitBean.getUnitId())) {
                        case 3:
                            if("0".equalsIgnoreCase(unitBean.getQty()))
                                dw1 ="--公里/时";
                            else
                                dw1 =unitBean.getQty()+"公里/时";
                            break;
                        case 4:
                            if("0".equalsIgnoreCase(unitBean.getQty()))
                                dw2 ="--坡度";
                            else
                                dw2 =unitBean.getQty()+"坡度";
                            break;
                        case 5:
                            if("0".equalsIgnoreCase(unitBean.getQty()))
                                dw3 ="   --分";
                            else
                                dw3 ="   "+unitBean.getQty()+"分";
                            break;
                        case 6:
                            if("0".equalsIgnoreCase(unitBean.getQty()))
                                dw3 ="   --秒";
                            else
                                dw3 ="   "+unitBean.getQty()+"秒";
                            break;
                        case 2:
                            if("0".equalsIgnoreCase(unitBean.getQty()))
                                dw4 ="   --组";
                            else
                                dw4 ="   "+unitBean.getQty()+"组";
                            break;
                        case 7:
                            if("0".equalsIgnoreCase(unitBean.getQty())||"0.0".equalsIgnoreCase(unitBean.getQty()))
                                dw2 ="--公斤";
                            else
                                dw2 =unitBean.getQty()+"公斤";
                            break;
                        case 1:
                            if("0".equalsIgnoreCase(unitBean.getQty()))
                                dw3 ="   "+getString(R.string.order_sport_num);
                            else
                                dw3 ="   "+unitBean.getQty()+"次";
                            break;
                        case 8:
                            if("0".equalsIgnoreCase(unitBean.getQty()))
                                dw2 ="--阻力";
                            else
                                dw2 =unitBean.getQty()+"阻力";
                            break;
                    }
                }
            // dw1 gets its own three-space separator only when it is set. The dw3 and dw4 values
            // carry their own leading spaces, so with only unit 2 at quantity 4 the text is three
            // spaces followed by the count and its suffix.
            if(dw1.equalsIgnoreCase("")){
                viewHolder.tv_group.setText(dw2+dw3+dw4);
            }else {
                viewHolder.tv_group.setText(dw1+"   "+dw2+dw3+dw4);
            }


        }

        @Override
        public int getItemCount() {
            return trainDataListBeans.size();
        }
    }

    /**
     * Lets the activity decide what a tap on a row's video button does, given that row's video
     * path.
     */
    private interface OnRecycleItemClick {
        void onItemClick(String videoPath);
    }
    /**
     * Looks up the row's child views once when the holder is created, and binding then reuses
     * them.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView image_style;
        private TextView tv_style;
        private TextView tv_content;
        private ImageView iv_video_play;
        private TextView tv_group;
        private TagFlowLayout tag_flow_layout;
        public RecyclerViewHolder(View convertView) {
            super(convertView);
            image_style = (CircleImageView) convertView.findViewById(R.id.image_style);
            tv_style = (TextView) convertView.findViewById(R.id.tv_style);
            tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            iv_video_play = (ImageView) convertView.findViewById(R.id.iv_video_play);
            tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            tag_flow_layout = (TagFlowLayout) convertView.findViewById(R.id.tag_flow_layout);
        }
    }



}
