package cc.coach.bodyplus.widget.weekview;

import java.util.Calendar;

/**
 * An interface for interpreting dates and times. By implementing this class you can return
 * arbitrary strings for given dates and times, for example 02:00 PM.
 */
public interface DateTimeInterpreter {

    /**
     * Returns the string representation of a date.
     *
     * @param datetime The date in a calendar object.
     * @return The string representation of the specified date.
     */
    String interpretDate(Calendar datetime);

    /**
     * Returns the string representation of the week of a date.
     *
     * @param datetime The date in a calendar object.
     * @return The string representation of the specified week.
     */
    String interpretWeek(Calendar datetime);
    /**
     * Returns the string representation of the month of the given date.
     */
    String interpretMonth(Calendar datetime);

    /**
     * Returns the string representation of a specific time.
     *
     * @param hour The hour expressed in 24-hours basis.
     * @return The string representation of the specified hour.
     */
    String interpretTime(int hour);
}
