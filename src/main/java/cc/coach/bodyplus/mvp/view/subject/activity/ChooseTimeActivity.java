/*
 * Lets the user tick days of the week and returns the choice as a sorted, pipe-separated string of
 * day indices. Stored off days are read from preferences, split on the pipe and marked in
 * weekString. The adapter draws one checkbox row per day from that array and records checked days
 * in weekDay. Row clicks toggle the checkbox, weekString and weekDay together. Leaving through the
 * back key or the left title text calls saveData, which sets the result and finishes.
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

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.view.base.SubjectBaseActivity;
import cc.coach.bodyplus.utils.ScreenUtils;
import cc.coach.bodyplus.utils.UiUtils;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择重复时间
 */

public class ChooseTimeActivity extends SubjectBaseActivity {
    private String[] weeks;
    /**
     * Slot i holds the string "i" when day i is checked (seeded from stored off days), otherwise
     * "-1". getView
     * compares the parsed value to the position.
     */
    private String[] weekString={"-1","-1","-1","-1","-1","-1","-1"};

    /**
     * Day indices as strings, built up by getView and by row clicks; saveData joins them.
     */
    private ArrayList<String> weekDay = new ArrayList<>();

    private List<Integer> weeksData=new ArrayList<>();

    private ListView listView;

    @Override
    protected int getContentView() {
        return R.layout.activity_repet_time;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initView() {

        ScreenUtils.setAllowFullScreen(getTitleTextView(), this, true);

        setTitle(getString(R.string.subject_choose_time));
        getTitleLeftImageButton().setVisibility(View.VISIBLE);

        weeks = new String[]{getString(R.string.week_time1), getString(R.string.week_time2), getString(R.string.week_time3),
                getString(R.string.week_time4), getString(R.string.week_time5), getString(R.string.week_time6), getString(R.string.week_time7)};
        listView = (ListView) findViewById(R.id.item_repet_time);
        String workweek = PreferenceUtils.getInstance().getOffDays();
        // For 1|4 the split gives 1 and 4, so slots 1 and 4 hold "1" and "4". An empty stored
        // string splits to one empty part, which is skipped. Each index has to lie between 0 and 6
        // to fit weekString.
        String[] weekdayStrings = workweek.split("\\|");

        System.out.println("==========workWeek: " +workweek+"==========");

        for (int i = 0; i < weekdayStrings.length; i++) {
            if(!"".equals(weekdayStrings[i])){
                int index=Integer.parseInt(weekdayStrings[i]);
                if(index>=0){
                    weekString[index]=index+"";
                }
            }
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row position, which is also the day's slot in weekString.
                CheckBox cbx = (CheckBox) view.findViewById(R.id.cbx_time);
                if (cbx.isChecked()) {
                    cbx.setChecked(false);
                    weekString[i] = "-1";
                    if (weekDay.contains(String.valueOf(i))) {
                        weekDay.remove(String.valueOf(i));
                    }

                } else {
                    cbx.setChecked(true);
                    weekString[i] = i + "";
                    if (!weekDay.contains(String.valueOf(i))) {
                        weekDay.add(String.valueOf(i));
                    }
                }
            }
        });
        listView.setAdapter(new Myadapter());
    }

    @Override
    protected void onKeyBack() {
        saveData();
    }

   @Override
    public void onClickLeftTextView() {
        saveData();
    }

    private void saveData(){
        // Sorting is lexical on strings, which matches numeric order for the single digits 0 to 6:
        // 5, 0, 3 becomes 0|3|5. With no days chosen the result is an empty string.
        Collections.sort(weekDay);

        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < weekDay.size(); i++) {
            if (i != weekDay.size() - 1) {
                sb.append(weekDay.get(i)+"|");
            } else {
                sb.append(weekDay.get(i));
            }
        }
        Intent intent1 = new Intent();

        intent1.putExtra("week",sb.toString());

        setResult(RESULT_OK, intent1);
        ChooseTimeActivity.this.finish();
    }

    public class Myadapter extends BaseAdapter {
        @Override
        public int getCount() {
            return weeks.length;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Inflates a fresh row on every call. The checked state shown comes from weekString,
            // which row clicks keep in step.
            View item = View.inflate(UiUtils.getContext(), R.layout.item_repet_time_week, null);
            TextView tv = (TextView) item.findViewById(R.id.tv_repet_time);
            CheckBox cbx = (CheckBox) item.findViewById(R.id.cbx_time);

            tv.setText(weeks[position]);

            // A slot holds its own index only when checked, and "-1" never equals a position,
            // which starts at 0. Adding checked days here is how stored selections reach weekDay
            // before saveData.
            if (Integer.parseInt(weekString[position]) == position) {
                cbx.setChecked(true);
                if (!weekDay.contains(String.valueOf(position))) {
                    weekDay.add(String.valueOf(position));
                }
            } else {
                cbx.setChecked(false);
            }
            return item;
        }
    }
}
