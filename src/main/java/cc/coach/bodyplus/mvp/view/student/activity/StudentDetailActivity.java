/*
 * Shows one student's profile, training totals, WeChat QR state and training history, and offers
 * booking, rename and delete actions. initView reads the student model from the launching Intent,
 * fills the header and calls requestData; the injected presenter answers through showMomentList,
 * which hands the result to updateUI. The title-bar menu opens the rename and delete dialogs,
 * whose server results come back through modifyNoteNameSucceed and deleteStudentSucceed. Those
 * callbacks update the local database and broadcast code 13 through App. An Action registered with
 * App in initView and removed in onDestroy reloads from index 0 when action 27 arrives.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.module.student.StudentInfoBean;
import cc.coach.bodyplus.mvp.module.student.StudentMovement;
import cc.coach.bodyplus.mvp.presenter.student.impl.StudentDetailPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.student.adapter.StudentMovementAdapter;
import cc.coach.bodyplus.mvp.view.student.view.StudentDetailView;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;
import cc.coach.bodyplus.widget.dialog.EditTextBottomDialog;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.QrCodeDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.popupWindow.PopupDialog;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class StudentDetailActivity extends StudentBaseActivity implements StudentDetailView {

    @BindView(R.id.tv_reserve) TextView tv_reserve;
    @BindView(R.id.fl_title) FrameLayout fl_title;
    @BindView(R.id.iv_user_head) YLCircleImageView iv_user_head;
    @BindView(R.id.tv_student_name) TextView tv_student_name;
    @BindView(R.id.tv_student_phone) TextView tv_student_phone;
    @BindView(R.id.tv_student_remark) TextView tv_student_remark;
    @BindView(R.id.ll_nick) LinearLayout ll_nick;
    @BindView(R.id.tv_total_person) TextView tv_total_person;
    @BindView(R.id.tv_total_person_desc) TextView tv_total_person_desc;
    @BindView(R.id.tv_total_team) TextView tv_total_team;
    @BindView(R.id.tv_total_team_desc) TextView tv_total_team_desc;
    @BindView(R.id.tv_total_camp) TextView tv_total_camp;
    @BindView(R.id.tv_total_camp_desc) TextView tv_total_camp_desc;
    @BindView(R.id.tv_total_kcal) TextView tv_total_kcal;
    @BindView(R.id.tv_total_kcal_desc) TextView tv_total_kcal_desc;
    @BindView(R.id.recycle_view) RecyclerView recycle_view;
    @BindView(R.id.ll_show_more) LinearLayout ll_show_more;
    @BindView(R.id.tv_body_function) TextView tv_body_function;
    @BindView(R.id.image_qr_code) ImageView image_qr_code;
    @BindView(R.id.tv_wx_content) TextView tv_wx_content;
    @BindView(R.id.linear_null) LinearLayout linear_null;

    /**
     * Filled in by initInject; createPresenter reads it, so injection has to happen before that
     * call.
     */
    @Inject StudentDetailPresenterImpl studentDetailPresenter;
    /**
     * Set by updateUI from the server response and null until the first one arrives, which the QR
     * click checks for.
     */
    private StudentInfoBean mStudentInfo;
    /**
     * Taken from the "student" Intent extra; initView closes the screen when it is missing, so the
     * other methods use it without a null check.
     */
    private BPStudentModelBean mStudentModel;
    /**
     * Paging offset sent by requestData; updateUI replaces the list when it is 0 and appends to it
     * otherwise.
     */
    private int startIndex = 0;
    /**
     * Built lazily on the first menu tap and reused on later taps.
     */
    private PopupDialog popupDialog;
    /**
     * Holds the submitted name until the server confirms it, when modifyNoteNameSucceed copies it
     * into the model.
     */
    private String remarkContent = "";
    private ProgressDialog progressDialog;
    /**
     * Accumulated training entries; each response adds to or replaces this list, and each new
     * adapter receives the whole of it.
     */
    private List<StudentMovement> trainList = new ArrayList<>();
    private StudentMovementAdapter myAdapter;
    @Override
    protected void initInject() {
        // Supplies studentDetailPresenter through the activity's component.
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Hands the presenter to the base class and attaches this view, so the presenter's results
        // reach showMomentList and the two success callbacks.
        setMPresenter(studentDetailPresenter);
        studentDetailPresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_student_detail;
    }

    @Override
    protected void initView() {
        // Shows the back button and a right button with the "more" icon; tapping the latter lands
        // in onRightImageClick.
        getTitleRightImageButton().setImageDrawable(getResources().getDrawable(R.drawable.student_pup_more));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleRightImageButton().setVisibility(View.VISIBLE);
        setTitle(getString(R.string.student_detail));
        progressDialog = new ProgressDialog(this);
        UiUtils.setTextViewDin(this,tv_total_person,tv_total_camp,tv_total_team,tv_total_kcal);

        // The extra must be a BPStudentModelBean; without it the activity finishes before filling
        // any view or sending a request.
        mStudentModel = (BPStudentModelBean) getIntent().getSerializableExtra("student");
        if (mStudentModel == null) {
            finish();
            return;
        }

        // A non-empty remark name becomes the main title and the nickname moves to the secondary
        // row; otherwise the nickname is the title and the row is hidden. For example, remark "R"
        // with nickname "N" shows "R" above "N".
        if (mStudentModel.getRemarkName() != null && mStudentModel.getRemarkName().length() > 0) {
            tv_student_name.setText(mStudentModel.getRemarkName());
            ll_nick.setVisibility(View.VISIBLE);
            tv_student_remark.setText(mStudentModel.getNickname());
        }else {
            tv_student_name.setText(mStudentModel.getNickname());
            ll_nick.setVisibility(View.GONE);
        }
        tv_student_phone.setText(mStudentModel.getMobile());
        // Glide shows the default head as a placeholder while the avatar loads, and dontAnimate
        // skips the fade-in.
        Glide.with(this)
                .load(mStudentModel.getAvatarUrl())
                .dontAnimate()
                .placeholder(R.drawable.ic_default_small_user_head)
                .into(iv_user_head);
        // startIndex is still 0 here, so the first response replaces the list rather than
        // appending to it.
        requestData();

        // Registered after the first request and removed in onDestroy, so App stops calling into
        // this screen once it is gone.
        App.getInstance().regeditAction(mAction);
    }

    @Override
    protected void onDestroy() {
        App.getInstance().removeAction(mAction);
        super.onDestroy();
    }

    private Action mAction = new Action() {
        @Override
        public boolean callBack(int action, Object extra) {
            // Only action code 27 resets paging and reloads; every code, including 27, returns
            // false.
            if (action == 27) {
                startIndex = 0;
                requestData();
            }
            return false;
        }
    };

    /**
     * The progress, error and loadData callbacks do nothing on this screen, so presenter errors
     * produce no visible message here.
     */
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
    public void showMomentList(StudentInfoBean data) {
        // The presenter calls this with the response to getStudentMovement.
        updateUI(data);
    }

    @Override
    public void modifyNoteNameSucceed() {
        // The new name is applied only after the server confirms it, using the same layout as
        // initView's remark branch, then saved locally and broadcast to other listeners as code 13
        // with false.
        ToastUtil.show(R.string.student_remark_succeed);
        mStudentModel.setRemarkName(remarkContent);
        tv_student_name.setText(mStudentModel.getRemarkName());
        ll_nick.setVisibility(View.VISIBLE);
        tv_student_remark.setText(mStudentModel.getNickname());
        BPStudentModelDbDao.Companion.updateStudentModel(mStudentModel);
        App.getInstance().execCallBack(13, false);
    }

    @Override
    public void deleteStudentSucceed() {
        // Deletes the local record by student id and broadcasts code 13 with true before closing,
        // because the screen has no student left to show.
        ToastUtil.show(R.string.student_delete_succeed);
        BPStudentModelDbDao.Companion.deleteStudentModelById(mStudentModel.getStudentId());
        App.getInstance().execCallBack(13, true);
        finish();
    }

    private void updateUI(StudentInfoBean data) {
        // Stored for the QR dialog, which needs its qrCodeUrl.
        mStudentInfo = data;
        checkTotalCourse(mStudentInfo.privateCourseNum, tv_total_person, tv_total_person_desc);
        checkTotalCourse(mStudentInfo.teamCourseNum, tv_total_team, tv_total_team_desc);
        // The camp counter is always given "0", so it always gets the muted zero style.
        checkTotalCourse("0", tv_total_camp, tv_total_camp_desc);
        checkTotalCourse(mStudentInfo.cal, tv_total_kcal, tv_total_kcal_desc);
        // A weChat value of "1", in any case, shows the red QR icon with the bound text; null or
        // any other value shows the gray unbound style.
        if (mStudentInfo.weChat != null && mStudentInfo.weChat.equalsIgnoreCase("1")) {
            image_qr_code.setImageResource(R.drawable.ic_img_qr_code_red);
            tv_wx_content.setText(getString(R.string.student_bind_wechat));
            tv_wx_content.setTextColor(getResources().getColor(R.color.bp_color_r7));
        } else {
            image_qr_code.setImageResource(R.drawable.ic_img_qr_code_gray);
            tv_wx_content.setText(getString(R.string.student_unbind_wechat));
            tv_wx_content.setTextColor(getResources().getColor(R.color.bp_color_r1));
        }
        // An index of 0 discards the old entries; any other index appends. For example, with 5
        // entries shown, action 27 resets the index to 0, so only the new response's entries
        // remain.
        if (startIndex == 0) {
            trainList.clear();
            trainList.addAll(data.trainList);
        } else {
            trainList.addAll(data.trainList);
        }

        // The empty placeholder and the list are shown one at a time, based on the accumulated
        // list rather than on this response alone.
        if (trainList.isEmpty()) {
            linear_null.setVisibility(View.VISIBLE);
            recycle_view.setVisibility(View.GONE);
        } else {
            linear_null.setVisibility(View.GONE);
            recycle_view.setVisibility(View.VISIBLE);
        }

        // A new adapter, layout manager, animator and click listener are installed on every
        // response, each adapter filled with the full trainList.
        myAdapter = new StudentMovementAdapter();
        myAdapter.addAll(trainList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycle_view.setLayoutManager(layoutManager);
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycle_view.setAdapter(myAdapter);

        myAdapter.setClickListener(new StudentMovementAdapter.OnMovementItemClickListener() {
            @Override
            public void onMovementItemClick(StudentMovement movement) {
                // Only train types "7", "10" and "11" open a report; taps on any other type do
                // nothing.
                if (movement.trainType.equalsIgnoreCase("7") || movement.trainType.equalsIgnoreCase("10") || movement.trainType.equalsIgnoreCase("11")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PersonalReportActivity.class);
                    // Passes the train id, the student's id, a fixed type of 1 and the train type
                    // to the report screen.
                    intent.putExtra("trainId", movement.trainId);
                    intent.putExtra("studentId", mStudentModel.getStudentId());
                    intent.putExtra("type", 1);
                    intent.putExtra("trainType", movement.trainType);
                    startActivity(intent);
                }
            }
        });
    }

    private void checkTotalCourse(String value, TextView tvValue, TextView tvDesc) {
        // Shows the value in the active colours only when it is non-empty and parses above zero;
        // null, empty, zero or negative shows "0" in muted grey. For example, "12.5" is shown as
        // is, while "-3" shows "0". Non-empty text must be numeric, since Float.parseFloat reads
        // it.
        if(!TextUtils.isEmpty(value) && Float.parseFloat(value) > 0) {
            tvValue.setText(value);
            tvValue.setTextColor(getResources().getColor(R.color.bp_color_r2));
            tvDesc.setTextColor(getResources().getColor(R.color.bp_color_r7));
        } else {
            tvValue.setText("0");
            tvValue.setTextColor(getResources().getColor(R.color.bp_color_r5));
            tvDesc.setTextColor(getResources().getColor(R.color.bp_color_r5));
        }
    }

    private void requestData() {
        // Both values travel as strings; the reply arrives in showMomentList.
        Map<String, String> params = new HashMap<>();
        params.put("studentId", mStudentModel.getStudentId());
        params.put("startIndex", "" + startIndex);
        studentDetailPresenter.getStudentMovement(params);
    }

    /**
     * Builds the popup once, with rename on top and delete below, then shows it under the title
     * bar on every tap.
     */
    @Override
    protected void onRightImageClick() {//更多
        if (popupDialog == null) {
            popupDialog = new PopupDialog(this, 1);
            popupDialog.setOnPopClickListener(new PopupDialog.OnPopClickListener() {
                @Override
                public void onUpClick() {
                    showModifyNoteNameDialog();
                }

                @Override
                public void onDownClick() {
                    showDeleteStudentDialog();
                }
            });
            popupDialog.setUpImageViewAndText(R.drawable.student_pup_rename, getString(R.string.student_set_remark));
            popupDialog.setDownImageViewAndText(R.drawable.student_pup_delete, getString(R.string.student_delete_stu));
        }
        popupDialog.showAsDropDown(fl_title);
    }

    @OnClick({R.id.tv_reserve, R.id.tv_body_function, R.id.ll_show_more,R.id.tv_wx_content})
    @Override
    protected void onClickView(View v) {
        // The fast-click check covers every branch, so a repeat tap that comes too soon does
        // nothing.
        if (!FastClickUtil.isFastClick()) {
            if (v.getId() == R.id.tv_reserve) {
                // The booking screen gets type 1 and the whole student model under "student",
                // while the other two screens receive it under "studentModel".
                Intent intent = new Intent(this, ReservePersonCourseActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("student", mStudentModel);
                startActivity(intent);
            } else if (v.getId() == R.id.tv_body_function) {
                Intent intent = new Intent(this, StudentBodyFunctionActivity.class);
                intent.putExtra("studentModel", mStudentModel);
                startActivity(intent);
            } else if (v.getId() == R.id.ll_show_more) {
                Intent intent = new Intent(this, StudentTrainHistoryActivity.class);
                intent.putExtra("studentModel", mStudentModel);
                startActivity(intent);
            } else if(v.getId() == R.id.tv_wx_content) {
                // The QR code URL only exists after the first server response, so taps before
                // showMomentList are ignored.
                if(mStudentModel == null || mStudentInfo == null){
                    return;
                }
                // The dialog title follows the same rule as the header: the remark name if
                // present, otherwise the nickname.
                if (mStudentModel.getRemarkName() != null && mStudentModel.getRemarkName().length() > 0) {
                    QrCodeDialog dialog = new QrCodeDialog(getActivity(), mStudentModel.getRemarkName(),mStudentInfo.qrCodeUrl);
                    dialog.setCancelable(true);
                    dialog.show();
                }else {
                    QrCodeDialog dialog = new QrCodeDialog(getActivity(), mStudentModel.getNickname(),mStudentInfo.qrCodeUrl);
                    dialog.setCancelable(true);
                    dialog.show();
                }
            }
        }

    }

    /**
     * 修改备注名
     */
    private void showModifyNoteNameDialog() {
        EditTextBottomDialog dialog = new EditTextBottomDialog(getActivity(), 3);
        // The current remark name is shown as the hint when there is one; otherwise the generic
        // remark hint is shown.
        if (mStudentModel.getRemarkName() != null && mStudentModel.getRemarkName().length() > 0) {
            dialog.setEditHintText(mStudentModel.getRemarkName());
        }else {
            dialog.setEditHintText(getString(R.string.student_remark_hint));
        }
        dialog.setTitleTxt(getString(R.string.student_remark_title));
        dialog.setDialogClickListener(new EditTextBottomDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick(String contentText) {
                // Blank or whitespace-only input is rejected with a toast; otherwise the untrimmed
                // text is kept in remarkContent and sent with the student id.
                if (contentText != null && contentText.trim().length() > 0) {
                    Map<String, String> params = new HashMap<>();
                    remarkContent = contentText;
                    params.put("studentId", mStudentModel.getStudentId());
                    params.put("remarkName", contentText);
                    studentDetailPresenter.modifyNoteName(params);
                } else {
                    ToastUtil.show(getString(R.string.student_remark_hint));
                }
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        dialog.show();
    }

    /**
     * 删除学员
     */
    private void showDeleteStudentDialog() {
        // Confirming sends only the delete request, and deleteStudentSucceed does the cleanup once
        // the server agrees; cancelling does nothing.
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt(getString(R.string.student_delete_stu));
        dialog.setContent(getString(R.string.student_delete_stu_ask));
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onConfirmBtnClick() {
                Map<String, String> params = new HashMap<>();
                params.put("studentId", mStudentModel.getStudentId());
                studentDetailPresenter.deleteStudent(params);
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        dialog.show();
    }

}
