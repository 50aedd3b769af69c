/*
 * Shows one day's slots as tags in three flow layouts, takes one pick from them, and stores it in
 * the shared static CourseCalendarHelper.selectDayReserveTimer so that other pages of the calendar
 * can see it. During view setup, initIntent takes the day's TagCalendarBean list from
 * CourseCalendarHelper.courseCalendarData. backUpData then marks past and blocked slots and saves
 * each slot's status in selectsOriginal, and initDataSource copies that snapshot onto the beans,
 * which the adapters show as 14, 10 and 8 tags. Each tap, and each return to visibility, restores
 * the snapshot first, so the page highlights at most one slot, with status 10.
 */
package cc.coach.bodyplus.mvp.view.student.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;

import cc.coach.bodyplus.R;
import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.module.student.TagCalendarBean;
import cc.coach.bodyplus.mvp.view.base.BaseFragment;
import cc.coach.bodyplus.mvp.view.student.adapter.TagAdapter;
import cc.coach.bodyplus.utils.CourseCalendarHelper;
import cc.coach.bodyplus.utils.DateUtil;
import cc.coach.bodyplus.widget.dialog.ToastUtil;
import cc.coach.bodyplus.widget.flowtag.FlowTagLayout;
import cc.coach.bodyplus.widget.flowtag.OnTagClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带tag的课程空闲状态页面
 */
public class CalendarCourseFragment extends BaseFragment {


    //标签布局
    @BindView(R.id.tag_flow_layout_1)
    FlowTagLayout tag_flow_layout1;
    @BindView(R.id.tag_flow_layout_2)
    FlowTagLayout tag_flow_layout2;
    @BindView(R.id.tag_flow_layout_3)
    FlowTagLayout tag_flow_layout3;

    //数据适配器
    private TagAdapter<TagCalendarBean> mTagAdapter1, mTagAdapter2, mTagAdapter3;

    private List<TagCalendarBean> dataSource1, dataSource2, dataSource3;

    /**
     * Holds each slot's status as computed once in backUpData: 0 free, 1 blocked, 3 free but
     * followed by a blocked slot. initDataSource writes these back to throw away a highlight.
     */
    private ArrayList<Integer> selectsOriginal;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    /**
     * Comes from the "date" argument and is compared with today's date and with the saved pick's
     * date.
     */
    private String fragmentDate;

    /**
     * These are the section sizes, summing to 32. A global slot index maps to a section by
     * subtracting 14 for the second section and 24 for the third.
     */
    private int MORNING = 14, NOON = 10, NIGHT = 8;
    /**
     * Beans are shared with courseCalendarData, so isSelect writes here change the shared calendar
     * data.
     */
    private ArrayList<TagCalendarBean> dataSource;

    @Override
    protected void initComponent() {

    }

    @Override
    protected int getContentView() {
        return R.layout.frag_calendar_course;
    }

