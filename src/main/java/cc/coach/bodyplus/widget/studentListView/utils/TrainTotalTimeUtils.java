/*
 * Turns a seconds string into whole hours rounded up; null or empty input gives "0".
 */
package cc.coach.bodyplus.widget.studentListView.utils;

import android.text.TextUtils;

/**
 * 将秒数向上取整换算为小时数
 */
public class TrainTotalTimeUtils {

    public static String generateSecondsToHour(String seconds) {
        String totalTime = "0";
        if (!TextUtils.isEmpty(seconds)) {
            int secondsValue = Integer.parseInt(seconds);
            // Adding 3599 before integer division rounds up: 3601 gives 7200 / 3600 = 2, 3600
            // gives 1 and 0 gives 0. The input must be a decimal integer string, or parseInt
            // throws NumberFormatException.
            int roundedUp = secondsValue + 3599;
            int hours = roundedUp / 3600;
            totalTime = hours + "";
        }
        return totalTime;
    }
}
