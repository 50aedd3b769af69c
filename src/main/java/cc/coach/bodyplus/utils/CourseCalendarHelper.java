/*
 * Builds labels for the next seven calendar days starting today, each with the year, a zero-padded
 * month-day string and a weekday label, with the first entry labelled as today instead. It also
 * holds shared static state: a calendar grid list, a selected day reservation, and a table that
 * maps slot indexes to half-hour clock strings. The weekday text comes from a private switch over
 * Joda-Time's day-of-week numbers.
 */
package cc.coach.bodyplus.utils;

import cc.coach.bodyplus.mvp.module.student.DayReserveTimer;
import cc.coach.bodyplus.mvp.module.student.TagCalendarBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class CourseCalendarHelper {


    /**
     * Holder for one day label; all three parts are strings so they can be shown as they are.
     */
    public static class DayAndWeek{
        public String year;
        public String day; //月-日
        public String week; //星期X
    }

    public static ArrayList<ArrayList<TagCalendarBean>>  courseCalendarData = null;

    public static    DayReserveTimer selectDayReserveTimer = null;  //选中的日期

    /**
     * Maps a slot index to its start time, where index n is 06:00 plus n times 30 minutes (5 gives
     * 08:30); its 32 entries cover keys 0 to 31, and any other key gives null from get.
     */
    public  static  Map<Integer, String> DayTimerMap = new HashMap<>();

    static {
        DayTimerMap.put(0, "06:00");
        DayTimerMap.put(1, "06:30");
        DayTimerMap.put(2, "07:00");
        DayTimerMap.put(3, "07:30");
        DayTimerMap.put(4, "08:00");
        DayTimerMap.put(5, "08:30");
        DayTimerMap.put(6, "09:00");
        DayTimerMap.put(7, "09:30");
        DayTimerMap.put(8, "10:00");
        DayTimerMap.put(9, "10:30");
        DayTimerMap.put(10, "11:00");
        DayTimerMap.put(11, "11:30");
        DayTimerMap.put(12, "12:00");
        DayTimerMap.put(13, "12:30");
        DayTimerMap.put(14, "13:00");
        DayTimerMap.put(15, "13:30");
        DayTimerMap.put(16, "14:00");
        DayTimerMap.put(17, "14:30");
        DayTimerMap.put(18, "15:00");
        DayTimerMap.put(19, "15:30");
        DayTimerMap.put(20, "16:00");
        DayTimerMap.put(21, "16:30");
        DayTimerMap.put(22, "17:00");
        DayTimerMap.put(23, "17:30");
        DayTimerMap.put(24, "18:00");
        DayTimerMap.put(25, "18:30");
        DayTimerMap.put(26, "19:00");
        DayTimerMap.put(27, "19:30");
        DayTimerMap.put(28, "20:00");
        DayTimerMap.put(29, "20:30");
        DayTimerMap.put(30, "21:00");
        DayTimerMap.put(31, "21:30");
    }

    public static  ArrayList<DayAndWeek> getNetSevenDayCalendar(){

        int year;
        int day;
        int month;

        int week;
        ArrayList<DayAndWeek> dayAndWeeks = new ArrayList<>();

        // Every entry is offset from this one instant in the default time zone, so the seven days
        // are consecutive even if the loop runs across midnight.
        DateTime dd = new DateTime();
         for (int i = 0 ; i < 7 ; i++)
         {
             DayAndWeek dayAndWeek = new DayAndWeek();

             // plusDays moves by calendar days, so month and year ends roll over; the last day of
             // a month plus one gives the 1st with the month number advanced.
             DateTime date = dd.plusDays(i);
             year = date.getYear();
             day = date.getDayOfMonth();
             month = date.getMonthOfYear();
             week = date.getDayOfWeek();

             String dstr = String.valueOf(day);
             String mstr = String.valueOf(month);
             // Pads single digits so the label is always MM-dd; the fifth of the third month gives
             // "03-05".
             if(dstr.length() < 2){
                 dstr = "0"+dstr;
             }

             if(mstr.length() < 2){
                 mstr ="0"+ mstr;
             }
             dayAndWeek.year = String.valueOf(year);
             dayAndWeek.day = mstr+ "-"+dstr;
             // Index 0 is today and gets the today label rather than a weekday name.
             if (i == 0){
                 dayAndWeek.week = "今天";
             }else{
                 dayAndWeek.week = parseIntToWeek(week);
             }

             dayAndWeeks.add(dayAndWeek) ;
         }
         return dayAndWeeks;
    }



    /**
     * Joda-Time numbers days from 1 for Monday to 7 for Sunday; a value outside 1..7 matches no
     * case and keeps the Monday default.
     */
    private  static String  parseIntToWeek(int week){
        String returnWeek = "周一";
        switch (week){
            case 1:
                returnWeek = "周一";
                break;
            case 2:
                returnWeek = "周二";
                break;
            case 3:
                returnWeek = "周三";
                break;
            case 4:
                returnWeek = "周四";
                break;
            case 5:
                returnWeek = "周五";
                break;
            case 6:
                returnWeek = "周六";
                break;
            case 7:
                returnWeek = "周日";
                break;
        }
        return returnWeek;
    }
}