    @Override
    protected void initView(View view) {

        mTagAdapter1 = new TagAdapter<>(getActivity());
        mTagAdapter2 = new TagAdapter<>(getActivity());
        mTagAdapter3 = new TagAdapter<>(getActivity());
        tag_flow_layout1.setTagCheckedMode(0);
        tag_flow_layout1.setAdapter(mTagAdapter1);
        tag_flow_layout2.setTagCheckedMode(0);
        tag_flow_layout2.setAdapter(mTagAdapter2);
        tag_flow_layout3.setTagCheckedMode(0);
        tag_flow_layout3.setAdapter(mTagAdapter3);
        tag_flow_layout1.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                handleSelectStatus2(1, position);
            }
        });
        tag_flow_layout2.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                handleSelectStatus2(2, position);
            }
        });
        tag_flow_layout3.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                handleSelectStatus2(3, position);
            }
        });
        // Runs after the adapters exist, because loading the day hands the sections to them
        // through onlyAddAll.
        initIntent();
    }

    private void initIntent() {

        // The fragment must be created with arguments holding "fragmentIndex" and "date".
        Bundle bundle = getArguments();
        int index = bundle.getInt("fragmentIndex");
        this.fragmentDate = bundle.getString("date");

        // When the shared calendar has no entry for this index, nothing is loaded and the three
        // sections stay empty.
        if (CourseCalendarHelper.courseCalendarData != null && CourseCalendarHelper.courseCalendarData.size() > index) {
            this.dataSource = CourseCalendarHelper.courseCalendarData.get(index);
            selectsOriginal = new ArrayList<>();
            backUpData();
            onlyAddAll();
        }

    }

    private void backUpData() {
        //当天已过去的时间段标记为不可选
        String curDate = DateUtil.getStringDateShort();
        if (fragmentDate.equals(curDate)) {
            String hour = DateUtil.getHour();
            String minute = DateUtil.getTime();
            // The hour is rounded up when the getTime value is over 30. The limit below is hour*2
            // + carry - 12, which treats index 0 as 6:00 with two slots per hour. For example,
            // hour 9 with a value of 45 gives carry 1 and marks slots 0 to 7 as blocked.
            int carry = Integer.parseInt(minute) > 30 ? 1 : 0;
            int curHour = Integer.parseInt(hour);
            if (curHour + carry >= 6) {
                for (int i = 0; i < dataSource.size(); i++) {
                    if (i <= (curHour * 2 + carry - 6 * 2)) {
                        dataSource.get(i).isSelect = 1;
                    }
                }
            }

        }

        int backUpIndex = -1;
        // A saved pick for this date has its slot and the next one set back to 0. Otherwise the
        // pick's own two slots would be saved as blocked and could not be shown or picked again.
        if (CourseCalendarHelper.selectDayReserveTimer != null && fragmentDate.equals(CourseCalendarHelper.selectDayReserveTimer.date)) {
            backUpIndex = CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex;
            if (backUpIndex < dataSource.size()) {
                dataSource.get(backUpIndex).isSelect = 0;
                if ((backUpIndex + 1) < dataSource.size()) {
                    dataSource.get(backUpIndex + 1).isSelect = 0;
                }
            }
        }

        //初始化 当开始时间点不存在选择时间点，但是后一个点存在选择
        for (int i = 0; i < dataSource.size(); i++) {
            TagCalendarBean tag = dataSource.get(i);
            int select = tag.isSelect;
            if (select == 0) {
                if (i == 0) {//第一个点的时间
                    if (dataSource.get(i + 1).isSelect == 1) {
                        select = 3;
                    }
                } else if (i < dataSource.size() - 1) {//其他时间
                    if (dataSource.get(i + 1).isSelect == 1) {
                        select = 3;
                    }
                }
            }
            selectsOriginal.add(select);
        }

        // These sublists are views of dataSource, not copies. Together they require exactly 32
        // slots: fewer makes subList throw, and the third loop in initDataSource runs to
        // dataSource.size().
        dataSource1 = dataSource.subList(0, MORNING);
        dataSource2 = dataSource.subList(MORNING, MORNING + NOON);
        dataSource3 = dataSource.subList(MORNING + NOON, MORNING + NOON + NIGHT);

        // The saved pick is written into the snapshot as 10 only while initDataSource copies it,
        // then reset to 0. This way the bean shows the highlight but a later restore clears it.
        if (backUpIndex >= 0) {
            selectsOriginal.set(backUpIndex, 10);
            initDataSource();
            selectsOriginal.set(backUpIndex, 0);

            // Picks from index 18 on scroll the page to the bottom. The scroll is posted so it
            // runs after layout.
            if (backUpIndex >= 18) {
                getMHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
        } else {
            initDataSource();
        }

    }

    //加锁同步
    private synchronized void initDataSource() {
        // The null checks skip sections that were never split off, which happens when initIntent
        // found no data for this page.
        if (dataSource1 != null) {
            for (int i = 0; i < MORNING; i++) {
                dataSource1.get(i).isSelect = selectsOriginal.get(i);
            }
        }
        if (dataSource2 != null) {
            for (int i = MORNING; i < (MORNING + NOON); i++) {
                dataSource2.get(i - MORNING).isSelect = selectsOriginal.get(i);
            }
        }
        if (dataSource3 != null) {
            for (int i = (MORNING + NOON); i < dataSource.size(); i++) {
                dataSource3.get(i - (MORNING + NOON)).isSelect = selectsOriginal.get(i);
            }
        }
    }


    /**
     * The adapters get the same bean objects, so later isSelect changes show after
     * notifyDataSetChanged without adding the lists again.
     */
    private void onlyAddAll() {
        mTagAdapter1.onlyAddAll(dataSource1);
        mTagAdapter2.onlyAddAll(dataSource2);
        mTagAdapter3.onlyAddAll(dataSource3);
    }

    private void notifyDataSetChanged() {
        mTagAdapter1.notifyDataSetChanged();
        mTagAdapter2.notifyDataSetChanged();
        mTagAdapter3.notifyDataSetChanged();
    }

    /**
     * 当界面可见时会回调
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // fragmentDate is null until initIntent runs. When the page becomes visible and the saved
        // pick is missing or for another date, the snapshot is restored so this page drops its old highlight.
        if (isVisibleToUser && fragmentDate != null && (CourseCalendarHelper.selectDayReserveTimer == null
                || !fragmentDate.equals(CourseCalendarHelper.selectDayReserveTimer.date))) {
            initDataSource();
            notifyDataSetChanged();
        }
    }


    private synchronized void handleSelectStatus2(int parent, int position) {
        // The shared pick is cleared first, so a refused tap also drops a pick made on any other
        // date. initDataSource then removes this page's old highlight.
        CourseCalendarHelper.selectDayReserveTimer = null;
        initDataSource();
        if (parent == 1) {
            // Any status above 0 is refused. This includes 3, because a pick takes this slot and
            // the next one.
            if (dataSource1.get(position).isSelect > 0) {
                ToastUtil.show("该段时间不可选！");
            } else {
                dataSource1.get(position).isSelect = 10;
                CourseCalendarHelper.selectDayReserveTimer = new DayReserveTimer();
                CourseCalendarHelper.selectDayReserveTimer.date = fragmentDate;
                CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex = position;
            }

        } else if (parent == 2) {
            if (dataSource2.get(position).isSelect > 0) {
                ToastUtil.show("该段时间不可选！");
            } else {
                dataSource2.get(position).isSelect = 10;
                CourseCalendarHelper.selectDayReserveTimer = new DayReserveTimer();
                CourseCalendarHelper.selectDayReserveTimer.date = fragmentDate;
                // The stored index is global. For example, position 2 in the second section saves
                // 16, and the same position in the third section saves 26.
                CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex = MORNING + position;
            }

        } else if (parent == 3) {
            if (dataSource3.get(position).isSelect > 0) {
                ToastUtil.show("该段时间不可选！");
            } else {
                dataSource3.get(position).isSelect = 10;
                CourseCalendarHelper.selectDayReserveTimer = new DayReserveTimer();
                CourseCalendarHelper.selectDayReserveTimer.date = fragmentDate;
                CourseCalendarHelper.selectDayReserveTimer.selectTimeIndex = MORNING + position + NOON;
            }

        }
        notifyDataSetChanged();
    }

    /**
     * Only shows a warning when the tapped slot's status is not 5. It changes no state except
     * refreshing the three adapters.
     */
    private void handleSelectStatus(int parent, int position) {
        if (parent == 1) {
            TagCalendarBean tag1 = dataSource1.get(position);
            if (tag1.isSelect != 5) {
                ToastUtil.show("不可选择其他时间！");
            }
        } else if (parent == 2) {
            TagCalendarBean tag1 = dataSource2.get(position);
            if (tag1.isSelect != 5) {
                ToastUtil.show("不可选择其他时间！");
            }
        } else if (parent == 3) {
            TagCalendarBean tag1 = dataSource3.get(position);
            if (tag1.isSelect != 5) {
                ToastUtil.show("不可选择其他时间！");
            }

        }
        notifyDataSetChanged();
    }
}
