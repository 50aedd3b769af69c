/*
 * Lets a coach start a one-to-one class: either pick a student for today from the student list, or
 * open with a reserved session passed in the intent, then check the heart-rate device and launch a
 * training screen. initView reads the intent extras, shows the chosen student, runs a one-time
 * three-step showcase tour and subscribes mAction to app-wide callbacks; onResume refreshes the
 * device state each time. Clicks funnel into onViewClicked, which either opens free training
 * directly or asks the presenter for training details. The presenter answers through
 * toPersonalTrainDetailsView, cancelCourseSucceed or showErrorMsg, and each of these dismisses
 * progressDialog. onDestroy unregisters the callback and clears the static instance.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.bodyplus.caseview.IShowcaseListener;
import cc.bodyplus.caseview.MaterialShowcaseView;
import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalNumberBean;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.module.student.StudentListType;
import cc.coach.bodyplus.mvp.presenter.me.impl.StartAttendClassPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainAutoSportActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalTrainSportActivity;
import cc.coach.bodyplus.mvp.view.me.activity.PersonalHistoryActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.subject.view.StartAttendClassView;
import cc.coach.bodyplus.utils.CacheRef;
import cc.coach.bodyplus.utils.FastClickUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.greendao.BPStudentDayCourseDbDao;
import cc.coach.bodyplus.utils.greendao.BPStudentModelDbDao;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.widget.assess.SelectStudentAndCoreView;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements StartAttendClassView so the injected presenter can report results back into this
 * screen.
 */
public class SubjectCourseActivity extends SubjectBaseActivity implements StartAttendClassView {

