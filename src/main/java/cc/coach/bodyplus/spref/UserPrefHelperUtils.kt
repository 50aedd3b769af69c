/*
 * Keeps the logged-in coach's account and profile data, login-flow flags, bound-device details,
 * work schedule, notification switches and assorted screen counters in one private
 * SharedPreferences file named "coach_login_config". Callers reach it through getInstance, which
 * creates a single object on first use and opens the file through the context from UiUtils. Each
 * stored value has a private key string in the companion object and a getter and setter pair. The
 * getter returns a fixed default when the key is absent, and the setter writes the value and calls
 * commit(). The bulk methods setUserInfo, setClubInfo and setUserPerfectInfo copy entity fields
 * through those same setters, while clearAll empties the whole file so that every getter falls
 * back to its default.
 */
package cc.coach.bodyplus.spref

import android.content.Context
import android.content.SharedPreferences
import android.text.format.Time

import cc.coach.bodyplus.mvp.module.login.entity.FillBodyDataBean
import cc.coach.bodyplus.mvp.module.login.entity.UserBean
import cc.coach.bodyplus.mvp.module.me.entity.EditorProfileInfo
import cc.coach.bodyplus.utils.UiUtils

class UserPrefHelperUtils() {
    /**
     * The file is opened when the object is built, so UiUtils.getContext() must already return a
     * usable context before the first getInstance call. Every getter and setter in the class reads
     * or writes this one instance.
     */
    private val mSharedPre: SharedPreferences =
        UiUtils.getContext().getSharedPreferences("coach_login_config", Context.MODE_PRIVATE)

