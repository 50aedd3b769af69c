package cc.coach.bodyplus.mvp.view.video.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small helpers over a named SharedPreferences file (the player's first-run guide flags).
 */
public class SharePreferenceUtils {

    public static SharedPreferences newInstance(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * False when the key was never written.
     */
    public static boolean getBoolean(SharedPreferences preferences, String key) {
        return preferences.getBoolean(key, false);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
