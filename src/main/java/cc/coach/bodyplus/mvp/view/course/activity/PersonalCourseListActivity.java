/*
 * Shows a folder picker for training course plans. It either returns the chosen course to the
 * caller or, in type 2 mode, adds a course to a template inside the currently open folder.
 * initView binds the presenter and registers a broadcast receiver that closes the screen. It then
 * lets the CourseFileDirFragmentControl singleton place the folder fragments in this activity's
 * fragment manager. In add mode, a tap reads the current and parent folder ids from that singleton
 * and sends them to the presenter. On success, toaddCourseSuccess clears stored data for both
 * folders and returns RESULT_OK.
 */
package cc.coach.bodyplus.mvp.view.course.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalBean;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalDetailsBean;
import cc.coach.bodyplus.mvp.presenter.course.impl.CoursePersonalPersenterImpl;
import cc.coach.bodyplus.mvp.view.base.CourseBaseActivity;
import cc.coach.bodyplus.mvp.view.course.view.PersonalListView;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.courseFile.CourseFileDirFragmentControl;
import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.greendao.CourseDirDao;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.ResponseBody;

public class PersonalCourseListActivity extends CourseBaseActivity implements View.OnClickListener,
        PersonalListView{

    @Inject
    CoursePersonalPersenterImpl presenter;
    @BindView(R.id.btn_add_action)
    Button btn_add_action;

    /**
     * Folder ids are captured when the add button is tapped and reused in toaddCourseSuccess to
     * clear CourseDirDao data. They stay null until that tap.
     */
    private String parentId;
    private String grandParentId;
    private String templateId;
    /**
     * Registered in initView and unregistered in onDestroy. The two calls must stay paired, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private CloseActivityReceiver closeActivityReceiver;
    @Override
    protected int getContentView() {
        return R.layout.activity_personal_select;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void initView() {
        presenter.onBindView(this);
        closeActivityReceiver=new CloseActivityReceiver();
        // Any broadcast with this action finishes the activity, so other screens can close it.
        IntentFilter intentFilter=new IntentFilter("con.lcry.close.activity");
        registerReceiver(closeActivityReceiver, intentFilter);
        setTitle("选择训练教案");
        // type defaults to 1 when the extra is absent. Only 2 switches to add-to-template mode: it
        // shows the button and passes courseStatus 2 to the picker. Any other value passes 1.
        int tp = getIntent().getIntExtra("type",1);
        templateId = getIntent().getStringExtra("templateId");
        String courseStatus="1";
        if (tp==2){
            courseStatus="2";
            btn_add_action.setVisibility(View.VISIBLE);
            btn_add_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickUtil reports as too quick are dropped, so a double tap
                    // does not post the add request twice.
                    if (!FastClickUtil.isFastClick()){
                        HashMap<String, String> params = new HashMap<>();
                        parentId = CourseFileDirFragmentControl.getInstance().getmParentFolder();
                        grandParentId = CourseFileDirFragmentControl.getInstance().getGrandParentFolder();
                        // Concatenating with an empty string always yields a String, so a null
                        // folder id is sent as the text null. templateId is only added when it is
                        // non-empty.
                        params.put("parentId",""  + parentId);
                        if (!TextUtils.isEmpty(templateId)){
                            params.put("templateId",""  + templateId);
                        }
                        presenter.addCourseToTemplate(params);
                    }
                }
            });
        }

        // The singleton builds the folder fragments in this activity's fragment manager and
        // receives the status chosen above.
        CourseFileDirFragmentControl.getInstance().showSelectFragment(getSupportFragmentManager(),courseStatus);
        getTitleLeftTextView().setText("取消");
        getTitleLeftTextView().setVisibility(View.VISIBLE);
    }

    public class CloseActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }

    @Override
    protected void onKeyBack() {
        // Back pops one folder level while the back stack holds more than one entry, and finishes
        // with one or none. Example: count 3 pops to 2, while count 1 finishes the activity.
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (fm!=null&&count>1){
            fm.popBackStack();
        }
        if (count<=1){
            finish();
        }
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeActivityReceiver);
        super.onDestroy();
    }

    @Override
    protected void receiveMessage(Message msg) {
        switch (msg.what){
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

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's left text view, which initView shows as the cancel action, closes
        // the screen here.
        if (v == getTitleLeftTextView()) {
            finish();
        }
        for (int i = 10; i <= 90; i = i + 5) {

        }
    }

    @Override
    public void toPersonListData(PersonalBean data) {

    }

    @Override
    public void toPersonDetailsData(PersonalDetailsBean data) {

    }

    @Override
    public void todelSuccess(ResponseBody data) {

    }

    @Override
    public void toaddCourseSuccess(ResponseBody data) {
        // Deletes the stored CourseDirDao data for the folder and parent ids captured at tap time.
        // It then returns RESULT_OK with isTrue set to true.
        CourseDirDao.deleteDatas(parentId);
        CourseDirDao.deleteDatas(grandParentId);
        Intent intent = new Intent();
        intent.putExtra("isTrue",true);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns RESULT_OK with a selectCourse extra makes this activity
        // forward that FileDirBean to its own caller and close. Any other result leaves the picker
        // open.
        switch (resultCode){
            case RESULT_OK:
                if (data!=null&&data.getSerializableExtra("selectCourse")!=null){
                    FileDirBean fileDirBean= (FileDirBean) data.getSerializableExtra("selectCourse");
                    Intent intent = new Intent();
                    intent.putExtra("selectCourse",fileDirBean);
                    this.setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