    companion object {

        // Stays null until the first getInstance call. From then on it holds the object that every
        // later call returns.
        private var mInstance: UserPrefHelperUtils? = null

        // Creates the instance only when mInstance is null and returns the stored one otherwise.
        // The cast on the return line cannot fail, because the branch just above fills mInstance
        // whenever it was null.
        fun getInstance(): UserPrefHelperUtils {
            if (mInstance == null) {
                mInstance = UserPrefHelperUtils()
            }
            return mInstance as UserPrefHelperUtils
        }

        /**
         *   用户信息
         */
        private val KEY_COOKIE = "key_cookie"
        // All keys share one preferences file, so each string must stay distinct. Changing a
        // string leaves data saved under the old string unread. A key must also be read with the
        // same type it was written with (Boolean, String or Int), because SharedPreferences throws
        // ClassCastException on a mismatch.
        private val KEY_APP_IS_LOGIN = "key_app_is_login"
        private val KEY_USER_NAME = "key_user_name"
        private val KEY_USER_UID = "key_user_uid"
        private val KEY_USER_ACCOUNT = "key_login_account"
        private val KEY_USER_PASSWORD = "key_login_password"
        private val KEY_USER_HEAD_URL = "key_user_head_url"
        private val KEY_USER_GENDER = "key_user_gender"
        private val KEY_USER_BIRTHDAY = "key_user_birthday"
        private val KEY_USER_PROVINCE = "key_user_province"
        private val KEY_USER_CITY = "key_user_city"
        private val KEY_USER_MILEAGE = "key_user_mileage"
        private val KEY_USER_INTRODUCTION = "key_user_introduction"
        private val KEY_BODY_WEIGHT = "key_body_weight"
        private val KEY_BODY_HEIGHT = "key_body_height"
        private val KEY_USER_COLLECT_NUM = "key_user_collect_num"
        private val KEY_DONE_TOTAL = "key_done_total"
        private val KEY_USE_UP = "key_use_up"
        /**
         * 计算收盘率
         */
        private val KEY_MONTH_RATE = "key_month_rate"
        /**
         * 记住密码
         */
        private val KEY_REMEMBER_PASSWORD = "key_remember_password"
        /**
         * 是否注册进程中
         */
        private val KEY_IS_REGISTER_PROCESS = "key_is_register_process"
        /**
         * 是否忘记密码过程中
         */
        private val KEY_IS_FORGOT_PASSWORD_PROCESS = "key_is_forgot_password_process"
        /**
         * 正在注册的手机号
         */
        private val KEY_REGISTER_PHONE_NUMBER = "key_register_phone_number"
        /**
         * 正在注册的密码
         */
        private val KEY_REGISTER_PASSWORD = "key_register_password"

        // 和某人聊天，是否屏蔽某人
        private val GROUP_IS_SHIED = "group_is_shied"
        // 登陆后返回的个人信息
        private val USER_INFO_PROFILE = "user_info_profile"
        private val USER_INFO_WECHAT = "user_info_WeChat"
        private val USER_INFO_QRCODEURL = "user_info_qrCodeUrl"
        // 教练的上下班时间
        private val GO_WORK_TIME = "go_work_time"
        private val GO_HOME_TIME = "go_home_time"
        private val REST_AFTERNOON_TIME = "rest_afternoon_time"
        private val DINNER_TIME = "dinner_time"
        private val WORK_WEEK = "work_week"
        // 教练上课时间
        private val USER_PRACTICE_JSON = "user_practice_json"
        // 新消息提示
        private val IS_NEED_NEW_MESSAGER = "is_need_new_messager"
        // 声音提示
        private val IS_NEED_VOICE = "is_need_voice"
        // 震动提示
        private val IS_NEED_SHOCK = "is_need_shock"

        // 保存获取教练上课时间的json值
        private val GET_COCAH_TIME_JSON = "get_cocah_time_json"

        // 聊天跳转到学员信息页的头像
        private val TO_CHAT_AVATER = "to_chat_avater"

        // 是否需要发送单一主题
        private val IS_SEND_SUBJECT = "is_send_subject"

        /** 是否需要刷新   */
        private val IS_REFRESH = "is_refresh"
        private val IS_FIRST_SET_TIME = "is_first_set_time"

        // 是否接收到Jpush登出
        private val IS_RECEIVED_JPUSH = "is_received_jpush"

        // 登录方式
        private val APP_USER_LOGINTYPE = "AppLoginType"
        private val APP_USER_EMAIL = "app_user_email"

        // The open id and union id keys are bare words without the prefixes most keys use. Their
        // string values still have to stay unique within the file like every other key.
        private val APP_USER_OPENID = "openid"

        private val APP_USER_UNIONID = "unionid"

        /* 实体类信息的key */
        private val USER_MOBILE = "user_mobile"
        private val USER_AUTHTOKEN = "user_authtoken"
        /** 是否是其他地方登陆 */
        private val IS_OTHER_LOGIN = "is_other_login"

        /** 是否更新app */
        private val IS_UPDATE_APP = "is_update_app"

        /** 用于单一主题界面显示  */
        private val SHOW_FOR_SUBJECT_FRAGEMENT = "show_for_subject_fragement"

        /** 消息提示  */
        private val MESSAGE_NOTIFACTION = "messageNotifaction"
        private val VOICE_NOTIFACTION = "voiceNotifaction"
        private val VIBRATE_NOTIFACTION = "vibrateNotifaction"

        // 客户备注
        private val FRIEND_REMARK = "friend_remark"

        // 是否需要刷新新加的课程列表、备注列表
        private val IS_NEED_REFRESH = "is_need_refresh"

        // 是否删除了学员
        private val DELETE_STUDENT = "delete_student"

        // 是否修改了昵称
        private val CHANGE_NICKNAME = "change_nickname"

        // SEND_COLLECT_Fragment进入官方介绍页
        private val FROM_SEND_COLLECT_FRAGMENT = "from_send_collect_fragment"

        // These two keys store Int values, separate from the String go-to-work and go-home times
        // above. Writing one pair leaves the other pair unchanged.
        private val WORK_START_TIME = "work_start_time"

        private val WORK_END_TIME = "work_end_time"

        /** Device */
        // 是否绑定设备
        private val BIND_DEVICE= "bind_device"
        // The device getters and setters are private. Inside this class, only clearDeviceInfo
        // calls those setters, and it blanks all five fields together.
        private val DEVICE_NAME = "DEVICE_NAME"
        private val DEVICE_VN = "DEVICE_VN" // 量产序列码
        private val DEVICE_HWVN = "DEVICE_HWVN" // 硬件版本
        private val DEVICE_SN = "DEVICE_SN" // 硬件序列码
        private val DEVICE_SWVN = "DEVICE_SWVN" // 软件版本

        /** 键盘的高度   */
        private val KEYBOARD_HEIGHT = "keyboard_height"

        // token
        private val ACCESS_TOKEN = "accessToken"

        /** 编辑资料更新标志  */
        private val EDITOR_PROFILE_UPDATE = "editor_profile_update"

        // 发送到个人训练或训练计划打包上传文件 标志
        private val IS_TRAIN_FILE = "is_train_file"

        /** 临时保存俱乐部页面位置  */
        private val CLUB_POSITION = "club_position"

        /** 临时保存个人训练中心页面位置  */
        private val PERSONAL_POSITION = "personal_position"

        /** 临时保存俱乐部视频数量  */
        private val PERSONAL_CLUB_VIDEO_CONUT = "personal_club_video_conut"

        /** 临时保存个人学员  */
        private val PERSONAL_CLUB_STUDENT_CONUT = "personal_club_student_conut"

        /** 临时保存视频收藏数量  */
        private val PERSONAL_CLUB_VIDEO_COLLECTION = "personal_club_video_connection"

        // Both club keys are normally written together by setClubInfo, which copies the id and the
        // name from one Club entity.
        private val USER_INFO_CLUBID = "user_info_club_id"
        private val USER_INFO_CLUBNAME = "user_info_club_name"
        // 登录方式 (手机号/微信/新浪微博)
        private val LOGIN_PLATFORM = "login_platform"
        // 第三方登录 昵称
        private val PLAFORM_NICKNAME = "plaform_nickname"

        // 保存学员首页的小绿点
        private val STUDENT_SQ_MESSAGE = "student_sq_message"
        // 保存课程首页安排训练计划的小绿点
        private val COURSE_ASSIGN_MESSAGE = "course_assign_message"
        // 保存课程首页评估训练首页的小绿点
        private val COURSE_REVIEW_TRAIN_MESSAGE = "course_review_train_message"
    }

    /**
     * Returns 803 when no height has been stored, for example on a fresh install or after
     * clearAll. The value only changes when setKeyboardHeight writes a new one.
     */
    fun getKeyboardHeight(): Int {
        return mSharedPre.getInt(KEYBOARD_HEIGHT, 803)

    }

    private fun getDeviceName(): String {
        return mSharedPre.getString(DEVICE_NAME, "")
    }

    private fun setDeviceName(deviceName: String?) {
        mSharedPre.edit().putString(DEVICE_NAME, deviceName).commit()
    }

    private fun getDeviceVn(): String {
        return mSharedPre.getString(DEVICE_VN, "")
    }

    private fun setDeviceVn(deviceVN: String) {
        mSharedPre.edit().putString(DEVICE_VN, deviceVN).commit()
    }

