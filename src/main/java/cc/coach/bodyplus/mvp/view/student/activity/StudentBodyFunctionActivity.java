/*
 * Shows one student's body-function profile: four heart-lung figures, a three-column grid of body
 * measurements, up to two front and two side posture photos, and FMS test results. initView takes
 * the student from the launching intent, loads the measurement items from a JSON asset, builds the
 * grid and FMS list, then asks the injected presenter for body-function data and for FMS results.
 * The presenter answers through showStudentBodyFunction and showStudentFmsList, which fill the
 * views. While the screen lives, a broadcast receiver re-requests the body-function data when a
 * posture is deleted. Clicks on photos and "more" links open the photo, posture-list and FMS-list
 * screens.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.BodyFoundationItemBean;
import cc.coach.bodyplus.mvp.module.student.FmsResultListBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyFunctionBean;
import cc.coach.bodyplus.mvp.module.student.StudentBodyPostureBean;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentBodyFunctionPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.student.adapter.FmsListAdapter;
import cc.coach.bodyplus.mvp.view.student.adapter.StudentBodyFunctionBaseAdapter;
import cc.coach.bodyplus.mvp.view.student.view.StudentBodyFunctionView;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentBodyFunctionActivity extends StudentBaseActivity implements StudentBodyFunctionView {

    @BindView(R.id.tv_max_vo2)
    TextView                 tv_max_vo2;
    @BindView(R.id.tv_recover_heart)
    TextView                 tv_recover_heart;
    @BindView(R.id.tv_max_heart)
    TextView                 tv_max_heart;
    @BindView(R.id.tv_rest_heart)
    TextView                 tv_rest_heart;
    @BindView(R.id.recycle_view_body_base)
    RecyclerView             recycle_view_body_base;
    @BindView(R.id.iv_posture_direct_one)
    ImageView                iv_posture_direct_one;
    @BindView(R.id.iv_posture_direct_two)
    ImageView                iv_posture_direct_two;
    @BindView(R.id.iv_posture_side_one)
    ImageView                iv_posture_side_one;
    @BindView(R.id.iv_posture_side_two)
    ImageView                iv_posture_side_two;
    @BindView(R.id.tv_posture_side_one)
    TextView                 tv_posture_side_one;
    @BindView(R.id.tv_posture_side_two)
    TextView                 tv_posture_side_two;
    @BindView(R.id.tv_posture_direct_one)
    TextView                 tv_posture_direct_one;
    @BindView(R.id.tv_posture_direct_two)
    TextView                 tv_posture_direct_two;
    @BindView(R.id.tv_posture_direct_more)
    TextView                 tv_posture_direct_more;
    @BindView(R.id.tv_posture_side_more)
    TextView                 tv_posture_side_more;
    @BindView(R.id.list_fms)
    ListView                 list_fms;
    @BindView(R.id.ll_fms_result)
    LinearLayout             ll_fms_result;
    @BindView(R.id.tv_fms_more)
    TextView                 tv_fms_more;
    /**
     * Null until mComponent.inject(this) fills it in initInject; createPresenter relies on that
     * having happened.
     */
    @Inject
    StudentBodyFunctionPresenterImpl studentDetailPresenter;


    /**
     * Set once in initView from the "studentModel" extra; its student id goes into every request
     * and onward to the list screens.
     */
    private BPStudentModelBean          mStudentModel;
    /**
     * Non-null only while registered; unregistDeletePosture nulls it so a repeated call does
     * nothing.
     */
    private PostureDeleteReceiver       postureDeleteReceiver;
    private StudentBodyFunctionBaseAdapter functionBaseAdapter;
    /**
     * Item order comes from the asset file; updateFoundationItemBeanData writes into indexes 0 to
     * 11, so the asset must supply at least twelve items in that order.
     */
    private List<BodyFoundationItemBean>   foundationItemBeans;
    /**
     * This list object is handed to FmsListAdapter once; setFmsData refills it in place instead of
     * replacing it, and item clicks index it by ListView position.
     */
    private List<FmsResultListBean>        fmsResultListBeans;
    private FmsListAdapter fmsListAdapter;


    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Registers the presenter with the base class and then attaches this activity as the view
        // that receives its callbacks.
        setMPresenter(studentDetailPresenter);
        studentDetailPresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_student_body_function;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.student_body_function));
        progressDialog = new ProgressDialog(this);
        UiUtils.setTextViewDin(this, tv_max_vo2, tv_max_heart, tv_recover_heart, tv_rest_heart);

        // The key "studentModel" is also the one used when this model is passed on to
        // StudentFmsListActivity.
        mStudentModel = (BPStudentModelBean) getIntent().getSerializableExtra("studentModel");
        // Without a student there is no id to send in the requests, so the screen closes and the
        // return skips all further setup.
        if (mStudentModel == null) {
            ToastUtil.show(R.string.student_detail_error);
            finish();
            return;
        }

        foundationItemBeans = getBodyFoundationItemBeanFromAssets();
        // A null result means the asset could not be read or parsed; an empty list is treated the
        // same way.
        if (foundationItemBeans == null || foundationItemBeans.isEmpty()) {
            ToastUtil.show("数据读取异常！");
            finish();
        } else {
            initFunctionBaseView();
        }
        initFmsView();
        // Both requests are sent one after the other; their results come back through
        // showStudentBodyFunction and showStudentFmsList.
        requestBodyFunctionData();
        requestFmsResult();
        registDeletePosture();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the base class tears down the activity; the null check
        // inside makes this harmless if registration never happened.
        unregistDeletePosture();
        super.onDestroy();
    }

    private void initFunctionBaseView() {
        // Fills every item with "--" first, so the grid shows dashes until server data arrives.
        initItemBeans(foundationItemBeans);
        functionBaseAdapter = new StudentBodyFunctionBaseAdapter();
        functionBaseAdapter.addAll(foundationItemBeans);
        // GridLayoutManager extends LinearLayoutManager, which is why the variable's declared type
        // works; three items per row.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3, LinearLayoutManager.VERTICAL, false);
        recycle_view_body_base.setLayoutManager(linearLayoutManager);
        recycle_view_body_base.setItemAnimator(new DefaultItemAnimator());
        recycle_view_body_base.setAdapter(functionBaseAdapter);
        // Turns off nested scrolling for this RecyclerView so it does not pass nested scroll
        // events to its parent.
        recycle_view_body_base.setNestedScrollingEnabled(false);
    }

    private void initFmsView() {
        fmsResultListBeans = new ArrayList<>();
        fmsListAdapter = new FmsListAdapter(StudentBodyFunctionActivity.this, fmsResultListBeans);
        list_fms.setAdapter(fmsListAdapter);
        list_fms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's bean is sent whole as the "itemBean" extra to the result detail
                // screen.
                FmsResultListBean itemBean = fmsResultListBeans.get(position);
                Intent intent = new Intent();
                intent.putExtra("itemBean", itemBean);
                intent.setClass(StudentBodyFunctionActivity.this, StudentFmsResultActivity.class);
                startActivity(intent);
            }
        });
    }

    private void requestBodyFunctionData() {
        Map<String, String> params = new HashMap<>();
        params.put("studentId", mStudentModel.getStudentId());
        studentDetailPresenter.getStudentBodyFunction(params);

    }

    private void requestFmsResult() {
        Map<String, String> params = new HashMap<>();
        // Only the first page is asked for: startIndex is "0" and type is fixed at "1".
        params.put("studentId", mStudentModel.getStudentId());
        params.put("type", "1");
        params.put("startIndex", "0");
        studentDetailPresenter.getStudentFmsResultList(params);
    }

    private void setUIData(StudentBodyFunctionBean functionBean) {
        // Each heart-lung value goes through setTextData, so a null or empty one shows "--".
        setTextData(functionBean.hearLung.resting, tv_rest_heart);
        setTextData(functionBean.hearLung.max, tv_max_heart);
        setTextData(functionBean.hearLung.restore, tv_recover_heart);
        setTextData(functionBean.hearLung.oxygen, tv_max_vo2);


        // Grid values are written into the beans first and the adapter is notified afterwards, so
        // the redraw picks up the new select_value strings.
        updateFoundationItemBeanData(functionBean.physical);
        functionBaseAdapter.notifyDataSetChanged();

        updatePosture(functionBean.posture);
    }

    private void registDeletePosture() {
        postureDeleteReceiver = new PostureDeleteReceiver();
        IntentFilter filter = new IntentFilter();
        // The same action string is checked again in PostureDeleteReceiver.onReceive; both must
        // match whatever sender broadcasts it.
        filter.addAction("student_posture_delete");
        registerReceiver(postureDeleteReceiver, filter);
    }

    private void unregistDeletePosture() {
        if (null != postureDeleteReceiver) {
            unregisterReceiver(postureDeleteReceiver);
            postureDeleteReceiver = null;
        }
    }





    @Override
    public void showStudentBodyFunction(StudentBodyFunctionBean functionBean) {
        setUIData(functionBean);
    }

    @Override
    public void showStudentBodyPostureList(List<StudentBodyPostureBean> postureBeanList) {

    }

    /**
     * 设置fms结果显示
     *
     * @param list
     */
    private void setFmsData(List<FmsResultListBean> list) {
        // A null or empty result leaves the previous rows and the state of the "more" link
        // unchanged.
        if (list != null && !list.isEmpty()) {
            // Example: 3 results hide the "more" link; 5 or more keep it and make the activity its
            // click listener, handled by the tv_fms_more branch in onClickView.
            if (list.size() >= 5) {
                tv_fms_more.setText("查看更多");
                tv_fms_more.setOnClickListener(this);
            } else {
                tv_fms_more.setVisibility(View.GONE);
            }
            fmsResultListBeans.clear();
            fmsResultListBeans.addAll(list);
            fmsListAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void showStudentFmsList(List<FmsResultListBean> fmsResultListBeans) {
        // The parameter shares the field's name; setFmsData copies its contents into the field
        // list.
        setFmsData(fmsResultListBeans);
    }


    @Override
    public void showDeletePosture() {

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
    protected void onClickView(View v) {
        // Rapid repeat taps are dropped before any screen is opened.
        if (FastClickUtil.isFastClick())
            return;
        if (v.getId() == R.id.tv_posture_direct_more) {//体态正面查看更多
            // StudentPostureListActivity receives type "1" here for front photos and "2" below for
            // side photos.
            startPohotListActivity("1");
        } else if (v.getId() == R.id.tv_posture_side_more) {//体态侧面查看更多
            startPohotListActivity("2");
        }else if (v.getId() == R.id.tv_fms_more) {//查看更多Fms测试结果
            Intent intent = new Intent(this, StudentFmsListActivity.class);
            intent.putExtra("studentModel", mStudentModel);
            startActivity(intent);
        }

    }

    /**
     * Passes only the student id and the photo type, not the whole student model.
     */
    private void startPohotListActivity(String type) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), StudentPostureListActivity.class);
        intent.putExtra("studentId", mStudentModel.getStudentId());
        intent.putExtra("type", type);
        startActivity(intent);
    }

    private void startPhotoActivity(View view, String img, String postureId) {

        Intent intent = new Intent();
        intent.setClass(getActivity(), StudentPosturePhotoActivity.class);
        intent.putExtra("img", img);
        intent.putExtra("postureId", postureId);
        // On API 21 and up the tapped image becomes a shared element named "IMAGE1", so the photo
        // screen must give its image the same transition name for the animation to match; older
        // versions just start the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Pair<View, String> pair = new Pair<>(view, "IMAGE1");
            ActivityOptionsCompat activityOptions =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair);
            ActivityCompat.startActivity(getActivity(), intent, activityOptions.toBundle());
        } else {
            startActivity(intent);
        }

    }

    private void initItemBeans(List<BodyFoundationItemBean> list) {
        for (BodyFoundationItemBean bean : list) {
            // "--" is the placeholder shown for any measurement the server leaves empty.
            bean.select_value = "--";
        }
    }

    /**
     * Front and side are handled the same way: item 0 goes to slot one, item 1 to slot two, and
     * only with two or more items does the "more" link get a listener. Example: one front photo
     * fills slot one, resets slot two to the placeholder with no click, and makes the front "more"
     * link not clickable. Each list must be non-null.
     */
    private void updatePosture(StudentBodyFunctionBean.Posture posture) {

        if (!posture.front.isEmpty()) {
            StudentBodyPostureBean postureBeanDirect = posture.front.get(0);
            setImageAndText(postureBeanDirect, iv_posture_direct_one, tv_posture_direct_one);
            iv_posture_direct_one.setOnClickListener(new OnPhotoClickLister(postureBeanDirect.img, postureBeanDirect.postureId));
            if (posture.front.size() > 1) {
                StudentBodyPostureBean postureBeanSide1 = posture.front.get(1);
                setImageAndText(postureBeanSide1, iv_posture_direct_two, tv_posture_direct_two);
                iv_posture_direct_two.setOnClickListener(new OnPhotoClickLister(postureBeanSide1.img, postureBeanSide1.postureId));
                // setOnClickListener also makes the view clickable again, undoing an earlier
                // setClickable(false) when a later refresh has two photos.
                tv_posture_direct_more.setOnClickListener(this);
            } else {
                iv_posture_direct_two.setImageResource(R.drawable.ic_test_posture);
                iv_posture_direct_two.setOnClickListener(null);
                tv_posture_direct_two.setText("");
                tv_posture_direct_more.setClickable(false);
            }

        } else {
            iv_posture_direct_one.setImageResource(R.drawable.ic_test_posture);
            iv_posture_direct_one.setOnClickListener(null);
            tv_posture_direct_one.setText("");
            tv_posture_direct_more.setClickable(false);
        }
        if (!posture.side.isEmpty()) {
            StudentBodyPostureBean postureBeanSide = posture.side.get(0);
            setImageAndText(postureBeanSide, iv_posture_side_one, tv_posture_side_one);
            iv_posture_side_one.setOnClickListener(new OnPhotoClickLister(postureBeanSide.img, postureBeanSide.postureId));

            if (posture.side.size() > 1) {
                StudentBodyPostureBean postureBeanSide2 = posture.side.get(1);
                setImageAndText(postureBeanSide2, iv_posture_side_two, tv_posture_side_two);
                iv_posture_side_two.setOnClickListener(new OnPhotoClickLister(postureBeanSide2.img, postureBeanSide2.postureId));
                tv_posture_side_more.setOnClickListener(this);
            } else {
                iv_posture_side_two.setImageResource(R.drawable.ic_test_posture);
                iv_posture_side_two.setOnClickListener(null);
                tv_posture_side_two.setText("");
                tv_posture_side_more.setClickable(false);
            }
        } else {
            iv_posture_side_one.setImageResource(R.drawable.ic_test_posture);
            iv_posture_side_one.setOnClickListener(null);
            tv_posture_side_one.setText("");
            tv_posture_side_more.setClickable(false);
        }

    }

    /**
     * Captures the photo URL and posture id at the moment it is attached; updatePosture attaches a
     * new listener on every refresh, so stale values are not kept.
     */
    class OnPhotoClickLister implements View.OnClickListener {

        private String imgUrl;
        private String postureId;

        public OnPhotoClickLister(String imgUrl, String postureId) {
            this.imgUrl = imgUrl;
            this.postureId = postureId;

        }

        @Override
        public void onClick(View v) {
            startPhotoActivity(v, imgUrl, postureId);
        }
    }

    private void setImageAndText(StudentBodyPostureBean postureBean, ImageView iv, TextView tv) {
        // The placeholder drawable shows while the image loads; centerCrop fills the fixed slot.
        Glide.with(this)
                .load(postureBean.img)
                .dontAnimate()
                .centerCrop()
                .placeholder(R.drawable.ic_test_posture)
                .into(iv);
        // Shows only the text before the first space of dateTime: "a b" becomes "a", and a value
        // with no space is shown whole.
        tv.setText(postureBean.dateTime.split(" ")[0]);

    }


    /**
     * Only the body-function data is requested again, because posture photos arrive inside that
     * response; FMS results are not reloaded.
     */
    class PostureDeleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("student_posture_delete".equals(intent.getAction())) {
                requestBodyFunctionData();
            }

        }
    }

    /**
     * 更新基本数据
     *
     * @param physical
     */
    private void updateFoundationItemBeanData(StudentBodyFunctionBean.Physical physical) {
        // Indexes are fixed positions matching the asset's item order: 0 height, 1 weight, 2 age,
        // 3 metabolism, and so on to 11 for hip circumference.
        foundationItemBeans.get(0).select_value = TextUtils.isEmpty(physical.height) ? "--" : physical.height;
        foundationItemBeans.get(1).select_value = TextUtils.isEmpty(physical.weight) ? "--" : physical.weight;
        foundationItemBeans.get(2).select_value = TextUtils.isEmpty(physical.age) ? "--" : physical.age;
        foundationItemBeans.get(3).select_value = TextUtils.isEmpty(physical.metabolism) ? "--" : physical.metabolism;
        //脂肪率需转换为脂肪质量
        foundationItemBeans.get(4).select_value = TextUtils.isEmpty(physical.fatRat) ? "--" : physical.fatRat;
        // Fat mass is derived when both weight and fat rate are present; both must parse as
        // floats. Example: weight "60" and fatRat "20" give 20 × 60 / 100 = 12.0, formatted as
        // "12.0", while 0.5 would format as ".5" because "###.0" has no forced leading digit.
        if (!TextUtils.isEmpty(physical.weight) && !TextUtils.isEmpty(physical.fatRat)) {
            float weight = Float.parseFloat(physical.weight);
            float fatRest = Float.parseFloat(physical.fatRat);
            float fatWeight = (fatRest * weight) / 100;
            DecimalFormat decimalFormat = new DecimalFormat("###.0");
            String weightStr = decimalFormat.format(fatWeight);
            foundationItemBeans.get(5).select_value = weightStr;
        } else {
            // Without both inputs the server's own fatMass is used, or "--" if that is empty too.
            foundationItemBeans.get(5).select_value = TextUtils.isEmpty(physical.fatMass) ? "--" : physical.fatMass;
        }
        foundationItemBeans.get(6).select_value = TextUtils.isEmpty(physical.proteinRate) ? "--" : physical.proteinRate;
        foundationItemBeans.get(7).select_value = TextUtils.isEmpty(physical.muscleRate) ? "--" : physical.muscleRate;
        foundationItemBeans.get(8).select_value = TextUtils.isEmpty(physical.waterContent) ? "--" : physical.waterContent;
        foundationItemBeans.get(9).select_value = TextUtils.isEmpty(physical.bust) ? "--" : physical.bust;
        foundationItemBeans.get(10).select_value = TextUtils.isEmpty(physical.waistline) ? "--" : physical.waistline;
        foundationItemBeans.get(11).select_value = TextUtils.isEmpty(physical.hipCircumference) ? "--" : physical.hipCircumference;
    }

    /**
     * A null or empty value shows "--", the same placeholder the grid uses.
     */
    private void setTextData(String data, TextView textView) {
        if (TextUtils.isEmpty(data)) {
            textView.setText("--");
        } else {
            textView.setText(data);
        }

    }

    /**
     * Reads the whole asset, joining lines without separators, takes the "foundationItems" array
     * and lets Gson turn it into beans. Any failure, such as a missing asset or bad JSON, is
     * printed and leads to the null return at the end, which initView treats as a load error.
     */
    private List<BodyFoundationItemBean> getBodyFoundationItemBeanFromAssets() {
        BufferedReader bf = null;
        try {
            AssetManager assetManager = getAssets();
            bf = new BufferedReader(new InputStreamReader(assetManager.open("fms/BodyFoundation.json")));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            String json = builder.toString();
            JSONObject jsTag = new JSONObject(json);
            JSONArray jsonArray = jsTag.getJSONArray("foundationItems");
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BodyFoundationItemBean objects and not plain maps.
            Type listType = new TypeToken<List<BodyFoundationItemBean>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(jsonArray.toString(), listType);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The reader is closed on both success and failure; an error while closing is ignored
            // so it cannot replace the result.
            if (bf != null) {
                try {
                    bf.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
}
