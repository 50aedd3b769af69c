/*
 * Shows one time slot taken from the launching intent and, when the finish view is clicked, asks
 * SendPresenterImpl to open it. initView reads "type" and the start and end strings, then type1 or
 * type0 fills the day, start and end text views and stores the slot's day in date_time. loadData
 * rebuilds the request times from that day plus the shown time text, so the text views are the
 * source of the times sent. The presenter answers through showOpen or showErrorMsg, and both
 * dismiss the progress dialog that loadData opened.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.subject.view.SendSubjectView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class OpenLessonActivity extends SubjectBaseActivity implements SendSubjectView {
    @Inject
    SendPresenterImpl presenter;

    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    /**
     * initView overwrites this from the intent, where a missing extra gives 0, not this initial 1.
     */
    private int type = 1;//1：开课，0：不授课安排
    private String startHourTime;
    private String endHourTime;
    private String[] startSplit1;
    private String[] endSplit1;
    /**
     * Day of the slot, set by type0 or type1; loadData uses only its yyyy-MM-dd part for both the
     * start and end times.
     */
    private Date date_time;

    @Override
    protected int getContentView() {
        return R.layout.activity_open;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(presenter);
        presenter.onBindView(this);
    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        // Any value other than 1 or 0 falls to default, which leaves the text views and date_time
        // unset.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
//            ========开课=========
            case 1:
                setTitle(getString(R.string.subject_open_subject));
                startHourTime = getIntent().getStringExtra("startHourTime");
                endHourTime = getIntent().getStringExtra("endHourTime");
                type1();
                break;
//            ========不授课安排=========
            case 0:
                setTitle("不授课安排");
                startHourTime = getIntent().getStringExtra("startHourTime");
                endHourTime = getIntent().getStringExtra("endHourTime");
                type0();
                break;
            default:
                break;
        }
    }

    private void type0() {
        DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(startHourTime);
        tvDay.setText(dateTime.getMonthOfYear() + "月" + dateTime.getDayOfMonth() + "日");
        DateFormat formart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = formart.parse(startHourTime);
            Date date_end = formart.parse(endHourTime);
            date_time = date;
            tvDay.setText(new SimpleDateFormat(getString(R.string.subject_time_format)).format(date.getTime()));
            // Only the hour is kept and ":00" is appended, so a start of 14:45:00 shows as 14:00,
            // and loadData later sends 14:00.
            tvStartTime.setText(new SimpleDateFormat("HH").format(date.getTime()) + ":" + "00");
            tvEndTime.setText(new SimpleDateFormat("HH").format(date_end.getTime()) + ":" + "00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    private void type1() {
        // Expects a date and a time separated by a space: index 0 is the date and index 1 is the
        // time.
        startSplit1 = startHourTime.trim().split(" ");
        date_time = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(startSplit1[0]).toDate();
        String[] startSplit2 = startSplit1[0].split("-");
        // Splitting the date on "-" gives year, month and day, so indexes 1 and 2 are the month
        // and day with any leading zero kept, such as "05".
        tvDay.setText(startSplit2[1] + getString(R.string.subject_month) + startSplit2[2] + getString(R.string.subject_day));
        endSplit1 = endHourTime.trim().split(" ");
        // The first five characters give HH:mm, so 09:30:00 becomes 09:30.
        tvStartTime.setText(startSplit1[1].substring(0, 5));
        tvEndTime.setText(endSplit1[1].substring(0, 5));
    }

    @OnClick({
            R.id.tv_finish
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                loadData(false);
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
        progressDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Dismissed again in showOpen or showErrorMsg, whichever the presenter calls back.
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        String start_time = tvStartTime.getText().toString().trim();
        String end_time = tvEndTime.getText().toString().trim();
        // Both times use the start day from date_time, so a shown time of 09:30 becomes that day's
        // yyyy-MM-dd followed by " 09:30".
        start_time = new SimpleDateFormat("yyyy-MM-dd").format(date_time.getTime()) + " " + start_time;
        end_time = new SimpleDateFormat("yyyy-MM-dd").format(date_time.getTime()) + " " + end_time;
        params.put("startTime", start_time);
        params.put("endTime", end_time);
        // Sent as "1" whichever type the screen was opened with.
        params.put("status", "1");
        presenter.openSubject(params);
    }

    @Override
    public void showCourse() {

    }

    @Override
    public void showCloseCourse() {

    }

    @Override
    public void showOpen() {
        progressDialog.dismiss();
        // RESULT_OK tells the calling screen that the slot was opened before this one closes.
        setResult(RESULT_OK);
        finish();
    }
}
