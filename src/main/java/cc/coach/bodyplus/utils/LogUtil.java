package cc.coach.bodyplus.utils;

import android.util.Log;

/**
 * Tagged debug logging. wshLog() returns the shared logger writing under the tag "wsh".
 */
public class LogUtil {
    private static final LogUtil WSH = new LogUtil("wsh");

    private final String tag;

    private LogUtil(String tag) {
        this.tag = tag;
    }

    public static LogUtil wshLog() {
        return WSH;
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }
}
