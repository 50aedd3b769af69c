package cc.coach.bodyplus.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between dates and the "yyyy-MM-dd" strings the server and pickers use. All values
 * use the default time zone.
 */
public class DateUtils {
    private static final String SHORT_PATTERN = "yyyy-MM-dd";

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringDateShort() {
        return dateToStr(new Date());
    }

    /**
     * A date as "yyyy-MM-dd".
     */
    public static String dateToStr(Date date) {
        return new SimpleDateFormat(SHORT_PATTERN, Locale.getDefault()).format(date);
    }

    /**
     * A "yyyy-MM-dd" string as a date at midnight, or null when it does not parse (for example
     * an empty field).
     */
    public static Date strToDate(String strDate) {
        return strToDateLong(strDate, SHORT_PATTERN);
    }

    /**
     * A string read with pattern, or null when it does not parse.
     */
    public static Date strToDateLong(String strDate, String pattern) {
        if (strDate == null) {
            return null;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(strDate, new ParsePosition(0));
    }

    /**
     * The "yyyy-MM-dd" date days away from date: ("2018-03-01", -1) gives "2018-02-28". A date
     * that does not parse counts from today.
     */
    public static String getNextDay(String date, int days) {
        Date start = strToDate(date);
        Calendar calendar = Calendar.getInstance();
        if (start != null) {
            calendar.setTime(start);
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToStr(calendar.getTime());
    }

    /**
     * Full years of age on today's date for a "yyyy-MM-dd" birthday. A birthday in the future or
     * one that does not parse gives -1.
     */
    public static int getBirTh(String birthday) {
        Date birth = strToDate(birthday);
        if (birth == null) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        if (born.after(now)) {
            return -1;
        }
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
