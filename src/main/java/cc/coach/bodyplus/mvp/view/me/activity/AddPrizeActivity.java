/*
 * Lets the user record an award: a name typed into an edit field and a date chosen from a
 * year-month-day picker. initData builds the picker. Its years run from the birth year in user
 * preferences, or 2000, up to the current year, and a later day picked in the current year is
 * clamped to today. Saving checks both fields, keeps them in content and timeContent, and sends
 * them through the injected presenter. The presenter answers through toAddWinningView, which hands
 * the saved award back to the caller and closes the screen.
 */
package cc.coach.bodyplus.mvp.view.me.activity;

import android.content.Context;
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
import cc.coach.bodyplus.mvp.module.me.entity.PersonPrize;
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

public class AddPrizeActivity extends MeBaseActivity implements View.OnClickListener,UserExperienceView {
    private TextView time;
    private View view_time;
    private TimePopupWindow timePopupWindow;
    private EditText prize_content;
    /**
     * Name and date captured at submit time. toAddWinningView reads them again to build the
     * result, so they must still hold the submitted values when the presenter calls back.
     */
    private String timeContent;
    private String content;
    @Inject
    UserExperiencePresenterImpl presenter;

    @Override
    public int getContentView() {
        return R.layout.activity_add_prize;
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
        // The view is bound before any request is sent, so the presenter's callbacks reach this
        // activity.
        presenter.onBindView(this);
        setTitle("添加获奖情况");
        ScreenUtils.setAllowFullScreen(getTitleTextView(),this,true);
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        getTitleRightTextView().setVisibility(View.VISIBLE);
        getTitleRightTextView().setText(getString(R.string.confirm_save));
        view_time = findViewById(R.id.view_time);
        time = (TextView) findViewById(R.id.tv_time);
        prize_content= (EditText) findViewById(R.id.edit_prize);
        view_time.setOnClickListener(this);
        // initData runs after time is looked up, because the picker's listener writes into that
        // TextView.
        initData();
    }

    public void initData(){
        timePopupWindow = new TimePopupWindow(this, TimePopupWindow.Type.YEAR_MONTH_DAY);
        // Lower year of the picker, used when no usable birthday is stored.
        int startYear=2000;
        try {
            // The first four characters of the stored birthday are read as its year. A shorter
            // string or a non-numeric prefix throws; the exception is caught and startYear stays
            // 2000.
            if(UserPrefHelperUtils.Companion.getInstance().getUserBirthday()!=null&&
                            !UserPrefHelperUtils.Companion.getInstance().getUserBirthday().equalsIgnoreCase("")){
                startYear=Integer.valueOf(UserPrefHelperUtils.Companion.getInstance().getUserBirthday().substring(0,4));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The upper bound is the current year, so future days can only be chosen inside the
        // current year, and the listener below handles that case.
        timePopupWindow.setRange(startYear, (new DateTime()).getYear());
        timePopupWindow.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year=calendar.get(Calendar.YEAR);
                int month=calendar.get(Calendar.MONTH)+1;
                int day=calendar.get(Calendar.DAY_OF_MONTH);
                DateTime dateTime=new DateTime();
                int dateYear=dateTime.getYear();
                int dateMonth=dateTime.getMonthOfYear();
                int dateDay=dateTime.getDayOfMonth();
                String StrData=DateUtils.dateToStr(date);
                // Only a pick in the current year is checked against today. For example, picking
                // day 12 when today is day 10 of the same month shows today's date, formatted
                // yyyy-MM-dd, plus a toast. A pick in an earlier month, or on today or an earlier
                // day of this month, is shown as DateUtils formats it.
                if(year==dateYear){
                    if(month>dateMonth){
                        time.setText(dateTime.toString("yyyy-MM-dd"));
                        ToastUtil.showToast("请选择出生至今日时间段！");
                    }else if(month==dateMonth){
                        if(day>dateDay){
                            time.setText(dateTime.toString("yyyy-MM-dd"));
                            ToastUtil.showToast("请选择出生至今日时间段！");
                        }else {
                            time.setText(StrData);
                        }
                    }else {
                        time.setText(StrData);
                    }
                }else {
                    time.setText(StrData);
                }
            }
        });
    }

    private String parseDate(String date) {
        StringBuffer sb = new StringBuffer();
        String[] split = date.split("-");
        sb.append(split[0]).append("-").append(split[1]);
        return sb.toString();
    }
    @Override
    public void onClick(View v) {
        // The time row opens the picker, and the title's right text view submits the form.
        if(v==view_time){
            showTimeWindow();
        }else if(v==getTitleRightTextView()){
            comitData();
        }
    }

    private void showTimeWindow(){
        // Hides the soft keyboard opened by the prize field so it does not cover the picker.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(prize_content.getWindowToken(), 0);
        // Opens the picker at the bottom of the screen, starting at today's date.
        timePopupWindow.showAtLocation(time, Gravity.BOTTOM, 0, 0, new Date());
    }

    private void comitData(){
        content=prize_content.getText().toString().trim();
        timeContent=time.getText().toString().trim();
        // The date is checked before the name, so when both are empty only the date toast appears.
        if(TextUtils.isEmpty(timeContent)){
            ToastUtil.showToast("请填写获奖时间！");
        }else if(TextUtils.isEmpty(content)){
            ToastUtil.showToast("请输入获奖名称！");
        }else {
            // Request body with keys prizeName and prizeDate. The result comes back through
            // toAddWinningView.
            Map<String,String> params=new HashMap<>();
            params.put("prizeName",content);
            params.put("prizeDate",timeContent);
            presenter.toAddWinningView(params);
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

    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    @Override
    public void toGetUserWorkView(WorkExperienceBean aboutInfo) {

    }

    @Override
    public void toAddWorkView(AddExperienceBean aboutInfo) {

    }

    @Override
    public void toDelWorkView(ResponseBody aboutInfo) {

    }

    @Override
    public void toEditTeachingView(TeachingBean aboutInfo) {

    }

    @Override
    public void toAddWinningView(AddWinningBean aboutInfo) {
        // A null result leaves the screen open. Otherwise the award carries the server's prize id
        // plus the locally kept name and date, and it is returned under the extra "prize" with
        // RESULT_OK before finishing.
        if(aboutInfo!=null){
            try {
                PersonPrize info=new PersonPrize();
                info.prizeName=content;
                info.prizeId=aboutInfo.getPrizeId();
                info.prizeTime=timeContent;
                Intent intent=new Intent();
                intent.putExtra("prize",info);
                setResult(RESULT_OK,intent);
                finish();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void toDelWinningView(ResponseBody aboutInfo) {

    }
}
