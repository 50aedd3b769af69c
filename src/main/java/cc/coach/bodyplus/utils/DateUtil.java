package cc.coach.bodyplus.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Current date and time as strings, and small date helpers for the timetable. All values use the
 * default time zone.
 */
public class DateUtil {

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringDateShort() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * The current hour of day, two digits: "09" at 9:45.
     */
    public static String getHour() {
        return format(new Date(), "HH");
    }

    /**
     * The current minute of the hour, two digits: "45" at 9:45.
     */
    public static String getTime() {
        return format(new Date(), "mm");
    }

    /**
     * The hour of a "yyyy-MM-dd HH:mm[:ss]" time: "2018-05-02 09:30:00" gives "09".
     */
    public static String getHour(String time) {
        return time.split(" ")[1].split(":")[0];
    }

    /**
     * The minute of a "yyyy-MM-dd HH:mm[:ss]" time: "2018-05-02 09:30:00" gives "30".
     */
    public static String getMinute(String time) {
        return time.split(" ")[1].split(":")[1];
    }

    /**
     * The last day of a month as "yyyy-MM-dd": (2018, "02") gives "2018-02-28".
     */
    public static String getEndDateOfMonth(int year, String month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Integer.parseInt(month.trim()) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), "yyyy-MM-dd");
    }

    /**
     * True when date1 is not later than date2, both read with pattern. A date that does not parse
     * gives false.
     */
    public static boolean compare(String date1, String date2, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            return format.parse(date1).getTime() <= format.parse(date2).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
