/*
 * Lazily created singleton over one private SharedPreferences file. It stores the network token,
 * the last connected BLE device, the keyboard height, coach comments and per-user flags. Per-user
 * values are keyed by the current user's uid followed by a constant suffix, so each account keeps
 * its own off days and show-case flags in the same file. The connected device is spread over three
 * string keys that setConnectDevice, getConnectDevice and clearDeviceInfo handle together.
 */
package cc.coach.bodyplus.utils.spref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cc.bodyplus.sdk.ble.utils.DeviceInfo;
import cc.coach.bodyplus.App;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;

public class PreferenceUtils {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    public static volatile PreferenceUtils mInstance;
    /**
     * Opened once per instance with the application context. Using USER_SP_UTILS before its
     * declaration is legal because it is a compile-time constant.
     */
    private SharedPreferences mSharedPre = App.getContext().getSharedPreferences(USER_SP_UTILS, Context.MODE_PRIVATE);
    private static final String USER_SP_UTILS = "key_cookie";
    private static final String NET_WORK_TOKEN = "net_work_token";
    private static final String DEVICE_SN = "DEVICE_SN";
    private static final String DEVICE_MAC = "DEVICE_MAC";
    private static final String DEVICE_NAME = "DEVICE_NAME";
    private static final String KEYBOARD_HEIGHT = "keyboard_height";
    private static final String WORK_WEEK = "WORK_WEEK";
    private static final String SHOW_CASE_SUBJECTCOURSE_ACTIVITY = "SubjectCourseActivity";
    private static final String SHOW_CASE_PERSONALTRAINSPORTACTIVITY_ACTIVITY =
            "PersonalTrainSportActivity";
    private static final String SHOW_CASE_ATTENDCLASSFRAGMENT_ACTIVITY = "AttendClassFragment";
    private static final String SHOW_CASE_PERSONALLOGFRAGMENT_ACTIVITY = "PersonalLogFragment";
    private static final String SHOW_CASE_RESERVEPERSONALCOURSEFRAGMENT_ACTIVITY =
            "ReservePersonalCourseFragment";


    /**
     * The outer null check skips the lock once the instance exists; the inner check keeps two
     * racing threads from both constructing one.
     */
    public static PreferenceUtils getInstance() {
        if (mInstance == null) {
            synchronized (PreferenceUtils.class) {
                if (mInstance == null) {
                    mInstance = new PreferenceUtils();
                }
            }
        }
        return mInstance;
    }

    public void setOffDays(String workWeek) {
        // The key is uid + "WORK_WEEK", so uid "42" gives "42WORK_WEEK". commit writes
        // synchronously, unlike most setters here, which use apply.
        mSharedPre.edit().putString(
                UserPrefHelperUtils.Companion.getInstance().getUserUid() + WORK_WEEK,
                workWeek).commit();
    }

    public String getOffDays() {
        return mSharedPre.getString(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + WORK_WEEK, "");
    }

    public void setCoachComment(String courseid, String commnent) {
        // Course ids are used as raw keys, sharing one namespace with every other key in this
        // file.
        mSharedPre.edit().putString(courseid, commnent).apply();
    }

    public String getCoachComment(String courseid) {
        return mSharedPre.getString(courseid, "");
    }

    //获取
    public String getNetWorkToken() {
        return mSharedPre.getString(NET_WORK_TOKEN, "");
    }

    //设置
    public void setNetWorkToken(String remark) {
        mSharedPre.edit().putString(NET_WORK_TOKEN, remark).apply();
    }

    public String getConnectDeviceSn() {
        // Returns the same value as the private getDeviceSn, for outside callers.
        return getDeviceSn();
    }


    /**
     * The serial number decides presence: an empty SN, as after clearDeviceInfo, returns null even
     * if a MAC or name is stored.
     */
    public DeviceInfo getConnectDevice() {
        String sn = getDeviceSn();
        DeviceInfo deviceInfo;
        if (TextUtils.isEmpty(sn)) {
            deviceInfo = null;
        } else {
            deviceInfo = new DeviceInfo();
            deviceInfo.sn = sn;
            deviceInfo.bleName = getDeviceName();
            deviceInfo.macAddress = getDeviceMAC();
        }
        return deviceInfo;
    }

