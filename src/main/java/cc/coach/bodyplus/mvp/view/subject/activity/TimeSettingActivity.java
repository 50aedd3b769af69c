/*
 * Lets the user tick rest days in a seven-row list and saves them as day indices joined by "|".
 * Stored off days seed the ticks. On save, the activity finds the next date of each ticked day
 * within the coming week and asks the presenter for reservations from today to today+6. If a
 * chosen date has a slot with status 1, it asks for confirmation before submitting; otherwise it
 * submits at once. A successful save stores the string in preferences, fires app callback 26 and
 * closes the screen.
 */
package cc.coach.bodyplus.mvp.view.subject.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.presenter.subject.impl.TimeSettingPresenterImpl;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.mvp.view.subject.view.TimeSettingView;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.widget.dialog.HintDialog;
import cc.coach.bodyplus.widget.dialog.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.DateTime;

public class TimeSettingActivity extends SubjectBaseActivity implements TimeSettingView {
    /**
     * Pipe-joined indices of off days: read from preferences in initView, rebuilt from weekDay on
     * save, then sent and stored as offDay.
     */
    private String workWeek;
    /**
     * Slot i holds "i" when day i is ticked (seeded from stored off days) and "-1" otherwise. The
     * adapter decides which rows are drawn ticked from this.
     */
    private String[] weekString = {"-1", "-1", "-1", "-1", "-1", "-1", "-1"};
    /**
     * Ticked day indices as strings. It is filled by clicks and by getView when it draws a ticked
     * row, so stored days enter it only once their rows are drawn. The contains checks keep
     * duplicates out.
     */
    private ArrayList<String> weekDay = new ArrayList<>();
    /**
     * Day labels, one per row; its length of 7 sets the row count and must match the seven slots
     * of weekString.
     */
    private String[] weeks;