    private fun getDeviceHwvn(): String {
        return mSharedPre.getString(DEVICE_HWVN, "")
    }

    private fun setDeviceHwvn(deviceVN: String) {
        mSharedPre.edit().putString(DEVICE_HWVN, deviceVN).commit()
    }

    private fun getDeviceSn(): String {
        return mSharedPre.getString(DEVICE_SN, "")
    }

    private fun setDeviceSn(deviceSn: String?) {
        mSharedPre.edit().putString(DEVICE_SN, deviceSn).commit()
    }

    private fun getDeviceSwvn(): String {
        return mSharedPre.getString(DEVICE_SWVN, "")
    }

    private fun setDeviceSwvn(deviceSwvn: String?) {
        mSharedPre.edit().putString(DEVICE_SWVN, deviceSwvn).commit()
    }

    fun isBindDevice(): Boolean{
        return mSharedPre.getBoolean(BIND_DEVICE, false)
    }

    fun setBindDevice(isBind : Boolean) {
        mSharedPre.edit().putBoolean(BIND_DEVICE, isBind).commit()
    }

    /**
     * Writes an empty string to each of the five device keys instead of removing them, so the
     * private getters return "" either way. It does not touch BIND_DEVICE, so isBindDevice keeps
     * its old value unless setBindDevice is called separately. Each field is committed on its own,
     * one after another.
     */
    fun clearDeviceInfo(){
        setDeviceName("")
        setDeviceSn("")
        setDeviceHwvn("")
        setDeviceSwvn("")
        setDeviceVn("")

    }

    /**
     * The only setter that hands back the result of commit(). It returns true when the value
     * reached storage and false when the write failed.
     */
    fun setKeyboardHeight(height: Int): Boolean {
        return mSharedPre.edit().putInt(KEYBOARD_HEIGHT, height).commit()
    }

    fun setIsNeedRefesh(send: Boolean) {
        mSharedPre.edit().putBoolean(IS_NEED_REFRESH, send).commit()
    }

    fun isNeedRefresh(): Boolean {
        return mSharedPre.getBoolean(IS_NEED_REFRESH, false)
    }

    fun isNeedUpdate(): Boolean {
        return mSharedPre.getBoolean(IS_UPDATE_APP, false)
    }

    /**
     * The course id is used directly as the key in the same file as the fixed keys. A course id
     * equal to one of the key strings in the companion would therefore read or overwrite that
     * entry. With no comment saved, getCoachComment returns "".
     */
    fun setCoachComment(courseid: String, commnent: String) {
        mSharedPre.edit().putString(courseid, commnent).commit()
    }

    fun getCoachComment(courseid: String): String {
        return mSharedPre.getString(courseid, "")
    }

    fun setIsNeendUpdate(isUpdate: Boolean) {
        mSharedPre.edit().putBoolean(IS_UPDATE_APP, isUpdate).commit()
    }

    fun setOtherLogin(login: Boolean) {
        mSharedPre.edit().putBoolean(IS_OTHER_LOGIN, login).commit()
    }

    fun isOtherLogin(): Boolean {
        return mSharedPre.getBoolean(IS_OTHER_LOGIN, false)
    }

    fun setAppLoginType(AppLoginType: String) {
        mSharedPre.edit().putString(APP_USER_LOGINTYPE, AppLoginType).commit()
    }

    /**
     * Defaults to "1" when nothing is stored, so a reader cannot tell an unset login type from one
     * explicitly saved as "1".
     */
    val appLoginType: String
        get() = mSharedPre.getString(APP_USER_LOGINTYPE, "1")



    fun setUnionid(Unionid: String) {
        mSharedPre.edit().putString(APP_USER_UNIONID, Unionid).commit()
    }

    fun getUnionid(): String {
        return mSharedPre.getString(APP_USER_UNIONID, "")
    }

    fun setReceived(isReceived: Boolean) {
        mSharedPre.edit().putBoolean(IS_RECEIVED_JPUSH, isReceived).commit()
    }

    fun isReceived(): Boolean {
        return mSharedPre.getBoolean(IS_RECEIVED_JPUSH, false)
    }

    fun setFirstSetTime(isFirst: Boolean) {
        mSharedPre.edit().putBoolean(IS_FIRST_SET_TIME, isFirst).commit()
    }

    /**
     * Reads true until setFirstSetTime(false) has been committed, and reads true again after
     * clearAll.
     */
    fun getFirstSetTime(): Boolean {
        return mSharedPre.getBoolean(IS_FIRST_SET_TIME, true)
    }

    fun setRefresh(fresh: Boolean) {
        mSharedPre.edit().putBoolean(IS_REFRESH, fresh).commit()
    }

    fun isRefresh(): Boolean {
        return mSharedPre.getBoolean(IS_REFRESH, false)
    }

    fun isSendSubject(): Boolean {
        return mSharedPre.getBoolean(IS_SEND_SUBJECT, false)
    }

    /**
     * Holds a JSON string supplied by the caller without checking or parsing it. getTimeJson
     * returns "" when nothing has been saved, so callers must handle the empty case before
     * parsing.
     */
    fun setTimeJson(json: String) {
        mSharedPre.edit().putString(GET_COCAH_TIME_JSON, json).commit()
    }

    fun getTimeJson(): String {
        return mSharedPre.getString(GET_COCAH_TIME_JSON, "")
    }

    fun setVediocount(v: String) {
        mSharedPre.edit().putString(PERSONAL_CLUB_VIDEO_CONUT, v).commit()
    }

