/*
 * Callback that customises one day cell. It is given the cell's view, its label, the cell's date,
 * the current month's date and today.
 */
package cc.coach.bodyplus.widget.weekCalendar.decorator;

import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;

/**
 * Apply customization for every Date cell.
 */
public interface DayDecorator {
    void decorate(View  dayView, TextView dayText, DateTime date, DateTime currentMonthDate,DateTime today);
}
