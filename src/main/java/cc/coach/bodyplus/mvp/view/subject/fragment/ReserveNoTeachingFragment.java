/*
 * A screen where the user picks a date, a start hour, an end hour and one of six radio options,
 * then sends them to the presenter's closeSubject. initView fills the hour list, builds the three
 * pickers and maps radio choices to a status string. onViewClicked dims the window and opens a
 * picker, or on confirm validates the labels and builds the request map. showCloseCourse then
 * fires an app callback and finishes the activity. createPresenter relies on initInject having
 * already set presenter.
 */
package cc.coach.bodyplus.mvp.view.subject.fragment;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.presenter.subject.impl.SendPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseFragment;
import cc.coach.bodyplus.mvp.view.subject.view.SendSubjectView;
import cc.coach.bodyplus.utils.DateUtils;
import cc.coach.bodyplus.utils.subject.TrainUtil;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bigkoo.pickerview.OptionsPopupWindow;
import com.bigkoo.pickerview.TimePopupWindow;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ReserveNoTeachingFragment extends SubjectBaseFragment implements SendSubjectView {

    @Inject
    SendPresenterImpl presenter;


    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;
    @BindView(R.id.tv_no_teach)
    TextView tv_no_teach;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Picker for the start hour; it shares timeOptionsItems with the end-hour picker, so the same
     * index means the same hour in both.
     */
    private OptionsPopupWindow timeOptionsPw;
    private OptionsPopupWindow timeEndOptionsPw;


    /**
     * Date picker; a date is only copied to tv_no_teach if it passes the check in its select
     * listener.
     */
    private TimePopupWindow timePopupWindow;
    /**
     * 开始和结束时间的可选整点
     */
    private ArrayList<String> timeOptionsItems = new ArrayList<>();

    /**
     * Status value sent with the request. It starts as "5", the same value radio_course_1 sets.
     */
    private String content = "5";
    /**
     * Today's date as yyyy-MM-dd text, written in initView and used as the initial date label.
     */
    private String time = "";


    @Override
    protected int getContentView() {
        return R.layout.frag_reserve_no_teaching;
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
    protected void initView(@NotNull View view) {
        // Because the date label starts filled with today, the empty-date check in initData only
        // fails if the label is cleared later.
        time = new DateTime().toString("yyyy-MM-dd");
        tv_no_teach.setText(time);
        timeOptionsPw = new OptionsPopupWindow(getActivity());
        timeEndOptionsPw = new OptionsPopupWindow(getActivity());
        // Runs i from 6 to 22, giving 17 entries from "06:00" to "22:00"; single digits get a
        // leading zero, e.g. 6 becomes "06:00", so every hour has the HH:mm shape that is later
        // appended to the date.
        for (int i = 6; i < 23; i++) {
            if (i < 10) {
                timeOptionsItems.add("0" + i + ":00");
            } else {
                timeOptionsItems.add(i + ":00");
            }

        }
        timeOptionsPw.setPicker(timeOptionsItems);
        timeOptionsPw.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 indexes timeOptionsItems directly, because this picker was given that
                // same list.
                tv_start_time.setText(timeOptionsItems.get(options1));
            }
        });
        timeOptionsPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                // Undoes the 0.4 dimming applied in onViewClicked before the picker was shown.
                setBackgroundAlpha(1f);
            }
        });

        timeEndOptionsPw.setPicker(timeOptionsItems);
        timeEndOptionsPw.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tv_time_end.setText(timeOptionsItems.get(options1));
            }
        });
        timeEndOptionsPw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });


        timePopupWindow = new TimePopupWindow(getActivity(), TimePopupWindow.Type.YEAR_MONTH_DAY);
        //时间范围

        timePopupWindow.setRange(1900, new DateTime().getYear() + 1);
        //时间选择后回调
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {


                // The chosen date is accepted only when TrainUtil.getDayTrain, given it and
                // today's date as strings, returns zero or more. Otherwise a toast asks for today
                // or a later date, and the label keeps its previous value.
                if (TrainUtil.getDayTrain(DateUtils.dateToStr(date),new DateTime().toString("yyyy-MM-dd"))<0){
                    ToastUtil.show("请选择今日及以后的时间！");
                }else{
                    tv_no_teach.setText(DateUtils.dateToStr(date));
                }

            }
        });
        //关闭时间选择器后恢复背景
        timePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                setBackgroundAlpha(1f);
            }
        });



        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each of the six radio ids to the status string sent as "status"; any other
                // id leaves content unchanged.
                if (checkedId == R.id.radio_course_1) {
                    content = "5";
                } else if (checkedId == R.id.radio_course_2) {
                    content = "6";
                } else if (checkedId == R.id.radio_course_3) {
                    content = "7";
                } else if (checkedId == R.id.radio_course_4) {
                    content = "8";
                } else if (checkedId == R.id.radio_course_5) {
                    content = "9";
                } else if (checkedId == R.id.radio_course_6) {
                    content = "4";
                }
            }
        });


    }

    @OnClick({R.id.rl_start_time, R.id.rl_start_end, R.id.rl_date,R.id.tv_confirm})
    public void onViewClicked(View view) {


        // Each row click dims the window to 0.4 and shows its picker at the bottom, anchored to
        // that row's label; the picker's dismiss listener restores full opacity.
        switch (view.getId()) {
            case R.id.rl_date:
                setBackgroundAlpha(0.4f);
                timePopupWindow.showAtLocation(tv_no_teach, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.rl_start_end:
                setBackgroundAlpha(0.4f);
                timeEndOptionsPw.showAtLocation(tv_time_end, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_start_time:
                setBackgroundAlpha(0.4f);
                timeOptionsPw.showAtLocation(tv_start_time, Gravity.BOTTOM, 0, 0);

                break;

            case R.id.tv_confirm:
                initData();
                break;
        }
    }

    /**
     * 带遮罩效果的
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha)
    {
        // Changes the alpha of the hosting activity's window and adds FLAG_DIM_BEHIND. Passing 1f
        // makes the window fully opaque again, but the flag stays set.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }



    private void initData() {
        // The checks run in order (date, start, end), and only the first empty label produces a
        // toast. The end hour is not compared with the start hour.
        if (tv_no_teach.getText().toString().equalsIgnoreCase("")) {
            ToastUtil.show("请选择日期！");
        } else if (tv_start_time.getText().toString().equalsIgnoreCase("")) {
            ToastUtil.show("请开始时间！");
        } else if (tv_time_end.getText().toString().equalsIgnoreCase("")){
            ToastUtil.show("请结束时间！");
        }else {

            String timeText1 = tv_start_time.getText().toString().trim();
            String timeText2 = tv_time_end.getText().toString().trim();

            DateTimeFormatter dtf  = DateTimeFormat.forPattern("yyyy-MM-dd");
            // The label must be in yyyy-MM-dd form, or DateTime.parse throws; it is then
            // reformatted with the same pattern.
            DateTime  dateTime = DateTime.parse(tv_no_teach.getText().toString(), dtf);
            // The date and the hour are joined with one space, e.g. the date followed by " 06:00".
            String startTime = dateTime.toString("yyyy-MM-dd") + " " + timeText1;
            String endTime = dateTime.toString("yyyy-MM-dd") + " " + timeText2;

            Map<String, String> params = new HashMap<>();
            params.put("startTime", startTime);
            params.put("endTime", endTime);

            // content holds the value last set by the radio listener, or "5" if none was checked.
            params.put("status", content);
            presenter.closeSubject(params);
        }

    }


    @Override
    public void showProgress(boolean pullToRefresh) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(@NotNull String errorMsg) {
        // Presenter errors reach the user only as a toast; the screen stays open.
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void showCourse() {

    }

    @Override
    public void showCloseCourse() {
        // After a successful close, App's callback is fired with code 26 and an empty string
        // before the activity finishes.
        App.getInstance().execCallBack(26,"");
        getActivity().finish();
    }

    @Override
    public void showOpen() {

    }
}