    /**
     * The video count and the student count are stored as Strings with "" as default. The
     * collection count below is stored as an Int instead, so the three must be read back with
     * their own accessors.
     */
    val vediocount: String get() {
        return mSharedPre.getString(PERSONAL_CLUB_VIDEO_CONUT, "")
    }

    fun setStucount(v: String) {
        mSharedPre.edit().putString(PERSONAL_CLUB_STUDENT_CONUT, v).commit()
    }

    fun getStucount(): String {
        return mSharedPre.getString(PERSONAL_CLUB_STUDENT_CONUT, "")
    }

    /**
     * Stored as an Int under its own key and read with a default of 0. Each assignment commits
     * straight away.
     */
    var videoCollectionCount: Int
        set(v) {
        mSharedPre.edit().putInt(PERSONAL_CLUB_VIDEO_COLLECTION, v).commit()
    }
        get() {
        return mSharedPre.getInt(PERSONAL_CLUB_VIDEO_COLLECTION, 0)
    }

    /**
     * The IS_NEED_* switches all default to true, so new installs accept shock, voice and
     * new-message alerts. They are separate keys from the *_NOTIFACTION switches further down, and
     * setting one family never changes the other.
     */
    fun getAcceptShock(): Boolean {
        return mSharedPre.getBoolean(IS_NEED_SHOCK, true)
    }

    fun getAcceptVoice(): Boolean {
        return mSharedPre.getBoolean(IS_NEED_VOICE, true)
    }

    fun setAcceptVoice(Accept: Boolean) {
        mSharedPre.edit().putBoolean(IS_NEED_VOICE, Accept).commit()
    }

    fun getAcceptNewMessage(): Boolean {
        return mSharedPre.getBoolean(IS_NEED_NEW_MESSAGER, true)
    }

    fun setAcceptNewMessage(Accept: Boolean) {
        mSharedPre.edit().putBoolean(IS_NEED_NEW_MESSAGER, Accept).commit()
    }

    /**
     * Stores the practice JSON text exactly as given. The getter returns "" when unset, which is
     * not valid JSON, so callers must test for empty before parsing.
     */
    fun setUserPracticeJson(json: String) {
        mSharedPre.edit().putString(USER_PRACTICE_JSON, json).commit()
    }

    fun getUserPracticeJson(): String {
        return mSharedPre.getString(USER_PRACTICE_JSON, "")
    }

    fun setWorkWeek(workWeek: String) {
        mSharedPre.edit().putString(WORK_WEEK, workWeek).commit()
    }

    /**
     * Defaults to the text "1|2|3|4|5", five numbers separated by '|'. Any custom value saved by
     * setWorkWeek is returned exactly as written.
     */
    fun getWorkWeek(): String {
        return mSharedPre.getString(WORK_WEEK, "1|2|3|4|5")
    }

    fun setDinnerTime(dinnerTime: String) {
        mSharedPre.edit().putString(DINNER_TIME, dinnerTime).commit()
    }

    /**
     * Both this getter and getRestAfternoonTime return the same fixed default text when unset.
     * Code that compares against that text treats an unset value and a stored copy of it alike.
     */
    fun getDinnerTime(): String {
        return mSharedPre.getString(DINNER_TIME, "不休息")
    }

    fun setRestAfternoonTime(restTime: String) {
        mSharedPre.edit().putString(REST_AFTERNOON_TIME, restTime).commit()
    }

    fun getRestAfternoonTime(): String {
        return mSharedPre.getString(REST_AFTERNOON_TIME, "不休息")
    }

    fun setGoWorkTime(goWorkTime: String) {
        mSharedPre.edit().putString(GO_WORK_TIME, goWorkTime).commit()
    }

    /**
     * The defaults "8:00" and "20:00" use hour:minute form with no leading zero on the hour. Saved
     * values are returned as given, with no format check.
     */
    fun getGoWorkTime(): String {
        return mSharedPre.getString(GO_WORK_TIME, "8:00")
    }

    fun setGoHomeTime(goHomeTime: String) {
        mSharedPre.edit().putString(GO_HOME_TIME, goHomeTime).commit()
    }

    fun getGoHomeTime(): String {
        return mSharedPre.getString(GO_HOME_TIME, "20:00")
    }

    fun setUserMobile(mobile: String) {
        mSharedPre.edit().putString(USER_MOBILE, mobile).commit()
    }

    fun getUserMobile(): String {
        return mSharedPre.getString(USER_MOBILE, "")
    }

    fun setAuthToken(authToken: String) {
        mSharedPre.edit().putString(USER_AUTHTOKEN, authToken).commit()
    }

    fun getAuthToken(): String {
        return mSharedPre.getString(USER_AUTHTOKEN, "")
    }

    fun setUserOpenId(UserOpenId: String) {
        mSharedPre.edit().putString(APP_USER_OPENID, UserOpenId).commit()
    }

    /**
     * Like appLoginType, this defaults to "1" rather than "", so an empty check cannot detect that
     * no open id has been saved.
     */
    fun getUserOpenId(): String {
        return mSharedPre.getString(APP_USER_OPENID, "1")
    }

    fun setEmail(email: String) {
        mSharedPre.edit().putString(APP_USER_EMAIL, email).commit()
    }

    fun getEmail(): String {
        return mSharedPre.getString(APP_USER_EMAIL, "")
    }

    /**
     * 保存cookie
     * @param cookie
     */
    fun setCookie(cookie: String) {
        mSharedPre.edit().putString(KEY_COOKIE, cookie).commit()
    }

