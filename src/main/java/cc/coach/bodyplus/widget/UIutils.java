package cc.coach.bodyplus.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cc.coach.bodyplus.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Small UI helpers: sizes, network type, time texts, age and the training load (TRIMP).
 */
public class UIutils {

    /**
     * dp to px with the app's display density, rounded.
     */
    public static int dip2px(float dpValue) {
        float density = App.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the system status bar in px, or 0 when the system does not declare it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * True while the active network is Wi-Fi.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Seconds as "mm:ss", minutes not capped: 75 gives "01:15", 3725 gives "62:05".
     */
    public static String generateMinTime(int totalSeconds) {
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * A duration in seconds, sent as text, as "mm:ss"; text that is not a number counts as 0.
     */
    public static String getMinTime(String totalSeconds) {
        int seconds = 0;
        try {
            seconds = (int) Double.parseDouble(totalSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return generateMinTime(seconds);
    }

    /**
     * Full years of age today for a "yyyy-MM-dd" birthday. Throws when the birthday does not
     * parse.
     */
    public static int userBirthdayGetAge(String birthday) throws ParseException {
        Date birth = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday);
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Training load (Edwards TRIMP) from the seconds spent in each heart-rate zone, highest zone
     * first: above 90% of max heart rate weighs 5, 80-90% 4, 70-80% 3, 60-70% 2, 50-60% 1 and
     * below 50% nothing; the weighted seconds are turned into minutes and rounded. 20 minutes
     * above 90% give 100.
     */
    public static int getLoadData(int zone6, int zone5, int zone4, int zone3, int zone2, int zone1) {
        double weightedSeconds = zone6 * 5.0 + zone5 * 4.0 + zone4 * 3.0 + zone3 * 2.0 + zone2;
        return (int) Math.round(weightedSeconds / 60.0);
    }
}
