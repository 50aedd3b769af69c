/*
 * Shows a week timetable in a WeekView and reacts to taps on its events. initView wires the view's
 * listeners, sets the default date range and calls loadData, which passes startTime and endTime to
 * the presenter. Results come back through showEvents, which refills mData and redraws, or through
 * showErrorMsg, which falls back to cached data. Scrolling into another month makes onMonthChange
 * widen the range around that month and reload, while onDayChange keeps the week/day switch and
 * the parent's title in step. Taps are routed by course type to report, course or open-lesson
 * screens, and app-wide action codes and OK activity results reload the current range.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.listener.Action;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeTablePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseFragment;
import cc.coach.bodyplus.mvp.view.course.activity.PersonalReportActivity;
import cc.coach.bodyplus.mvp.view.home.AttendClassFragment;
import cc.coach.bodyplus.mvp.view.home.HomeActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.OpenLessonActivity;
import cc.coach.bodyplus.mvp.view.subject.activity.SubjectCourseActivity;
import cc.coach.bodyplus.mvp.view.subject.view.TimeTableView;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.utils.DateUtils;
import cc.coach.bodyplus.utils.LogUtil;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.subject.SubjectUtil;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.UIutils;
import cc.coach.bodyplus.widget.dialog.OrderDialog;
import cc.coach.bodyplus.widget.dialog.ProgressDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.popupWindow.PopupDialog;
import cc.coach.bodyplus.widget.weekview.MonthLoader;
import cc.coach.bodyplus.widget.weekview.WeekView;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class AttendClassWeekFragment extends SubjectBaseFragment implements TimeTableView,
        WeekView.EventClickListener, MonthLoader.MonthChangeListener,
        WeekView.EmptyViewClickListener, WeekView.EventLongPressListener {
    @BindView(R.id.ll_root)
    View ll_root;
    @BindView(R.id.weekView)
    WeekView weekView;
    @BindView(R.id.linear_switch_day)
    LinearLayout linear_switch_day;
    @BindView(R.id.linear_demo)
    LinearLayout linear_demo;
    @BindView(R.id.image_switch)
    ImageView image_switch;
    @BindView(R.id.text_date_day)
    TextView text_date_day;
    /**
     * Month last passed to onMonthChange; it stays null until the first call, which only records
     * it.
     */
    private String oldMonth;
    /**
     * Range sent as startTime/endTime by loadData; onMonthChange replaces both before it reloads.
     */
    private String startDate;
    private String endDate;
    private PopupDialog popupDialog;
    private boolean isFirst = true;
    private ProgressDialog progressDialog;
    private boolean isFragmentStartCreate = true;

    @Inject
    TimeTablePresenterImpl presenter;

    /**
     * The list handed to WeekView from onMonthChange. showEvents refills it in place, so a list
     * already returned stays the one with the current events.
     */
    private List<WeekViewEvent> mData = new ArrayList<>();
    private static final String TAG = "[SubjectFragment]";
    /**
     * Request code used when dealEvent opens OpenLessonActivity for a result.
     */
    private final static int ACTION_OPEN = 10;
    /**
     * 0 is week mode and 1 is day mode. Only setSwitchView sets it, and the switch button's click
     * handler reads it.
     */
    private int switchType = 0;
    /**
     * Last date accepted by onDayChange.
     */
    private String switchDate = "";

    @Override
    protected int getContentView() {
        return R.layout.frag_attend_class_week;
    }

    @Override
    protected void initInject() {
        // This fills presenter. createPresenter dereferences it, so injection must run first.
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        // Registers the presenter with the base class, then binds this fragment as its view.
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    public static AttendClassWeekFragment newInstance(int type, String typeValue) {
        AttendClassWeekFragment attendClassFragment = new AttendClassWeekFragment();
        Bundle bundle = new Bundle();
        attendClassFragment.setArguments(bundle);
        return attendClassFragment;
    }

    @Override
    protected void initView(View rootView) {
        weekView.setOnEventClickListener(this);
        weekView.setMonthChangeListener(this);
        weekView.setEventLongPressListener(this);
        weekView.setEmptyViewClickListener(this);
        // Scrolls the timetable to the current hour when it opens.
        weekView.goToHour(Double.valueOf(DateUtil.getHour()));

        // Default range loaded on first open; later reloads keep the range last loaded.
        startDate = SubjectUtil.calculateStartDate();
        endDate = SubjectUtil.calculateEndDate();

        // Created only here. showEvents and showErrorMsg dismiss it, so those callbacks rely on
        // initView having run.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.subject_del_ing));

        linear_switch_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In day mode the button returns to today and resets to week mode. In week mode it
                // asks the parent AttendClassFragment, found by tag, to select item 0; if no such
                // fragment is found, nothing happens.
                if (switchType == 1) {
                    weekView.goToToday();
                    setSwitchView(0);
                } else {
                    Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(HomeActivity.CLASS_FG_TAG);
                    if (fragment != null && fragment instanceof AttendClassFragment) {
                        ((AttendClassFragment) fragment).setSelectItem(0);
                    }
                }
            }
        });

        linear_demo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weekView.postInvalidate();
            }
        });

        // Registered here and removed in onDestroyView, so app-wide codes reach this fragment only
        // while its view exists.
        App.getInstance().regeditAction(action);
        // Loads the default range at once; because of this, the first onMonthChange call skips
        // loading.
        loadData(true);

    }

    private void setTitle(String date) {
        // The title reaches the parent only when the fragment tagged CLASS_FG_TAG is an
        // AttendClassFragment; otherwise the date is dropped.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(HomeActivity.CLASS_FG_TAG);
        if (fragment != null && fragment instanceof AttendClassFragment) {
            ((AttendClassFragment) fragment).setTitleDate(date);
        }
    }

    private void setSwitchView(int dayType) {
        // Only 0 and 1 are handled; any other value leaves the mode, label and icon unchanged.
        // Mode 0 shows the switch icon and mode 1 hides it.
        switch (dayType) {
            case 0://周
                switchType = 0;
                text_date_day.setText("周");
                image_switch.setVisibility(View.VISIBLE);
                break;
            case 1://日
                switchType = 1;
                text_date_day.setText("今");
                image_switch.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

    }

    @Override
    public void showProgress(boolean pullToRefresh) {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // On a failed request the dialog closes and the message shows, then
        // presenter.getCacheData() is asked for stored events instead of a new request.
        progressDialog.dismiss();
        ToastUtil.show(errorMsg);
        isFirst = false;
        if (presenter != null) {
            presenter.getCacheData();
        }
    }

    /**
     * 得到数据
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        // Builds the request from the current startDate and endDate; nothing is requested while
        // presenter is null.
        Map<String, String> map = new HashMap<>();
        map.put("startTime", startDate);
        map.put("endTime", endDate);
        if (presenter != null) {
            presenter.getEventsData(map, pullToRefresh);
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        dealEvent(event, eventRect);
    }

    /**
     * 月份切换监听
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, String newMonth) {
        // The first call only records the month, because initView already loaded the default
        // range. The same month again returns the held events with no request. For a new month,
        // such as "03", the start is the 1st moved by DateUtils.getNextDay with -15 and the end is
        // the month's last day moved by +15, then loadData runs. The list returned right away
        // still holds the old events until showEvents refills it and notifies the view.
        if (!TextUtils.isEmpty(oldMonth)) {
            if(oldMonth.equals(newMonth)){
               return mData;
            }
            startDate = DateUtils.getNextDay(newYear + "-" + newMonth + "-01", -15);
            endDate = DateUtils.getNextDay(DateUtil.getEndDateOfMonth(newYear, newMonth), 15);
            loadData(false);
        }
        oldMonth = newMonth;
        return mData;
    }

    /**
     * 日期切换监听
     */
    @Override
    public void onDayChange(String date) {
        if(!switchDate.equalsIgnoreCase("date")){
            switchDate = date;
            // TrainUtil.getDayTrain gives the date's offset from today. Values -6 through 0 select
            // week mode, and any other value, such as 1 or -7, selects day mode. The date is then
            // parsed as yyyy-MM-dd, where Joda throws IllegalArgumentException on any other form,
            // and reformatted as the parent's title.
            int isToday = TrainUtil.getDayTrain(date, new DateTime().toString("yyyy-MM-dd"));
            if (isToday <= 0 && isToday >= -6) {
                setSwitchView(0);
            } else {
                setSwitchView(1);
            }
            setTitle(DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(date).toString("yyyy年MM月dd日"));
        }
    }

    @Override
    public void onEmptyViewClicked(Calendar time) {

    }

    /**
     * 是否可点击
     */
    private boolean isBefore(Calendar old) {
        long oldTime = old.getTimeInMillis();
        long nowTime = System.currentTimeMillis();
        // True when old's instant lies before the current time.
        return oldTime < nowTime;
    }

    /**
     * 预约是否可点击
     */
    private boolean isBefore2Hour(Calendar old) {
        long oldTime = old.getTimeInMillis();
        long nowTime = System.currentTimeMillis();
        // 1000*60*60*2 is 7,200,000 ms, two hours, which fits in an int before it is added to the
        // long. The result is true when the start is less than two hours ahead or already past.
        // For example, a start 90 minutes ahead gives true, so the cancel handler below won't open
        // the dialog.
        return oldTime < nowTime + (1000 * 60 * 60 * 2);
    }

    @Override
    public void onEventLongPress(WeekViewEvent event, RectF eventRect) {

    }

    /**
     * 显示课程列表
     */
    @Override
    public void showEvents(List<WeekViewEvent> datas) {
        progressDialog.dismiss();
        isFirst = false;
        // clear then addAll keeps the same list instance. When SubjectUtil.isEmpty reports the
        // data empty, mData stays empty and the view redraws blank.
        mData.clear();
        if (!SubjectUtil.isEmpty(datas)) {
            mData.addAll(datas);
        }
        weekView.notifyDatasetChanged();
    }

    @Override
    public void deleteSuccess() {
        // Reloads the range currently held.
        loadData(true);
    }

    private void dealEvent(WeekViewEvent weekEvent, RectF eventRect) {
        String courseType = weekEvent.courseType;
        Intent intent = new Intent();
        // A switch on a null String throws NullPointerException, so courseType must be set. state
        // is likewise dereferenced in the branches without a null check.
        switch (courseType) {
            case "3":
                if (!weekEvent.state.equalsIgnoreCase("1")) {
                } else {
                    if (weekEvent.state.equalsIgnoreCase("0")) {
                    }
                }
                break;
            case "10":
                // For type "10", state "1" opens PersonalReportActivity with the train and student
                // ids, type 1 and trainType. State "0" opens SubjectCourseActivity unless the
                // course date is past. Any other state does nothing.
                if (weekEvent.state.equalsIgnoreCase("1")) {//待点评
                    intent.putExtra("trainId", weekEvent.trainId);
                    intent.putExtra("studentId", weekEvent.studentId);
                    intent.putExtra("type", 1);
                    //私教课的类型
                    intent.putExtra("trainType", weekEvent.trainType);
                    intent.setClass(UiUtils.getContext(), PersonalReportActivity.class);
                    startActivity(intent);
                } else if (weekEvent.state.equalsIgnoreCase("0")) {//正常预约
                    int isToday = TrainUtil.getDayTrain(weekEvent.courseDate, new DateTime().toString("yyyy-MM-dd"));
                    // A negative offset means the course date is before today. An offset of 0 or
                    // more is passed on as isToday, along with the whole event.
                    if (isToday < 0) {
                        ToastUtil.show("预约已过期！");
                    } else {
                        //跳转到课程详情页面
                        intent.putExtra("studentType", 1);
                        intent.putExtra("weekEvent", weekEvent);
                        intent.putExtra("isToday", isToday);
                        intent.setClass(UiUtils.getContext(), SubjectCourseActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case "-1":
                // getHourTrain compares the start with the current time. Zero or more opens
                // OpenLessonActivity for a result, so that onActivityResult can reload; a negative
                // value shows an expiry toast. The Long is unboxed in the comparison, so a null
                // here would throw.
                Long diffTime = TrainUtil.getHourTrain(weekEvent.startTime, new DateTime().toString("yyyy-MM-dd HH:mm:ss"));
                if (diffTime >= 0) {
                    intent.setClass(App.getContext(), OpenLessonActivity.class);
                    intent.putExtra("startHourTime", weekEvent.startTime);
                    intent.putExtra("endHourTime", weekEvent.endTime);
                    startActivityForResult(intent, ACTION_OPEN);
                } else {
                    ToastUtil.show("时间已过期不可操作！");
                }
                break;
            default:
                break;
        }
    }

    private void onWeekViewEventClick(WeekViewEvent event, RectF eventRect) {
        // A past event gets only a toast, its text chosen by isFinish. A future event gets the
        // popup.
        if (isBefore(event.mStartTime)) {
            if (event.isFinish) {
                ToastUtil.show("该课程已完成！");
            } else {
                ToastUtil.show("时间已过期，不可操作！");
            }
        } else {
            String upperStr = "取消预约";
            String downStr = "派发教案";
            if (event.isCourse) {

            }

            // The popup is built once and reused. Its listener is set again on every call, so the
            // handlers act on the event just tapped.
            if (popupDialog == null) {
                popupDialog = new PopupDialog(getActivity(), 2);
            }

            popupDialog.setOnPopClickListener(new PopupDialog.OnPopClickListener() {
                @Override
                public void onUpClick() {
                    if (!isBefore2Hour(event.mStartTime)) {
                        showCancelDialog(event);
                    }
                }

                @Override
                public void onDownClick() {
                    handleCourse(event);
                }
            });

            // The popup is shown first; its background and position are then set through update,
            // where -1 keeps its size.
            popupDialog.showAsDropDown2(ll_root);
            popupDialog.setUpImageViewAndText(R.drawable.timetable_pop_cancel, upperStr);
            popupDialog.setDownImageViewAndText(R.drawable.timetable_pop_edit, downStr);
            int centerX = (int) eventRect.centerX();
            int centerY = (int) eventRect.centerY();
            int x1 = (int) (eventRect.width() / 2);
            int x2 = UIutils.dip2px(133);
            int y = UIutils.dip2px(130);
            LogUtil.wshLog().d(" : centerX : " + centerX + " : centerY : " + centerY + " : width : " + x1 + " : width1 : " + x2 + " : height : " + y);
            // An event on the right half gets the popup to its left. For example, with PHONE_WIDTH
            // 1080, centerX 700, a rect width of 200 and dip2px(133) giving 399, x = 700 - 100 -
            // 399 = 201. An event on the left half gets the popup at the rect's right edge,
            // centerX + 100.
            if (centerX > App.PHONE_WIDTH / 2) {
                popupDialog.setBackgroundResource(R.drawable.timetable_pop_nug_right);
                popupDialog.update(centerX - x1 - x2, centerY, -1, -1);
            } else {
                popupDialog.setBackgroundResource(R.drawable.timetable_pop_nug_left);
                popupDialog.update(centerX + x1, centerY, -1, -1);
            }
        }
    }

    private void showCancelDialog(final WeekViewEvent event) {
        OrderDialog dialog = new OrderDialog(getActivity());
        dialog.setDialogClickListener(new OrderDialog.OnInputDialogClickListener() {
            @Override
            public void onCancelBtnClick() {

            }

            @Override
            public void onConfirmBtnClick() {
                Map<String, String> params = new HashMap<>();
                // Confirming sends courseId as a string to cancelCourse; success returns through
                // cancelCourseSucceed. Cancel does nothing.
                params.put("courseId", event.courseId + "");
                presenter.cancelCourse(params);
            }
        });
        dialog.show();
    }

    private void handleCourse(WeekViewEvent weekEvent) {
    }

    /**
     * 取消预约成功
     */
    @Override
    public void cancelCourseSucceed() {
        // Broadcasts code 22, which the action below handles by reloading the range shown.
        App.getInstance().execCallBack(22, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result reloads the range shown, whatever the requestCode.
        if (resultCode == Activity.RESULT_OK) {
            loadData(true);
        }
    }

    private final Action action = new Action() {

        @Override
        public boolean callBack(int action, Object object) {
            // All listed codes share one handling: reload the range shown. Other codes are
            // ignored. Returning false is kept for every code.
            switch (action) {
                case 103:
                case 22:
                case 13:
                case 24:
                case 25:
                case 261:
                case 26:
                    if (isFragmentStartCreate) {
                        loadData(true);
                    }
                    break;
            }
            return false;
        }
    };

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown, so the App stops calling back into this fragment
        // once its views are gone.
        App.getInstance().removeAction(action);
        super.onDestroyView();
    }
}