    /**
     * 返回保存的cookie
     * @return
     */
    fun getCookie(): String {
        return mSharedPre.getString(KEY_COOKIE, "")
    }

    /**
     * 保存app是否登录
     * @param isLogin
     */
    fun setAppIsLogin(isLogin: Boolean) {
        mSharedPre.edit().putBoolean(KEY_APP_IS_LOGIN, isLogin).commit()
    }

    /**
     * 返回是否登录
     * @return
     */
    val appIsLogin: Boolean get() {
        // Reads false until setAppIsLogin(true) has been committed, and reads false again after
        // clearAll.
        return mSharedPre.getBoolean(KEY_APP_IS_LOGIN, false)
    }

    /**
     * 保存当前用户uid
     * @param uid
     */
    fun setUserUid(uid: String) {
        mSharedPre.edit().putString(KEY_USER_UID, uid).commit()
    }

    /**
     * 返回当前用户uid
     * @return
     */
    fun getUserUid(): String {
        return mSharedPre.getString(KEY_USER_UID, "")
    }

    /**
     * 保存登录用户名
     * @param account
     */
    fun setUserAccount(account: String) {
        mSharedPre.edit().putString(KEY_USER_ACCOUNT, account).commit()
    }

    /**
     * 返回登录用户名
     * @return
     */
    val userAccount: String get() {
        return mSharedPre.getString(KEY_USER_ACCOUNT, "")
    }

    /**
     * 保存登录密码
     * @param password
     */
    fun setUserPassword(password: String) {
        mSharedPre.edit().putString(KEY_USER_PASSWORD, password).commit()
    }

    /**
     * 返回登录密码
     * @return
     */
    fun getUserPassword(): String {
        return mSharedPre.getString(KEY_USER_PASSWORD, "")
    }

    /**
     * 返回当前用户name
     * @return
     */
    val userName: String get() {
        return mSharedPre.getString(KEY_USER_NAME, "")
    }

    /**
     * 保存当前用户name
     * @param name
     */
    fun setUserName(name: String) {
        mSharedPre.edit().putString(KEY_USER_NAME, name).commit()
    }

    /**
     * 保存户头像Url
     * @param headUrl
     */
    fun setUserHeadUrl(headUrl: String) {
        mSharedPre.edit().putString(KEY_USER_HEAD_URL, headUrl).commit()
    }

    /**
     * 返回用户头像Url
     * @return
     */
    val userHeadUrl: String get() {
        return mSharedPre.getString(KEY_USER_HEAD_URL, "")
    }

    /**
     * 保存用户性别
     * @param gender
     */
    fun setUserGender(gender: String) {
        mSharedPre.edit().putString(KEY_USER_GENDER, gender).commit()
    }

    /**
     * 返回用户性别
     * @return
     */
    val userGender: String get() {
        // Defaults to "1" when no gender has been stored.
        return mSharedPre.getString(KEY_USER_GENDER, "1")
    }

    /**
     * 保存用户生日
     * @param birthday
     */
    fun setUserBirthday(birthday: String) {
        mSharedPre.edit().putString(KEY_USER_BIRTHDAY, birthday).commit()
    }

    /**
     * 返回用户生日
     * @return
     */
    val userBirthday: String get() {
        // Falls back to the date "1990-06-15" in year-month-day form when no birthday has been
        // stored.
        return mSharedPre.getString(KEY_USER_BIRTHDAY, "1990-06-15")
    }

    /**
     * 保存当前用户所在省份
     * @param province
     */
    fun setUserProvince(province: String) {
        mSharedPre.edit().putString(KEY_USER_PROVINCE, province).commit()
    }

    /**
     * 返回当前用户所在省份
     * @return
     */
    fun getUserProvince(): String {
        return mSharedPre.getString(KEY_USER_PROVINCE, "")
    }

    /**
     * 保存当前用户所在地址
     * @param address
     */
    fun setUserCity(address: String) {
        mSharedPre.edit().putString(KEY_USER_CITY, address).commit()
    }

    /**
     * 返回当前用户所在地址
     * @return
     */
    fun getUserCity(): String {
        return mSharedPre.getString(KEY_USER_CITY, "")
    }

    /**
     * 保存当前用户里程
     * @param mileage
     */
    fun setUserMileage(mileage: String) {
        mSharedPre.edit().putString(KEY_USER_MILEAGE, mileage).commit()
    }

    /**
     * 返回当前用户里程
     * @return
     */
    fun getUserMileage(): String {
        // Numeric profile values such as mileage, collection total, height and weight are kept as
        // Strings, with "0" as the usual default. Callers parse them themselves.
        return mSharedPre.getString(KEY_USER_MILEAGE, "0")
    }

    /**
     * 保存用户的自我介绍
     * @param introduction
     */
    fun setUserIntroduction(introduction: String) {
        mSharedPre.edit().putString(KEY_USER_INTRODUCTION, introduction).commit()
    }

    /**
     * 返回用户的自我介绍
     * @return
     */
    fun getUserIntroduction(): String {
        return mSharedPre.getString(KEY_USER_INTRODUCTION, "")
    }

    /**
     * 保存用户的收藏总数
     * @param collectNum
     */
    fun setUserCollectNum(collectNum: String) {
        mSharedPre.edit().putString(KEY_USER_COLLECT_NUM, collectNum).commit()
    }

    /**
     * 返回用户的收藏总数
     * @return
     */
    fun getUserCollectNum(): String {
        return mSharedPre.getString(KEY_USER_COLLECT_NUM, "0")
    }

