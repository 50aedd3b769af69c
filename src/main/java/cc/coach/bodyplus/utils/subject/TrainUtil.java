/*
 * Static helpers with no fields, used by training screens. They estimate a maximum heart rate and
 * turn raw numbers, second counts and date strings into display text with "--" placeholders. They
 * check for and write files under the SubjectConfig folders, as zip archives and as a PNG snapshot
 * of a ScrollView, and start a repeating breathing animation. Several methods parse numbers
 * through getIntOfString. Exercise units travel as lists of StuffUnitBean id/qty pairs: setQtyUnit
 * and getQtyUnit supply defaults, initOptionsPopup fills picker lists, getOptionsItemValue maps a
 * stored qty back to a picker index, getQtyUnitSubmit rebuilds the list from picked values, and
 * getDwString, getStuffUnitText and getStuffUnitSubjectNum render it.
 */
package cc.coach.bodyplus.utils.subject;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ScrollView;

import cc.coach.bodyplus.constant.SubjectConfig;
import cc.coach.bodyplus.mvp.module.course.entity.PersonalActionListBean;
import cc.coach.bodyplus.mvp.module.me.entity.StuffUnitBean;
import cc.coach.bodyplus.spref.UserPrefHelperUtils;
import cc.coach.bodyplus.utils.DirTraversal;
import cc.coach.bodyplus.utils.ZipUtils;
import cc.coach.bodyplus.utils.animate.BreatheInterpolator;
import cc.coach.bodyplus.widget.UIutils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 描述: 训练辅助类
 */
public class TrainUtil {

    /**
     * 描述: 获取最大心率
     *
     * @param
     * @return
     */
    public static int getMaxHeart(String age) {
        // Computes ceil(216.6 - 0.84 * age), with the age rounded half up by getIntOfString. Age
        // "30" gives 216.6 - 25.2 = 191.4, returned as 192. A null or empty age counts as 0 and
        // gives 217.
        int max;
        try {
            max = (int) Math.ceil(216.6 - 0.84 * getIntOfString(age));
        } catch (Exception e) {
            e.printStackTrace();
            // A non-numeric age makes getIntOfString throw NumberFormatException, which lands
            // here. The fallback is ceil(191.4) = 192, the same result as age 30.
            max = (int) Math.ceil(191.4);
        }
        return max;
    }

    /**
     * 描述: 获取最大心率
     *
     * @param
     * @return
     */
    public static int getMaxHeart() {
        // Starts at 191, which is returned unchanged if reading the stored birthday or turning it
        // into an age throws.
        int max = 191;
        try {
            int age = UIutils.userBirthdayGetAge(UserPrefHelperUtils.Companion.getInstance().getUserBirthday());
            // Same formula as the String overload, but the age comes from the birthday kept in
            // user preferences via UIutils.userBirthdayGetAge. Age 25 gives ceil(195.6) = 196.
            max = (int) Math.ceil(216.6 - 0.84 * age);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return max;
    }

    /**
     * 描述: 数值向上取整，空值或0返回"--"
     */
    public static String getPlaceholderString(String valueOf) {
        String returnString = valueOf;
        // Only null, "", "0" and "0.00" map to the placeholder. "0.0" yields "0", and non-numeric
        // or blank text makes Float.valueOf throw NumberFormatException out of this method.
        if (valueOf != null && !valueOf.equalsIgnoreCase("") && !valueOf.equalsIgnoreCase("0") && !valueOf.equalsIgnoreCase("0.00")) {
            float fff = Float.valueOf(valueOf);
            // Rounds up, so "12.1" becomes "13" and "-1.5" becomes "-1".
            returnString = (int) Math.ceil(fff) + "";
        } else {
            returnString = "--";
        }

        return returnString;
    }

    /**
     * 描述: 空字符串替换0
     *
     * @param
     * @return
     */
    public static int getIntNoNull(String heartPace) {
        // Blank or whitespace-only input yields 0 without parsing. Anything else goes through
        // getIntOfString, so "7.5" gives 8 and non-numeric text throws NumberFormatException.
        if (heartPace != null && !heartPace.trim().equalsIgnoreCase("")) {
            return getIntOfString(heartPace);
        } else {
            return 0;
        }
    }

    /**
     * 描述: 打包Zip
     *
     * @param fileName 文件名
     * @param path     需要压缩的文件夹
     * @return
     */
    public static String zipFile(String path, String fileName) {
        // Packs the files DirTraversal lists under path into TRAINNING_DATA_ZIP/fileName.zip and
        // returns that archive's absolute path, or null if any step throws.
        File zipFile = null;
        File imgageFile = new File(path);
        try {
            File file = new File(SubjectConfig.Companion.getTRAINNING_DATA_ZIP() + File.separator);
            // The zip folder must exist before createNewFile, which throws IOException when the
            // parent directory is missing.
            if (!file.exists()) { //判断目标文件所在的目录是否存在
                file.mkdirs();
            }
            zipFile = new File(SubjectConfig.Companion.getTRAINNING_DATA_ZIP() + "/" + fileName + ".zip");
            // An archive that already exists is kept rather than deleted, and ZipUtils.zipFiles
            // then writes to that same file.
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }

            ArrayList<File> files = DirTraversal.arrayListFiles(imgageFile.getPath());
            ZipUtils.zipFiles(files, zipFile);
        } catch (Exception e) {
            e.printStackTrace();
            // Null is the only failure signal; callers get no detail about which step failed.
            return null;
        }
        return zipFile.getAbsolutePath();
    }