    @BindView(R.id.listView)
    ListView listView;
    @Inject
    TimeSettingPresenterImpl timeSettingPresenter;
    /**
     * Next date of each ticked day, rebuilt on every save and matched by yyyy-MM-dd text against
     * the reservation dates.
     */
    private ArrayList<DateTime> listDate = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_time_set;
    }

    @Override
    protected void initInject() {
        mComponent.inject(this);
    }

    @Override
    protected void createPresenter() {
        setMPresenter(timeSettingPresenter);
        // Handing this view to the presenter lets it call back into the activity.
        timeSettingPresenter.onBindView(this);
    }

    @Override
    protected void initView() {
        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);
        setTitle(getString(R.string.subject_rest_title));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);
        setTitleRightTextView(getString(R.string.confirm_save));
        workWeek = PreferenceUtils.getInstance().getOffDays();
        weeks = new String[]{getString(R.string.week_time1),
                getString(R.string.week_time2),
                getString(R.string.week_time3),
                getString(R.string.week_time4),
                getString(R.string.week_time5),
                getString(R.string.week_time6),
                getString(R.string.week_time7)
        };
        // An empty stored string splits into one empty piece, which the check skips, and negative
        // indices are skipped too; e.g. "1|3" ticks slots 1 and 3.
        String[] splitWeek = workWeek.split("\\|");
        for (int k = 0; k < splitWeek.length; k++) {
            if (!"".equals(splitWeek[k])) {
                int weekIndex = Integer.parseInt(splitWeek[k]);
                if (weekIndex >= 0)
                    weekString[weekIndex] = weekIndex + "";
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's checkbox is flipped by hand here, and weekString is updated with it so
                // a redrawn row keeps the same state.
                CheckBox checkedTime = (CheckBox) view.findViewById(R.id.cbx_time);
                if (checkedTime.isChecked()) {
                    checkedTime.setChecked(false);
                    weekString[position] = "-1";
                    if (weekDay.contains(String.valueOf(position))) {
                        weekDay.remove(String.valueOf(position));
                    }
                } else {
                    checkedTime.setChecked(true);
                    weekString[position] = position + "";
                    if (!weekDay.contains(String.valueOf(position))) {
                        weekDay.add(String.valueOf(position));
                    }

                }
            }
        });
        listView.setAdapter(new MyAdapter());
    }

    @Override
    public void onRightTextClick() {
        progressDialog.show();
        // A string sort matches numeric order because the indices are single digits 0 to 6; e.g.
        // ["3","0","5"] joins to "0|3|5".
        Collections.sort(weekDay);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < weekDay.size(); i++) {
            if (i != weekDay.size() - 1) {
                sb.append(weekDay.get(i) + "|");
            } else {
                sb.append(weekDay.get(i));
            }
        }
        workWeek = sb.toString();
        if (workWeek != null) {
            DateTime today = new DateTime();
            listDate.clear();
            // Joda's day of week runs from 1 (Monday) to 7 (Sunday). Indices below today's move to
            // next week and the rest stay in this week, so every offset is 0 to 6. On a Wednesday
            // (3), index 1 gives 7 - 2 = 5 days ahead, index 3 gives 0 (today), and index 0 gives
            // 4 (Sunday).
            int week = today.getDayOfWeek();
            for (int i = 0; i < weekDay.size(); i++) {
                if (week - 1 >= Integer.valueOf(weekDay.get(i))) {
                    listDate.add(today.plusDays(7 - (week - Integer.valueOf(weekDay.get(i)))));
                } else {
                    listDate.add(today.plusDays(Integer.valueOf(weekDay.get(i)) - week));
                }
            }
            Map<String, String> parmas = new HashMap<>();
            parmas.put("startDate", today.toString("yyyy-MM-dd"));
            // The window from today to today+6 covers every date put into listDate above.
            parmas.put("endDate", today.plusDays(6).toString("yyyy-MM-dd"));
            timeSettingPresenter.getReserveTimerList(parmas);
        }
    }

    private void request() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that carries data replaces the string. The ticks and weekDay
        // stay as they are, and the next save rebuilds workWeek from weekDay.
        if (resultCode == RESULT_OK && data != null) {
            workWeek = data.getStringExtra("week");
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
        // Closes the dialog opened by onRightTextClick before showing the message.
        progressDialog.dismiss();
        ToastUtil.show(errorMsg);
    }

    @Override
    public void loadData(boolean pullToRefresh) {

    }

    /**
     * Draws one row per label and ticks each row whose weekString slot holds its own index; each
     * call inflates a new row instead of reusing convertView.
     */
    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return weeks.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(UiUtils.getContext(), R.layout.item_repet_time_week, null);
            TextView weekDayTime = (TextView) view.findViewById(R.id.tv_repet_time);
            CheckBox checked = (CheckBox) view.findViewById(R.id.cbx_time);
            weekDayTime.setText(weeks[position]);
            // An unticked slot holds "-1", which never equals a row position.
            if (Integer.parseInt(weekString[position]) == position) {
                checked.setChecked(true);
                if (!weekDay.contains(String.valueOf(position))) {
                    weekDay.add(String.valueOf(position));
                }
            } else {
                checked.setChecked(false);
            }
            return view;
        }
    }

    @Override
    public void showReserveTimerList(List<DayReserveTimer> data) {
        // The first status of 1 on any chosen date stops the loop and leaves saving to the dialog;
        // reply dates not in listDate are ignored. If nothing matches, including an empty reply,
        // the days are submitted straight away.
        for (DayReserveTimer dayReserveTimer : data) {
            for (int i = 0; i < listDate.size(); i++) {
                if (listDate.get(i).toString("yyyy-MM-dd").equalsIgnoreCase(dayReserveTimer.date)) {
                    for (int j = 0; j < dayReserveTimer.status.size(); j++) {
                        if (dayReserveTimer.status.get(j) == 1) {
                            progressDialog.dismiss();
                            showDialogHint();
                            return;
                        }
                    }
                }
            }
        }
        //退回休息日提交
        Map<String, String> parmas = new HashMap<>();
        parmas.put("offDay", workWeek);
        timeSettingPresenter.setWorkTime(parmas);
    }

    /**
     * Only the confirm button submits; on cancel the screen stays open, and the progress dialog is
     * already dismissed.
     */
    private void showDialogHint() {
        HintDialog hintDialog = new HintDialog(getActivity());
        hintDialog.setDialogClickListener(new HintDialog.OnHintDialogClickListener() {
            @Override
            public void onCancelBtnClick() {
            }

            @Override
            public void onConfirmBtnClick() {
                Map<String, String> parmas = new HashMap<>();
                parmas.put("offDay", workWeek);
                timeSettingPresenter.setWorkTime(parmas);
            }
        });
        hintDialog.show();
    }

    @Override
    public void setWorkTime(ResponseBody body) {
        progressDialog.dismiss();
        ToastUtil.showToast(getString(R.string.subject_save_cuccess));
        PreferenceUtils.getInstance().setOffDays(workWeek);

        App.getInstance().execCallBack(26, "");
        finish();
    }
}