    /**
     * 保存用户的体重
     */
    fun setBodyWeight(value: String) {
        mSharedPre.edit().putString(KEY_BODY_WEIGHT, value).commit()
    }

    /**
     * 返回用户的体重
     * @return
     */
    fun getBodyWeight(): String {
        // Weight defaults to "60" while height defaults to "0", so an unset profile reports a
        // weight but no height.
        return mSharedPre.getString(KEY_BODY_WEIGHT, "60")
    }

    /**
     * 保存用户的身高
     */
    fun setBodyHeight(value: String) {
        mSharedPre.edit().putString(KEY_BODY_HEIGHT, value).commit()
    }

    /**
     * 返回用户的身高
     * @return
     */
    fun getBodyHeight(): String {
        return mSharedPre.getString(KEY_BODY_HEIGHT, "0")
    }

    /**
     * 保存是否记住密码
     * @param isRemember
     */
    fun setRememberPassword(isRemember: Boolean) {
        mSharedPre.edit().putBoolean(KEY_REMEMBER_PASSWORD, isRemember).commit()
    }

    /**
     * 返回是否记住密码
     * @return
     */
    fun isRememberPassword(): Boolean {
        return mSharedPre.getBoolean(KEY_REMEMBER_PASSWORD, false)
    }

    /**
     * 注册过程中
     */
    fun setRegisterProcess() {
        // Clears the forgot-password flag before raising the register flag. After this call
        // isForgotPasswordProcess() is false and isRegisterProcess() is true. Each flag is
        // committed separately.
        mSharedPre.edit().putBoolean(KEY_IS_FORGOT_PASSWORD_PROCESS, false).commit()
        mSharedPre.edit().putBoolean(KEY_IS_REGISTER_PROCESS, true).commit()
    }

    /**
     * 是否注册过程中
     * @return
     */
    fun isRegisterProcess(): Boolean {
        return mSharedPre.getBoolean(KEY_IS_REGISTER_PROCESS, false)
    }

    /**
     * 忘记密码过程中
     */
    fun setForgotPasswordProcess() {
        // Mirrors setRegisterProcess. It clears the register flag first and then sets the
        // forgot-password flag, so at most one of the two reads true after either call.
        mSharedPre.edit().putBoolean(KEY_IS_REGISTER_PROCESS, false).commit()
        mSharedPre.edit().putBoolean(KEY_IS_FORGOT_PASSWORD_PROCESS, true).commit()
    }

    /**
     * 是否忘记密码过程中
     * @return
     */
    fun isForgotPasswordProcess(): Boolean {
        return mSharedPre.getBoolean(KEY_IS_FORGOT_PASSWORD_PROCESS, false)
    }

    /**
     * 保存注册时的电话号码
     * @param number
     */
    fun setRegisterPhoneNumber(number: String) {
        mSharedPre.edit().putString(KEY_REGISTER_PHONE_NUMBER, number).commit()
    }

    /**
     * 返回是注册的电话号码
     * @return
     */
    fun getRegisterPhoneNumber(): String {
        return mSharedPre.getString(KEY_REGISTER_PHONE_NUMBER, "")
    }

    /**
     * 保存注册的时候设置的密码
     * @param password
     */
    fun setRegisterPassword(password: String) {
        mSharedPre.edit().putString(KEY_REGISTER_PASSWORD, password).commit()
    }

    /**
     * 返回注册的时候设置的密码信息
     * @return
     */
    fun getRegisterPassword(): String {
        return mSharedPre.getString(KEY_REGISTER_PASSWORD, "")
    }

    /**
     * Despite the Boolean-style name, this returns the group id String saved by setShied, or ""
     * when none is saved. Only one id is kept, and each setShied call replaces it.
     */
    fun isShied(): String {
        return mSharedPre.getString(GROUP_IS_SHIED, "")
    }

    fun setShied(groupId: String) {
        mSharedPre.edit().putString(GROUP_IS_SHIED, groupId).commit()
    }

    /**
     * A single remark String is kept for the whole file, so saving a remark replaces the previous
     * one whatever friend it was for.
     */
    fun getRemark(): String {
        return mSharedPre.getString(FRIEND_REMARK, "")
    }

    fun setRemark(remark: String) {
        mSharedPre.edit().putString(FRIEND_REMARK, remark).commit()
    }

    fun setToChatAvater(toChatAvater: String) {
        mSharedPre.edit().putString(TO_CHAT_AVATER, toChatAvater).commit()
    }

    fun getToChatAvater(): String {
        return mSharedPre.getString(TO_CHAT_AVATER, "")
    }

    fun setMonthRate(monthRate: String) {
        mSharedPre.edit().putString(KEY_MONTH_RATE, monthRate).commit()
    }

    /**
     * Returns the saved rate text, or "0" when none has been stored.
     */
    fun getMonthRate(): String {
        return mSharedPre.getString(KEY_MONTH_RATE, "0")
    }

    fun isStudentdeleted(): Boolean {
        return mSharedPre.getBoolean(DELETE_STUDENT, false)
    }

    /**
     * Only records a Boolean flag, which isStudentdeleted reads back with a default of false. It
     * performs no deletion itself.
     */
    fun deleteStudent(deleteStudent: Boolean) {
        mSharedPre.edit().putBoolean(DELETE_STUDENT, deleteStudent).commit()
    }

    fun isNickNameChanged(): Boolean {
        return mSharedPre.getBoolean(CHANGE_NICKNAME, false)
    }

