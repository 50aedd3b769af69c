/*
 * Screen that books a personal course for a chosen student. The student and the lesson plan are
 * picked in other activities, and a time slot is picked from a seven-day calendar pager unless the
 * self-booking option is checked. initView asks the presenter for the next seven days' timetable,
 * and the presenter answers through showReserveTimerList, which fills the static
 * CourseCalendarHelper.courseCalendarData and builds one CalendarCourseFragment page per day.
 * Picker results land in onActivityResult and accumulate in targetParam. Confirm checks those
 * choices plus the static selected slot, sends the request, and on success finishes the activity.
 * Static calendar state is cleared in onDestroyView, and a four-step guided tour runs on the first
 * visit only.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.app.Activity;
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
import butterknife.OnClick;

import cc.bodyplus.caseview.IShowcaseListener;
import cc.bodyplus.caseview.MaterialShowcaseView;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalListBean;
import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.module.student.ReservePersonCourseParam;
import cc.coach.bodyplus.mvp.module.student.StudentListType;
import cc.coach.bodyplus.mvp.module.student.TagCalendarBean;
import cc.coach.bodyplus.mvp.presenter.student.impl.ReserveCoursePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.StudentBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalCourseListActivity;
import cc.coach.bodyplus.mvp.view.student.activity.StudentListActivity;
import cc.coach.bodyplus.mvp.view.student.frag.CalendarCourseFragment;
import cc.coach.bodyplus.mvp.view.student.view.ReserveCourseView;
import cc.coach.bodyplus.utils.CourseCalendarHelper;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.bpstudent.BPStudentModelBean;
import cc.coach.bodyplus.utils.courseFile.FileDirBean;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class ReservePersonalCourseFragment extends StudentBaseFragment implements ReserveCourseView {
    @Inject
    ReserveCoursePresenterImpl reserveCoursePresenter;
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
    /**
     * "0" means a calendar slot must be chosen and is sent with the request; "1" hides the
     * calendar and sends no date or slot.
     */
    String bySelf = "0";

    /**
     * Filled by getTimer; entries 0 and 6 are read directly, so at least seven days are expected.
     */
    private ArrayList<CourseCalendarHelper.DayAndWeek> netSevenDayCalendar;
    /**
     * Request codes that tell the two picker results apart in onActivityResult.
     */
    private static final int ACTION_CHOOSE_STUDENT = 101;
    private static final int ACTION_CHOOSE_COURSE = 102;
    /**
     * Collects the user's choices; studentId and templateId stay null until a picker returns.
     */
    private ReservePersonCourseParam targetParam = new ReservePersonCourseParam();
    @BindView(R.id.tv_load_calendar)
    TextView tv_load_calendar;
    @Override
    protected int getContentView() {
        return R.layout.frag_reserve_personal_course;
    }

    @Override
    protected void initInject() {
        // Fills reserveCoursePresenter from the component; createPresenter dereferences that
        // field, so injection has to come first.
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(reserveCoursePresenter);
        reserveCoursePresenter.onBindView(this);
    }

    @Override
    protected void initView(@NotNull View view) {
        // Starts the timetable request early; the pager is built only when the presenter calls
        // back.
        getTimer();
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        // The listener is attached before check so that a change of checked id made by check runs
        // through it and sets bySelf and the calendar visibility.
        radioGroup.setOnCheckedChangeListener(typeListener);
        radioGroup.check(R.id.radio_button_2);

        // The flag is stored right after the tour starts, so the tour appears once even if it is
        // dismissed early.
        if (!PreferenceUtils.getInstance().getReservepersonalcourseFragment()) {
            presentShowcaseView1(rl_student);
            PreferenceUtils.getInstance().setReservepersonalcourseFragment(true);
        }
    }

    private void getTimer() {
        // Sends the first and seventh day of the helper's calendar as the range, each formatted as
        // year, a hyphen, then the day field.
        netSevenDayCalendar = CourseCalendarHelper.getNetSevenDayCalendar();
        Map<String, String> params = new HashMap<>();
        params.put("startDate", netSevenDayCalendar.get(0).year+"-"+netSevenDayCalendar.get(0).day);
        params.put("endDate", netSevenDayCalendar.get(6).year+"-"+netSevenDayCalendar.get(6).day);
        reserveCoursePresenter.getReserveTimerList(params);
    }

    /**
     * Keeps bySelf and the calendar row in step with the chosen radio button; other ids are
     * ignored.
     */
    private final RadioGroup.OnCheckedChangeListener typeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.radio_button_1:
                    bySelf = "1";
                    // INVISIBLE rather than GONE keeps the row's space, so the layout does not
                    // shift when switching.
                    rl_calendar.setVisibility(View.INVISIBLE);
                    break;
                case R.id.radio_button_2:
                    bySelf = "0";
                    rl_calendar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };
    @OnClick({R.id.rl_student, R.id.rl_course, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_student:
                StudentListActivity.startStudentListActivityForResult(this, StudentListType.SHOW_RESERVE_COURSE, ACTION_CHOOSE_STUDENT);
                break;
            case R.id.rl_course:
                // Opens the course list in a selection mode given by the "type" extra; the chosen
                // plan comes back as "selectCourse".
                Intent reserveIntent = new Intent(new Intent(UiUtils.getContext(), PersonalCourseListActivity.class));
                reserveIntent.putExtra("type",1);
                startActivityForResult(reserveIntent, ACTION_CHOOSE_COURSE);
                break;
            case R.id.tv_confirm:
                // Checks run in order: student, then plan (a templateId of "0" counts as none),
                // then the time slot when bySelf is "0". Each failure shows a toast and breaks out
                // without sending a request.
                if (targetParam.studentId == null) {
                    ToastUtil.show("请选择学员！");
                    break;
                }
                if (targetParam.templateId == null||targetParam.templateId.equals("0")) {
                    ToastUtil.show("请选择训练教案！");
                    break;
                }
                Map<String, String> params = new HashMap<>();
                params.put("studentId", targetParam.studentId);

                if ("0".equals(bySelf)){
                    // The selected slot lives in static helper state rather than in this fragment,
                    // so the calendar pages and this check share it.
                    if (CourseCalendarHelper.selectDayReserveTimer == null) {
                        ToastUtil.show("请选择上课时间！");
                        break;
                    }
                    params.put("courseDate", CourseCalendarHelper.selectDayReserveTimer.date);
                    // The slot index is sent as a decimal string alongside the selected day's date
                    // string.
                    params.put("timeIndex", String.valueOf(CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex));
                }

                params.put("templateId", targetParam.templateId);
                params.put("bySelf", bySelf);
                // The presenter posts to this path; success comes back through showReserveSucceed,
                // and failure may come back through showErrorMsg.
                reserveCoursePresenter.requestReserveCourse("course?do=proxyAppoint", params);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs RESULT_OK and a non-null intent; a missing extra leaves the earlier
        // choice untouched.
        if (requestCode == ACTION_CHOOSE_COURSE && resultCode == Activity.RESULT_OK && data != null) {
            FileDirBean personBean = (FileDirBean) data.getSerializableExtra("selectCourse");
            if (personBean != null) {
                // personBean has the static type FileDirBean, so this call resolves to the
                // FileDirBean overload of initCourse.
                initCourse(personBean);
            }
        } else if (requestCode == ACTION_CHOOSE_STUDENT && resultCode == Activity.RESULT_OK && data != null) {
            BPStudentModelBean selectStudents = (BPStudentModelBean) data.getSerializableExtra("selectStudents");
            if (selectStudents != null) {
                initStudent(selectStudents);
            }
        }
    }

    /**
     * Shows the plan name and stores its id and name in targetParam for the confirm request.
     */
    private void initCourse(PersonalListBean personBean) {
        setCourseName(personBean.getTemplateName());
        targetParam.templateId = personBean.getTemplateId();
        targetParam.templateName = personBean.getTemplateName();
    }

    private void initStudent(BPStudentModelBean studentModel) {
        // The label prefers the remark name; the nickname and remark are still both kept in
        // targetParam.
        setStudentName(studentModel.getNickname(), studentModel.getRemarkName());
        targetParam.studentId = studentModel.getStudentId();
        targetParam.nickname = studentModel.getNickname();
        targetParam.remark = studentModel.getRemarkName();
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(@NotNull String errorMsg) {
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showReserveTimerList(List<DayReserveTimer> data) {
        // Called by the presenter with one entry per day, in the same order as
        // netSevenDayCalendar.
        initCalendarView(data);
    }

    private void setStudentName(String nikeName, String reMark) {
        //  1.学员的备注姓名
        //  2.学员的姓名
        if (reMark != null && reMark.length() > 0) {
            tv_student_name.setText(reMark);
        } else {
            tv_student_name.setText(nikeName);
        }
    }

    private void setCourseName(String name) {
        tv_course_name.setText(name);
    }

    /**
     * Rebuilds each existing per-day list in place. Day k of data maps to courseCalendarData entry
     * k, so that list must already hold at least data.size() entries. Each slot's label comes from
     * DayTimerMap by slot position, and its flag comes from the status list.
     */
    private void updateReserveTime(List<DayReserveTimer> data) {
        for (int k = 0;k<data.size();k++) {
            DayReserveTimer timer = data.get(k);
            ArrayList<TagCalendarBean> calendarBeans = CourseCalendarHelper.courseCalendarData.get(k);
            calendarBeans.clear();
            for (int i = 0; i < timer.status.size(); i++) {
                TagCalendarBean tagCalendarBean = new TagCalendarBean();
                tagCalendarBean.text = CourseCalendarHelper.DayTimerMap.get(i);
                tagCalendarBean.isSelect = timer.status.get(i);
                calendarBeans.add(tagCalendarBean);
            }
        }
    }

    private void initCalendarView(List<DayReserveTimer> data) {
        // The first call creates the static list; on later calls the existing per-day lists are
        // refreshed before new ones are appended below.
        if (CourseCalendarHelper.courseCalendarData == null) {
            CourseCalendarHelper.courseCalendarData = new ArrayList<>();
        } else {
            updateReserveTime(data);
        }
        // Hides the loading text once the timetable has arrived.
        tv_load_calendar.setVisibility(View.GONE);
        // Appends one slot list per day, with labels from DayTimerMap by index and flags from the
        // status entries.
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

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        // Defaults to the first day; otherwise it switches to the page whose year-day string
        // equals the stored selection's date.
        int selectPage = 0;
        for (int i = 0; i < netSevenDayCalendar.size(); i++) {
            Bundle bundle = new Bundle();
            CourseCalendarHelper.DayAndWeek dayAndWeek = netSevenDayCalendar.get(i);
            // Each page receives its position, open type 0 and the date string that it and the
            // selection matching below use.
            bundle.putInt("fragmentIndex", i);
            bundle.putInt("openType", 0);//排课
            bundle.putString("date", dayAndWeek.year+"-"+dayAndWeek.day);
            // The tab title stacks the day over the weekday on two lines.
            creator.add(dayAndWeek.day + "\n" + dayAndWeek.week, CalendarCourseFragment.class, bundle);

            if (CourseCalendarHelper.selectDayReserveTimer != null &&
                    (dayAndWeek.year+"-"+dayAndWeek.day).equals(CourseCalendarHelper.selectDayReserveTimer.date)) {
                selectPage = i;
            }
        }
        FragmentPagerItems pages = creator.create();
        FragmentStatePagerItemAdapter itemAdapter = new FragmentStatePagerItemAdapter(
                getChildFragmentManager(), pages);
        viewpager.setAdapter(itemAdapter);
        // A limit equal to the page count keeps all seven day pages alive, so none is rebuilt
        // while swiping.
        viewpager.setOffscreenPageLimit(netSevenDayCalendar.size());
        viewpager.setCurrentItem(selectPage, true);
        // The tab strip is attached after the adapter is set so it can read the pages.
        viewpagerTab.setViewPager(viewpager);
    }

    @Override
    public void showReserveSucceed() {
        // Fires the app-level callback registered under 24 with no payload before closing the
        // screen.
        App.getInstance().execCallBack(24, null);
        ToastUtil.show("排课成功！");
        // Finishes the hosting activity, which ends the booking flow.
        getActivity().finish();
    }

    @Override
    public void cancelCourseSucceed() {

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Resets the static calendar data and selected slot so the next visit starts empty; this
        // runs before super.
        CourseCalendarHelper.courseCalendarData = null;
        CourseCalendarHelper.selectDayReserveTimer = null;
        super.onDestroyView();

    }


    /**
     * Lets callers outside the fragment set the plan directly; a null bean is ignored.
     */
    public void onSelectCourse(FileDirBean bean) {
        if (bean != null) {
            initCourse(bean);
        }
    }

    /**
     * Same effect as the PersonalListBean overload, but it reads from a FileDirBean.
     */
    private void initCourse(FileDirBean bean) {
        setCourseName(bean.getTemplateName());
        targetParam.templateId = bean.getTemplateId();
        targetParam.templateName = bean.getTemplateName();
    }

    /**
     * Step one of the tour. Each step's dismiss listener opens the next one, going from the
     * student row to the course row, then the pager, then the confirm button, and step four ends
     * the chain.
     */
    private void presentShowcaseView1(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withRectangleShape()
                .setTitleText("1.选择上课学员");
        builder.setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView2(rl_course);
            }
        });
    }

    private void presentShowcaseView2(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withRectangleShape()
                .setTitleText("2.选择上课教案");
        builder.setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView3(viewpager);
            }
        });
    }

    private void presentShowcaseView3(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withRectangleShape()
                .setTitleText("3.选择上课时间");
        builder.setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {
                presentShowcaseView4(tv_confirm);
            }
        });
    }

    private void presentShowcaseView4(View view) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(getActivity())
                .setTarget(view)
                .withRectangleShape()
                .setTitleText("4." + "点击“确定”，完成排课！" + "\n")
                .appendTitleHtmlText("可以在" + "<font color='#FE6F61'>" + "课表" + "</font>" + "查看日程安排。");
        builder.setSkipText("我知道了");
        builder.useFadeAnimation();
        builder.show();
        builder.setListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {
            }

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {

            }
        });
    }
}
