/*
 * Single-method callback that receives the clicked day as a Joda DateTime.
 */
package cc.coach.bodyplus.widget.weekCalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {

    void onDateClick(DateTime dateTime);

}