    fun changeNickName(changeNickName: Boolean) {
        mSharedPre.edit().putBoolean(CHANGE_NICKNAME, changeNickName).commit()
    }

    fun setSendCollectFragment(fromSendCollectFragment: Boolean) {
        mSharedPre.edit().putBoolean(FROM_SEND_COLLECT_FRAGMENT, fromSendCollectFragment).commit()
    }

    fun isSendCollectFragment(): Boolean {
        return mSharedPre.getBoolean(FROM_SEND_COLLECT_FRAGMENT, false)
    }

    /**
     * Stored as an Int with 0 as default, so an unset start time and an explicit 0 read back the
     * same.
     */
    fun setWorkStartTime(workStartTime: Int) {
        mSharedPre.edit().putInt(WORK_START_TIME, workStartTime).commit()
    }

    fun getWorkStartTime(): Int {
        return mSharedPre.getInt(WORK_START_TIME, 0)
    }

    fun setWorkEndTime(workEndTime: Int) {
        mSharedPre.edit().putInt(WORK_END_TIME, workEndTime).commit()
    }

    fun getWorkEndTime(): Int {
        return mSharedPre.getInt(WORK_END_TIME, 0)
    }

    /**
     * Saves the done total and the use-up values as Strings under their own keys.
     */
    fun setDoneTotal(doneTotal: String) {
        mSharedPre.edit().putString(KEY_DONE_TOTAL, doneTotal).commit()
    }

    fun setUseUp(useUp: String) {
        mSharedPre.edit().putString(KEY_USE_UP, useUp).commit()
    }

    private fun currentTimeInMillis(): Long {
        val time = Time()
        time.setToNow()
        return time.toMillis(false)
    }

    fun setShowForSubjectFragement(showForSubjectFragement: Boolean) {
        mSharedPre.edit().putBoolean(SHOW_FOR_SUBJECT_FRAGEMENT, showForSubjectFragement).commit()
    }

    fun setMessageNotifaction(hasNotifaciton: Boolean) {
        mSharedPre.edit().putBoolean(MESSAGE_NOTIFACTION, hasNotifaciton).commit()
    }

    /**
     * The *_NOTIFACTION switches default to true, so message, voice and vibrate alerts read as on
     * until a setter stores false.
     */
    fun hasMessageNotifaction(): Boolean {
        return mSharedPre.getBoolean(MESSAGE_NOTIFACTION, true)
    }

    fun setVoiceNotification(voiceNotification: Boolean) {
        mSharedPre.edit().putBoolean(VOICE_NOTIFACTION, voiceNotification).commit()
    }

    fun hasVoiceNotifaction(): Boolean {
        return mSharedPre.getBoolean(VOICE_NOTIFACTION, true)
    }

    fun setVibrateNotification(vibrateNotification: Boolean) {
        mSharedPre.edit().putBoolean(VIBRATE_NOTIFACTION, vibrateNotification).commit()
    }

    fun hasVibrateNotifaction(): Boolean {
        return mSharedPre.getBoolean(VIBRATE_NOTIFACTION, true)
    }

    fun setAccessToken(Token: String){
        mSharedPre.edit().putString(ACCESS_TOKEN, Token).commit()
    }

    val accessToken: String get() {
        return mSharedPre.getString(ACCESS_TOKEN, "")
    }

    /**
     * Copies the login User entity through the single-field setters, and each setter commits on
     * its own. user.profile is written twice, to the introduction key and to USER_INFO_PROFILE, so
     * both getters return it. This variant also stores mobile and auth token, which the
     * EditorProfileInfo variant leaves unchanged.
     */
    fun setUserInfo(user: UserBean.User){
        setUserUid(user.userId)
        setUserMobile(user.mobile)
        setUserName(user.nickname)
        setUserHeadUrl(user.avatarUrl)
        setUserGender(user.gender)
        setUserBirthday(user.birth)
        setBodyHeight(user.height)
        setBodyWeight(user.weight)
        setUserIntroduction(user.profile)
        setUserProvince(user.province)
        setUserCity(user.city)
        setUserProfile(user.profile)
        setUserQrCodeUrl(user.qrCodeUrl)
        setUserWeChat(user.weChat)
        setAuthToken(user.authToken)
    }

    /**
     * Saves the club id and the club name from one Club entity, committing each separately.
     */
    fun setClubInfo(club: UserBean.Club){
        setClubId(club.clubId)
        setClubName(club.clubName)
    }

    fun getUserProfile(): String{
        return mSharedPre.getString(USER_INFO_PROFILE, "")
    }

    /**
     * The parameter named city carries whatever text is saved under the profile key. setUserInfo
     * fills it with the profile text.
     */
    fun setUserProfile(city: String){
        mSharedPre.edit().putString(USER_INFO_PROFILE, city).commit()
    }

    fun getUserWeChat(): String{
        return mSharedPre.getString(USER_INFO_WECHAT, "")
    }

    fun setUserWeChat(city: String){
        mSharedPre.edit().putString(USER_INFO_WECHAT, city).commit()
    }

    fun getUserQrCodeUrl(): String{
        return mSharedPre.getString(USER_INFO_QRCODEURL, "")
    }

    fun setUserQrCodeUrl(city: String){
        mSharedPre.edit().putString(USER_INFO_QRCODEURL, city).commit()
    }

    /**
     * The flag is raised by setUserInfo(EditorProfileInfo) and defaults to false. It stays true
     * until a caller stores false or clearAll runs.
     */
    fun setEditorProfileUpdate(value: Boolean){
        mSharedPre.edit().putBoolean(EDITOR_PROFILE_UPDATE, value).commit()
    }

