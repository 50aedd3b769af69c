/*
 * Screen for closing a span of lesson time on one day. It shows the day from a Calendar argument
 * with a default one-hour start and end. Each end can be changed from its own popup picker. On
 * finish it sends the day-prefixed start and end times with status "0" through the injected
 * presenter. As the presenter's SendSubjectView, it returns RESULT_OK to the host activity in
 * showCloseCourse and finishes it. initView must run before clicks, since it builds both pickers.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseFragment;
import cc.coach.bodyplus.mvp.view.subject.view.SendSubjectView;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bigkoo.pickerview.OptionsPopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 关闭课程时段
 */

public class NoLessonFragment extends SubjectBaseFragment implements SendSubjectView {
    @Inject
    SendPresenterImpl presenter;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.view_start)
    RelativeLayout viewStart;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.view_end)
    RelativeLayout viewEnd;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    /**
     * Two separate lists with identical labels, one per picker. Each is read back by the index its
     * own popup reports.
     */
    ArrayList<String> startTimeOptionsItems = new ArrayList<>();
    ArrayList<String> endTimeOptionsItems = new ArrayList<>();
    private OptionsPopupWindow timeWindow1;
    private Calendar time;
    private OptionsPopupWindow timeWindow2;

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
    protected int getContentView() {
        return R.layout.frag_close_subject;
    }

    @Override
    protected void initView(View view) {
        // Requires a Calendar under the "time" argument. It sets the day label and the date part
        // of both times sent in loadData.
        time = (Calendar) getArguments().getSerializable("time");
        tvDay.setText(new SimpleDateFormat(getString(R.string.subject_time_format)).format(time.getTime()));
        // The start is the argument hour formatted as "HH" and the end is that hour plus one,
        // padded by hand. Hour 8 gives 08:00 and 09:00; hour 13 gives 13:00 and 14:00.
        tvStartTime.setText(new SimpleDateFormat("HH").format(time.getTime()) + ":00");
        int hourTime = time.get(Calendar.HOUR_OF_DAY);
        int hourTime2 = hourTime + 1;
        String tempTime1;
        if (hourTime2 < 10) {
            tempTime1 = "0" + hourTime2 + ":00";
        } else {
            tempTime1 = hourTime2 + ":00";
        }
        tvEndTime.setText(tempTime1);
        initTimeWindow();
    }

    //时间选择
    private void initTimeWindow() {
        timeWindow1 = new OptionsPopupWindow(getActivity());
        timeWindow2 = new OptionsPopupWindow(getActivity());

        // Adds an on-the-hour label and a half-past label for each hour from 0 to 22. Each list
        // ends up with 46 entries, from 00:00 to 22:30, and the branches differ only in
        // zero-padding.
        for (int i = 0; i <= 22; i++) {
            if (i < 10) {
                startTimeOptionsItems.add("0" + i + ":" + "00");
                endTimeOptionsItems.add("0" + i + ":" + "00");
                startTimeOptionsItems.add("0" + i + ":" + "30");
                endTimeOptionsItems.add("0" + i + ":" + "30");
            } else if (9 < i && i < 23) {
                startTimeOptionsItems.add(i + ":" + "00");
                endTimeOptionsItems.add(i + ":" + "00");
                startTimeOptionsItems.add(i + ":" + "30");
                endTimeOptionsItems.add(i + ":" + "30");
            }
        }
        timeWindow1.setPicker(startTimeOptionsItems);
        // Index 18 is the first label of hour 9, because hours 0 to 8 take two entries each. It
        // only sets where the picker opens; the text views keep initView's values until a pick is
        // made.
        timeWindow1.setSelectOptions(18);//默认18 即09:00
        timeWindow1.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = startTimeOptionsItems.get(options1);
                tvStartTime.setText(tx);
            }
        });
        timeWindow2.setPicker(endTimeOptionsItems);
        timeWindow2.setSelectOptions(18);//默认18 即09:00
        timeWindow2.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = endTimeOptionsItems.get(options1);
                tvEndTime.setText(tx);
            }
        });

    }


    @OnClick({R.id.tv_finish, R.id.view_start, R.id.view_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                loadData(false);
                break;
            case R.id.view_start:
                // Both popups are anchored to the finish button at the bottom of the screen.
                timeWindow1.showAtLocation(tvFinish, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.view_end:
                timeWindow2.showAtLocation(tvFinish, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Only shows the message, since this screen opens no progress dialog.
     */
    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Sends whatever the two text views hold. With start "10:00" and end "11:30", the request
        // carries "<day> 10:00" and "<day> 11:30", where <day> is the argument date as yyyy-MM-dd.
        String timeText1 = tvStartTime.getText().toString().trim();
        String timeText2 = tvEndTime.getText().toString().trim();
        String startTime = new SimpleDateFormat("yyyy-MM-dd"). //
                format(time.getTime()) + " " + timeText1;
        String endTime = new SimpleDateFormat("yyyy-MM-dd"). //
                format(time.getTime()) + " " + timeText2;
        Map<String, String> params = new HashMap<>();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("status", "0");
        presenter.closeSubject(params);
    }

    @Override
    public void showCourse() {

    }

    /**
     * Ends the screen with RESULT_OK for the host activity, so the fragment must still be attached
     * when this runs.
     */
    @Override
    public void showCloseCourse() {
        Activity activity = getActivity();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showOpen() {

    }
}
