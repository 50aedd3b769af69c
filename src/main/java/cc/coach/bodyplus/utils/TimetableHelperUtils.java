/*
 * Turns the stored off-days setting into week-view events: each day in the range whose weekday is
 * an off day gets one event for each hour from WeekView.START_HOUR up to but not including
 * END_HOUR.
 */
package cc.coach.bodyplus.utils;

import android.graphics.Color;

import cc.coach.bodyplus.utils.spref.PreferenceUtils;
import cc.coach.bodyplus.widget.weekview.WeekView;
import cc.coach.bodyplus.widget.weekview.WeekViewEvent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimetableHelperUtils {

    public static List<WeekViewEvent> generateOffDayTimetab(String sDate, String eDate) {

        //根据时间生成每个月的休息日
        String days = PreferenceUtils.getInstance().getOffDays();
        // Off days are stored as "|"-separated numbers; empty pieces such as those in "1||3|" are
        // skipped, and the numbers run from 0 for Sunday to 6 for Saturday to match the weekday
        // test below.
        String[] splitWeek = days.split("\\|");
        ArrayList<Integer> offDays = new ArrayList<>();
        for (int j = 0; j < splitWeek.length; j++) {
            if(!"".equals(splitWeek[j])){
                int i = Integer.parseInt(splitWeek[j]);
                offDays.add(i);
            }
        }
        // No off days gives null, not an empty list.
        if(offDays.isEmpty()){
            return null;
        }
        //判断生成多少天的休息日
        String currentDate = DateUtil.getStringDateShort();
        // Both comparisons use the yyyy-MM-dd form; if the first holds, the range starts today
        // when the second also holds, and otherwise no events are made.
        boolean start = DateUtil.compare(sDate, currentDate, "yyyy-MM-dd");
        boolean end = DateUtil.compare(currentDate, eDate, "yyyy-MM-dd");
        if (start) {
            if (end) {
                sDate = currentDate;
            } else {
                return null;
            }
        }
        List<WeekViewEvent> timetables = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateTime;
            while (true) {
                dateTime = format.parse(sDate);
                // The end date is included: the loop stops only once the current day is strictly
                // after eDate.
                if (dateTime.getTime() > format.parse(eDate).getTime()) {
                    break;
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(dateTime);
                int i = cal.get(Calendar.DAY_OF_WEEK);
                // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1
                // gives 0..6, e.g. a Monday gives 1.
                boolean offday = offDays.contains(i - 1);
                if (offday) {
                    //生成一天的休息时间
                    for (int k = WeekView.START_HOUR; k < WeekView.END_HOUR; k++) {
                        WeekViewEvent event = new WeekViewEvent(0, "休息日", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), k, 0, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), k + 1, 0);
                        event.mColor = Color.parseColor("#CC626368");
                        event.courseType = "4";
                        timetables.add(event);
                    }
                }
                // Advances by parsing the current string again and adding one calendar day, so the
                // last day of a month moves to the 1st of the next.
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date ldate;
                ldate = df.parse(sDate);
                cal.setTime(ldate);
                cal.add(Calendar.DATE, 1);
                sDate = df.format(cal.getTime());//加一天的时间


            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timetables;
    }
}
