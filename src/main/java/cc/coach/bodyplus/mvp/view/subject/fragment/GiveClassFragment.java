/*
 * Screen for assigning a course to a student in one time slot. It shows the day and a one-hour
 * slot taken from a Calendar in the fragment arguments. The user can pick another slot from a
 * popup, pick a student through StudentListActivity, and set a course through setSubject. Pressing
 * finish checks that a student and a course are set, builds start and end date-time strings from
 * the day plus the slot text, and passes them to the injected presenter. As the presenter's
 * SendSubjectView, the fragment closes the progress dialog opened by loadData in showCourse,
 * hideProgress and showErrorMsg. initView must run before any click, since it creates the popup
 * and the dialog.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.StudentListType;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseFragment;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.subject.view.SendSubjectView;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 指派课程
 */

public class GiveClassFragment extends SubjectBaseFragment implements SendSubjectView {
    @Inject
    SendPresenterImpl presenter;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.view_time)
    RelativeLayout viewTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_choose_stu)
    RelativeLayout viewChooseStu;
    @BindView(R.id.tv_sub_name)
    TextView tvSubName;
    @BindView(R.id.view_choose_sub)
    RelativeLayout viewChooseSub;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    private OptionsPopupWindow timeWindow;
    /**
     * Slot labels in picker order. The select listener reads a label back by the position the
     * popup reports, so this list has to match what setPicker received.
     */
    private ArrayList<String> sujectTimeOptionsItems = new ArrayList<>();
    private Calendar time;
    private ProgressDialog progressDialog;
    /**
     * studentId is set from a student returned in onActivityResult, and templateId by setSubject.
     * loadData will not send while either is empty.
     */
    private String studentId, templateId;
    /**
     * Request code passed to StudentListActivity and matched again in onActivityResult.
     */
    private static final int ACTION_CHOOSE_STUDENT = 101;


    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Uses the presenter filled in by initInject and registers this fragment as its view, the
        // target of the show* callbacks below.
        setMPresenter(presenter);
        presenter.onBindView(this);

    }

    @Override
    protected int getContentView() {
        return R.layout.frag_give_subject;
    }

    @Override
    protected void initView(View view) {
        // Requires a Calendar under the "time" argument. It fixes both the day label and the date
        // part of the times sent in loadData.
        time = (Calendar) getArguments().getSerializable("time");
        tvDay.setText(new SimpleDateFormat(getString(R.string.subject_time_format)).format(time.getTime()));
        int hourTime = time.get(Calendar.HOUR_OF_DAY);
        // The default slot runs one hour from the argument's hour, and each end is padded to two
        // digits: hour 9 gives "09:00-10:00", hour 14 gives "14:00-15:00". loadData later splits
        // this text on "-".
        int hourTime2 = hourTime + 1;
        String tempTime1, tempTime2;
        if (hourTime < 10) {
            tempTime1 = "0" + hourTime + ":00";
        } else {
            tempTime1 = hourTime + ":00";
        }
        if (hourTime2 < 10) {
            tempTime2 = "0" + hourTime2 + ":00";
        } else {
            tempTime2 = hourTime2 + ":00";
        }
        tvTime.setText(tempTime1 + "-" + tempTime2);
        progressDialog = new ProgressDialog(getActivity());
        initTimeWindow();
    }

    @OnClick({R.id.tv_finish, R.id.view_time, R.id.view_choose_stu, R.id.view_choose_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                loadData(false);
                break;
            case R.id.view_time:
                // The popup is anchored to the finish button at the bottom of the screen, and its
                // listener writes the chosen slot into tvTime.
                timeWindow.showAtLocation(tvFinish, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_choose_stu:
                StudentListActivity.startStudentListActivityForResult(this, StudentListType.SHOW_RESERVE_COURSE, ACTION_CHOOSE_STUDENT);
                break;
            case R.id.view_choose_sub:
                Intent intent2 = new Intent();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the student pick is handled. A cancelled result, empty data or a missing
        // "selectStudents" extra keeps the current student.
        if (requestCode == ACTION_CHOOSE_STUDENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                BPStudentModelBean student = (BPStudentModelBean) data.getSerializableExtra("selectStudents");
                if (student != null) {
                    studentId = student.getStudentId();
                    tvName.setText(student.getNickname());
                }
            }
        }
    }

    /**
     * Entry point for the chosen course. An empty id or name is ignored and any earlier choice is
     * kept. It writes tvSubName, so the views must already be bound.
     */
    public void setSubject(String templateId, String name) {
        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(name)) {
            return;
        }
        this.templateId = templateId;
        tvSubName.setText(name);
        String startTime = tvTime.getText().toString();
        String endTime = tvTime.getText().toString();
    }

    //时间选择
    private void initTimeWindow() {
        timeWindow = new OptionsPopupWindow(getActivity());
        // Builds 45 labels: two per hour (on the hour and at half past) for hours 0 to 21, and one
        // for hour 22. The branches differ only in zero-padding: below 9 both ends get a leading
        // zero, and at 9 only the start does, as in "09:30-10:30".
        for (int i = 0; i < 23; i++) {
            if (i < 9) {
                sujectTimeOptionsItems.add("0" + i + ":" + "00" + "-" + "0" + (i + 1) + ":" + "00");
                sujectTimeOptionsItems.add("0" + i + ":" + "30" + "-" + "0" + (i + 1) + ":" + "30");
            } else if (i == 9) {
                sujectTimeOptionsItems.add("0" + i + ":" + "00" + "-" + (i + 1) + ":" + "00");
                sujectTimeOptionsItems.add("0" + i + ":" + "30" + "-" + (i + 1) + ":" + "30");
            } else if (9 < i && i < 22) {
                sujectTimeOptionsItems.add(i + ":" + "00" + "-" + (i + 1) + ":" + "00");
                sujectTimeOptionsItems.add(i + ":" + "30" + "-" + (i + 1) + ":" + "30");
            } else {
                sujectTimeOptionsItems.add(i + ":" + "00" + "-" + (i + 1) + ":" + "00");
            }
        }
        timeWindow.setPicker(sujectTimeOptionsItems);
        // Index 18 follows from hours 0 to 8 taking two entries each. This only sets where the
        // picker opens; tvTime keeps initView's text until a pick is made.
        timeWindow.setSelectOptions(18);//默认18 即09:00-10:00
        timeWindow.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = sujectTimeOptionsItems.get(options1);
                tvTime.setText(tx);
            }
        });
    }


    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        progressDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // The student is checked before the course, so only one toast shows even when both are
        // missing.
        if (TextUtils.isEmpty(studentId)) {
            ToastUtil.showToast(getString(R.string.subject_toast_choose));
        } else if (TextUtils.isEmpty(templateId)) {
            ToastUtil.showToast(getString(R.string.subject_toast_sub));
        } else {
            // With tvTime at "14:30-15:30", startTime becomes "<day> 14:30" and endTime "<day>
            // 15:30", where <day> is the argument date as yyyy-MM-dd.
            String timeText = tvTime.getText().toString().trim();
            String[] splitTime = timeText.split("-");
            String startTime = new SimpleDateFormat("yyyy-MM-dd"). //
                    format(time.getTime()) + " " + splitTime[0];
            String endTime = new SimpleDateFormat("yyyy-MM-dd"). //
                    format(time.getTime()) + " " + splitTime[1];
            progressDialog.show();
            Map<String, String> params = new HashMap<>();
            params.put("templateId", templateId);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("studentId", studentId);
            presenter.sendSubject(params);
        }
    }

    /**
     * On success it closes the dialog, sets RESULT_OK on the host activity and finishes it.
     */
    @Override
    public void showCourse() {
        progressDialog.dismiss();
        ToastUtil.showToast("派课成功");
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showCloseCourse() {

    }

    @Override
    public void showOpen() {

    }
}