    fun getEditorProfileUpdate(): Boolean{
        return mSharedPre.getBoolean(EDITOR_PROFILE_UPDATE, false)
    }

    /**
     * Overwrites the basic profile fields and raises the editor-profile flag. The QR code URL and
     * WeChat id are written only when non-null, so a null there keeps the previously stored value.
     * Mobile, auth token and the USER_INFO_PROFILE entry are not written here.
     */
    fun setUserInfo(editorProfileInfo: EditorProfileInfo){
        setUserUid(editorProfileInfo.userId)
        setUserName(editorProfileInfo.nickname)
        setUserHeadUrl(editorProfileInfo.avatarUrl)
        setUserGender(editorProfileInfo.gender)
        setUserBirthday(editorProfileInfo.birth)
        setBodyHeight(editorProfileInfo.height)
        setBodyWeight(editorProfileInfo.weight)
        setUserIntroduction(editorProfileInfo.profile)
        setUserProvince(editorProfileInfo.province)
        setUserCity(editorProfileInfo.city)
        setEditorProfileUpdate(true)
        if(editorProfileInfo.qrCodeUrl != null) setUserQrCodeUrl(editorProfileInfo.qrCodeUrl)
        if(editorProfileInfo.weChat != null) setUserWeChat(editorProfileInfo.weChat)
    }

    /**
     * Updates only gender, avatar URL, birthday and nickname. Every other stored user field keeps
     * its current value.
     */
    fun setUserPerfectInfo(fillBodyDataBean: FillBodyDataBean){
        setUserGender(fillBodyDataBean.gender)
        setUserHeadUrl(fillBodyDataBean.avatarUrl)
        setUserBirthday(fillBodyDataBean.birth)
        setUserName(fillBodyDataBean.nickname)
    }

    fun isTrainFile(): Boolean{
        return mSharedPre.getBoolean(IS_TRAIN_FILE, false)
    }

    fun setTrainFile(value: Boolean){
        mSharedPre.edit().putBoolean(IS_TRAIN_FILE, value).commit()
    }

    /**
     * Removes every key in the file, including device binding, keyboard height and the schedule
     * settings. Afterwards every getter returns its default, for example getWorkWeek gives
     * "1|2|3|4|5" and getFirstSetTime gives true.
     */
    fun clearAll() {
        val editor = mSharedPre.edit()
        editor.clear().commit()
    }


    /**
     * Position index with a default of 0 when nothing has been stored.
     */
    fun getClubPosition():Int{
        return mSharedPre.getInt(CLUB_POSITION,0)
    }

    fun setClubPosition(position:Int){
        mSharedPre.edit().putInt(CLUB_POSITION,position).commit()
    }

    /**
     * Returns "" until setClubId or setClubInfo has stored an id.
     */
    val clubId: String get() {
        return mSharedPre.getString(USER_INFO_CLUBID,"")
    }

    fun setClubId(city:String){
        mSharedPre.edit().putString(USER_INFO_CLUBID,city).commit()
    }

    fun getClubName():String{
        return mSharedPre.getString(USER_INFO_CLUBNAME,"")
    }

    fun setClubName(city:String){
        mSharedPre.edit().putString(USER_INFO_CLUBNAME,city).commit()
    }

    // 临时保存个人中练中心页面位置
    fun getSelectorPersonalPosition():Int{
        return mSharedPre.getInt(PERSONAL_POSITION,0)
    }

    fun setSelectorPersonalPosition(personalPosition:Int){
        mSharedPre.edit().putInt(PERSONAL_POSITION,personalPosition).commit()
    }

    /**
     * Returns the saved login platform text, or "" when none has been set.
     */
    fun getPlaform():String{
        return mSharedPre.getString(LOGIN_PLATFORM,"")
    }

    fun setPlaform(platform:String){
        mSharedPre.edit().putString(LOGIN_PLATFORM,platform).commit()
    }

    fun getPlaformNickName():String{
        return mSharedPre.getString(PLAFORM_NICKNAME,"")
    }

    fun setPlaformNickName(nickname:String){
        mSharedPre.edit().putString(PLAFORM_NICKNAME,nickname).commit()
    }

    /**
     * Counts are stored as Ints with a default of 0. The setter stores the given number as is and
     * does not add it to the previous count.
     */
    fun setStudentAddNum(message: Int){
        mSharedPre.edit().putInt(STUDENT_SQ_MESSAGE,message).commit()
    }

    val studentAddNum: Int get() {
        return mSharedPre.getInt(STUDENT_SQ_MESSAGE,0)
    }

    fun setAssignMessage(assignMessage: Int){
        mSharedPre.edit().putInt(COURSE_ASSIGN_MESSAGE,assignMessage).commit()
    }

    /**
     * Returns 0 until setAssignMessage has stored a value.
     */
    fun getAssignMessage(): Int{
        return mSharedPre.getInt(COURSE_ASSIGN_MESSAGE,0)
    }

    fun setReviewTrainMessage(reviewTrainMessage: Int){
        mSharedPre.edit().putInt(COURSE_REVIEW_TRAIN_MESSAGE, reviewTrainMessage).commit()
    }

    /**
     * Returns 0 until setReviewTrainMessage has stored a value, and returns 0 again after
     * clearAll.
     */
    val reviewTrainMessage: Int get() {
        return mSharedPre.getInt(COURSE_REVIEW_TRAIN_MESSAGE, 0)
    }
}
