/*
 * Handles JPush broadcast intents, choosing a branch by comparing the intent action against fixed
 * action strings. For custom messages and received notifications it parses the EXTRA JSON, reads
 * extras.type, and maps selected types to numeric callback codes passed to App.execCallBack. An
 * opened notification relaunches the splash activity when the app process is not in the
 * foreground. The registration and connection branches only read a value into a local variable.
 * The date helpers and formatData are independent of onReceive; the getters split the date field.
 */
package cc.coach.bodyplus.third.Jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cc.coach.bodyplus.App;
import cc.coach.bodyplus.mvp.view.login.activity.KtSplashActivity;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private String courseTime;
    /**
     * Expected in yyyy-MM-dd form, since getYear, getMonth and getDay split it on dashes and index
     * parts 0, 1 and 2.
     */
    private String date;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch except CONNECTION calls methods on this bundle, so those actions need the
        // intent to carry extras.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            // An empty string skips both parsing and the preference checks below; a missing EXTRA
            // would make extra null here.
            if (!extra.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    // A missing "extras" object or a non-numeric "type" throws JSONException,
                    // which the catch below absorbs.
                    JSONObject booleanResultJson = jsonObject.getJSONObject("extras");
                    int type = booleanResultJson.getInt("type");

                    // Custom messages map type 5 to 101, 6 to 38 and 13 to 39; any other type
                    // triggers nothing. For example, {"extras":{"type":6}} results in
                    // execCallBack(38, null).
                    switch (type) {
                        case 5:
                            App.getInstance().execCallBack(101, null);
                            break;
                        case 6:
                            App.getInstance().execCallBack(38, null);
                            break;
                        case 13:
                            App.getInstance().execCallBack(39, null);
                            break;
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, so execution still reaches the preference
                    // checks below with the same extra.
                    e.printStackTrace();
                }

                if (!extra.isEmpty()) {
                    if (UserPrefHelperUtils.Companion.getInstance().hasMessageNotifaction()) {
                        if (UserPrefHelperUtils.Companion.getInstance().hasVoiceNotifaction() && UserPrefHelperUtils.Companion.getInstance().hasVibrateNotifaction()) {
                        } else if (UserPrefHelperUtils.Companion.getInstance().hasVoiceNotifaction() || UserPrefHelperUtils.Companion.getInstance().hasVibrateNotifaction()) {
                            if (UserPrefHelperUtils.Companion.getInstance().hasVoiceNotifaction()) {
                            } else if (UserPrefHelperUtils.Companion.getInstance().hasVibrateNotifaction()) {
                            }
                        }
                    }
                }

            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");

            if (!extra.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(extra);
                    JSONObject booleanResultJson = jsonObject.getJSONObject("extras");
                    int type = booleanResultJson.getInt("type");

                    // Notifications map both 5 and 8 to 101, and both 4 and 10 to 103. Type 10
                    // also sends 21, the code used for type 0, after sending 103.
                    switch (type) {
                        case 0:
                            App.getInstance().execCallBack(21, null);
                            break;
                        case 4:
                            App.getInstance().execCallBack(103, null);
                            break;
                        case 5:
                            App.getInstance().execCallBack(101, null);
                            break;
                        case 6:
                            App.getInstance().execCallBack(38, null);
                            break;
                        case 8:
                            App.getInstance().execCallBack(101, null);
                            break;
                        case 10:
                            App.getInstance().execCallBack(103, null);
                            App.getInstance().execCallBack(21, null);
                            break;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // True whenever this process's importance is anything other than foreground, e.g. when
            // it is cached or running a service.
            boolean backgroud = isApplicationBroughtToBackground(context);
            if (backgroud) {
                Intent intent1 = new Intent();
                intent1.setClass(context, KtSplashActivity.class);
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // context. CLEAR_TOP removes activities stacked above an existing splash instance.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent1);
            }
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the intent lacks the connection-change extra.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        }
    }


    /**
     * 处理数据，截取前面的时间字符串作为时间标准
     *
     * @param time yyyy-MM-dd 或者 yyyy-MM-dd HH:mm:ss
     * @return date
     */
    private String splitTime(String time) {
        // For "yyyy-MM-dd HH:mm:ss" input, this returns the part before the first space. Input
        // without a space is returned whole.
        return time.split(" ")[0];
    }

    private String getYear() {
        // Index 0 of the dash split. A date with no dash still returns the whole string here.
        return date.split("-")[0];
    }

    private String getMonth() {
        // Throws ArrayIndexOutOfBoundsException if date has fewer than two dash-separated parts.
        return date.split("-")[1];
    }

    private String getDay() {
        // Throws ArrayIndexOutOfBoundsException if date has fewer than three dash-separated parts.
        return date.split("-")[2];
    }

    /**
     * Treats timeStamp as seconds and converts it to milliseconds before formatting. For example,
     * 60 becomes 60000 ms after the epoch, shown as month, day and time in the device's default
     * time zone. Zero returns an empty string.
     */
    public static String formatData(long timeStamp) {
        String date = "";
        if (timeStamp == 0) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        date = format.format(new Date(timeStamp * 1000L));
        return date;
    }


    /**
     * 判断当前应用程序处于前台还是后台
     */
    private boolean isApplicationBroughtToBackground(final Context context) {
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills processInfo.importance for the calling process, which is this app's own.
        ActivityManager.getMyMemoryState(processInfo);
        // Returns true only when this app's process is not in the foreground.
        return processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }


}
