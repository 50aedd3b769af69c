package cc.coach.bodyplus.widget.weekCalendar.listener;

import org.joda.time.DateTime;

/**
 * Fires when the first visible date changes, from a selection or from scrolling.
 */
public interface OnWeekChangeListener {

    /**
     *
     * @param firstVisibleDate first visible day on your calendar
     * @param isSelectWeek if true, you clicked and selected a day, else the calendar was scrolled/swiped
     */
    void onWeekChange(DateTime firstVisibleDate, boolean isSelectWeek);
}