    /**
     * Each field is written with its own apply, so the three keys are not one atomic edit; a null
     * deviceInfo throws.
     */
    public void setConnectDevice(DeviceInfo deviceInfo) {
        setDeviceSn(deviceInfo.sn);
        setDeviceMAC(deviceInfo.macAddress);
        setDeviceName(deviceInfo.bleName);
    }

    /**
     * Stores empty strings rather than removing the keys, which makes getConnectDevice return
     * null.
     */
    public void clearDeviceInfo() {
        setDeviceSn("");
        setDeviceMAC("");
        setDeviceName("");
    }

    //设置
    public boolean setKeyboardHeight(int height) {
        // Returns commit's result, which is true once the value is written to storage.
        return mSharedPre.edit().putInt(KEYBOARD_HEIGHT, height).commit();
    }

    //获取
    public int getKeyboardHeight() {
        // 803 is returned until a height has been stored.
        return mSharedPre.getInt(KEYBOARD_HEIGHT, 803);
    }

    /**
     * Each of these private accessors owns one of the three device keys.
     */
    private void setDeviceSn(String deviceSn) {
        mSharedPre.edit().putString(DEVICE_SN, deviceSn).apply();
    }

    private String getDeviceSn() {
        return mSharedPre.getString(DEVICE_SN, "");
    }

    private void setDeviceMAC(String mac) {
        mSharedPre.edit().putString(DEVICE_MAC, mac).apply();
    }

    private String getDeviceMAC() {
        return mSharedPre.getString(DEVICE_MAC, "");
    }

    private void setDeviceName(String mac) {
        mSharedPre.edit().putString(DEVICE_NAME, mac).apply();
    }

    private String getDeviceName() {
        return mSharedPre.getString(DEVICE_NAME, "");
    }

    /**
     * Each show-case flag uses the same uid-prefixed key scheme as the off days, and defaults to
     * false for a user who has none stored.
     */
    public void setSubjectcourseActivity(boolean isOkay) {
        mSharedPre.edit().putBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_SUBJECTCOURSE_ACTIVITY, isOkay).apply();
    }

    public boolean getSubjectcourseActivity() {
        return mSharedPre.getBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_SUBJECTCOURSE_ACTIVITY, false);
    }

    public void setAttendclassfragmentActivity(boolean isOkay) {
        mSharedPre.edit().putBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_ATTENDCLASSFRAGMENT_ACTIVITY, isOkay).apply();
    }

    public boolean getAttendclassfragmentActivity() {
        return mSharedPre.getBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_ATTENDCLASSFRAGMENT_ACTIVITY, false);
    }

    public void setPersonallogFragment(boolean isOkay) {
        mSharedPre.edit().putBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_PERSONALLOGFRAGMENT_ACTIVITY, isOkay).apply();
    }

    public boolean getPersonallogFragment() {
        return mSharedPre.getBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_PERSONALLOGFRAGMENT_ACTIVITY, false);
    }

    public void setPersonaltrainsportActivity(boolean isOkay) {
        mSharedPre.edit().putBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_PERSONALTRAINSPORTACTIVITY_ACTIVITY, isOkay).apply();
    }

    public boolean getPersonaltrainsportActivity() {
        return mSharedPre.getBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_PERSONALTRAINSPORTACTIVITY_ACTIVITY, false);
    }

    public void setReservepersonalcourseFragment(boolean isOkay) {
        mSharedPre.edit().putBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_RESERVEPERSONALCOURSEFRAGMENT_ACTIVITY, isOkay).apply();
    }

    public boolean getReservepersonalcourseFragment() {
        return mSharedPre.getBoolean(UserPrefHelperUtils.Companion.getInstance().getUserUid()
                + SHOW_CASE_RESERVEPERSONALCOURSEFRAGMENT_ACTIVITY, false);
    }
}
