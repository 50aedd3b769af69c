/*
 * First screen of the FMS assessment: the coach picks a student in SelectStudentAndCoreView and
 * presses Start to open AssessFMSItemActivity. On creation and on every Start press, it looks up
 * an unsubmitted FMS record cached for the logged-in user. If one exists, a dialog offers to
 * upload it through the injected presenter or delete it, and Start does not proceed. The presenter
 * reports back through the AssessFmsView callbacks, which answer with toasts here. initInject must
 * fill the service and presenter before createPresenter binds this view to the presenter.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.assess.entity.FmsUploadDataBean;
import cc.coach.bodyplus.mvp.presenter.assess.FmsPersenterImpl;
import cc.coach.bodyplus.mvp.view.assess.activity.view.AssessFmsView;
import cc.coach.bodyplus.net.service.AssessApiService;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.CacheData;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class AssessFMSDescActivity extends BaseFMSActivity implements AssessFmsView {

    @Inject
    AssessApiService assessApiService;
    @Inject
    FmsPersenterImpl presenter;

    @BindView(R.id.select_student_core)
    SelectStudentAndCoreView select_student_core;
    @BindView(R.id.btn_start)
    Button btn_start;
    @BindView(R.id.imageButton_back)
    ImageButton imageButton_back;

    @Override
    protected void initInject() {
        // Fills assessApiService and presenter; createPresenter reads presenter, so this has to
        // run before it.
        assessComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_assess_fms_desc;
    }

    @Override
    protected void initView() {
        setAllowFullScreenBaseView(getTitleTextView());

        // The picker is set up in student mode; onResume and onDestroy forward the lifecycle to
        // this same view.
        select_student_core.onCreate(SelectStudentAndCoreView.Companion.getTYPE_STUDENT());

        // Called for its dialog side effect on opening; the returned flag is not needed here.
        checkFmsCacheData();
    }


    @Override
    public void onResume() {
        super.onResume();
        select_student_core.onResume();
    }

    @Override
    public void onDestroy() {
        select_student_core.onDestroy();
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.btn_start, R.id.imageButton_back})
    public void onClick(@NotNull View v) {
        // Both buttons share this handler, and the identity of the clicked view decides which one
        // was pressed.
        if (v == btn_start){
            // A pending cached record takes priority: when one exists, the dialog is shown again
            // and the test does not start until the record is uploaded or deleted.
            if (!checkFmsCacheData()) {
                // AssessFMSItemActivity builds its upload from this same CacheRef selection, so
                // the test starts only when a student has been chosen.
                if (CacheRef.getInstance().getSelectStudentModel() != null) {
                    startActivity(new Intent(AssessFMSDescActivity.this, AssessFMSItemActivity.class));
                } else {
                    // No student is selected, so the user is asked to choose a test student.
                    ToastUtil.show("请选择测试学员！");
                }
            }
        } else if (v == imageButton_back){
            finish();
        }
    }


    /**
     * 检查fms缓存
     */
    private boolean checkFmsCacheData(){
        // The cache is looked up by the logged-in user's uid, the same key AssessFMSItemActivity
        // uses when it saves a record.
        boolean hasCache = false;
        final FmsUploadDataBean cacheBean = CacheData.getFMSNetCacheBean(UserPrefHelperUtils.Companion.getInstance().getUserUid());
        if (cacheBean != null){
            showCacheDialog(cacheBean);
            hasCache = true;
        }

        return hasCache;
    }


    private void showCacheDialog(final FmsUploadDataBean cacheBean){
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("有未提交的FMS测试记录");
        // The remark name replaces the nickname in the message when it is non-empty; otherwise the
        // nickname is shown.
        String name = "测试记录所选学员：" + cacheBean.studentNickName;
        if (!TextUtils.isEmpty(cacheBean.studentRemarkName)){
            name = "测试记录所选学员：" + cacheBean.studentRemarkName;
        }
        name += "\n是否上传该记录？";
        dialog.setContent(name);
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
                // Cancel deletes this user's FMS cache entry, so the next Start press can proceed.
                CacheData.deleteData(UserPrefHelperUtils.Companion.getInstance().getUserUid(), CacheData.CacheDataType.FMS);
            }

            @Override
            public void onConfirmBtnClick() {
                // Confirm sends the cached bean again; the outcome comes back through
                // uploadSucceed or showErrorMsg.
                presenter.uploadAssessData(assessApiService, cacheBean);
            }
        });
        dialog.show();
    }



    @Override
    public void uploadSucceed() {
        // Unlike the item screen, this screen stays open after a successful upload, so the coach
        // can start a new test.
        ToastUtil.show("FMS测试记录提交成功！");
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showErrorMsg(@NotNull String errorMsg) {
        // The presenter's errorMsg is not shown; the user sees a fixed "submission failed, try
        // later" message instead.
        ToastUtil.show("FMS测试提交失败，请稍后重试！");
    }

}