    /**
     * Assigned in initView to the screen being created; onDestroy clears it when it still points
     * to the screen being destroyed.
     */
    public static SubjectCourseActivity instance;
    /**
     * Request code passed to the student list and matched in onActivityResult to recognise the
     * picked student.
     */
    private static final int ACTION_CHOOSE_STUDENT = 919;
    private static final int ACTION_BIND_DEVICE = 344;
    @BindView(R.id.view_choose1)
    RelativeLayout viewChoose1;
    @BindView(R.id.view_choose2)
    RelativeLayout viewChoose2;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.view_student)
    LinearLayout viewStudent;
    @BindView(R.id.fl_student)
    FrameLayout flStudent;
    @BindView(R.id.view_core_choose1)
    RelativeLayout viewCoreChoose1;
    @BindView(R.id.tv_start_course)
    TextView tvStartCourse;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.tv_today_reserve_num)
    TextView tv_today_reserve_num;
    @BindView(R.id.image_del_student)
    ImageView image_del_student;
    @BindView(R.id.image_cancel)
    ImageView image_cancel;
    @BindView(R.id.text_intent_to)
    TextView text_intent_to;
    @BindView(R.id.tv_bond_desc)
    TextView tv_bond_desc;
    @BindView(R.id.select_student_core)
    SelectStudentAndCoreView select_student_core;
    /**
     * Filled by initInject; createPresenter dereferences it, so injection has to have run before
     * the presenter is created.
     */
    @Inject
    StartAttendClassPresenterImpl classPresenter;

    // 学员类型 0:今日上课，1：预约课程
    private int studentType = 0;
    /**
     * Set only for a reserved session (studentType 1) and null otherwise; getStudent uses that
     * null to choose between reservation data and picked-student data.
     */
    private WeekViewEvent weekEvent;
    /**
     * Student picked from the list for today's class; null until a pick arrives or after
     * clearStudent, and getStudent may replace it with the database record.
     */
    private BPStudentModelBean student;
    private int isToday = 0; // 0 今日，1：非今日
    /**
     * Created in initView; shown before each presenter request and dismissed by every presenter
     * callback.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int getContentView() {
        return R.layout.view_subject;
    }

    @Override
    protected void initInject() {
        // Fills the @Inject fields, including classPresenter, from the base class's component.
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Registers the presenter with the base class, then attaches this view so presenter
        // results reach the callbacks below.
        setMPresenter(classPresenter);
        classPresenter.onBindView(this);
    }

    @Override
    protected void initView() {
        setTitle("开始上课");
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        // Static handle to the live screen; onDestroy clears it only if it still points here.
        instance = this;
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the loading dialog stays until a presenter callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载...");
        // Runs before the tour so studentType is already known when choosing where the tour
        // starts.
        initStudent();
        select_student_core.onCreate(SelectStudentAndCoreView.Companion.getTYPE_CORE());
        App.getInstance().regeditAction(mAction);
        // Counts today's reservations in the local database at startup; action 18 later overwrites
        // this text with a count passed in.
        tv_today_reserve_num.setText("今日预约" + BPStudentDayCourseDbDao.Companion.queryAll().size() + "个课程");
        // The tour runs only while the preference flag is unset, and the flag is set right after
        // starting it, so later openings skip it. A picked-student screen starts at step 1, which
        // chains to steps 2 and 3; a reserved screen starts at step 2 because step 1's target,
        // viewChoose1, is hidden there.
        if (!PreferenceUtils.getInstance().getSubjectcourseActivity()) {
            if (studentType == 0) {
                presentShowcaseView1(viewChoose1);
            } else {
                presentShowcaseView2(viewCoreChoose1);
            }
            PreferenceUtils.getInstance().setSubjectcourseActivity(true);
        }

    }

    /**
     * 有参数就是预约学员
     */
    private void initStudent() {
        // Missing extras default to 0, meaning today's class with a student picked on this screen.
        studentType = getIntent().getIntExtra("studentType", 0);
        isToday = getIntent().getIntExtra("isToday", 0);
        if (studentType == 1) {//预约学员
            // Precondition: studentType 1 requires a serialized 'weekEvent' extra, because the
            // following lines read its fields directly.
            weekEvent = (WeekViewEvent) getIntent().getSerializableExtra("weekEvent");
            checkAttendStudent(weekEvent);
            // Label uses the remark name when non-empty, otherwise the nickname, each followed by
            // the template name in parentheses, e.g. remark 'Amy' and template 'Core' give
            // 'Amy(Core)'.
            if (weekEvent.remarkName != null && !weekEvent.remarkName.equalsIgnoreCase("")) {
                tvName.setText(weekEvent.remarkName + "(" + weekEvent.templateName + ")");
            } else {
                tvName.setText(weekEvent.nickName + "(" + weekEvent.templateName + ")");
            }
        }
        // Any non-zero type locks the screen to the reserved student: the picker is hidden,
        // re-picking and removing are disabled, and a cancel-reservation action appears in the
        // title bar.
        if (studentType != 0) {
            viewChoose1.setVisibility(View.GONE);
            viewStudent.setVisibility(View.VISIBLE);
            Glide.with(UiUtils.getContext()).load(weekEvent.avatarUrl)
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.ic_default_small_user_head)
                    .into(ivHead);
            viewChoose2.setClickable(false);
            image_del_student.setVisibility(View.GONE);
            getTitleRightTextView().setVisibility(View.VISIBLE);
            getTitleRightTextView().setText("取消预约");
            getTitleRightTextView().setTextColor(getResources().getColor(R.color.bp_color_r7));
            getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
        }
    }

    /**
     * 预约学员是否在本地数据库存在，没存在不让上课
     */
    private void checkAttendStudent(WeekViewEvent weekEvent) {
        // Start is disabled when the reservation has no studentId or when that id has no local
        // student record; the toast explains the block to the coach.
        if (!TextUtils.isEmpty(weekEvent.studentId)) {
            BPStudentModelBean result = BPStudentModelDbDao.Companion.queryBPStudentModel(weekEvent.studentId);
            if (result == null) {
                ToastUtil.show("该学员状态异常，无法上课！");
                tvStartCourse.setEnabled(false);
            }
        } else {
            ToastUtil.show("该学员状态异常，无法上课！");
            tvStartCourse.setEnabled(false);
        }
    }

    /**
     * With a selected device the bind hint is cleared, the bind entry disabled, the device list
     * shown and the device saved to preferences. Without one, the hint becomes a bind prompt, the
     * entry is re-enabled and the device list is hidden.
     */
    private void initCore() {
        DeviceInfo deviceInfo = CacheRef.getInstance().getSelectDeviceInfo();
        if (deviceInfo != null) {
            tv_bond_desc.setText("");
            viewCoreChoose1.setEnabled(false);
            select_student_core.setVisibility(View.VISIBLE);
            PreferenceUtils.getInstance().setConnectDevice(deviceInfo);
        } else {
            tv_bond_desc.setText("去绑定");
            viewCoreChoose1.setEnabled(true);
            select_student_core.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume so a device bound in BindDeviceActivity is reflected when the coach
        // comes back.
        initCore();
        select_student_core.onResume();
        super.onResume();
    }

    @OnClick({R.id.view_choose1, R.id.view_choose2, R.id.view_core_choose1, R.id.tv_start_course, R.id.image_del_student, R.id.image_cancel, R.id.text_intent_to, R.id.relative_top_data})
    public void onViewClicked(View view) {
        // Drops rapid repeat taps for every button before any branch runs.
        if (FastClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.view_choose1:
            case R.id.view_choose2:
                // Both picker rows open the today-class student list; the chosen student comes
                // back in onActivityResult.
                StudentListActivity.startStudentListActivityForResult(this, StudentListType.TODAY_CLASS, ACTION_CHOOSE_STUDENT);
                break;
            case R.id.view_core_choose1:
                // The bind screen opens only when hasBluetoothOpened reports Bluetooth as on;
                // otherwise the tap does nothing here.
                if (SelectStudentAndCoreView.Companion.hasBluetoothOpened(this)) {
                    startActivity(new Intent(UiUtils.getContext(), BindDeviceActivity.class));
                }
                break;
            case R.id.relative_top_data:
                break;
            case R.id.tv_start_course://开始上课
                // Any isToday other than 0 blocks starting altogether and only shows a toast.
                if (isToday == 0) {
                    // Reserved session: request training details by its trainId and studentId; the
                    // return skips the picked-student branch below.
                    if (studentType == 1) {
                        progressDialog.show();
                        Map<String, String> params = new HashMap<>();
                        params.put("trainId", weekEvent.trainId);
                        params.put("studentId", weekEvent.studentId);
                        classPresenter.getPersonalTrainDetailsData(params);
                        return;
                    }
                    if (student == null) {
                        ToastUtil.showToast(getString(R.string.subject_toast_choose_stu));
                        return;
                    } else {
                        // A picked student with a non-empty trainId for today goes through the
                        // presenter like a reservation. Otherwise free training opens directly,
                        // without a device check, and this screen stays open.
                        if (student.getTodayClasses() != null && student.getTodayClasses().trainId != null && student.getTodayClasses().trainId.length() > 0) {
                            progressDialog.show();
                            Map<String, String> params = new HashMap<>();
                            params.put("trainId", student.getTodayClasses().trainId);
                            params.put("studentId", student.getStudentId());
                            classPresenter.getPersonalTrainDetailsData(params);
                        } else {//使用自由训练
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), PersonalTrainAutoSportActivity.class);
                            intent.putExtra("student", student);
                            startActivity(intent);
                        }
                    }
                } else {
                    ToastUtil.show("还未到预约时间！");
                }
                break;
            case R.id.image_del_student:
                clearStudent();
                break;
            case R.id.image_cancel:
                break;
            case R.id.text_intent_to:
                // Stores or clears the connected device in preferences before opening the history
                // screen.
                checkBindDeviceSn();
                Intent intent = new Intent();
                intent.setClass(getActivity(), PersonalHistoryActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 取消预约
     */
    private void showCancelDialog() {
        // Confirm shows the loading dialog and sends courseId to the presenter; success arrives in
        // cancelCourseSucceed and failure in showErrorMsg. Cancel does nothing.
        OrderDialog orderReserveDialog = new OrderDialog(getActivity());
        orderReserveDialog.setTitleTxt("取消预约");
        orderReserveDialog.setContent("确定取消本次预约吗？");
        orderReserveDialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick() {
                progressDialog.show();
                Map<String, String> params = new HashMap<>();
                params.put("courseId", weekEvent.courseId);
                classPresenter.cancelCourse(params);
            }
        });
        orderReserveDialog.show();
    }

    /**
     * Back to the picker state; with student null, a start tap asks for a pick again.
     */
    private void clearStudent() {
        viewChoose1.setVisibility(View.VISIBLE);
        viewStudent.setVisibility(View.GONE);
        student = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data from the student list is handled. student is overwritten
        // even when 'selectStudents' is missing, but the views change only when it is non-null.
        if (requestCode == ACTION_CHOOSE_STUDENT && resultCode == RESULT_OK && data != null) {
            student = (BPStudentModelBean) data.getSerializableExtra("selectStudents");
            if (student != null) {
                viewChoose1.setVisibility(View.GONE);
                viewStudent.setVisibility(View.VISIBLE);
                Glide.with(UiUtils.getContext()).load(student.getAvatarUrl())
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(R.drawable.ic_default_small_user_head)
                        .into(ivHead);
                // Label: remark name when non-empty, otherwise nickname, with today's course name
                // in parentheses when present, e.g. 'Amy' or 'Amy(Yoga)'.
                if (student.getRemarkName() != null && student.getRemarkName().length() > 0) {
                    tvName.setText(student.getRemarkName());
                    if (student.getTodayClasses() != null && student.getTodayClasses().getCourseName() != null && !"".equalsIgnoreCase(student.getTodayClasses().getCourseName())) {
                        tvName.setText(student.getRemarkName() + "(" + student.getTodayClasses().getCourseName() + ")");
                    }
                } else {
                    tvName.setText(student.getNickname());
                    if (student.getTodayClasses() != null && student.getTodayClasses().getCourseName() != null && !"".equalsIgnoreCase(student.getTodayClasses().getCourseName())) {
                        tvName.setText(student.getNickname() + "(" + student.getTodayClasses().getCourseName() + ")");
                    }
                }
            }
        }
    }

    /**
     * Registered with App in initView and removed in onDestroy; callBack returns false for every
     * action id.
     */
    private Action mAction = new Action() {
        @Override
        public boolean callBack(int actionId, Object params) {
            // Action 18 must carry an Integer payload, since it is cast directly before being
            // shown as the reservation count.
            if (actionId == 18) {//查询今日预约学员
                int reserveNum = (Integer) params;
                tv_today_reserve_num.setText("今日预约" + reserveNum + "个");
            } else if (actionId == 25) {
                clearStudent();
            }
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered first so app callbacks cannot touch this screen's views during teardown.
        App.getInstance().removeAction(mAction);
        select_student_core.onDestroy();
        // Compared before clearing so an instance created in the meantime is not wiped by the old
        // screen.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {
        // Closes the loading dialog shown before a presenter request.
        progressDialog.dismiss();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Errors from either presenter request end up here: the message is shown and the loading
        // dialog closes.
        ToastUtil.show(errorMsg);
        progressDialog.dismiss();
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * Returns the picked student if it has an age. Otherwise it reloads the student by the
     * reserved studentId (or the picked one's id without a reservation) and, when the record is
     * missing or has no age, builds a bean with that identity and avatar plus age "28",
     * gender "1" and weight "78".
     */
    private BPStudentModelBean getStudent() {
        if (student != null && student.getAge() != null) {
            return student;
        } else {
            BPStudentModelBean picked = student;
            // With a reservation the lookup uses its studentId; otherwise the picked student's id,
            // so this path needs either weekEvent or a picked student.
            student = BPStudentModelDbDao.Companion.queryBPStudentModel(weekEvent != null ? weekEvent.studentId : picked.getStudentId());
            if (student == null || student.getAge() == null) {
                // 本地无完整资料时使用默认身体数据
                BPStudentModelBean defaultStudent = new BPStudentModelBean();
                defaultStudent.setAge("28");
                defaultStudent.setAvatarUrl(weekEvent != null ? weekEvent.avatarUrl : picked.getAvatarUrl());
                defaultStudent.setGender("1");
                defaultStudent.setWeight("78");
                defaultStudent.setNickname(weekEvent != null ? weekEvent.nickName : picked.getNickname());
                defaultStudent.setRemarkName(weekEvent != null ? weekEvent.remarkName : picked.getRemarkName());
                defaultStudent.setStudentId(weekEvent != null ? weekEvent.studentId : picked.getStudentId());
                return defaultStudent;
            }
            return student;
        }
    }

    @Override
    public void toPersonalTrainDetailsView(PersonalNumberBean data) {
        // Dismissed first so even a null result ends the loading state; only a non-null result
        // continues.
        progressDialog.dismiss();
        if (data != null) {
            checkBindDeviceSn();
            Intent intent = new Intent();
            // getStudent supplies the body data, falling back to defaults when the local record
            // lacks an age.
            intent.putExtra("student", getStudent());
            intent.putExtra("data", data);
            intent.setClass(UiUtils.getContext(), PersonalTrainSportActivity.class);
            startActivity(intent);
            // Training takes over from here, so this screen closes.
            finish();
        }
    }

    @Override
    public void cancelCourseSucceed() {
        progressDialog.dismiss();
        // Notifies App listeners with action 24 and no payload before closing.
        App.getInstance().execCallBack(24, null);
        ToastUtil.show("已取消预约");
        finish();
    }

    /**
     * Keeps the stored connected device in line with the current selection, clearing it when
     * nothing is selected.
     */
    private void checkBindDeviceSn() {
        DeviceInfo deviceInfo = CacheRef.getInstance().getSelectDeviceInfo();
        if (deviceInfo != null) {
            PreferenceUtils.getInstance().setConnectDevice(deviceInfo);
        } else {
            PreferenceUtils.getInstance().clearDeviceInfo();
        }
    }

    /**
     * Tour step 1 highlights the student picker; its dismissal starts step 2, which in turn leads
     * to step 3.
     */
    private void presentShowcaseView1(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).
                setTarget(view).
                withRectangleShape().
                setTitleText("1.选择准备上课的学员").
                setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                presentShowcaseView2(viewCoreChoose1);
            }
        });
    }

    /**
     * Tour step 2 highlights the device entry, with part of its title styled through HTML; its
     * dismissal starts step 3.
     */
    private void presentShowcaseView2(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).
                setTarget(view).
                withRectangleShape()
                .appendTitleHtmlText("2.如果有<font color='#FE6F61'>心率衣/心率带</font>")
                .appendTitleText("，\n建议佩戴，多项数据监测学员运动情况")
                .setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                presentShowcaseView3(tvStartCourse);
            }
        });
    }

    /**
     * Final tour step highlights the start button; its dismissal ends the chain.
     */
    private void presentShowcaseView3(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity()).
                setTarget(view).
                withRectangleShape().
                setTitleText("3.点击进入上课界面").
                setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {

            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {

            }
        });
    }

}
