/*
 * Shows one training session as two swipeable tabs, a PersonalReportFragment and a
 * PersonalLogFragment, filled either from the launching intent or from a presenter request.
 * initView reads "type" from the intent. With 0 it builds the tabs straight from intent extras;
 * with 1 it shows a progress dialog and asks classPresenter for the data, which comes back through
 * toClassData or showErrorMsg. Both paths build the same two fragments with the same bundle keys
 * and differ only in where the values come from. An Action is registered with App in initView and
 * removed in onDestroy; it hides text_comment when code 28 arrives.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.module.subject.entity.ImageBean;
import cc.coach.bodyplus.mvp.module.subject.entity.TrainData;
import cc.coach.bodyplus.mvp.presenter.me.impl.GoToClassPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalLogFragment;
import cc.coach.bodyplus.mvp.view.course.fragment.PersonalReportFragment;
import cc.coach.bodyplus.mvp.view.subject.view.TrainClassView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class PersonalReportActivity extends SubjectBaseActivity implements TrainClassView {

    @BindView(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private FragmentPagerItemAdapter adapter;
    @Inject
    GoToClassPersenterImpl classPresenter;

    /**
     * Set from the intent extra "type". With any value other than 0 or 1, the pager never gets an
     * adapter.
     */
    private int type = 0;
    /**
     * Only the type 1 path sets this field. initData puts it in the log tab's bundle.
     */
    private String trainId;
    private String studentId;
    /**
     * Read on both paths and passed unchanged into the log fragment's bundle.
     */
    private String trainType;

    @BindView(R.id.text_comment)
    TextView text_comment;
    @BindView(R.id.image_back)
    ImageButton image_back;
    @BindView(R.id.linear_null)
    LinearLayout linear_null;
    //老师点击评论回复文字 返调 改变textview状态
    private final Action action=new Action()
    {
        @Override
        public boolean callBack(int code, Object o)
        {
            // callBack returns false for every code, and only 28 changes anything. The null check
            // covers a callback that arrives after the views were unbound.
            if (code==28)
            {
                if (text_comment!=null)
                {
                    text_comment.setVisibility(View.GONE);
                }
            }

            return false;
        }
    };

    @Override
    public int getContentView() {
        // Pan mode shifts the window to keep the focused input visible instead of resizing the
        // layout when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_personal_report;
    }

    @Override
    protected void initInject() {
        // This call fills classPresenter. createPresenter reads that field, so it stays null until
        // injection has run.
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(classPresenter);
        // The activity registers itself as the view so the presenter can call back toClassData or
        // showErrorMsg.
        classPresenter.onBindView(this);
    }

    @Override
    public void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);

        type = getIntent().getIntExtra("type", 0);
        trainType = getIntent().getStringExtra("trainType");
        switch (type) {
            case 0:
                initDataType();
                break;
            case 1:
                trainId = getIntent().getStringExtra("trainId");
                studentId = getIntent().getStringExtra("studentId");
                // Only toClassData or showErrorMsg dismiss this dialog.
                progressDialog.show();
                // For example, trainId "t1" and studentId "s2" send the map {trainId=t1,
                // studentId=s2}.
                Map<String, String> mapMsg = new HashMap<>();
                mapMsg.put("trainId", trainId);
                mapMsg.put("studentId", studentId);
                classPresenter.toClassData(mapMsg);
                break;
        }

        // Registered for every type. onDestroy removes this same instance.
        App.getInstance().regeditAction(action);
    }

    private void initDataType() {
        // This local trainId shadows the field, so the field stays null on the type 0 path.
        String trainId = getIntent().getStringExtra("trainId");
        String fileName = getIntent().getStringExtra("fileName");
        String kCal = getIntent().getStringExtra("kCal");
        String sportTime = getIntent().getStringExtra("sportTime");
        String templateName = getIntent().getStringExtra("templateName");
        String isComment = getIntent().getStringExtra("isComment");
        String upperHr = getIntent().getStringExtra("upperHr");
        String strength = getIntent().getStringExtra("strength");
        String trimp = getIntent().getStringExtra("trimp");
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        Bundle bundle1 = new Bundle();
        // Type 0 sends an empty zipUrl with a real fileName, and initData does the reverse. The
        // report fragment therefore receives its source through one key or the other.
        bundle1.putString("zipUrl", "");
        bundle1.putString("kCal", kCal);
        bundle1.putString("sportTime", sportTime);
        bundle1.putString("fileName", fileName);
        bundle1.putString("upperHr", upperHr);
        bundle1.putString("trimp", trimp);
        bundle1.putString("strength", strength);
        creator.add("报告", PersonalReportFragment.class, bundle1);


        Bundle bundle2 = new Bundle();
        bundle2.putString("trainId", trainId);
        bundle2.putString("comment", "");
        // On this path the coach name comes from the stored user preferences, not from server
        // data.
        bundle2.putString("coachName", UserPrefHelperUtils.Companion.getInstance().getUserName());
        bundle2.putString("templateName", templateName);
        bundle2.putString("isComment", isComment);
        bundle2.putString("trainType", trainType);
        creator.add("日志", PersonalLogFragment.class, bundle2);

        // Each build creates a new adapter on the support fragment manager and then attaches the
        // tab strip to the pager.
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(adapter);
        viewpagerTab.setViewPager(viewpager);
        // Type 0 always shows the comment prompt. Type 1 shows it only when isComment is "0".
        text_comment.setVisibility(View.VISIBLE);
    }

    /**
     * The binder links image_back to this method. Tapping it closes the screen.
     */
    @Override
    @OnClick({R.id.image_back,})
    protected void onClickView(View v) {
        /*这里的v便是被点击的那个view*/
        switch (v.getId()) {
            case R.id.image_back:
                finish();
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
        // The dialog opened in initView is also dismissed on the error path, so it does not stay
        // on screen.
        progressDialog.dismiss();
        ToastUtil.show(errorMsg);
        if (linear_null != null) {
            // Reveals linear_null when the request fails. No tabs are built in that case.
            linear_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toClassData(PersonalNumberBean extraData) {
        progressDialog.dismiss();
        // A null result leaves the pager without tabs, with the dialog already dismissed.
        if (extraData != null) {
            initData(extraData);
        }
    }

    @Override
    public void toTrainOrderClass(TrainData data) {

    }

    @Override
    public void toUpdateTrainImage(ImageBean data) {

    }

    private void initData(PersonalNumberBean data) {

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        Bundle bundle1 = new Bundle();
        bundle1.putString("fileName", "");
        bundle1.putString("zipUrl", data.getTrainDB());
        bundle1.putString("kCal", data.getkCal());
        bundle1.putString("sportTime", data.getSportTime());
        bundle1.putString("upperHr", data.getUpperHr());
        bundle1.putString("strength", data.getStrength());
        bundle1.putString("trimp", data.getTrimp());
        creator.add("报告", PersonalReportFragment.class, bundle1);

        Bundle bundle2 = new Bundle();
        bundle2.putString("trainId", trainId);
        bundle2.putString("comment", data.getComment());
        bundle2.putString("coachName", data.getCoachName());
        bundle2.putString("templateName", data.getTemplateName());
        bundle2.putString("isComment", data.getIsComment());
        bundle2.putString("trainType", trainType);
        creator.add("日志", PersonalLogFragment.class, bundle2);

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewpager.setAdapter(adapter);
        viewpagerTab.setViewPager(viewpager);

        // Only an isComment of "0" changes the prompt's visibility. Any other value leaves it as
        // the layout set it.
        if (data.getIsComment().equalsIgnoreCase("0")) {
            text_comment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        //移除评论回复的回调
        App.getInstance().removeAction(action);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only delegates to the superclass. No state is rebuilt here.
        super.onConfigurationChanged(newConfig);
    }
}
