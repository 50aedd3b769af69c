package cc.coach.bodyplus.mvp.module.student;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * project: BodyPlus
 * <p>
 * description: 每天的预约时间段
 */
public class DayReserveTimer implements Serializable {

    public String date;
    public ArrayList<Integer> status ; //1:可预约 0:不可预约 -1： 不可预约
    public int selectTimeIndex = -1;

    /**
     * Starts status empty, so a fresh instance has a non-null list.
     */
    public DayReserveTimer() {
        status = new ArrayList<>();
    }
}
