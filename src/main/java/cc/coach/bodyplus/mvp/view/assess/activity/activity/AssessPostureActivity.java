/*
 * Lets a coach pick a student and start a posture photo capture of one of two kinds, then uploads
 * the resulting picture. Each start button checks that a student is selected, records shootType as
 * "1" or "2", and launches the same capture screen. The captured image comes back later through
 * mAction, which initView registers with App and onDestroy removes. uploadPic sends the student id
 * and the stored shootType as multipart fields, along with the image path, through the presenter
 * and shows a progress dialog that uploadSucceed or showErrorMsg dismisses; the screen stays open
 * either way.
 */
package cc.coach.bodyplus.mvp.view.assess.activity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.TxImageBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.assess.AssessPersenterImpl;
import cc.coach.bodyplus.mvp.view.assess.activity.view.AssessBodyBaseView;
import cc.coach.bodyplus.mvp.view.video.utils.TXVideoStartUtils;
import cc.coach.bodyplus.net.service.AssessApiService;
import cc.coach.bodyplus.net.util.NetUtil;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class AssessPostureActivity extends BaseAssessActivity implements AssessBodyBaseView {

    @Inject
    AssessPersenterImpl persenter;
    private ImageButton imageButton_close;
    private Button btn_start,btn_start2;
    private SelectStudentAndCoreView select_student_core;


    @Inject
    AssessApiService assessApiService;

    /**
     * Kind of shot last requested. It is read only when the picture arrives, so it has to be set
     * before the capture is launched.
     */
    private String shootType = "1";
    private ProgressDialog progressDialog;

    @Override
    protected void initInject() {
        assessComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(persenter);
        persenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_assess_posture;
    }

    @Override
    protected void initView() {
        setAllowFullScreenBaseView(getTitleTextView());

        select_student_core = (SelectStudentAndCoreView) findViewById(R.id.select_student_core);

        btn_start = (Button) findViewById(R.id.btn_start);
        imageButton_close = (ImageButton) findViewById(R.id.imageButton_close);
        btn_start = (Button) findViewById(R.id.btn_start);
        btn_start2 = (Button) findViewById(R.id.btn_start2);
        btn_start.setOnClickListener(this);
        imageButton_close.setOnClickListener(this);
        btn_start2.setOnClickListener(this);
        select_student_core.onCreate(SelectStudentAndCoreView.Companion.getTYPE_STUDENT());


        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage("加载中...");

        // Paired with removeAction in onDestroy, so the callback is unregistered together with the
        // activity.
        App.getInstance().regeditAction(mAction);
    }

    @Override
    protected void onResume() {
        super.onResume();
        select_student_core.onResume();
    }

    @Override
    protected void onDestroy() {
        select_student_core.onDestroy();
        App.getInstance().removeAction(mAction);
        super.onDestroy();
    }

    private Action mAction = new Action() {

        @Override
        public boolean callBack(int code, Object object) {
            // Code 32 is the taken-picture event. A null payload returns true without uploading; a
            // non-null payload is uploaded and, like every other code, returns false.
            switch (code) {
                // posture picture taken
                case 32:
                    if (object == null) {
                        return true;
                    }
                    TxImageBean bean = (TxImageBean) object;
                    uploadPic(bean.getLocalPath());

                    break;

                default:

                    break;
            }
            return false;
        }
    };

    @Override
    public void onClick(@NotNull View v) {
        // Taps that FastClickUtil reports as fast repeats are dropped entirely, including the
        // close button.
        if (!FastClickUtil.isFastClick()) {
            if (v == btn_start) {
                if (CacheRef.getInstance().getSelectStudentModel() != null) {
                    shootType = "1";
                    TXVideoStartUtils.startAssessPicShoot(this);
                } else {
                    ToastUtil.show("请选择测试学员！");
                }

            }else if (v==btn_start2){
                if (CacheRef.getInstance().getSelectStudentModel() != null) {
                    shootType = "2";
                    TXVideoStartUtils.startAssessPicShoot(this);
                } else {
                    ToastUtil.show("请选择测试学员！");
                }
            } else if (v == imageButton_close) {
                finish();
            }
        }
    }

    /**
     * The selected student is read again at upload time, and the type field uses whatever
     * shootType the last start button set. The dialog appears once the presenter call is issued
     * and stays up until a success or error callback.
     */
    private void uploadPic(String imagePath) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("studentId", NetUtil.RequestBodyContent(CacheRef.getInstance().getSelectStudentModel().getStudentId()));
        params.put("type", NetUtil.RequestBodyContent(shootType));
        persenter.uploadPosturePic(assessApiService, params, imagePath);

        progressDialog.show();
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
    public void uploadSucceed() {
        progressDialog.dismiss();
        ToastUtil.show("上传成功！");
    }

    @Override
    public void showErrorMsg(@NotNull String errorMsg) {
        progressDialog.dismiss();
        ToastUtil.show(errorMsg);
    }
}
