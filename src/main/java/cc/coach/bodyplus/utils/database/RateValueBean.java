/*
 * Holds one chart point as a time label and an Integer value; the value may be null, since the
 * type is boxed.
 */
package cc.coach.bodyplus.utils.database;

import java.io.Serializable;

/**
 * 图表中的一个点
 */
public class RateValueBean implements Serializable {

    private String time;//时间
    private Integer value;//值

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
