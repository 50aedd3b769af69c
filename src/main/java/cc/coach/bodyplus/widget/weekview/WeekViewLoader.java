package cc.coach.bodyplus.widget.weekview;

import java.util.Calendar;
import java.util.List;

/**
 * Events are loaded per period. toWeekViewPeriodIndex returns a double, while onLoad receives an
 * int period index.
 */
public interface WeekViewLoader {

    /**
     * Converts a date time to a specific period index. The interval between each period must be one.
     * @param date Date object representing one specific period
     * @return The period index of the given date.
     */
    double toWeekViewPeriodIndex(Calendar date);

    /**
     * This method gets called when a list of events from the period is to be loaded. The list of events must match the period index.
     * See also {@link #toWeekViewPeriodIndex} to create the period index for one period.
     * @param periodIndex The period to fetch all events from.
     * @return The events of the given period.
     */
    List<? extends WeekViewEvent> onLoad(int periodIndex);
}
