/*
 * Draws a swipeable calendar of whole weeks, each starting on Sunday: a fixed row of weekday names
 * above a ViewPager of WEEK_COUNT pages, each page holding seven CalendarProgressView cells. Page
 * numbers and dates are converted both ways relative to the first day of the creation day's week,
 * which sits on the center page. setDataNotiaciton fills a date-keyed progress map and jumps to
 * the selected date's week. Every page the pager has built is then rebound from that map and
 * mSelectedDate. Taps move the selection, and user swipes report the new week's first day.
 */
package cc.coach.bodyplus.widget.weekCalendar;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.coach.bodyplus.widget.weekCalendar.eventbus.WeekBean;
import cc.coach.bodyplus.widget.weekCalendar.listener.OnDateClickListener;
import cc.coach.bodyplus.widget.weekCalendar.listener.OnWeekChangeListener;
import cc.coach.bodyplus.widget.weekCalendar.view.CalendarProgressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * 周日历：上面一行星期（周日开头），下面可左右滑动的周，每天一个 CalendarProgressView。
 * 选中的日期画实心圆，有训练的日期画完成度圆环，其余只有文字。
 * 点击日期回调 OnDateClickListener，滑到另一周回调 OnWeekChangeListener（参数为该周第一天）。
 */
public class WeekCalendar extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * 可滑动的周数，今天所在的周在正中间
     */
    private static final int WEEK_COUNT = 1041;
    /**
     * 1041 / 2 = 520, so pages run 0 to 1040 with 520 weeks before and after the center page.
     */
    private static final int CENTER_PAGE = WEEK_COUNT / 2;

    private ViewPager mViewPager;
    /**
     * Set once in the constructor, so all page math stays relative to the creation day's week even
     * if the view outlives that day.
     */
    private final DateTime mFirstDayOfCenterWeek;
    private DateTime mSelectedDate;
    /**
     * Keys are the train date strings as given; bindWeek only finds an entry when the string
     * matches its yyyy-MM-dd form of the day.
     */
    private final Map<String, Float> mProgress = new HashMap<>();
    /**
     * Holds only the pages the pager currently has built; each page carries its page number as its
     * tag.
     */
    private final List<LinearLayout> mWeekViews = new ArrayList<>();

    private OnDateClickListener mOnDateClickListener;
    private OnWeekChangeListener mOnWeekChangeListener;
    /**
     * setDataNotiaciton 换周时为 true，此时不回调 OnWeekChangeListener
     */
    private boolean mSilentPageChange = false;

    public WeekCalendar(Context context) {
        this(context, null);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Truncated to midnight so isEqual in bindWeek compares whole days.
        mSelectedDate = new DateTime().withTimeAtStartOfDay();
        mFirstDayOfCenterWeek = firstDayOfWeek(mSelectedDate);

        LinearLayout names = new LinearLayout(context);
        for (String name : WEEK_NAMES) {
            TextView text = new TextView(context);
            text.setText(name);
            text.setGravity(Gravity.CENTER);
            text.setTextColor(Color.parseColor("#C1C1C4"));
            names.addView(text, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(names, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mViewPager = new ViewPager(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // 每天的格子是正方形：高度等于宽度的七分之一
                int height = MeasureSpec.getSize(widthMeasureSpec) / 7;
                // Example: a width of 1080 px gives a pager height of 154 px, one square cell per
                // day.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        };
        mViewPager.setAdapter(new WeekPagerAdapter());
        // Called before the listener is added, so the start page raises no week change; otherwise
        // the pager would open 520 weeks in the past.
        mViewPager.setCurrentItem(CENTER_PAGE, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnWeekChangeListener != null && !mSilentPageChange) {
                    mOnWeekChangeListener.onWeekChange(firstDayOfPage(position), false);
                }
            }
        });
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        mOnDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        mOnWeekChangeListener = listener;
    }

    /**
     * 选中 date 并显示它所在的周，用 data 标出有训练的日期（percent 为完成度 0~1）
     */
    public void setDataNotiaciton(DateTime date, ArrayList<WeekBean> data) {
        // Old marks are always dropped, so null data leaves no day marked.
        mProgress.clear();
        if (data != null) {
            for (WeekBean bean : data) {
                if (bean.getTrainDate() == null) {
                    continue;
                }
                float percent;
                // A percent that does not parse, null included, still marks the day with 0 instead
                // of skipping it. A repeated date keeps the last value.
                try {
                    percent = Float.parseFloat(bean.getPercent());
                } catch (Exception e) {
                    percent = 0;
                }
                mProgress.put(bean.getTrainDate(), percent);
            }
        }
        mSelectedDate = date.withTimeAtStartOfDay();
        int page = pageOf(mSelectedDate);
        if (page != mViewPager.getCurrentItem()) {
            // With no animation the pager reports the selection during this call, so the flag
            // keeps this programmatic jump from reaching OnWeekChangeListener.
            mSilentPageChange = true;
            mViewPager.setCurrentItem(page, false);
            mSilentPageChange = false;
        }
        // Runs even when the page did not change, so new marks and the new selection show on the
        // current week.
        refreshWeeks();
    }

    private static DateTime firstDayOfWeek(DateTime date) {
        // joda 周一为 1、周日为 7；这里一周从周日开始
        return date.withTimeAtStartOfDay().minusDays(date.getDayOfWeek() % 7);
    }

    private DateTime firstDayOfPage(int page) {
        return mFirstDayOfCenterWeek.plusWeeks(page - CENTER_PAGE);
    }

    private int pageOf(DateTime date) {
        // Both ends are Sundays, so days is a multiple of 7. Example: a week starting 14 days
        // after the center week gives 520 + 2 = 522. Dates beyond either end are clamped to the
        // first or last page.
        int days = Days.daysBetween(mFirstDayOfCenterWeek, firstDayOfWeek(date)).getDays();
        return Math.max(0, Math.min(WEEK_COUNT - 1, CENTER_PAGE + days / 7));
    }

    private void refreshWeeks() {
        for (LinearLayout week : mWeekViews) {
            bindWeek(week, (Integer) week.getTag());
        }
    }

    private void bindWeek(LinearLayout week, int page) {
        DateTime first = firstDayOfPage(page);
        for (int i = 0; i < 7; i++) {
            DateTime day = first.plusDays(i);
            CalendarProgressView cell = (CalendarProgressView) week.getChildAt(i);
            // The click listener reads this tag to learn which day was tapped.
            cell.setTag(day);
            String text = String.valueOf(day.getDayOfMonth());
            Float progress = mProgress.get(day.toString("yyyy-MM-dd"));
            // The selected day is drawn as selected even when it also has a progress entry.
            if (day.isEqual(mSelectedDate)) {
                cell.setTextClick(text, 1);
            } else if (progress != null) {
                cell.setTextProgress(text, progress);
            } else {
                cell.setTextProgress(text);
            }
        }
    }

    private class WeekPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return WEEK_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built fresh for each instantiation and are not reused.
            LinearLayout week = new LinearLayout(container.getContext());
            week.setTag(position);
            for (int i = 0; i < 7; i++) {
                CalendarProgressView cell = new CalendarProgressView(container.getContext(), null);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedDate = (DateTime) v.getTag();
                        // Rebinds every live page so the previously selected cell, possibly on a
                        // neighbouring page, loses its circle.
                        refreshWeeks();
                        if (mOnDateClickListener != null) {
                            mOnDateClickListener.onDateClick(mSelectedDate);
                        }
                    }
                });
                week.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            bindWeek(week, position);
            mWeekViews.add(week);
            container.addView(week);
            return week;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Keeps refreshWeeks from rebinding pages the pager has dropped.
            mWeekViews.remove(object);
            container.removeView((View) object);
        }
    }
}