    /**
     * Zero shows as the placeholder "- -", with a space between the dashes. Every other value,
     * negatives included, is printed as is.
     */
    public static String getStringNum(int num) {
        String tempString = "";
        if (num == 0) {
            tempString = "- -";
        } else {
            tempString = num + "";
        }
        return tempString;
    }

    public static String getTimeString(long second) {
        // second / 60 / 60 is already integer long division, so Math.floor changes nothing; 3725
        // seconds gives hour 1.
        int hour = (int) Math.floor(second / 60 / 60);
        // Minutes left after whole hours: (3725 - 3600) / 60 = 2, leaving second_ = 5.
        int minutes = (int) ((second - hour * 3600L) / 60);
        long second_ = second - hour * 3600 - minutes * 60;
        String hourString = hour + ":";
        String hourString_ = "0" + hour + ":";
        String munitesString = minutes + ":";
        String munitesString_ = "0" + minutes + ":";
        String secondString = second_ + "";
        String secondString_ = "0" + second_;
        // Each part below 10 gets a leading zero, so 3725 becomes "01:02:05".
        if (hour >= 10) {
            hourString_ = hourString;
        }
        // The hour part is dropped entirely under one hour, so 125 seconds gives "02:05", not
        // "00:02:05".
        if (hour == 0) {
            hourString_ = "";
        }
        if (minutes >= 10) {
            munitesString_ = munitesString;
        }
        if (second_ >= 10) {
            secondString_ = secondString;
        }

        return hourString_ + munitesString_ + secondString_;
    }

    public static String getTimeConut(long second) {
        // Same splitting as getTimeString, except the hour part is always kept: 125 seconds gives
        // "00:02:05".
        int hour = (int) Math.floor(second / 60 / 60);
        int minutes = (int) ((second - hour * 3600L) / 60);
        long second_ = second - hour * 3600 - minutes * 60;
        String hourString = hour + ":";
        String hourString_ = "0" + hour + ":";
        String munitesString = minutes + ":";
        String munitesString_ = "0" + minutes + ":";
        String secondString = second_ + "";
        String secondString_ = "0" + second_;
        // Hours of 100 or more just print with more digits, so 360000 seconds gives "100:00:00".
        if (hour >= 10) {
            hourString_ = hourString;
        }
        if (minutes >= 10) {
            munitesString_ = munitesString;
        }
        if (second_ >= 10) {
            secondString_ = secondString;
        }

        return hourString_ + munitesString_ + secondString_;
    }

    /*获取当前时间*/
    public static String getCurrentTime() {
        // Returns epoch seconds as text. While the millisecond count has 13 digits, keeping its
        // first ten characters equals dividing by 1000, so "1234567890123" becomes "1234567890".
        long time01 = System.currentTimeMillis();
        return (time01 + "").substring(0, 10);
    }

    public static String getSportTime(String ff06) {
        String s;
        // Null or empty input gives "0'00", which lacks the trailing marks and the two-digit
        // minutes of the normal format.
        if (TextUtils.isEmpty(ff06)) {
            s = "0'00";
        } else {
            // The string is read as seconds. A non-numeric value makes Float.parseFloat throw
            // NumberFormatException, which is not caught.
            float sportTime = Float.parseFloat(ff06);
            // Fractions of a second are truncated, so "125.7" gives m = 2, n = 5 and the result
            // "02'05''".
            int m = (int) (sportTime / 60);
            int n = (int) (sportTime % 60);
            String m_temp = "";
            String n_temp = "";
            if (m < 10) {
                m_temp = "0";
            }
            if (n < 10) {
                n_temp = "0";
            }
            s = m_temp + m + "'" + n_temp + n + "''";
        }
        return s;
    }

    public static String getSportTime(float sportTime) {
        String s;
        // Same formatting as the String overload without the empty check: 59.9f gives "00'59''"
        // and 600f gives "10'00''".
        int m = (int) (sportTime / 60);
        int n = (int) (sportTime % 60);
        String m_temp = "";
        String n_temp = "";
        if (m < 10) {
            m_temp = "0";
        }
        if (n < 10) {
            n_temp = "0";
        }
        s = m_temp + m + "'" + n_temp + n + "''";
        return s;
    }

    /**
     * 描述: 校验.db文件
     *
     * @param dbName
     * @return
     */
    public static boolean checkDbFile(String dbName) {
        // Null or empty names return false before any path is built.
        if (TextUtils.isEmpty(dbName)) {
            return false;
        }
        // The database is expected inside a folder named after itself, so name "abc" is looked up
        // as TRAINNING_DATA/abc/abc.db.
        String pathName = SubjectConfig.Companion.getTRAINNING_DATA() + "/" + dbName + "/" + dbName + ".db";
        File db = new File(pathName);
        return db.exists();

    }

