/*
 * Static helpers for lists, clearing the BLE connection, the course timetable date range and
 * splitting date-time strings.
 */
package cc.coach.bodyplus.utils.subject;

import cc.bodyplus.sdk.ble.manger.BleConnectionManger;
import cc.coach.bodyplus.utils.DateUtils;
import cc.coach.bodyplus.utils.spref.PreferenceUtils;

import java.util.List;

public class SubjectUtil {

    public static boolean isEmpty(List<?> list) {
        // True for null as well as for an empty list.
        if (null == list || list.isEmpty()) return true;
        return false;
    }

    public static void clearBle() {
        // Disconnects first, then blanks the stored device so PreferenceUtils.getConnectDevice
        // returns null.
        BleConnectionManger.getInstance().disconnect();
        PreferenceUtils.getInstance().clearDeviceInfo();
    }

    //计算课程表开始日期
    public static String calculateStartDate() {
        String currentDate = DateUtils.getStringDateShort();
        // Passes -30 days from today's short date string; calculateEndDate passes +30, giving a
        // window around today.
        return DateUtils.getNextDay(currentDate, -30);
    }

    //计算课程表结束日期
    public static String calculateEndDate() {
        String currentDate = DateUtils.getStringDateShort();
        return DateUtils.getNextDay(currentDate, 30);
    }

    /**
     * These getters expect "year-month-day hour:minute..." with one space between date and time,
     * and return each part as written, leading zeros kept. Input without a space makes getHour and
     * getMinute throw ArrayIndexOutOfBoundsException.
     */
    public static String getYear(String Time) {
        String[] t = Time.split(" ");
        String[] split = t[0].split("-");
        return split[0];
    }

    //获取月份
    public static String getMonth(String Time) {
        String[] t = Time.split(" ");
        String[] split = t[0].split("-");
        return split[1];
    }

    //获取日
    public static String getDay(String Time) {
        String[] t = Time.split(" ");
        String[] split = t[0].split("-");
        return split[2];
    }

    //获取小时
    public static String getHour(String Time) {
        String[] t = Time.split(" ");
        String[] split = t[1].split(":");
        return split[0];
    }

    //获取分钟
    public static String getMinute(String Time) {
        String[] t = Time.split(" ");
        String[] split = t[1].split(":");
        return split[1];
    }
}
