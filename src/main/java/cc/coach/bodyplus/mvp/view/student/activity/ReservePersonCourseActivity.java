/*
 * Screen for assigning a training template to a student at a time slot, or for editing or
 * cancelling an assignment that already exists. initView reads the intent's type extra to prefill
 * and lock the student or course from an incoming object, then getTimer asks the presenter for the
 * coming seven days of slots, and showReserveTimerList builds one CalendarCourseFragment tab per
 * day. The picked slot and the calendar data live in static CourseCalendarHelper fields shared
 * with those fragments; onDestroy clears them. onViewClicked validates what targetParam has
 * collected and sends one of two reservation requests, and the success callbacks notify App and
 * close the screen.
 */
package cc.coach.bodyplus.mvp.view.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalListBean;
import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.module.student.ReserveCourseInfo;
import cc.coach.bodyplus.mvp.module.student.ReservePersonCourseParam;
import cc.coach.bodyplus.mvp.module.student.StudentListType;
import cc.coach.bodyplus.mvp.module.student.TagCalendarBean;
import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseActivity;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseListActivity;
import cc.coach.bodyplus.mvp.view.student.frag.CalendarCourseFragment;
import cc.coach.bodyplus.mvp.view.student.view.ReserveCourseView;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.utils.CourseCalendarHelper;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class ReservePersonCourseActivity extends StudentBaseActivity implements ReserveCourseView {
    /**
     * Request codes for startActivityForResult; onActivityResult routes each result back by its
     * code.
     */
    private static final int ACTION_CHOOSE_STUDENT = 101;
    private static final int ACTION_CHOOSE_COURSE = 102;
    @BindView(R.id.viewpager_tab)
    SmartTabLayout viewpagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.rl_calendar)
    RelativeLayout rl_calendar;
    @BindView(R.id.rl_student)
    RelativeLayout rl_student;
    @BindView(R.id.rl_course)
    RelativeLayout rl_course;
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    @BindView(R.id.iv_student_select)
    ImageView iv_student_select;
    @BindView(R.id.tv_course_name)
    TextView tv_course_name;
    @BindView(R.id.iv_course_select)
    ImageView iv_course_select;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.radio_button_1)
    RadioButton radio_button_1;
    @BindView(R.id.radio_button_2)
    RadioButton radio_button_2;
    @BindView(R.id.tv_load_calendar)
    TextView tv_load_calendar;

    @Inject
    ReserveCoursePresenterImpl reserveCoursePresenter;
    /**
     * The coming week from CourseCalendarHelper; getTimer reads its first and seventh entries and
     * initCalendarView makes one tab per entry, so it must hold at least seven days.
     */
    private ArrayList<CourseCalendarHelper.DayAndWeek> netSevenDayCalendar;
    /**
     * While "0", a slot is required and courseDate plus timeIndex are sent; while "1", the
     * calendar is hidden and bySelf is sent instead of a time. Only the radio group listener
     * changes it.
     */
    String bySelf = "0";
    /**
     * The intent's type extra; it decides both the prefill done in initView and which request
     * onViewClicked sends.
     */
    private int actOpenType;
    /**
     * Accumulates student, template, course and train values from whichever init method or picker
     * result ran last; onViewClicked reads only this object.
     */
    private ReservePersonCourseParam targetParam = new ReservePersonCourseParam();

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Registering the presenter and binding this view lets its results come back through the
        // ReserveCourseView callbacks below.
        setMPresenter(reserveCoursePresenter);
        reserveCoursePresenter.onBindView(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.act_reserve_person_course;
    }

    @Override
    protected void initView() {
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitle("派课");
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        // The listener is attached before check so the initial selection runs it, setting bySelf
        // to "0" and showing the calendar.
        radioGroup.setOnCheckedChangeListener(typeListener);
        radioGroup.check(R.id.radio_button_2);
        //0 默认  1 从个人课程进入  2 已选课
        actOpenType = getIntent().getIntExtra("type", 0);
        if (actOpenType == 1) {
            initFromPersonalCourse();
        } else if (actOpenType == 2) {
            initHasChooseCourse();
        } else if (actOpenType == 3) {
            initFromReserve3();
            findViewById(R.id.radio_button_1).setEnabled(false);
        } else if (actOpenType == 5) {
            // Type 5 edits an existing event: the title bar gains a red right-hand action that
            // opens the cancel confirmation.
            setTitle("修改排课信息");
            getTitleRightTextView().setVisibility(View.VISIBLE);
            getTitleRightTextView().setText("取消预约");
            getTitleRightTextView().setTextColor(getResources().getColor(R.color.bp_color_r7));
            getTitleRightTextView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
            initWeekEvent5();
            findViewById(R.id.radio_button_1).setEnabled(false);
        } else {
            finish();
        }
        // Runs for every type, loading the slot calendar for the coming week.
        getTimer();
    }

    private void showCancelDialog() {
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setTitleTxt("取消预约");
        dialog.setContent("确定取消本次预约吗？");
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
            }

            @Override
            public void onConfirmBtnClick() {
                // Cancelling needs only the courseId, which initCourse copied from the incoming
                // event.
                Map<String, String> params = new HashMap<>();
                params.put("courseId", targetParam.courseId);
                reserveCoursePresenter.cancelCourse(params);
            }
        });
        dialog.show();
    }

    /**
     * 从个人课程进入
     */
    private void initFromPersonalCourse() {
        // The student comes fixed from the intent; only the course row is made clickable.
        BPStudentModelBean studentModel = (BPStudentModelBean) getIntent().getSerializableExtra("student");
        canNotSelectStudent();
        initStudent(studentModel);
    }

    /**
     * 默认选课
     */
    private void initHasChooseCourse() {
        // The course comes fixed from the intent; only the student row is made clickable.
        PersonalListBean personBean = (PersonalListBean) getIntent().getSerializableExtra("selectCourse");
        canNotSelectCourse();
        initCourse(personBean);
    }

    /**
     * 由课程信息初始化学员、时间和教案
     */
    private void initFromReserve3() {
        // Student, time and course all come from one CourseInfo; its start time is turned into a
        // slot index by reverse lookup.
        ReserveCourseInfo.CourseInfo mCourseInfo = (ReserveCourseInfo.CourseInfo) getIntent().getSerializableExtra("courseInfo");
        initStudent(mCourseInfo);
        canNotSelectStudent();
        initSelectTime(mCourseInfo);
        initCourse(mCourseInfo);
    }

    /**
     * 修改已排课程
     */
    private void initWeekEvent5() {
        // Type 5 prefills everything from the scheduled event and leaves only the course
        // changeable.
        WeekViewEvent weekViewEvent = (WeekViewEvent) getIntent().getSerializableExtra("weekEvent");
        initStudent(weekViewEvent);
        initCourse(weekViewEvent);
        canNotSelectStudent();
        initSelectTime(weekViewEvent);
    }

    private void initSelectTime(WeekViewEvent weekViewEvent) {
        // A fresh DayReserveTimer replaces the shared selection, so the calendar fragments and
        // onViewClicked see this event's date and slot.
        CourseCalendarHelper.selectDayReserveTimer = new DayReserveTimer();
        CourseCalendarHelper.selectDayReserveTimer.date = weekViewEvent.courseDate;
        String hour = DateUtil.getHour(weekViewEvent.startTime);
        String min = DateUtil.getMinute(weekViewEvent.startTime);
        int intHour = Integer.parseInt(hour);
        int intMin = Integer.parseInt(min);
        // Any nonzero minute counts as the second half of the hour.
        if (intMin > 0) {
            intMin = 1;
        }
        // Two slots per hour counted from 8:00: a 9:30 start gives (9 - 8) * 2 + 1 = 3, and 8:00
        // gives 0.
        CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex = (intHour - 8) * 2 + intMin;
    }

    private void initSelectTime(ReserveCourseInfo.CourseInfo mCourseInfo) {
        CourseCalendarHelper.selectDayReserveTimer = new DayReserveTimer();
        CourseCalendarHelper.selectDayReserveTimer.date = mCourseInfo.courseDate;
        // Unlike the event overload, the slot index here is looked up in DayTimerMap rather than
        // computed from hour and minute.
        CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex = getSelectTimeIndex(mCourseInfo.startTime);
    }

    private void initStudent(WeekViewEvent weekViewEvent) {
        // Each initStudent overload fills the same label and the same three targetParam fields
        // from a different source type.
        setStudentName(weekViewEvent.nickName, weekViewEvent.remarkName);
        targetParam.studentId = weekViewEvent.studentId;
        targetParam.nickname = weekViewEvent.nickName;
        targetParam.remark = weekViewEvent.remarkName;
    }

    private void initStudent(BPStudentModelBean studentModel) {
        setStudentName(studentModel.getNickname(), studentModel.getRemarkName());
        targetParam.studentId = studentModel.getStudentId();
        targetParam.nickname = studentModel.getNickname();
        targetParam.remark = studentModel.getRemarkName();
    }

    private void initStudent(ReserveCourseInfo.CourseInfo mCourseInfo) {
        setStudentName(mCourseInfo.nickname, mCourseInfo.remarkName);
        targetParam.studentId = mCourseInfo.studentId;
        targetParam.nickname = mCourseInfo.nickname;
        targetParam.remark = mCourseInfo.remarkName;
    }

    private void initCourse(FileDirBean bean) {
        setCourseName(bean.getTemplateName());
        targetParam.templateId = bean.getTemplateId();
        targetParam.templateName = bean.getTemplateName();
    }

    private void initCourse(PersonalListBean personBean) {
        setCourseName(personBean.getTemplateName());
        targetParam.templateId = personBean.getTemplateId();
        targetParam.templateName = personBean.getTemplateName();
    }

    private void initCourse(WeekViewEvent weekViewEvent) {
        setCourseName(weekViewEvent.templateName);
        // This overload and the CourseInfo one also set courseId and trainId, which the edit
        // requests in onViewClicked send; the picker overloads leave them as they were.
        targetParam.courseId = weekViewEvent.courseId;
        targetParam.trainId = weekViewEvent.trainId;
        targetParam.templateId = weekViewEvent.templateId;
        targetParam.templateName = weekViewEvent.templateName;
    }

    private void initCourse(ReserveCourseInfo.CourseInfo mCourseInfo) {
        setCourseName(mCourseInfo.courseName);
        targetParam.courseId = mCourseInfo.courseId;
        targetParam.trainId = mCourseInfo.trainId;
        targetParam.templateId = mCourseInfo.templateId;
        targetParam.templateName = mCourseInfo.courseName;
    }

    private void canNotSelectStudent() {
        // Hides the student picker arrow and routes taps on the course row to onClick; the student
        // row gets no listener here.
        iv_student_select.setVisibility(View.INVISIBLE);
        rl_course.setOnClickListener(this);
    }

    private void canNotSelectCourse() {
        // Hides the course picker arrow and routes taps on the student row to onClick; the course
        // row gets no listener here.
        iv_course_select.setVisibility(View.INVISIBLE);
        rl_student.setOnClickListener(this);
    }

    private void getTimer() {
        // 获取需要请求服务器的日期
        netSevenDayCalendar = CourseCalendarHelper.getNetSevenDayCalendar();
        Map<String, String> params = new HashMap<>();
        // Both bounds use the year-day form built from DayAndWeek fields, the same form the tabs
        // and the selected slot's date use.
        params.put("startDate", netSevenDayCalendar.get(0).year + "-" + netSevenDayCalendar.get(0).day);
        params.put("endDate", netSevenDayCalendar.get(6).year + "-" + netSevenDayCalendar.get(6).day);
        reserveCoursePresenter.getReserveTimerList(params);
    }

    private void setStudentName(String nikeName, String reMark) {
        // The remark name wins when non-empty; a null or empty remark falls back to the nickname.
        if (reMark != null && reMark.length() > 0) {
            tv_student_name.setText(reMark);
        } else {
            tv_student_name.setText(nikeName);
        }
    }

    private void setCourseName(String name) {
        tv_course_name.setText(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        if (v == rl_course) {
            // The picked course comes back in onActivityResult under ACTION_CHOOSE_COURSE as a
            // FileDirBean.
            Intent intent = new Intent(new Intent(UiUtils.getContext(), PersonalCourseListActivity.class));
            intent.putExtra("type", 1);
            startActivityForResult(intent, ACTION_CHOOSE_COURSE);
        } else if (v == rl_student) {
            StudentListActivity.startStudentListActivityForResult(this, StudentListType.SHOW_RESERVE_COURSE, ACTION_CHOOSE_STUDENT);
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Checks run in the order student, template, time and stop at the first failure; a
        // templateId of "0" counts as no template, and a time is required only while bySelf is
        // "0".
        if (targetParam.studentId == null) {
            ToastUtil.show("请选择学员！");
        } else if (targetParam.templateId == null || targetParam.templateId.equals("0")) {
            ToastUtil.show("请选择训练教案！");
        } else if ("0".equals(bySelf) && CourseCalendarHelper.selectDayReserveTimer == null) {
            ToastUtil.show("请选择上课时间！");
        } else {
            // Types 3 and 4 assign the existing courseId to the chosen date and slot.
            if (actOpenType == 3 || actOpenType == 4) {
                Map<String, String> params = new HashMap<>();
                params.put("studentId", targetParam.studentId);
                params.put("courseId", targetParam.courseId);
                params.put("templateId", targetParam.templateId);
                // This branch reads the selected slot without checking bySelf; it relies on bySelf
                // being "0", which the disabled first radio button keeps for type 3.
                params.put("courseDate", CourseCalendarHelper.selectDayReserveTimer.date);
                params.put("timeIndex", String.valueOf(CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex));
                reserveCoursePresenter.requestReserveCourse("course?do=assignCourse", params);
            } else if (actOpenType == 5 || actOpenType == 6) {
                Map<String, String> params = new HashMap<>();
                params.put("trainId", targetParam.trainId);
                params.put("studentId", targetParam.studentId);
                params.put("courseId", targetParam.courseId);
                params.put("templateId", targetParam.templateId);
                params.put("courseDate", CourseCalendarHelper.selectDayReserveTimer.date);
                params.put("timeIndex", String.valueOf(CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex));
                reserveCoursePresenter.requestReserveCourse("course?do=assignCourse", params);
            } else {
                // Other types create a new appointment, sending either the date and slot or the
                // bySelf flag, never both.
                Map<String, String> params = new HashMap<>();
                params.put("studentId", targetParam.studentId);
                params.put("templateId", targetParam.templateId);
                if ("0".equals(bySelf)) {
                    params.put("courseDate", CourseCalendarHelper.selectDayReserveTimer.date);
                    params.put("timeIndex", String.valueOf(CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex));
                } else {
                    params.put("bySelf", bySelf);
                }
                reserveCoursePresenter.requestReserveCourse("course?do=proxyAppoint", params);
            }
        }
    }


    private final RadioGroup.OnCheckedChangeListener typeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_button_1:
                    bySelf = "1";
                    // INVISIBLE hides the calendar while keeping its layout space.
                    rl_calendar.setVisibility(View.INVISIBLE);
                    break;
                case R.id.radio_button_2:
                    bySelf = "0";
                    rl_calendar.setVisibility(View.VISIBLE);
                    break;
            }
        }

    };

    @Override
    protected void onDestroy() {
        // These fields are static and shared with the calendar fragments, so they are cleared
        // here; otherwise a later instance of the screen would start with this one's data and
        // selection.
        CourseCalendarHelper.courseCalendarData = null;
        CourseCalendarHelper.selectDayReserveTimer = null;
        super.onDestroy();
    }

    @Override
    protected void onKeyBack() {
        // A fragment on the back stack is closed first; only with an empty stack does back fall
        // through to the base handling.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onKeyBack();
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
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showReserveTimerList(List<DayReserveTimer> data) {
        initCalendarView(data);
    }

    @Override
    public void showReserveSucceed() {
        // Invokes App's callback for key 24 with no data before confirming and closing.
        App.getInstance().execCallBack(24, null);
        ToastUtil.show("排课成功！");
        finish();
    }

    @Override
    public void cancelCourseSucceed() {
        // Only type 5 reacts; it also closes the SubjectCourseActivity instance when one is set.
        if (actOpenType == 5) {
            App.getInstance().execCallBack(24, null);
            ToastUtil.show("已取消预约");
            if (SubjectCourseActivity.instance != null) {
                SubjectCourseActivity.instance.finish();
            }
            finish();
        }
    }

    private void updateReserveTime(List<DayReserveTimer> data) {
        // Rewrites the existing per-day lists in place by index, so courseCalendarData must
        // already hold at least data.size() lists.
        for (int k = 0; k < data.size(); k++) {
            DayReserveTimer timer = data.get(k);
            ArrayList<TagCalendarBean> calendarBeans = CourseCalendarHelper.courseCalendarData.get(k);
            calendarBeans.clear();
            for (int i = 0; i < timer.status.size(); i++) {
                TagCalendarBean tagCalendarBean = new TagCalendarBean();
                // Status entry i becomes one slot whose label is DayTimerMap's value for key i.
                tagCalendarBean.text = CourseCalendarHelper.DayTimerMap.get(i);
                tagCalendarBean.isSelect = timer.status.get(i);
                calendarBeans.add(tagCalendarBean);
            }
        }
    }

    private void initCalendarView(List<DayReserveTimer> data) {
        // The first load creates the shared list; a later load refreshes the existing lists
        // through updateReserveTime, and in both cases the loop below then appends one new list
        // per day.
        if (CourseCalendarHelper.courseCalendarData == null) {
            CourseCalendarHelper.courseCalendarData = new ArrayList<>();
        } else {
            updateReserveTime(data);
        }
        //加载中消失
        tv_load_calendar.setVisibility(View.GONE);
        for (DayReserveTimer timer : data) {
            ArrayList<TagCalendarBean> dataSource = new ArrayList<>();
            for (int i = 0; i < timer.status.size(); i++) {
                TagCalendarBean tagCalendarBean = new TagCalendarBean();
                tagCalendarBean.text = CourseCalendarHelper.DayTimerMap.get(i);
                tagCalendarBean.isSelect = timer.status.get(i);
                dataSource.add(tagCalendarBean);
            }
            CourseCalendarHelper.courseCalendarData.add(dataSource);
        }
        FragmentPagerItems.Creator  creator = FragmentPagerItems.with(this);

        // The tab opened first is the day whose year-day string equals the preselected slot's
        // date, or the first day when none matches or nothing is selected.
        int selectPage = 0;
        for (int i = 0; i < netSevenDayCalendar.size(); i++) {
            Bundle bundle = new Bundle();
            CourseCalendarHelper.DayAndWeek dayAndWeek = netSevenDayCalendar.get(i);
            bundle.putInt("fragmentIndex", i);
            bundle.putInt("openType", actOpenType);
            bundle.putString("date", dayAndWeek.year + "-" + dayAndWeek.day);

            // The tab title shows the day above the weekday; each fragment receives its index, the
            // open type and the date in the same year-day form.
            creator.add(dayAndWeek.day + "\n" + dayAndWeek.week, CalendarCourseFragment.class, bundle);
            if (CourseCalendarHelper.selectDayReserveTimer != null) {
                if ((dayAndWeek.year + "-" + dayAndWeek.day).equals(CourseCalendarHelper.selectDayReserveTimer.date)) {
                    selectPage = i;
                }
            }
        }
        FragmentPagerItems pages = creator.create();
        FragmentStatePagerItemAdapter adapter = new
                FragmentStatePagerItemAdapter(
                getSupportFragmentManager(),
                pages);
        viewpager.setAdapter(adapter);
        // With the limit at the number of days, every day's fragment stays alive while swiping
        // across the week.
        viewpager.setOffscreenPageLimit(netSevenDayCalendar.size());
        viewpager.setCurrentItem(selectPage, true);
        // The tab strip is attached after the adapter is set, so it builds one tab per page.
        viewpagerTab.setViewPager(viewpager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == ACTION_CHOOSE_COURSE) {
            // Only an OK result carrying a non-null FileDirBean replaces the course; a cancelled
            // or empty result keeps the current one.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    FileDirBean personBean = (FileDirBean) data.getSerializableExtra("selectCourse");
                    if (personBean != null) {
                        initCourse(personBean);
                    }
                }

            }
        } else if (requestCode == ACTION_CHOOSE_STUDENT) {
            // Only an OK result carrying a non-null student replaces the student; a cancelled or
            // empty result keeps the current one.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    BPStudentModelBean selectStudents = (BPStudentModelBean) data.getSerializableExtra("selectStudents");
                    if (selectStudents != null) {
                        initStudent(selectStudents);
                    }
                }

            }
        }
    }

    /**
     * Public entry point that replaces the current course with bean; a null bean is ignored.
     */
    public void onSelectCourse(FileDirBean bean) {
        if (bean != null) {
            initCourse(bean);
        }
    }

    private int getSelectTimeIndex(String time) {
        // Reverse lookup: finds the key in DayTimerMap whose value equals the time string and uses
        // it as the slot index.
        return TrainUtil.getKeyByValue(CourseCalendarHelper.DayTimerMap, time);
    }
}
