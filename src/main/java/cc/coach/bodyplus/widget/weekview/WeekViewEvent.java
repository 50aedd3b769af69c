/*
 * Holds one timetable entry. The constructor turns 1-based year, month, day, hour and minute
 * values into two Calendar instants that mark the entry's span. The public String fields carry the
 * course's details, and the flags tell what kind of entry it is. Every field is public and
 * mutable, so callers set or change them directly after construction.
 */
package cc.coach.bodyplus.widget.weekview;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 课程表里的一个事件（一节课或一段休息时间）。时间段用 mStartTime / mEndTime，
 * 其余公开字段是课程的信息，原样保存接口返回的字符串。
 */
public class WeekViewEvent implements Serializable {

    public long mId;
    public Calendar mStartTime;
    public Calendar mEndTime;
    public String mName;
    /**
     * 背景色，0 表示用默认颜色
     */
    public int mColor;
    /**
     * 文字颜色，0 表示用默认颜色
     */
    public int mFontColor;

    /**
     * 是课程
     */
    public boolean isCourse;
    /**
     * 休息时间，没课
     */
    public boolean isNoCourse;
    /**
     * 课程已完成
     */
    public boolean isFinish;

    /**
     * "-1" 为休息时段，"4" 为休息日，其余为课程的 trainType
     */
    public String courseType;
    public String courseId;
    public String studentId;
    public String avatarUrl;
    public String courseDate;
    public String templateId;
    public String templateName;
    public String templateType;
    public String startTime;
    public String endTime;
    public String nickName;
    public String remarkName;
    public String uploadPath;
    public String trainId;
    public String duration;
    public String trainType;
    public String state;
    public String upperHr;
    public String avgHr;
    public String strength;
    public String maxHr;

    /**
     * 月份从 1 开始
     */
    public WeekViewEvent(long id, String name, int startYear, int startMonth, int startDay, int startHour, int startMinute,
                         int endYear, int endMonth, int endDay, int endHour, int endMinute) {
        this.mId = id;
        this.mName = name;
        this.mStartTime = Calendar.getInstance();
        // clear() drops the current time that getInstance filled in; without it, the milliseconds
        // of the moment of construction would stay in both instants.
        this.mStartTime.clear();
        // Calendar months are 0-based, so the 1-based month 3 is stored as 2 here; the end instant
        // below is built the same way.
        this.mStartTime.set(startYear, startMonth - 1, startDay, startHour, startMinute, 0);
        this.mEndTime = Calendar.getInstance();
        this.mEndTime.clear();
        this.mEndTime.set(endYear, endMonth - 1, endDay, endHour, endMinute, 0);
    }
}
