package cc.coach.bodyplus.widget.weekview;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * WeekViewLoader whose period is one calendar month: the index is year * 12 + month (0-based).
 */
public class MonthLoader implements WeekViewLoader {

    private final MonthChangeListener mOnMonthChangeListener;

    public MonthLoader(MonthChangeListener listener) {
        this.mOnMonthChangeListener = listener;
    }

    @Override
    public double toWeekViewPeriodIndex(Calendar instance) {
        return instance.get(Calendar.YEAR) * 12 + instance.get(Calendar.MONTH);
    }

    @Override
    public List<? extends WeekViewEvent> onLoad(int periodIndex) {
        // The month is passed as two digits, e.g. "03", so callers can build "yyyy-MM-dd" dates.
        return mOnMonthChangeListener.onMonthChange(periodIndex / 12,
                String.format(Locale.US, "%02d", periodIndex % 12 + 1));
    }

    public interface MonthChangeListener {
        /**
         * Called when the first visible day moves into another month.
         *
         * @param newYear  the year, e.g. 2018
         * @param newMonth the month as two digits, "01" to "12"
         * @return the events to show; the same list may be returned again and changed in place
         */
        List<? extends WeekViewEvent> onMonthChange(int newYear, String newMonth);

        /**
         * Called when the first visible day changes, with that day as "yyyy-MM-dd".
         */
        void onDayChange(String date);
    }
}
