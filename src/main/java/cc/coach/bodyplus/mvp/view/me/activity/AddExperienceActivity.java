/*
 * Form screen for adding one work-experience entry: a gym name plus start and end months chosen
 * from one shared date popup. The isStart flag decides which field the popup fills; onClick sets
 * it before showing the popup. Saving checks that all three values are non-empty and sends gym,
 * startTime and endTime through the presenter. toAddWorkView packs the server reply into a
 * PersonExperinceInfo and returns it to the caller with RESULT_OK. The popup's year range starts
 * at the birth year stored in user preferences, or at 2000 when that cannot be read.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.me.entity.AddExperienceBean;
import cc.coach.bodyplus.mvp.module.me.entity.AddWinningBean;
import cc.coach.bodyplus.mvp.module.me.entity.PersonExperinceInfo;
import cc.coach.bodyplus.mvp.module.me.entity.TeachingBean;
import cc.coach.bodyplus.mvp.module.me.entity.WorkExperienceBean;
import cc.coach.bodyplus.mvp.presenter.me.impl.UserExperiencePresenterImpl;
import cc.coach.bodyplus.mvp.view.base.MeBaseActivity;
import cc.coach.bodyplus.mvp.view.me.view.UserExperienceView;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.DateUtils;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import com.bigkoo.pickerview.TimePopupWindow;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class AddExperienceActivity extends MeBaseActivity implements View.OnClickListener, UserExperienceView {

    //健身房
    private EditText et_hourse;
    //开始时间、结束时间
    private TextView tv_startTime, tv_endTime;
    //显示和点击
    private View view_startTime, view_endTime;
    //时间选择弹窗
    private TimePopupWindow timePopupWindow;
    //判断是否是开始时间
    private boolean isStart = false;
    /**
     * Set by AddExperienceActivity_MembersInjector. It must be present before initView calls
     * onBindView on it.
     */
    @Inject
    UserExperiencePresenterImpl presenter;


    @Override
    public int getContentView() {
        return R.layout.activity_add_experience;
    }

    @Override
    protected void initInject() {
        meComponent.inject(this);
    }

    @Override
    protected void setPresenter() {
        setMPresenter(presenter);
    }

    @Override
    public void initView() {
        presenter.onBindView(this);
        //设置标题
        setTitle("添加工作经历");
        // Adjusts the title view for full-screen layout. The right title text then serves as the
        // save button, which onClick handles as tv_right_base_title.
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this,true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleRightTextView().setVisibility(View.VISIBLE);
        getTitleRightTextView().setText(getString(R.string.confirm_save));

        et_hourse = (EditText) findViewById(R.id.et_hourse);
        view_startTime = findViewById(R.id.view_start_time);
        view_endTime = findViewById(R.id.view_end_time);
        tv_startTime = (TextView) findViewById(R.id.start_time);
        tv_endTime = (TextView) findViewById(R.id.end_time);

        // Both date rows route to onClick, which sets isStart before opening the popup.
        view_startTime.setOnClickListener(this);
        view_endTime.setOnClickListener(this);

        //判断生日不能为空，如果为空给定一个初始值
        int startYear = 2000;
        // The year is the first four characters of the stored birthday, so "1990-05-12" gives
        // 1990. A string that is too short or not numeric throws, is caught, and leaves the year
        // at 2000.
        try {
            if (UserPrefHelperUtils.Companion.getInstance().getUserBirthday() != null && !UserPrefHelperUtils.Companion.getInstance().getUserBirthday().equalsIgnoreCase("")) {
                startYear = Integer.valueOf(UserPrefHelperUtils.Companion.getInstance().getUserBirthday().substring(0, 4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化开始时间选择弹窗
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        //设置弹窗可点范围
        timePopupWindow.setRange(startYear, new DateTime().getYear());
        // Each pick writes a year-month into the field selected by isStart and then flips isStart.
        // After a start date is picked, the next pick fills the end date unless a row is clicked
        // again.
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so January becomes 1 here, which matches Joda's
                // getMonthOfYear.
                int month = calendar.get(Calendar.MONTH) + 1;

                DateTime dateTime = new DateTime();
                int dateYear = dateTime.getYear();
                int dateMonth = dateTime.getMonthOfYear();

                String StrData = DateUtils.dateToStr(date);
                // Keeps only the year and month of the formatted date, for example "2016-03-15"
                // becomes "2016-03".
                String newDate = parseDate(StrData);

                // Only a later month in the current year is replaced. For example, picking month 8
                // while the current month is 5 writes the current month as yyyy-MM and shows a
                // toast. Later years cannot be picked because the range ends at the current year.
                if (year == dateYear) {
                    if (month > dateMonth) {
                        if (isStart) {
                            isStart = false;
                            tv_startTime.setText(dateTime.toString("yyyy-MM"));
                        } else {
                            isStart = true;
                            tv_endTime.setText(dateTime.toString("yyyy-MM"));
                        }
                        ToastUtil.showToast("请选择出生至今日时间段！");
                    } else {
                        if (isStart) {
                            isStart = false;
                            tv_startTime.setText(newDate);
                        } else {
                            isStart = true;
                            tv_endTime.setText(newDate);
                        }
                    }
                } else {
                    if (isStart) {
                        isStart = false;
                        tv_startTime.setText(newDate);
                    } else {
                        isStart = true;
                        tv_endTime.setText(newDate);
                    }
                }
            }
        });

    }

    /**
     * Joins the first two parts of a "-"-separated string. The input must contain at least one
     * "-", or split[1] throws.
     */
    private String parseDate(String date) {
        StringBuffer sb = new StringBuffer();
        String[] split = date.split("-");
        sb.append(split[0]).append("-").append(split[1]);
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_start_time:
                //点击开始时间
                isStart = true;
                showTimeWindow();
                break;
            case R.id.view_end_time:
                //点击结束时间
                isStart = false;
                showTimeWindow();
                break;
            case R.id.tv_right_base_title:
                //点击确认保存
                conmit();
                break;
        }
    }

    /**
     * Builds the request only when the trimmed gym name and both year-month texts are all
     * non-empty. Otherwise it just shows a toast and sends nothing.
     */
    private void conmit() {
        //判断信息是否完整
        String hourseName = et_hourse.getText().toString().trim();
        String startTime = tv_startTime.getText().toString();
        String endTime = tv_endTime.getText().toString();
        if (!TextUtils.isEmpty(hourseName) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            Map<String, String> params = new HashMap<>();
            params.put("gym", hourseName);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            presenter.toAddWorkView(params);
        } else {
            ToastUtil.showToast("请完善信息后提交！");
        }
    }

    //解析服务器返回的数据
    private void parseJsonData(String jsonData) {
        try {
            JSONObject json = new JSONObject(jsonData).getJSONObject("data");
            String workId = json.getString("workId");
            String gym = json.getString("gym");
            String startTime = json.getString("startTime");
            String endTime = json.getString("endTime");
            //提交到服务器后返回体
            PersonExperinceInfo user = new PersonExperinceInfo();
            user.workId = workId;
            user.gym = gym;
            user.startTime = startTime;
            user.endTime = endTime;
            Intent intent = new Intent();
            intent.putExtra("user", user);
            setResult(RESULT_OK, intent);
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //显示时间选择弹窗
    private void showTimeWindow() {
        // The keyboard is hidden before the popup opens at the bottom of the window, and the popup
        // starts on the current date.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view_startTime.getWindowToken(), 0);
        timePopupWindow.showAtLocation(view_startTime, Gravity.BOTTOM, 0, 0, new Date());
    }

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
    public void toGetUserWorkView(WorkExperienceBean aboutInfo) {

    }

    @Override
    public void toAddWorkView(AddExperienceBean aboutInfo) {
        // A null reply is ignored and the screen stays open.
        if (aboutInfo != null) {
            try {
                //提交到服务器后返回体
                PersonExperinceInfo user = new PersonExperinceInfo();
                user.workId = aboutInfo.getWorkId();
                user.gym = aboutInfo.getGym();
                user.startTime = aboutInfo.getStartTime();
                user.endTime = aboutInfo.getEndTime();
                Intent intent = new Intent();
                // The caller receives the new entry under the "user" extra together with
                // RESULT_OK.
                intent.putExtra("user", user);
                setResult(RESULT_OK, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void toDelWorkView(ResponseBody aboutInfo) {

    }

    @Override
    public void toEditTeachingView(TeachingBean aboutInfo) {

    }

    @Override
    public void toAddWinningView(AddWinningBean aboutInfo) {

    }

    @Override
    public void toDelWinningView(ResponseBody aboutInfo) {

    }
}