    /**
     * 描述: 校验.zip文件
     *
     * @param dbName
     * @return
     */
    public static boolean checkZipFile(String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return false;
        }
        // Uses the path layout zipFile writes to, so after zipFile(path, "abc") succeeds,
        // checkZipFile("abc") is true.
        String pathName = SubjectConfig.Companion.getTRAINNING_DATA_ZIP() + "/" + dbName + ".zip";
        File db = new File(pathName);
        return db.exists();

    }

    /**
     * 拆分url
     *
     * @param url
     * @return
     */
    public static String splitUrl(String url) {
        if (checkeUrl(url)) {
            // Takes the last path segment and strips the four characters of ".zip". "dir/abc.zip"
            // gives lastIndexOf 3 and substring(4, 7) = "abc"; with no slash, i is -1 and the
            // segment starts at 0.
            int i = url.lastIndexOf("/");
            return url.substring(i + 1, url.length() - 4);
        }
        // Null, empty or non-.zip input gives null instead of a name.
        return null;
    }

    private static boolean checkeUrl(String url) {
        // The suffix check is case-sensitive, so a name ending in ".ZIP" is rejected.
        return !TextUtils.isEmpty(url) && url.endsWith(".zip");
    }

    /**
     * 将ScrollView的完整内容绘制成PNG图片并保存
     *
     * @param scrollView
     * @return 图片路径
     */
    public static String getBitmapByView(ScrollView scrollView, String fileName) {
        if (scrollView == null) {
            return null;
        }
        // h collects the full content height, which can exceed the visible height printed below
        // when the content scrolls. The view must already be laid out: with zero width or zero
        // total child height, Bitmap.createBitmap throws IllegalArgumentException, which is not
        // caught here.
        int h = 0;
        Bitmap bitmap = null;
        // get the actual height of the Scrollview
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        System.out.println("...... 实际高度: " + h + " ......");
        System.out.println("...... 高度: " + scrollView.getHeight() + " ......");

        // Create the bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h, Bitmap.Config.ARGB_4444);

        // Create the Canvas
        Canvas canvas = new Canvas(bitmap);
        // draw the scrollviewonto the canvas
        scrollView.draw(canvas);
        // The share-image folder is created on demand; mkdirs also creates missing parent folders.
        final String path = SubjectConfig.Companion.getSHARE_IMAGE_PATH();

        File Files = new File(path);
        if (!Files.exists()) {
            Files.mkdirs();
        }
        // Create the file
        File f = new File(SubjectConfig.Companion.getSHARE_IMAGE_PATH(), fileName);
        // An earlier image of the same name is deleted first, so if the open below fails, no file
        // is left at this path rather than the old image.
        if (f.exists())
            f.delete();

        FileOutputStream out = null;
        try {
            // If the stream cannot be opened, nothing is written and null is returned.
            out = new FileOutputStream(SubjectConfig.Companion.getSHARE_IMAGE_PATH() + "/" + fileName);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        if (null != out) {
            try {
                // PNG is lossless, so Bitmap.compress ignores the quality value 90. A false return
                // means the image was not written, and null is returned.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)) {
                    return null;
                }
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // The stream is closed on every path through the try, including the early return
                // when compress fails.
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // f names the same file the stream wrote to, so its absolute path is the saved PNG's
        // location.
        return f.getAbsolutePath().toString();

    }

    /**
     * desc：呼吸动画
     *
     * @param targets 需要执行呼吸动画的控件
     * @return void
     */
    public static void startBreathAnimation(View... targets) {
        // Each view gets its own AnimatorSet, so views passed together pulse in step but can be
        // stopped separately.
        for (int i = 0; i < targets.length; i++) {
            View target = targets[i];
            // Clearing and cancelling stops any view Animation from the older tween system before
            // the property animators start.
            target.clearAnimation();
            Animation animation = target.getAnimation();
            if (animation != null) animation.cancel();
            // Alpha rises from 0.4 to 1 and both scales from 0.9 to 1, so the view fades in while
            // growing back to full size.
            ObjectAnimator animA = ObjectAnimator.ofFloat(target, "alpha", 0.4f, 1f);
            ObjectAnimator animX = ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1f);
            // AnimatorSet has no repeat count of its own, so each child animator is set to repeat
            // forever.
            animX.setRepeatCount(ObjectAnimator.INFINITE);
            animY.setRepeatCount(ObjectAnimator.INFINITE);
            animA.setRepeatCount(ObjectAnimator.INFINITE);
            AnimatorSet animaSet = new AnimatorSet();
            animaSet.playTogether(animX, animY, animA);
            // The set's duration applies to each child, so one breath cycle lasts 2800 ms. The
            // easing of each cycle comes from BreatheInterpolator.
            animaSet.setDuration(2800);
            animaSet.setInterpolator(new BreatheInterpolator());

            animaSet.start();
        }
    }

    /**
     * 计算给定日期到今天相隔的年数
     *
     * @param age
     * @return
     */
    public static int checkDate(String age) {
        // Formatting today and parsing it back drops the time of day, leaving midnight of the
        // current date in the default time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String today = formatter.format(curDate);
        Date todayTime;
        Date ageTime;
        try {
            todayTime = formatter.parse(today);
            // age must be a yyyy-MM-dd date. Text that fails to parse gives 0, the same value as a
            // date within the current calendar year.
            ageTime = formatter.parse(age);
            // The result is whole years, not days, because differentDays divides by 365.
            return differentDays(ageTime, todayTime);
        } catch (ParseException e) {
            return 0;
        }

    }


    /**
     * Despite the name, this returns a count of years, not days. Same calendar year gives 0.
     * Otherwise it computes (day2 - day1 + days in years year1..year2-1) / 365. Example: day
     * 100 of year Y to day 50 of Y+30 with 7 leap years gives (50 - 100 + 10957) / 365 = 29.
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        // The same year returns 0 whatever the months, so a date earlier this year still counts as
        // 0 years.
        if (year1 != year2) //不同年
        {
            int timeDistance = 0;
            // The loop only runs forward. If date1 falls in a later year than date2, it adds
            // nothing and the result is (day2 - day1) / 365, which lies between -1 and 1.
            for (int i = year1; i < year2; i++) {
                // Leap rule: divisible by 4 but not by 100, or divisible by 400, so a century year
                // counts 366 days only when divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) //闰年
                {
                    timeDistance += 366;
                } else //不是闰年
                {
                    timeDistance += 365;
                }
            }

            // Integer division truncates, so a span one day short of a full year still yields the
            // lower count.
            return (day2 - day1 + timeDistance) / 365;
        } else //同一年
        {
            return 0;

        }
    }

    /**
     * 通过指定格式的日期计算两个日期之间相隔的天数
     *
     * @return
     */
    public static int getDayTrain(String xDate, String zDate) {
        // Both strings are yyyy-MM-dd. The result is xDate minus zDate in whole 24-hour blocks,
        // positive when xDate is later.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        try {
            Date d1 = df.parse(xDate);
            Date d2 = df.parse(zDate);

            long diff = d1.getTime() - d2.getTime();

            // 1000 * 60 * 60 * 24 = 86,400,000 fits in an int. The long division truncates toward
            // zero, so day 10 minus day 3 of one month gives 7 and the reverse gives -7.
            long days = diff / (1000 * 60 * 60 * 24);

            return (int) days;
        } catch (Exception e) {
            e.printStackTrace();
            // Parse failures, including null input, return 0, which cannot be told apart from two
            // equal dates.
            return 0;
        }

    }

    /**
     * 通过指定格式的日期计算两个日期之间相隔的小时
     *
     * @return
     */
    public static long getHourTrain(String xDate, String zDate) {
        try {
            SimpleDateFormat formart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = formart.parse(xDate);
            Date date2 = formart.parse(zDate);
            long diff = date1.getTime() - date2.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            // Returns only the hour remainder after whole days, not the total hours: a 50-hour gap
            // gives days = 2 and hours = 2. For a negative gap both parts are negative, so -50
            // hours gives -2.
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);

            return hours;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 通过指定格式的日期计算两个日期之间相隔的分钟
     *
     * @return
     */
    public static long getMinTrain(String xDate, String zDate) {
        try {
            SimpleDateFormat formart = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = formart.parse(xDate);
            Date d2 = formart.parse(zDate);
            long diff = d1.getTime() - d2.getTime();
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            // Only the minute part after whole days and hours, between -59 and 59. A gap of 1 h 30
            // min 20 s gives 30, and 26 h 5 min gives 5.
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

            return minutes;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /*
    *
	* 返回休息时间， 4其他 5休息日 6会议 7培训 8休假 9外出
	*/
    public static String getBreakTimeString(String state) {
        String string = "";
        // Switching on a null String throws NullPointerException, so state must be non-null.
        switch (state) {
            case "4":
                string = "其他";
                break;

            case "5":
                string = "休息日";
                break;
            case "6":
                string = "会议";
                break;
            case "7":
                string = "培训";
                break;
            case "8":
                string = "休假";
                break;
            case "9":
                string = "外出";
                break;
            // Any code outside 4 to 9, including "1" or "", gets the default label.
            default:
                string = "不授课";
                break;
        }
        return string;
    }

    public static String getHourMinDate(String time) {
        // Joda parsing throws IllegalArgumentException for text not in yyyy-MM-dd HH:mm:ss form,
        // and it is not caught here.
        DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(time);
        int hours = dateTime.getHourOfDay();//时
        int min = dateTime.getMinuteOfHour();//分
        String hs = hours + "";
        String ms = min + "";
        // Pads hour and minute to two digits, so a time of 9:05:30 gives "09:05". Seconds are
        // dropped without rounding.
        if (hours < 10) {
            hs = "0" + hours;
        }
        if (min < 10) {
            ms = "0" + min;
        }
        return hs + ":" + ms;
    }

    public static String getYearMin(String time) {
        DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseDateTime(time);
        // Same parse as getHourMinDate, reformatted to drop only the seconds, so a value ending
        // 14:05:59 comes back ending 14:05.
        return dateTime.toString("yyyy-MM-dd HH:mm");
    }

    /**
     * desc：字符串四舍五入转换为int，空值返回0
     */
    public static int getIntOfString(String age) {
        int a = 0;
        // Whitespace-only or non-numeric text reaches Float.parseFloat and throws
        // NumberFormatException, which callers must handle.
        if (age != null && !age.equalsIgnoreCase("")) {
            Float fh = Float.parseFloat(age);
            // Adds 0.5, then the cast truncates toward zero, so "2.5" gives 3 and "2.4" gives 2.
            // For negatives the result is pulled toward zero instead, so "-2.7" gives -2.
            a = (int) (fh + 0.5);
        }

        return a;
    }

    public static String getKcalInt(String cueKcal) {
        String retrunString = cueKcal;

        // Only null and "0" get the placeholder. "" throws NumberFormatException from
        // Double.valueOf, and "0.0" gives "0Kcal".
        if (cueKcal != null && !cueKcal.equalsIgnoreCase("0")) {
            int a = 0;
            Double fffDooble = Double.valueOf(cueKcal);
            // Rounds up, so "12.3" gives "13Kcal".
            a = (int) Math.ceil(fffDooble);
            retrunString = a + "Kcal";
        } else {
            retrunString = "- - Kcal";
        }

        return retrunString;
    }

    /**
     * desc：方案单位
     *
     * @param bean
     * @return String
     */
    public static String getDwString(PersonalActionListBean bean) {
        // Four display slots: dw1 takes unit id 3, dw2 ids 4, 7 and 8, dw3 ids 1, 5 and 6, and dw4
        // id 2. Within a slot, the last matching unit in the list wins.
        String dw1 = "";
        String dw2 = "";
        String dw3 = "";
        String dw4 = "";
        // qtyUnit must be non-null; an empty list returns "".
        for (int i = 0; i < bean.getQtyUnit().size(); i++) {
            StuffUnitBean unitBean = bean.getQtyUnit().get(i);
            // unitId is rounded through getIntOfString, so "3.0" counts as 3. Ids outside 1 to 8
            // are skipped.
            switch (getIntOfString(unitBean.getUnitId())) {
                case 1:
                    if ("0".equalsIgnoreCase(unitBean.getQty())) {
                        dw3 = "  " + "至力竭";
                    } else {
                        dw3 = "  " + unitBean.getQty() + "次";
                    }
                    break;
                case 2:
                    if ("0".equalsIgnoreCase(unitBean.getQty())) {
                        dw4 = "  " + "--" + "组";
                    } else {
                        dw4 = "  " + unitBean.getQty() + "组";
                    }
                    break;
                case 3:
                    if ("0".equalsIgnoreCase(unitBean.getQty())) {
                        dw1 = "--" + "公里/时";
                    } else {
                        dw1 = unitBean.getQty() + "公里/时";
                    }
                    break;
                case 4:
                    if ("0".equalsIgnoreCase(unitBean.getQty())) {
                        dw2 = "--" + "坡度";
                    } else {
                        dw2 = unitBean.getQty() + "坡度";
                    }
                    break;
                case 5:
                    if ("0".equalsIgnoreCase(unitBean.getQty())) {
                        dw3 = "  --" + "分";
                    } else {
                        dw3 = "  " + unitBean.getQty() + "分";
                    }
                    break;

                case 6:
                    if ("0".equalsIgnoreCase(unitBean.getQty())) {
                        dw3 = "  --" + "秒";
                    } else {
                        dw3 = "  " + unitBean.getQty() + "秒";
                    }
                    break;
                case 7:
                    // Only this unit also treats "0.0" as unset; the other units print "0.0" as it
                    // stands.
                    if ("0".equalsIgnoreCase(unitBean.getQty()) || "0.0".equalsIgnoreCase(unitBean.getQty())) {
                        dw2 = "--" + "公斤";
                    } else {
                        dw2 = unitBean.getQty() + "公斤";
                    }
                    break;
                case 8:
                    if ("0".equalsIgnoreCase(unitBean.getQty())) {
                        dw2 = "--" + "阻力";
                    } else {
                        dw2 = unitBean.getQty() + "阻力";
                    }
                    break;
                default:
                    break;
            }

        }
        // With the setQtyUnit defaults for ffUnit "1" (id 2 qty "1", id 1 qty "10", id 7 qty "0"),
        // dw4 = "  1组", dw3 = "  10次" and dw2 = "--公斤". With dw1 empty, the result is "--公斤  10次
        // 1组".
        if (dw1.equalsIgnoreCase("")) {
            return dw2 + dw3 + dw4;
        } else {
            // A speed value leads and is set off from the rest by two spaces.
            return dw1 + "  " + dw2 + dw3 + dw4;
        }
    }

    /**
     * param: unitId,dataList
     * return: value
     */
    public static int getOptionsItemValue(String unitId, ArrayList<StuffUnitBean> dataList, ArrayList<String> optionsItems) {
        // Returns the index in optionsItems whose numeric value equals the qty stored for unitId,
        // or 0 when nothing matches, so "no match" and "first option" look alike.
        int optionItem = 0;
        try {
            for (StuffUnitBean data : dataList) {
//                如果是Unid
                if (unitId.equalsIgnoreCase(data.getUnitId())) {
//                    取出Unit
                    String qty = data.getQty();
                    // A qty of "--" or "" means unset: the search stops at 0 without checking
                    // later entries with the same id.
                    if (!qty.equalsIgnoreCase("--")&&!qty.equalsIgnoreCase("")) {
//                        比较器比较Unit
                        if (isInteger(qty)||qty.indexOf(".")>0) {
                            // The numeric comparison lets "8" match the entry "8.0" that
                            // initOptionsPopup writes for half-step lists; in the list 1.0, 1.5,
                            // and so on, "8" matches index 14. A qty passes only if isInteger
                            // accepts it or it has a dot after its first character, so ".5" is
                            // skipped.
                            for (int k = 0; k < optionsItems.size(); k++) {
                                if (Objects.equals(Double.valueOf(qty),Double.valueOf(optionsItems.get(k)))) {
                                    optionItem = k;
                                    return optionItem;
                                }
                            }
                        }
                    }
                    else {
                        optionItem=0;
                        break;
                    }
                }

            }
        } catch (Exception e) {
            // Exceptions such as a null qty or a non-numeric option are swallowed. optionItem is
            // still 0 here, because a found index returns at once.
            e.printStackTrace();
        }
        return optionItem;
    }

    // 判断是否为整数
    //matcher.matches 中均为数字 返回true
    public static boolean isInteger(String str) {
        // Accepts an optional sign followed by zero or more digits, so "", "+" and "-" also count
        // as integers.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(str).matches();
    }

    /**
     * desc：初始化OptionsItem
     *
     * @param
     * @return void
     */
    public static void initOptionsPopup(ArrayList<String> optionsItems_1, ArrayList<String> optionsItems_2, ArrayList<String> optionsItems_3, ArrayList<String> optionsItems_4, ArrayList<String> optionsItems_5, ArrayList<String> optionsItems_6, ArrayList<String> optionsItems_7, ArrayList<String> optionsItems_8) {
        // Appends without clearing, so calling twice doubles every list, and each list must start
        // empty for indexes from getOptionsItemValue to line up. List 1 gets 51 entries (0 to 50),
        // list 2 gets 20, list 4 gets 21 and list 8 gets 31.
        for (int i = 0; i <= 50; i++) {
            optionsItems_1.add("" + i);
        }
        for (int i = 1; i <= 20; i++) {
            optionsItems_2.add("" + i);
        }
        for (int i = 0; i <= 20; i++) {
            optionsItems_4.add("" + i);
        }
        // A step of 0.5 is exact in binary, so the double loop never drifts. String concatenation
        // gives "1.0", "1.5" up to "50.0", 99 entries.
        for (double i = 1; i <= 50; i += 0.5) {
            optionsItems_3.add("" + i);
        }
        for (int i = 1; i <= 120; i++) {
            optionsItems_5.add("" + i);
        }
        // List 6 holds "1" followed by 10 to 90 in steps of 10, ten entries in all.
        optionsItems_6.add("1");
        for (int i = 10; i <= 90; i += 10) {
            optionsItems_6.add("" + i);
        }
        // 0.0 to 200.0 in half steps gives 401 entries, each written with one decimal place.
        for (double i = 0; i <= 200; i += 0.5) {
            optionsItems_7.add("" + i);
        }
        for (int i = 0; i <= 30; i++) {
            optionsItems_8.add("" + i);
        }

    }

    /**
     * desc：单位
     *
     * @param arrayList
     * @return String
     */
    public static String getStuffUnitText(ArrayList<StuffUnitBean> arrayList) {
        // Same slot scheme as getDwString but with no sets slot, so unit id 2 is ignored, and with
        // four-space padding (five for seconds). For the ffUnit "1" defaults, the result is "--公斤
        // 10次".
        String dw1 = "";
        String dw2 = "";
        String dw3 = "";
        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                StuffUnitBean unitBean = arrayList.get(i);
                switch (getIntOfString(unitBean.getUnitId())) {
                    case 1:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw3 = "    " + "至力竭";
                        } else {
                            dw3 = "    " + unitBean.getQty() + "次";
                        }
                        break;
                    case 3:
                        // Here speed also treats "0.0" as unset, unlike in getDwString.
                        if ("0".equalsIgnoreCase(unitBean.getQty()) || "0.0".equalsIgnoreCase(unitBean.getQty())) {
                            dw1 = "--" + "公里/时";
                        } else {
                            dw1 = unitBean.getQty() + "公里/时";
                        }
                        break;
                    case 4:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw2 = "--" + "坡度";
                        } else {
                            dw2 = unitBean.getQty() + "坡度";
                        }
                        break;
                    case 5:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw3 = "    --" + "分";
                        } else {
                            dw3 = "    " + unitBean.getQty() + "分";
                        }
                        break;

                    case 6:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw3 = "     --" + "秒";
                        } else {
                            dw3 = "     " + unitBean.getQty() + "秒";
                        }

                        break;
                    case 7:
                        if ("0".equalsIgnoreCase(unitBean.getQty()) || "0.0".equalsIgnoreCase(unitBean.getQty())) {
                            dw2 = "--" + "公斤";
                        } else {
                            dw2 = unitBean.getQty() + "公斤";
                        }
                        break;
                    case 8:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw2 = "--" + "阻力";
                        } else {
                            dw2 = unitBean.getQty() + "阻力";
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        if (dw1.equalsIgnoreCase("")) {
            return dw2 + dw3;
        } else {
            // A speed value leads and is set off from the rest by four spaces.
            return dw1 + "    " + dw2 + dw3;

        }

    }

    /**
     * desc：单位
     *
     * @param arrayList
     * @return String
     */
    public static String getStuffUnitSubjectNum(ArrayList<StuffUnitBean> arrayList) {
        // Same slots and zero rules as getStuffUnitText, but the padding is &nbsp text and each
        // unit label follows a real space. For the ffUnit "1" defaults, the result is "--
        // 公斤&nbsp&nbsp&nbsp10 次".
        String dw1 = "";
        String dw2 = "";
        String dw3 = "";

        if (arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                StuffUnitBean unitBean = arrayList.get(i);
                switch (getIntOfString(unitBean.getUnitId())) {
                    case 1:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            // Spacing is written as &nbsp entity text rather than spaces. It
                            // displays as spaces only where the result is rendered as HTML.
                            dw3 = "&nbsp&nbsp&nbsp" + " 至力竭";
                        } else {
                            dw3 = "&nbsp&nbsp&nbsp" + unitBean.getQty() + " 次";
                        }
                        break;
                    case 3:
                        if ("0".equalsIgnoreCase(unitBean.getQty()) || "0.0".equalsIgnoreCase(unitBean.getQty())) {
                            dw1 = "--" + " 公里/时";
                        } else {
                            dw1 = unitBean.getQty() + " 公里/时";
                        }
                        break;
                    case 4:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw2 = "--" + " 坡度";
                        } else {
                            dw2 = unitBean.getQty() + " 坡度";
                        }
                        break;
                    case 5:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw3 = "&nbsp&nbsp&nbsp" + "--" + " 分";
                        } else {
                            dw3 = "&nbsp&nbsp&nbsp" + unitBean.getQty() + " 分";
                        }
                        break;

                    case 6:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw3 = "&nbsp&nbsp&nbsp" + "--" + " 秒";
                        } else {
                            dw3 = "&nbsp&nbsp&nbsp" + unitBean.getQty() + " 秒";
                        }

                        break;
                    case 7:
                        if ("0".equalsIgnoreCase(unitBean.getQty()) || "0.0".equalsIgnoreCase(unitBean.getQty())) {
                            dw2 = "--" + " 公斤";
                        } else {
                            dw2 = unitBean.getQty() + " 公斤";
                        }
                        break;
                    case 8:
                        if ("0".equalsIgnoreCase(unitBean.getQty())) {
                            dw2 = "--" + " 阻力";
                        } else {
                            dw2 = unitBean.getQty() + " 阻力";
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        if (dw1.equalsIgnoreCase("")) {
            return dw2 + dw3;
        } else {
            // A speed value leads, followed by three &nbsp entities before the other slots.
            return dw1 + "&nbsp&nbsp&nbsp" + dw2 + dw3;

        }
    }

    /**
     * 单位初始化
     *
     * @param bean
     */
    public static void setQtyUnit(PersonalActionListBean bean) {
        ArrayList<StuffUnitBean> listUnit;
        // A null ffUnit throws NullPointerException in the switch. Any value outside "1" to "5"
        // leaves qtyUnit as it was.
        switch (bean.getFfUnit()) {
            // Each case puts the sets unit (id 2) first, then defaults from getQtyUnit; ffUnit "3"
            // gives sets 1, id 3 at 8, id 7 at 0 and id 5 at 30.
            case "1":
                listUnit = new ArrayList<>();
                listUnit.add(getQtyUnit("2"));
                listUnit.add(getQtyUnit("1"));
                listUnit.add(getQtyUnit("7"));
                bean.setQtyUnit(listUnit);
                break;
            case "2":
                listUnit = new ArrayList<>();
                listUnit.add(getQtyUnit("2"));
                listUnit.add(getQtyUnit("6"));
                listUnit.add(getQtyUnit("7"));
                bean.setQtyUnit(listUnit);
                break;
            case "3":
                listUnit = new ArrayList<>();
                listUnit.add(getQtyUnit("2"));
                listUnit.add(getQtyUnit("3"));
                listUnit.add(getQtyUnit("7"));
                listUnit.add(getQtyUnit("5"));
                bean.setQtyUnit(listUnit);
                break;
            case "4":
                listUnit = new ArrayList<>();
                listUnit.add(getQtyUnit("2"));
                listUnit.add(getQtyUnit("3"));
                listUnit.add(getQtyUnit("8"));
                listUnit.add(getQtyUnit("5"));
                bean.setQtyUnit(listUnit);
                break;
            case "5":
                listUnit = new ArrayList<>();
                listUnit.add(getQtyUnit("2"));
                listUnit.add(getQtyUnit("3"));
                listUnit.add(getQtyUnit("4"));
                listUnit.add(getQtyUnit("5"));
                bean.setQtyUnit(listUnit);
                break;
        }
    }

    /**
     * 获取对应的单位类
     *
     * @param state
     * @return
     */
    public static StuffUnitBean getQtyUnit(String state) {
        StuffUnitBean stuffUnit = new StuffUnitBean();
        // An id outside "1" to "8" returns a bean whose unitId and qty were never set.
        switch (state) {
            case "1":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("10");
                break;
            case "2":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("1");
                break;
            case "3":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("8");
                break;
            case "4":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("0");
                break;
            case "5":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("30");
                break;
            case "6":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("60");
                break;
            case "7":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("0");
                break;
            case "8":
                stuffUnit.setUnitId(state);
                stuffUnit.setQty("3");
                break;
        }
        return stuffUnit;
    }

    public static ArrayList<StuffUnitBean> getQtyUnitSubmit(String uiuid, String option1, String option2, String option3) {
        // Builds the unit list from up to three picker values, with the same id groups as
        // setQtyUnit but in a different order. option3 is ignored for uiuid "1" and "2", and a
        // null uiuid throws NullPointerException.
        ArrayList<StuffUnitBean> listUnit = new ArrayList<>();
        switch (uiuid) {
            case "1":
                listUnit.add(getQtyUnit("7", option1));//重量
                listUnit.add(getQtyUnit("1", option2));//次数
                break;
            case "2":
                listUnit.add(getQtyUnit("7", option1));//重量
                listUnit.add(getQtyUnit("6", option2));//秒
                break;
            case "3":
                listUnit.add(getQtyUnit("3", option1));//速度
                listUnit.add(getQtyUnit("7", option2));//重量
                listUnit.add(getQtyUnit("5", option3));//分
                break;
            case "4":
                listUnit.add(getQtyUnit("3", option1));//速度
                listUnit.add(getQtyUnit("8", option2));//阻力
                listUnit.add(getQtyUnit("5", option3));//分
                break;
            case "5":
                listUnit.add(getQtyUnit("3", option1));//速度
                listUnit.add(getQtyUnit("4", option2));//坡度
                listUnit.add(getQtyUnit("5", option3));//分
                break;
        }
        // The sets unit is always appended last with qty "1"; for an unknown uiuid it is the only
        // entry.
        listUnit.add(getQtyUnit("2", "1"));//组
        return listUnit;
    }

    public static StuffUnitBean getQtyUnit(String state, String qty) {
        // Unlike the one-argument overload, any id is accepted and no default qty is filled in.
        StuffUnitBean stuffUnit = new StuffUnitBean();
        stuffUnit.setUnitId(state);
        stuffUnit.setQty(qty);
        return stuffUnit;
    }

    public static ArrayList<StuffUnitBean> getFieldUnit(ArrayList<StuffUnitBean> dataList) {
        // Makes a new bean per entry with the same unitId and qty, so setting fields on the copies
        // leaves the beans in dataList unchanged. Only these two fields are copied.
        ArrayList<StuffUnitBean> list = new ArrayList<>();
        StuffUnitBean stuffUnitBean;
        for (StuffUnitBean data : dataList) {
            stuffUnitBean = new StuffUnitBean();
            stuffUnitBean.setUnitId(data.getUnitId());
            stuffUnitBean.setQty(data.getQty());
            list.add(stuffUnitBean);
        }
        return list;
    }

    /**
     * 获取当前日期
     *
     * @return
     */
    public static String getDay() {
        // Today's date as yyyyMMdd in the device's default time zone.
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(now);
    }


    //根据值查找对应的键，返回最后一个匹配的键
    public static int getKeyByValue(Map map, String value) {
        // Compares each value's toString with value and overwrites keys on every match. For a
        // HashMap, iteration order is unspecified, so duplicate values can yield any of their
        // keys. No match returns 0.
        int keys = 0;
        for (Iterator it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            String obj1 = entry.getValue().toString();
            if (obj1 != null && obj1.equals(value)) {
                // The key is parsed by getIntOfString, so key "2.6" gives 3 and a non-numeric key
                // throws NumberFormatException.
                keys = getIntOfString(entry.getKey().toString());
            }
        }
        return keys;
    }

}
